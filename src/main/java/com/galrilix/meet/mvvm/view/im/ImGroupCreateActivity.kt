/*
 * Runs a screen that edits an existing group when g0_2.g(groupBean?.gid) is false, and otherwise
 * creates a new one. The name and notice are typed in a separate editor screen and come back
 * through onActivityResult. The avatar is picked from the gallery, shown at once from the local
 * file, then uploaded, and the uploaded URL replaces the working value. avatarUrl, groupName and
 * groupNotice hold the working copy that every path reads and writes. Commit checks these values
 * and passes them to the view model, whose createdGroup live data delivers the saved group to be
 * cached and returned to the caller.
 */
package com.galrilix.meet.mvvm.view.im

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.s_2
import com.luck.picture.lib.PictureSelector
import com.galrilix.meet.mvvm.vm.ImGroupCreateViewModel
import com.galrilix.meet.utils.PictureHelper
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.LocalSpBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.Commom
import kotlinx.android.synthetic.main.activity_im_group_create.*

@Route(path = "/YFFS/ImGroupCreateActivity")
class ImGroupCreateActivity : BaseVmActivity<ImGroupCreateViewModel>(R.layout.activity_im_group_create) {

    @Autowired(name = "data")
    var groupBean: ImGroupBean? = null

    // Holds the uploaded avatar URL, or the bean's avatar in edit mode. It is set to empty on
    // upload failure, which makes commit refuse with a toast.
    var avatarUrl = ""
    var groupName = ""
    var groupNotice = ""

    override fun initData() {}

    override fun initView() {
        // Edit mode copies the bean's values into the working fields so that onCommitClick can
        // compare them against the original and detect whether anything changed.
        if (!g0_2.g(groupBean?.gid)) {
            //编辑
            avatarUrl = groupBean?.gAvatar ?: ""
            groupName = groupBean?.gName ?: ""
            groupNotice = groupBean?.gNotice ?: ""
            loadAvatar(avatarUrl)
            tv_name.text = groupName
            tv_detail.text = groupNotice
            tmv_title.setTitleText("群资料编辑")
        } else {
            //创建
            loadAvatar("")
            tv_name.text = ""
            tv_detail.text = ""
            tmv_title.setTitleText("创建家族")
        }

        tv_commit.setOnClickListener { onCommitClick(it) }
        v_nick.setOnClickListener { onNickClick(it) }
        v_image.setOnClickListener { onImageClick(it) }
        v_detail.setOnClickListener { onDetailClick(it) }
    }

