/*
 * Shows a horizontal strip of recommended groups above a three-tab pager of group rankings, and
 * sends taps to group detail, join requests or group creation. initObserver creates and observes
 * the view model's recommendGroups LiveData, and initData asks loadRecommendGroups to fill it.
 * Each non-empty emission replaces the strip adapter's items. The strip adapter draws each
 * ImGroupBean with a random gradient backdrop, two avatar loads and the name. Each tab hosts an
 * ImGroupListFragmentDay built with its own type argument.
 */
package com.galrilix.meet.mvvm.view.im

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.mvvm.vm.ImViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.ViewInitUtil
import kotlinx.android.synthetic.main.activity_group_list.*

@Route(path = "/YFFS/ImGroupListActivity")
class ImGroupListActivity : BaseVmActivity<ImViewModel>(R.layout.activity_group_list) {
    // Handed to the strip adapter as its starting data; item clicks index into this list by
    // adapter position.
    val groupList: MutableList<ImGroupBean> = mutableListOf()
    // Tab labels, matched by index to the fragments from createTabFragments, so both must keep the
    // same count and order.
    private var tabTitles: Array<String> = arrayOf("日榜", "周榜", "总榜")

    override fun onOkClick(view: View?) {
        RouterManager.createFamily(this, null)
    }

    override fun initData() {
        mViewModel!!.loadRecommendGroups()
    }

    override fun initObserver() {
        // A fresh LiveData is assigned before observing, so the observer is attached to the object
        // this property holds from now on; replacing it again elsewhere would leave this observer
        // on the old instance.
        mViewModel!!.recommendGroups = MutableLiveData()
        mViewModel!!.recommendGroups!!.observe(this) { groups ->
            groups?.let { onGroupListChanged(it) }
        }
    }

    override fun initView() {
        setupRecyclerAndTabs()
    }

    private fun onGroupListChanged(list: List<ImGroupBean>) {
        // An empty list is ignored, so the strip keeps what it showed before rather than going
        // blank.
        if (list.isNotEmpty()) {
            (rv.adapter as BaseQuickAdapter<ImGroupBean, BaseViewHolder>).setList(list)
        }
    }

    private fun setupRecyclerAndTabs() {
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        rv.adapter = object : BaseQuickAdapter<ImGroupBean, BaseViewHolder>(
            R.layout.layout_group_item_recommend,
            groupList
        ) {
            override fun convert(holder: BaseViewHolder, item: ImGroupBean) {
                // 设置加入按钮
                holder.getView<View>(R.id.tv_in).apply {
                    // Drawable alpha runs from 0 to 255, so 148 makes the join button background
                    // partly see-through, about 58 percent opaque.
                    background.alpha = 148
                    setOnClickListener { view -> joinGroup(this@ImGroupListActivity, item, view) }
                }

                // 设置背景
                holder.getView<ImageView>(R.id.iv_back).setImageDrawable(
                    ViewInitUtil.generateRandomGradientDrawable(9F)
                )

                // 加载图片
                ImageLoaderUtils.displayImageBorder(
                    context, InitBean.resourcePrefix() + item.gAvatar,
                    holder.getView(R.id.iv_back_avatar), e0_2.a(9F), 0
                )

                // The same avatar URL as the backdrop load above, put into the foreground avatar
                // view with different numeric arguments.
                ImageLoaderUtils.displayImageBorder(
                    context, InitBean.resourcePrefix() + item.gAvatar,
                    holder.getView(R.id.iv_avatar), e0_2.a(100F), 1
                )

                // 设置文本
                holder.setText(R.id.tv_name, item.gName)
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                onGroupItemClick(adapter, view, position)
            }
        }

        // 设置ViewPager
        stl.k(vp, tabTitles, this, createTabFragments())
        // Selects the first tab, whose fragment was built with type "1".
        stl.currentTab = 0
    }

    private fun onGroupItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val groupBean = groupList[position]
        RouterManager.openFamilyDetailActivity(groupBean, 0)
    }

    // Types "1" to "3" line up by position with the three tab titles.
    private fun createTabFragments(): ArrayList<Fragment> = arrayListOf<Fragment>().apply {
        add(ImGroupListFragmentDay.newInstance("1"))
        add(ImGroupListFragmentDay.newInstance("2"))
        add(ImGroupListFragmentDay.newInstance("3"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 318 is handled; gid is read from the "data" extra, and a missing intent
        // or extra yields a null gid that still goes to the g0_2.g check.
        if (resultCode == 318) {
            val gid = (data?.getParcelableExtra<ImGroupBean>("data"))?.gid
            if (!g0_2.g(gid)) {
                finish()
            }
        }
    }

    private fun joinGroup(activity: ImGroupListActivity, item: ImGroupBean, view: View) {
        // Sends the item's g_id to the join request; this path reads g_id, while the activity
        // result path reads gid.
        activity.mViewModel!!.applyJoinGroup(item.g_id)
    }
}
