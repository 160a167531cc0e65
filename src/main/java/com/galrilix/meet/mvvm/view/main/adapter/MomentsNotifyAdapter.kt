/*
 * Binds one moment-notification row: the sender's avatar, either the moment's image or its title,
 * the name and time, and an action line. The action line comes from a type that convert recomputes
 * and writes back into the item, so the item keeps the derived value after binding. Tapping a row
 * opens the dynamic detail screen for that notification's dynamic_id.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.MomentsNotifyBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.CommonUtil

/**
 * 消息列表适配器
 */
class MomentsNotifyAdapter(list: MutableList<MomentsNotifyBean>) : BaseQuickAdapter<MomentsNotifyBean, BaseViewHolder>(R.layout.item_moments_notify, list) {
    init {
        setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            CheckUtil.checkFastClick()
            // When checkClickNotNetwork returns true, the tap is dropped before any navigation.
            if (CheckUtil.checkClickNotNetwork()) {
                return@setOnItemClickListener
            }
            val momentsNotifyBean = data[position]
            // The MomentsBean passed on carries only the dynamic id; every other field keeps its
            // default.
            val momentsBean = MomentsBean()
            momentsBean.id = momentsNotifyBean.dynamic_id
            RouterManager.openPiazzaDynamicDetailActivity(null, momentsBean, 1)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MomentsNotifyBean) {
        val riv_bg = holder.getView<ImageView>(R.id.riv_bg)
        val riv_first = holder.getView<ImageView>(R.id.riv_moments_first)
        // A null image becomes "", so the check below and the image loader never receive null.
        val topicImage=item.image ?:""
        //圆角IV
         ImageLoaderUtils.displayImageBorder(
            riv_bg.context,
            item.head_portrait ?:"",
            riv_bg,
            e0_2.a( 10f),
            0,
            R.drawable.default_avatar
        )
        // When g0_2.e accepts the image string, the title text is shown. Otherwise the text is
        // hidden and the image is loaded into riv_moments_first.
        if (g0_2.e(topicImage)) {
            holder.setGone(R.id.tv_moments, false)
            holder.setText(R.id.tv_moments,item.title)
        } else {
            holder.setGone(R.id.tv_moments, true)
            // The image path is passed through InitBean.imgAddPrefix before loading, while the
            // avatar above is loaded from head_portrait as given.
            ImageLoaderUtils.displayImageBorder(
                riv_first.context,
                InitBean.imgAddPrefix(topicImage),
                riv_first,
                e0_2.a(10f),
                0,
                R.drawable.default_avatar
            )
        }
        // A null createtime is passed to timeLong2Str as "".
        holder.setText(R.id.tv_name,item.nickname ?:"").setText(com.evtevex.utils.R.id.tv_time, CommonUtil.timeLong2Str(item.createtime ?:""))
        // type is recomputed here, overwriting the server value. Any comment_id other than "0",
        // including null, gives "1". Otherwise is_fabulous "1" gives "0", a server type of "2" or
        // "3" is kept, and anything else gives "", which clears the content text below.
        if("0"!= item.comment_id){
            item.type="1"
        }else{
            if("1"== item.is_fabulous){
                item.type="0"
            }else if(item.type != "2" && item.type != "3"){
                item.type=""
            }
        }
        when(item.type){
            "0"->{
                holder.setText(R.id.tv_content, "赞了你的动态")
            }
            "1"->{
                // When g0_2.e does not accept touid, the content is prefixed with a colored
                // mention. For example, touid "Amy" and centers "hi" show "@Amy hi", with "@Amy"
                // in color.
                if(g0_2.e(item.touid)){
                    holder.setText(R.id.tv_content, item.centers ?:"")
                }else{
                    holder.setText(R.id.tv_content, Html.fromHtml("<font color= '#DB8CFD'>@" +( item.touid ?:"")+ " </font>" +( item.centers?:"")))
                }
            }
            "2"->{
                holder.setText(R.id.tv_content, "分享了你的动态")
            }
            "3"->{
                holder.setText(R.id.tv_content, "转发了你的动态")
            }
            else->{
                holder.setText(R.id.tv_content, "")
            }
        }
    }
}
