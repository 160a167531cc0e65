/*
 * Builds and fills the view bindings for a user-detail screen: a title bar and a profile header
 * populated from a UserInfoBean. userHeaderViewBinding inflates the header and sets the fields
 * written once, then hands off to refreshViewUserDetailHeaderBindingData for location, badges and
 * online status. That refresh function takes a nullable binding and bean, and a null binding makes
 * it do nothing. Both builders inflate without a parent, so the caller must attach the returned
 * root itself.
 */
package com.evtevex.utils.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.k0_2
import com.bumptech.glide.Glide
import com.evtevex.utils.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.databinding.ViewUserDetailHeaderBinding
import com.evtevex.utils.databinding.ViewUserDetailHeaderTitleBinding

@SuppressLint("SetTextI18n")
public fun headerTitleBinding(activity: Activity, isMe:Boolean=true): ViewUserDetailHeaderTitleBinding {
    val binding = ViewUserDetailHeaderTitleBinding.inflate(LayoutInflater.from(activity))
    binding.backLabel.setOnClickListener {
        activity.onBackPressed()
    }
    // The else-if covers exactly the remaining case, so one of the two icons is always set.
    if(isMe){
        binding.ifvMore.setBackgroundResource(R.mipmap.icon_title_edit_white)
    }else if(!isMe){
        binding.ifvMore.setBackgroundResource(R.mipmap.icon_3dot_black_label)
    }
    return binding;
}


public fun  refreshViewUserDetailHeaderBindingData(binding:ViewUserDetailHeaderBinding?,bean: UserInfoBean?){
    binding?.apply {
        // loc gets the "IP:" prefix only when the check on lab_province fails; otherwise it stays
        // empty and the next check hides tvLoc.
        var loc = if (g0_2.e(bean?.lab_province)) "" else "IP:${bean?.lab_province}";
        if (g0_2.e(loc)) {
            tvLoc.visibility = View.GONE
        } else {
            tvLoc.visibility = View.VISIBLE
            tvLoc.text = loc
        }
        // Shown only for the exact value "1"; a null bean or any other value hides it.
        tvSameCity.visibility = if ("1" == bean?.lab_protitle) View.VISIBLE else View.GONE
        //已认证
        if(bean?.idcard_auth_state=="2"){
            tvRealIdcard.visibility = View.VISIBLE
        }else{
            tvRealIdcard.visibility = View.GONE
        }
        //是否会员
        if(bean?.is_member=="2"){
            ivVipLabel.setBackgroundResource(R.mipmap.icon_new_vip);
            ivVipLabel.visibility = View.VISIBLE
        }else if(bean?.is_member=="3"){
            ivVipLabel.setBackgroundResource(R.mipmap.icon_new_svip);
            ivVipLabel.visibility = View.VISIBLE
        }else if(bean?.is_member=="4"){
            ivVipLabel.setBackgroundResource(R.mipmap.icon_new_svip);
            ivVipLabel.visibility = View.VISIBLE
        }else{
            ivVipLabel.visibility = View.GONE
        }
        //在线状态
        if(g0_2.e(bean?.online_title)){
            tvOnlineState.visibility = View.INVISIBLE
            tvOnlineDes.visibility = View.INVISIBLE
        }else{
            // Only the exact title "在线" gets the colored icon and on-color; any other non-empty
            // title gets the gray icon and off-color. Color.parseColor throws
            // IllegalArgumentException if the resource text is not a color string it accepts.
            if("在线" == bean?.online_title){
                tvOnlineState.visibility = View.VISIBLE
                tvOnlineDes.visibility = View.VISIBLE
                tvOnlineState.setBackgroundResource(R.mipmap.img_2409_online)
                tvOnlineDes.text = bean?.online_title
                tvOnlineDes.setTextColor(Color.parseColor(k0_2.a().getString(R.color.color_online_state_on)))
            }else{
                tvOnlineState.visibility = View.VISIBLE
                tvOnlineDes.visibility = View.VISIBLE
                tvOnlineState.setBackgroundResource(R.mipmap.img_2409_online_gray)
                tvOnlineDes.text = bean?.online_title
                tvOnlineDes.setTextColor(Color.parseColor(k0_2.a().getString(R.color.color_online_state_off)))
            }
        }

    }
}


/**
 * isMe defaults to true, which hides follow, voice, chat and guard views.
 */
@SuppressLint("SetTextI18n")
public fun userHeaderViewBinding(activity: Activity, info: UserInfoBean,isMe:Boolean=true): ViewUserDetailHeaderBinding {
    val binding = ViewUserDetailHeaderBinding.inflate(LayoutInflater.from(activity))
    binding.apply {
        ifvFollow.visibility = if (isMe) View.GONE else View.VISIBLE
        layerVoice.visibility = if (isMe) View.GONE else View.VISIBLE
        // No branch here makes the layer visible, so in other cases it keeps whatever visibility
        // the layout sets.
        if( ("2" != info.sex) || isMe){
            layerChatFreely.visibility = View.GONE
        }
        tvUserName.text = info.nickname
        tvVerifyMan.visibility = if(info.idcard_auth_state!="2") View.GONE else View.VISIBLE
        tvId.text = "ID : ${info.u_code}"

        // Only sex "2" selects tvAge with the woman background; any other value, including null,
        // falls to the man background.
        if("2" !=info.sex){
            tvAge.isSelected = false
            binding.tvAge.setBackgroundResource(R.mipmap.icon_gender_bg_man)
        }else{
            tvAge.isSelected = true
            binding.tvAge.setBackgroundResource(R.mipmap.icon_gender_bg_woman)
        }
        tvAge.text = info.age
        // This runs after the fields above, so location, badges and online state come from the
        // shared refresh.
        refreshViewUserDetailHeaderBindingData(binding,info)

        // The guard views appear only when viewing another user whose sex is "2". A non-empty
        // hold_avator is prefixed by InitBean.imgAddPrefix and loaded by Glide tied to the
        // activity. Otherwise only the normal background is set.
        if(isMe){
            inAvatar.visibility = View.GONE
            ivGuard1.visibility = View.GONE
        }else if(!isMe){
            //是男
            val  isMale = info.sex!="2";
            if(isMale){
                inAvatar.visibility = View.GONE
                ivGuard1.visibility = View.GONE
            }else{
                inAvatar.visibility = View.VISIBLE
                ivGuard1.visibility = View.VISIBLE
                if (!info.hold_avator.isNullOrEmpty()){
                    binding.inAvatar.setBackgroundResource(R.mipmap.bg_guard_selected)
                    Glide.with(activity).load(InitBean.imgAddPrefix(info.hold_avator)).centerCrop().into(binding.ivGuard1)
                }else{
                    binding.inAvatar.setBackgroundResource(R.mipmap.bg_guard_normal)
                }
            }
        }
    }
    return binding;
}