    override fun initObserver() {
        // A new MutableLiveData is assigned before observing, so the view model's results arrive
        // on the instance this activity watches.
        mViewModel?.createdGroup = MutableLiveData()
        mViewModel?.createdGroup!!.observe(this, { group -> onGroupSaved(group) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val str = data?.getStringExtra("str") ?: ""

        // Branches on resultCode, not requestCode: the editors are opened with 316 for the notice
        // and 317 for the name. Any other code falls through to the image picker result, which is
        // recognised by requestCode 3000.
        when (resultCode) {
            316 -> {
                groupNotice = str
                tv_detail.text = groupNotice
            }
            317 -> {
                groupName = str
                tv_name.text = groupName
            }
            else -> {
                if (requestCode == 3000 && data != null) {
                    val mediaList = PictureSelector.obtainMultipleResult(data)
                    if (mediaList == null || mediaList.size == 0)
                        return
                    // realPath is checked second, so it wins over androidQToPath. If both are
                    // empty, the picker's original path is used.
                    if (!TextUtils.isEmpty(mediaList[0].androidQToPath)) {
                        mediaList[0].path = mediaList[0].androidQToPath
                    }
                    if (!TextUtils.isEmpty(mediaList[0].realPath)) {
                        mediaList[0].path = mediaList[0].realPath
                    }
                    // The local image is displayed before the upload finishes. avatarUrl keeps its
                    // previous value until uploadSuccess replaces it.
                    loadAvatar(mediaList[0].path)
                    uploadAvatar(mediaList[0].path)
                }
            }
        }
    }

    /**
     * ClickNick
     */
    private fun onNickClick(v: View?) {
        // 317 is passed so that onActivityResult routes the returned text into groupName. The
        // current label text seeds the editor.
        RouterManager.openEditMultiActivity(this,
            "家族昵称",
            tv_name.text.toString(),
            "",
            8,
            "请输入昵称",
            317)
    }

    /**
     * ClickImage
     */
    private fun onImageClick(v: View?) {
        PictureHelper.pickImage(this, 3000, 1, true)
    }

    /**
     * ClickDetail
     */
    private fun onDetailClick(v: View?) {
        RouterManager.openEditMultiActivity(this,
            "群公告",
            tv_detail.text.toString(),
            "",
            70,
            "请输入公告",
            316)
    }

    /**
     * ClickCommit
     */
    private fun onCommitClick(v: View?) {
        // The avatar is checked before the name, so a missing avatar is reported first.
        if (g0_2.g(avatarUrl)) {
            Commom.toast("请上传头像")
            return
        }
        if (g0_2.g(groupName)) {
            Commom.toast("群昵称不能为空")
            return
        }
        // In edit mode, if the avatar, name and notice all equal the original bean's values,
        // nothing is sent and the screen simply closes.
        if (!g0_2.g(groupBean?.gid) &&
            groupBean?.gAvatar == avatarUrl &&
            groupBean?.gName == groupName &&
            groupBean?.gNotice == groupNotice
        ) {
            Commom.toast("无修改")
            finish()
            return
        }
        // The notice is read from tv_detail and trimmed, while the avatar and name come from the
        // fields. Edit mode also goes through createGroup.
        mViewModel!!.createGroup(avatarUrl, groupName, tv_detail.text.toString().trim())
    }

    /**
     * OnGroupSaved
     */
    private fun onGroupSaved(group: ImGroupBean?) {
        // A null result is ignored. A result without a gid shows a toast and keeps the screen
        // open.
        if (group == null)
            return
        if (g0_2.g(group.gid)) {
            Commom.toast("gid空")
            return
        }
        // Caches the group's id and name, then returns the group under "data" with result code
        // 318.
        LocalSpBean.saveGroupInfo(group.gid, group.gName)
        setResult(318, Intent().putExtra("data", group))
        finish()
    }

    /**
     * InitUploadAvatar
     */
    private fun uploadAvatar(path: String) {
        // canceled starts false, is set on failure and is reported through isCanceled.
        WcsUpLoadFileHelper.upload(this, path, object : WcsUpLoadListener {
            override fun isCanceled() = canceled

            override fun uploadFailure() {
                canceled = true
                DialogMaker.dismissProgressDialog()
                avatarUrl = ""
                loadAvatar(avatarUrl)
            }

            private var canceled = false
            override fun uploadSuccess(path: String, urls: ArrayList<String>?, msgid: String?) {
                s_2.k("WcsUpLoadFileManager", urls)
                // Only the first URL is kept. A null or empty list leaves avatarUrl empty, so
                // commit will refuse. The stored value stays unprefixed, and InitBean.imgAddPrefix
                // is applied only for display.
                avatarUrl = if (urls != null && urls.size >= 1) {
                    urls[0]
                } else ""
                loadAvatar(InitBean.imgAddPrefix(avatarUrl))
                DialogMaker.dismissProgressDialog()
            }

            override fun uploadProgress(
                progress: Int,
                percent: Float,
                progressStr: String,
                size: Float,
                millisUntilFinished: Float
            ) {
            }
        })
    }

    /**
     * OnLoadAvatar
     */
    private fun loadAvatar(path: String) {
        // Every avatar display goes through here, including the empty path used in create mode and
        // after a failed upload.
        ImageLoaderUtils.displayImageBorder(this,
            path,
            iv_avatar,
            e0_2.a(5f),
            0)
    }
}
