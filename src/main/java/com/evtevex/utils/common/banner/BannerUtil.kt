/*
 * Fills a youth Banner carousel with the entries cached in bannerMap for one page type, keeping
 * only entries whose caroimg is non-empty. The first call on a banner that has no adapter builds
 * the indicator, a Glide-backed adapter and a click listener that logs a tracking point and opens
 * carourl. Later calls only swap in new data when the page count or an image has changed. One page
 * stops autoplay, several pages start it, and a missing or empty list clears the pages.
 */
package com.evtevex.utils.common.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.BannerConfig
import com.youth.banner.indicator.BaseIndicator
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.evtevex.utils.R
import com.evtevex.utils.bean.BannerBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.Commom

object BannerUtil {
    /**
     * Holds the single ImageView from banner_obtain_view that each page loads its image into.
     */
    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val cl: ImageView = v.findViewById(R.id.iv_banner)
    }

    /**
     * Keyed by page type and read by addBannerObtain, so it must be filled before that call; a
     * missing or empty entry for the page type clears the banner.
     */
    val bannerMap = HashMap<Int, List<BannerBean>>()
    fun addBannerObtain(banner: Banner<Int, BannerAdapter<*, *>>?, pageType: Int) {
        if (banner == null) {
            Commom.toast("banner is null")
            return
        }
        val datas = bannerMap[pageType]
        if (datas?.isNotEmpty() == true) {
            // Drops entries without an image, so three cached entries with one blank caroimg give
            // a two-page banner.
            var list = datas?.mapNotNull {
                if (!StringUtils.isEmpty(it.caroimg)) {
                    it
                } else null
            }
            // Setup runs only once per banner, because a null adapter marks a banner not yet
            // configured; later calls skip straight to the update step below.
            if (banner?.adapter == null) {
                val indicator: BaseIndicator = CircleIndicator(banner.context)
                indicator.indicatorConfig.normalWidth = BannerConfig.INDICATOR_NORMAL_WIDTH
                indicator.indicatorConfig.selectedWidth = BannerConfig.INDICATOR_NORMAL_WIDTH
                indicator.indicatorConfig.normalColor = banner.context.getColor(R.color.c_63ffffff)
                indicator.indicatorConfig.selectedColor = banner.context.getColor(R.color.white)
                banner.setIndicator(indicator)
                //轮播间隔 7秒
                banner?.setLoopTime(7000)
                // The adapter is created around the filtered list, so the first set of pages needs
                // no separate setDatas call.
                banner.adapter = object : BannerAdapter<BannerBean, VH>(list) {
                    override fun onBindView(holder: VH?, data: BannerBean?, position: Int, size: Int) {
                        if (holder != null) {
                            val cl = holder.cl
                            Glide.with(holder.itemView.context)
                                .load(InitBean.imgAddPrefix(data?.caroimg))
                                .error(R.drawable.default_avatar)
                                .placeholder(R.drawable.default_avatar)
                                .into(cl)
                        }
                    }

                    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH {
                        val view = LayoutInflater.from(parent?.context).inflate(R.layout.banner_obtain_view, parent, false)
                        return VH(view)
                    }
                }
                //广告位点击
                banner?.setOnBannerListener(object : OnBannerListener<BannerBean> {
                    override fun OnBannerClick(data: BannerBean?, position: Int) {

                        // Entries with no link do nothing on click.
                        if (StringUtils.isEmpty(data?.carourl)) {
                            //不做处理
                            return
                        }
                        //VIP
                        if (data?.carourl?.contains("VipActivity") == true) {
                            BuryingPointManager.basePoint("u_VIP_Source",1,"1")
                        } else if (pageType == 1 ) {
                            if (data?.carourl?.contains("SalableCardActivity") == true){
                                BuryingPointManager.basePoint("u_Chat_card_Source",1,"3")
                                RouterManager.openUrlActivity(data?.carourl)
                                return
                            }
                        } else if (pageType == 2) {
                            if (data?.carourl?.contains("SalableCardActivity") == true){
                                BuryingPointManager.basePoint("u_Chat_card_Source",1,"4")
                            }
                        }
                        RouterManager.openUrlActivity(data?.carourl)
                    }
                })
                // The adapter was just built with this list, so returning here skips the
                // comparison below; with only one page, autoplay is stopped.
                if (list?.size == 1) {
                    banner.stop()
                    return
                } else {
                    //设置动画
                    banner.setScrollTime(2000)
                    banner.start()
                }

            }
            // Every cached entry lacked an image, so the banner is emptied.
            if (list == null || list.size < 1) {
                banner.adapter?.setDatas(emptyList())
                banner.adapter?.notifyDataSetChanged()
            } else {
                // A different count forces a reload. With the same count, images are compared
                // position by position, and a difference only counts when both values are
                // non-null: old a.png against new b.png at index 0 triggers a reload, but a null
                // on either side does not.
                var iflist = banner.adapter?.realCount != list.size
                if (!iflist){
                    for (i in 0 until list.size) {
                        val obj: Any? = banner.adapter?.getData(i)
                        if (obj is BannerBean) {
                            if (obj.caroimg != null && list.get(i)?.caroimg != null && obj.caroimg != list.get(i)?.caroimg) {
                                iflist = true
                            }
                        }
                    }
                }
                if (iflist) {
                    (banner.adapter as BannerAdapter<BannerBean, VH>).setDatas(list)
                    banner.adapter?.notifyDataSetChanged()
                    // Reapplies the autoplay rule after the swap, so a banner that shrinks to one
                    // page stops and one that grows past one page starts.
                    if (list.size == 1) banner.stop() else banner.start()
                }
            }
        } else {
            // No cached data for this page type, so the pages are cleared while the indicator and
            // click listener set up earlier remain.
            banner.adapter?.setDatas(emptyList())
            banner.adapter?.notifyDataSetChanged()
        }
    }

}
