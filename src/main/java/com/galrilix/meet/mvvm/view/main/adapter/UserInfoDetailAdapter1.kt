/*
 * Binds a UserInfoBean into the profile header of a multitype list: name, verification badges, sex
 * and age, ID line, guard area, member-dependent name color, level and charm labels and a
 * horizontal strip of recent moments. The strip gets a fresh BaseQuickAdapter on every bind, which
 * opens the moment page for this user. Tapping the guard avatar starts applyGuard with type "1".
 * applyGuard sends a network request. Its result shows either a text message or a confirm dialog.
 * Confirming either calls applyGuard again with type "3" or posts a page-refresh event.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView
import com.garsaren.citymet.R
import com.evtevex.utils.bean.GuardDialogBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.MediaFileUtil
import com.evtevex.utils.util.TransDataUtil
import event.EventCenter

class UserInfoDetailAdapter1 : ItemViewBinder<UserInfoBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.view_user_info_detail_1, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, u: UserInfoBean) {
        holder.setText(R.id.tv_name, TransDataUtil.str2NoneNulStr(u.nickname))
        // Each badge is shown only when its state is exactly "2". Any other value, including null,
        // hides it.
        if (u.realperson_auth_state == "2") {
            holder.setGone(R.id.tv_real_idcard, false)
        } else {
            holder.setGone(R.id.tv_real_idcard, true)
        }
        if (u.idcard_auth_state == "2") {
            holder.setGone(R.id.tv_real_name, false)
        } else {
            holder.setGone(R.id.tv_real_name, true)
        }
        // A sex of exactly "1" picks the first label and anything else picks the second. For
        // example, sex "1" and age "25" give "男 |  25岁".
        holder.setText(
            R.id.tv_sex_age,
            (if (u.sex == "1") "男" else "女") + " |  " + TransDataUtil.str2NoneNulStr(u.age) + '岁'
        )
        // up_value passes through str2PositiveIntString with "0" as its fallback.
        holder.setText(
            R.id.tv_detail,
            AppConstants.simpleName() + "ID：" + TransDataUtil.str2NoneNulStr(u.u_code) + "｜ 心动值: " + TransDataUtil.str2PositiveIntString(u.up_value, "0") + " "
        )
        holder.setText(R.id.tv_introduce, u.personal_signature)
        // The guard avatar, its image and the guardian name are made visible only when the
        // profile's sex is "2".
        holder.setVisible(R.id.in_avatar, u.sex == "2")
        holder.setVisible(R.id.iv_guard_1, u.sex == "2")
        holder.setVisible(R.id.tv_guardian_name, u.sex == "2")
        holder.setText(R.id.tv_guardian_name, u.hold_nickname)
        holder.getView<ImageView>(R.id.in_avatar).setOnClickListener {
            applyGuard("1", u.uid)
        }
        // The selected background is used, and the guard image is loaded, only when the check on
        // hold_avator is false.
        if (!g0_2.g(u.hold_avator)) {
            holder.setBackgroundResource(R.id.in_avatar, R.mipmap.bg_guard_selected)
            val ivGuard = holder.getView<CircleImageView>(R.id.iv_guard_1)
            ImageLoaderUtils.displayImageBorder(ivGuard.context, u.hold_avator, ivGuard, 0, 0)
        } else {
            holder.setBackgroundResource(R.id.in_avatar, R.mipmap.bg_guard_normal)
        }
        if (u.is_member == "1") {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"))
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF6773"))
        }
        holder.setGone(R.id.iv_level, true)
        holder.getView<View>(R.id.vv3).setOnClickListener {
            // Both this tap and the add-moment tap do nothing unless UserManager.isWomanRealName()
            // returns true.
            if (!UserManager.isWomanRealName()) return@setOnClickListener
            RouterManager.openUserMomentActivity(u, u.uid)
        }
        holder.getView<ImageView>(R.id.iv_per_moment_add).setOnClickListener {
            if (!UserManager.isWomanRealName()) return@setOnClickListener
            CheckUtil.checkFastClick()
            RouterManager.openPiazzaDynamicSendActivity(FProcessUtil.getTopActivity(), 305)
        }


        val value = holder.getView<RecyclerView>(R.id.rv_user_moment)
        value.layoutManager = LinearLayoutManager(value.context, LinearLayoutManager.HORIZONTAL, false)
        // The strip adapter is rebuilt on every bind over u.users_dynamic. Its item clicks capture
        // this bind's u.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_moment, u.users_dynamic) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val iv = holder.getView<ImageView>(R.id.iv)
                val ivAddToMoment = holder.getView<ImageView>(R.id.iv_isVideo)
                // The video marker is set before the tag check, so it is updated even when the
                // image load is skipped.
                ivAddToMoment.visibility = if (MediaFileUtil.isVideoFileType(item)) View.VISIBLE else View.GONE
                // The tag remembers which item this ImageView last loaded. If the tag already
                // matches, the loader and click listener are not set again.
                if (iv.tag as? String == item) return
                iv.tag = item
                // videos show their first frame as cover
                ImageLoaderUtils.displayImageBorder(iv.context, (if (MediaFileUtil.isVideoFileType(item)) "$item?vframe/jpg/offset/1" else item), iv, e0_2.a(7f), 2)
                iv.setOnClickListener {
                    RouterManager.openUserMomentActivity(u, u.uid)
                }
            }
        }
        value.adapter = adapter

        // The arrow is hidden when the moment list is null or empty.
        if (u.users_dynamic.isNullOrEmpty()) {
            holder.setGone(R.id.iv_right, true)
        } else {
            holder.setGone(R.id.iv_right, false)
        }

        // On another user's profile, the strip shows a placeholder when empty and the add button
        // is hidden. Only on the viewer's own profile do the level and charm labels get click
        // handlers.
        if (u.uid != UserManager.getUserId()) {
            adapter.setEmptyView(R.layout.layout_empty_view)
            holder.setGone(R.id.iv_per_moment_add, true)
        } else {
            holder.setGone(R.id.iv_per_moment_add, false)
            // Both labels open the same page, and the title and last argument ("1" or "2") select
            // which ranking is shown.
            holder.getView<TextView>(R.id.tv_level).setOnClickListener {
                RouterManager.h5Activity(
                    null,
                    "app/userAvatar/index.html",
                    "富豪等级",
                    "",
                    0,
                    null,
                    "1"
                )
            }
            holder.getView<TextView>(R.id.tv_charm).setOnClickListener {
                RouterManager.h5Activity(
                    null,
                    "app/userAvatar/index.html",
                    "魅力等级",
                    "",
                    0,
                    null,
                    "2"
                )
            }

        }

        holder.setText(R.id.tv_level, u.riche)
        holder.setText(R.id.tv_charm, u.charm)

        // For example, dynamic_num "5" gives "最新动态(5)", and an absent value gives "最新动态(0)".
        holder.setText(R.id.tv_moments, "最新动态(${TransDataUtil.str2PositiveIntString(u.dynamic_num, "0")})")
    }

    /**
     * Type "1" comes from the avatar tap and "3" from confirming the dialog. A null result does
     * nothing, and nothing is shown unless the viewer's sex is "1".
     */
    private fun applyGuard(type: String, toUid: String) {
        NetCommon.applyGuard(toUid, type, object : AnyListener2<GuardDialogBean> {
            override fun result(bean: GuardDialogBean?) {
                if (bean == null) return
                if (UserManager.getUserSex() == "1") {
                    // A message replaces the dialog only when hold_type is 2 and this is not the
                    // type "3" request. A type "3" request always reaches the dialog.
                    if (type != "3" && bean.hold_type == 2) {
                        ToastUtils.F("您已是该主播的守护者")
                    } else {
                        DialogUtils.showChoseDialog(
                            FProcessUtil.getTopActivity(),
                            bean.title,
                            bean.content,
                            if (bean.hold_type == 2) "" else "取消",
                            bean.consume,
                            true,
                            { dialog, v ->
                                when (v.id) {
                                    R.id.dia_tv_cancel -> dialog.dismiss()
                                    R.id.dia_tv_sure -> {
                                        dialog.dismiss()
                                        // If hold_type is not 2, confirming sends a second request
                                        // with type "3". If it is 2, confirming posts
                                        // "tag_refresh_user_info_page" so listeners can reload the
                                        // profile.
                                        if (bean.hold_type != 2) {
                                            applyGuard("3", toUid)
                                        } else {
                                            EventCenter.get()
                                                .post("tag_refresh_user_info_page", "")
                                        }
                                    }
                                }
                            },
                            null,
                            true
                        )
                    }
                }
            }
        }, 1)
    }
}
