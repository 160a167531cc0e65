/*
 * Lists call records and calls the other party back when a row is tapped. The click handler and
 * convert find the direction the same way. A record whose from_uid equals UserManager.getUserId()
 * is outgoing, so the peer is to_uid; otherwise the peer is from_uid. call_type "1" means audio
 * and "2" means video. Any other value leaves the row without a direction icon and makes a tap do
 * nothing.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.meet_tim.uikit.TUIKitImpl
import com.garsaren.citymet.R
import com.evtevex.utils.base.MyContentProvider
import com.evtevex.utils.bean.CallRecordBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.FProcessUtil
import androidx.core.content.ContextCompat
import android.widget.ImageView

class CallRececordAdapter(list: MutableList<CallRecordBean>) :
    BaseQuickAdapter<CallRecordBean, BaseViewHolder>(R.layout.item_im_call, list) {

    init {
        setOnItemClickListener { adapter, view, position ->
            CheckUtil.checkFastClick()
            // A true result from checkClickNotNetwork ends the tap before any call request is
            // made.
            if (CheckUtil.checkClickNotNetwork()) return@setOnItemClickListener
            val obj = data.get(position)
            if (obj.call_type == "1") {
                if (obj.from_uid == UserManager.getUserId()) {
                    // Outgoing audio record: request an audio call to to_uid from the activity
                    // that FProcessUtil reports as on top, tagged NORMAL_CALL_AUDIO.
                    TUIKitImpl.requestAVCoinJustAudio(
                        FProcessUtil.getTopActivity(),
                        obj.to_uid, "3",
                        AppConstants.SPEED_TYPE.NORMAL_CALL_AUDIO.getState()
                    )
                } else {
                    // Incoming audio record: the caller, from_uid, is the one called back.
                    TUIKitImpl.requestAVCoinJustAudio(
                        FProcessUtil.getTopActivity(),
                        obj.from_uid, "3",
                        AppConstants.SPEED_TYPE.NORMAL_CALL_AUDIO.getState()
                    )
                }
            } else if (obj.call_type == "2") {
                if (obj.from_uid == UserManager.getUserId()) {
                    // The video branch mirrors the audio one, using requestAVCoinJustVideo and
                    // NORMAL_CALL_VIDEO.
                    TUIKitImpl.requestAVCoinJustVideo(
                        FProcessUtil.getTopActivity(),
                        obj.to_uid, "3",
                        AppConstants.SPEED_TYPE.NORMAL_CALL_VIDEO.getState()
                    )
                } else {
                    TUIKitImpl.requestAVCoinJustVideo(
                        FProcessUtil.getTopActivity(),
                        obj.from_uid, "3",
                        AppConstants.SPEED_TYPE.NORMAL_CALL_VIDEO.getState()
                    )
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CallRecordBean) {
        val img = holder.getView<ImageView>(R.id.ivAvatar)
        // The query suffix is appended to head_portrait first, and InitBean.imgAddPrefix is
        // applied to the combined string, so a path "a.png" reaches imgAddPrefix as
        // "a.png?imageView2/0/w/200/h/200".
        ImageLoaderUtils.displayImageBorder(
            img.context,
            InitBean.imgAddPrefix(
                item.head_portrait + "?imageView2/0/w/200/h/200"
            ), img,
            e0_2.a(12f), 0,
            R.drawable.default_avatar
        )
        holder.setText(R.id.tv_name, item.nickname)
        // tv_id shows the record's createtime, not a user id.
        holder.setText(R.id.tv_id, item.createtime)
        holder.setText(R.id.tv_right_btn, item.price_num)
        // price_num also acts as a status label: when it equals "拒接" the text is c_ff291f,
        // otherwise c_afb6c4. Both colours are set on every bind so a recycled row never keeps the
        // wrong one.
        holder.setTextColor(R.id.tv_right_btn, if (item.price_num == "拒接") ContextCompat.getColor(
            MyContentProvider.applicationContext, com.evtevex.utils.R.color.c_ff291f) else ContextCompat.getColor(MyContentProvider.applicationContext, R.color.c_afb6c4))
            if (item.call_type == "1") {
                if (item.from_uid == UserManager.getUserId()) {
                    holder.setImageResource(R.id.contact_check_box,com.evtevex.utils.R.mipmap.icon_audio_callout)
                } else {
                    holder.setImageResource(R.id.contact_check_box,com.evtevex.utils.R.mipmap.icon_audio_callin)
                }
            } else if (item.call_type == "2") {
                if (item.from_uid == UserManager.getUserId()) {
                    holder.setImageResource(R.id.contact_check_box,com.evtevex.utils.R.mipmap.icon_vedio_callout)
                } else {
                    holder.setImageResource(R.id.contact_check_box,com.evtevex.utils.R.mipmap.icon_video_callin)
                }
            }
    }
}
