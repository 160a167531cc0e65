package com.galrilix.meet.mvvm.view.main.user_detail.aishang

import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.bean.GuardDialogBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.FProcessUtil
import com.galrilix.meet.mvvm.vm.PersonalViewModel
import com.garsaren.citymet.R
import event.EventCenter

/**
 * The guard answer on the user page: a man gets the guard dialog; confirming asks again with
 * type "3". A guard already held only shows the toast, or on the "3" round the dialog that
 * refreshes the page.
 */
fun guardCallback(state: String, fragment: UserDetailFragment, uid: String): AnyListener2<GuardDialogBean?> = AnyListener2 { bean ->
    if (bean == null || UserManager.getUserSex() != "1") return@AnyListener2
    if (state != "3" && bean.hold_type == 2) {
        ToastUtils.F("您已是该主播的守护者")
        return@AnyListener2
    }
    DialogUtils.showChoseDialog(
        FProcessUtil.getTopActivity(), bean.title, bean.content,
        if (bean.hold_type == 2) "" else "取消", bean.consume, true,
        { dialog, v ->
            dialog.dismiss()
            if (v.id == R.id.dia_tv_sure) {
                if (bean.hold_type != 2) {
                    NetCommon.applyGuard(uid, "3", guardCallback("3", fragment, uid), 1)
                } else {
                    EventCenter.get().post("tag_refresh_user_info_page", "")
                }
            }
        }, null, true
    )
}

/** The photo upload of the user page: request code 3001 adds the uploaded photo to the profile. */
fun uploadFileCallback(requestCode: Int, fragment: UserDetailFragment) = object : WcsUpLoadListener {
    private var canceled = false

    override fun isCanceled() = canceled

    override fun uploadFailure() {
        canceled = true
        DialogMaker.dismissProgressDialog()
    }

    override fun uploadSuccess(key: String?, paths: java.util.ArrayList<String>?, domain: String?) {
        val imageUrl = paths?.firstOrNull() ?: ""
        if (requestCode == 3001) {
            ViewModelProviders.of(fragment)[PersonalViewModel::class.java].uploadImage(imageUrl)
        }
    }
}
