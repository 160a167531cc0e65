/*
 * Shows a profile passed in as "uInfo" and edits it one field at a time. Each row's click handler
 * opens a choice dialog, an editor screen or an image picker, writes the chosen value into both
 * the row's TextView and the shared userInfo bean, and sends only that field to the view model's
 * updateUserInfo as a one-entry map. Picked images go from onActivityResult to uploadFile, whose
 * success callback asks the view model to save the avatar or photo. The view model's LiveData,
 * created in initObserver, then feeds the results back into userInfo and the views. Editor screens
 * report back through result codes 306 to 310, a bus event refreshes the voice signature, and
 * leaving the screen returns the edited bean with result code 303.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.edit

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.s_2
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.luck.picture.lib.PictureSelector
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.per.PhotoListActivity
import com.galrilix.meet.mvvm.view.main.user_detail.info.ViewVoiceSign
import com.galrilix.meet.mvvm.vm.PersonalDetailEditViewModel
import com.galrilix.meet.utils.PictureHelper
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.ViewVoiceBean
import com.evtevex.utils.bean.VoiceSignCommitResultEntitys
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.dialog.manager.AddressSelectListener
import com.evtevex.utils.dialog.manager.AddressSelectPickerManager
import com.evtevex.utils.dialog.manager.CityUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.inter.StrListener
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.CommonUtil
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.VideoUtil
import com.evtevex.utils.util.ViewInitUtil
import com.evtevex.utils.widget.ScaleImageView
import com.evtevex.utils.widget.WordWrapView

import java.util.ArrayList
import java.util.Date

@Route(path = "/YFFS/PersonalDetailEditActivity")
class PersonalDetailEditActivity : BaseVmActivity<PersonalDetailEditViewModel>(com.garsaren.citymet.R.layout.activity_personal_detail_edit) {

    @JvmField
    @Autowired(name = "uInfo")
    var userInfo: UserInfoBean? = null

    /**
     * Stores seconds, not milliseconds, in userInfo.birth. The request instead sends
     * timeBirth2Long of the formatted display string, so the server value goes through the display
     * format and back rather than using the raw timestamp.
     */
    private fun onBirthdaySelected(date: Date, view: View) {
        val timestamp = date.time / 1000
        val dateStr = CommonUtil.timeBirth2Str(timestamp.toString())
        findViewById<TextView>(R.id.tv_birth).text = dateStr
        userInfo?.birth = timestamp.toString()
        mViewModel!!.updateUserInfo(mapOf("birthday" to CommonUtil.timeBirth2Long(dateStr).toString()))
    }

    private fun onAvatarClick(view: View) {
        // Request code 3000 marks an avatar pick; onActivityResult and uploadFile's success
        // callback both branch on this value.
        PictureHelper.pickImage(this, 3000, 1, true)
    }

    private fun onAddPhotoClick(view: View) {
        // Request code 3001 marks an album photo pick, which ends in the view model's uploadPhoto
        // after the upload.
        PictureHelper.pickImage(this, 3001, 1, false)
    }

    private fun onPhotoListClick(view: View) {
        // The photo list screen's answer is matched by its result code 306 in onActivityResult,
        // not by this request code 1.
        ActivityUtils.startActivityForResult(this, PhotoListActivity::class.java, 1)
    }

    private fun onNicknameClick(view: View) {
        // Opens the shared editor with the current nickname and a 6-character limit; the editor's
        // result code 307 selects the nickname branch in onActivityResult.
        RouterManager.openEditMultiActivity(this, "编辑",
                findViewById<TextView>(R.id.tv_name).text.toString(), "最大字数不能超过6个字",
                6, "输入昵称",
                307)
    }

    private fun onContentClick(view: View) {
        // Same editor with a 70-character limit; result code 308 routes the text to
        // personal_signature.
        RouterManager.openEditMultiActivity(this, "内心独白",
                findViewById<TextView>(R.id.tv_content).text.toString(),
                "最大字数不能超过70个字", 70,
                "请输入",
                308)
    }

    private fun onHeightClick(view: View) {
        // The text currently shown is passed as the preselected value; it is empty when nothing is
        // set.
        val hint = findViewById<TextView>(R.id.tv_height).text?.toString() ?: ""
        DialogUtils.showChooseDialogWithContent(this, "", hint, CommonResourceBean.getHeightsLocal(), true) { s -> this.onHeightSelected(s) }
    }

    private fun onHeightSelected(heightStr: String) {
        findViewById<TextView>(R.id.tv_height).text = heightStr
        // Sends only the number, e.g. "170cm" becomes "170". A value without the suffix passes
        // through unchanged.
        val height = heightStr.removeSuffix("cm")
        userInfo?.heights = height
        mViewModel!!.updateUserInfo(mapOf("heights" to height))
    }

    private fun onWeightClick(view: View) {
        val hint = findViewById<TextView>(R.id.tv_weight).text?.toString() ?: ""
        DialogUtils.showChooseDialogWithContent(this, "", hint, CommonResourceBean.getWeightsLocal(), true) { s -> this.onWeightSelected(s) }
    }

    private fun onWeightSelected(weightStr: String) {
        findViewById<TextView>(R.id.tv_weight).text = weightStr
        // As with height, "60kg" becomes "60" before it is stored and sent.
        val weight = weightStr.removeSuffix("kg")
        userInfo?.weights = weight
        mViewModel!!.updateUserInfo(mapOf("weights" to weight))
    }

    private fun onEmotionClick(view: View) {
        // The tag, not the text, holds the id of the current choice (set in bindViews), so the
        // dialog is preselected by id.
        val hint = findViewById<TextView>(R.id.tv_emotion_status).tag?.toString() ?: ""
        DialogUtils.showChooseDialogWithContent(this, "", hint, CommonResourceBean.getEmotionStatusLocals(), true) { bean -> this.onEmotionSelected(bean) }
    }

    private fun onEmotionSelected(bean: IDNameBean) {
        findViewById<TextView>(R.id.tv_emotion_status).text = bean.name
        // The text is always refreshed, but a request is sent only when the id differs from the
        // tag. Picking the same option again therefore sends nothing, while the initial tag "" (no
        // match in bindViews) makes any first pick send.
        if (findViewById<TextView>(R.id.tv_emotion_status).tag != bean.id) {
            findViewById<TextView>(R.id.tv_emotion_status).tag = bean.id
            userInfo?.emotion_state = bean.id
            mViewModel!!.updateUserInfo(mapOf("emotion_state" to bean.id))
        }
    }

    private fun onJobClick(view: View) {
        val hint = findViewById<TextView>(R.id.tv_job).tag?.toString() ?: ""
        DialogUtils.showChooseDialogWithContent(this, "", hint, CommonResourceBean.getJobs(), true) { bean -> this.onJobSelected(bean) }
    }

    private fun onJobSelected(bean: IDNameBean) {
        findViewById<TextView>(R.id.tv_job).text = bean.name
        // Same tag check as onEmotionSelected; the tag is updated before the request, so a
        // repeated pick is ignored.
        if (findViewById<TextView>(R.id.tv_job).tag != bean.id) {
            findViewById<TextView>(R.id.tv_job).tag = bean.id
            userInfo?.occupation = bean.id
            mViewModel!!.updateUserInfo(mapOf("occupation" to bean.id))
        }
    }

    private fun onSalaryClick(view: View) {
        val hint = findViewById<TextView>(R.id.tv_salary).tag?.toString() ?: ""
        DialogUtils.showChooseDialogWithContent(this, "", hint, CommonResourceBean.getSalary(), true) { bean -> this.onSalarySelected(bean) }
    }

    private fun onSalarySelected(bean: IDNameBean) {
        findViewById<TextView>(R.id.tv_salary).text = bean.name
        // Same tag-guarded update; annual_income is sent only when the salary id changes.
        if (findViewById<TextView>(R.id.tv_salary).tag != bean.id) {
            findViewById<TextView>(R.id.tv_salary).tag = bean.id
            userInfo?.annual_income = bean.id
            mViewModel!!.updateUserInfo(mapOf("annual_income" to bean.id))
        }
    }

    private fun onAddressClick(view: View) {
        // The picker is attached to whatever activity FProcessUtil reports as top. The row shows
        // the address and keeps cityCode in both its tag and userInfo.area, which bindViews later
        // reads back through CityUtil.
        AddressSelectPickerManager.getInstance().init(FProcessUtil.getTopActivity(), object : AddressSelectListener {
            override fun onAddressResult(address: String, provinceCode: String, cityCode: String, arealCode: String) {
                findViewById<TextView>(R.id.tv_address).text = address
                findViewById<TextView>(R.id.tv_address).tag = cityCode
                userInfo?.city = address
                userInfo?.area = cityCode
                // With an empty cityCode the server receives "0"; otherwise the request carries
                // arealCode.
                if (TextUtils.isEmpty(cityCode)) {
                    mViewModel!!.updateUserInfo(mapOf("city" to "0"))
                } else {
                    mViewModel!!.updateUserInfo(mapOf("city" to arealCode))
                }
            }
        })
    }

    private fun onCohabitationClick(view: View) {
        val hint = findViewById<TextView>(R.id.tv_live_together).tag?.toString() ?: ""
        DialogUtils.showChooseDialogWithContent(this, "", hint, CommonResourceBean.getCohabitationInfoLocals(), true) { bean -> this.onCohabitationSelected(bean) }
    }

    private fun onCohabitationSelected(bean: IDNameBean) {
        findViewById<TextView>(R.id.tv_live_together).text = bean.name
        // Tag-guarded like the other choice rows; only a changed id triggers the is_cohabitation
        // request.
        if (findViewById<TextView>(R.id.tv_live_together).tag != bean.id) {
            findViewById<TextView>(R.id.tv_live_together).tag = bean.id
            userInfo?.is_cohabitation = bean.id
            mViewModel!!.updateUserInfo(mapOf("is_cohabitation" to bean.id))
        }
    }

    private fun onAppointmentClick(view: View) {
        val hint = findViewById<TextView>(R.id.tv_appointment).tag?.toString() ?: ""
        DialogUtils.showChooseDialogWithContent(this, "", hint, CommonResourceBean.getCohabitationInfoLocals(), true) { bean -> this.onAppointmentSelected(bean) }
    }

    private fun onAppointmentSelected(bean: IDNameBean) {
        findViewById<TextView>(R.id.tv_appointment).text = bean.name
        // Tag-guarded; only a changed id triggers the is_appointment request.
        if (findViewById<TextView>(R.id.tv_appointment).tag != bean.id) {
            findViewById<TextView>(R.id.tv_appointment).tag = bean.id
            userInfo?.is_appointment = bean.id
            mViewModel!!.updateUserInfo(mapOf("is_appointment" to bean.id))
        }
    }

    /**
     * isMale is fixed once in bindViews from userInfo.sex and selects which style list is offered.
     */
    private fun onStyleClick(view: View, isMale: Boolean) {
        val hint = findViewById<TextView>(R.id.tv_my_style).tag?.toString() ?: ""
        DialogUtils.showChooseDialogWithContent(this, "", hint, CommonResourceBean.getPersonalStyleLocals(isMale), true) { bean -> this.onStyleSelected(bean) }
    }

    private fun onStyleSelected(bean: IDNameBean) {
        findViewById<TextView>(R.id.tv_my_style).text = bean.name
        // Tag-guarded; only a changed id triggers the personal_style request.
        if (findViewById<TextView>(R.id.tv_my_style).tag != bean.id) {
            findViewById<TextView>(R.id.tv_my_style).tag = bean.id
            userInfo?.personal_style = bean.id
            mViewModel!!.updateUserInfo(mapOf("personal_style" to bean.id))
        }
    }

    private fun onInterestClick(view: View) {
        // Starts from the current interest labels; the screen answers with result code 310 and a
        // "tags" extra.
        RouterManager.openTagActivity(this, userInfo?.my_personal_label_info, CommonResourceBean.getInterests(),
                310, true)
    }

    private fun onTagsClick(view: View, isMale: Boolean) {
        // Starts from the current labels and a list chosen by isMale; the screen answers with
        // result code 309.
        RouterManager.openTagActivity(this, userInfo?.my_label, CommonResourceBean.getTagLocals(isMale),
                309, true)
    }

    private fun onVoiceSignClick(view: View) {
        // The outcome does not come back through onActivityResult but through the
        // "msg_record_commit_success" bus event handled by recordCommitSuccess.
        RouterManager.openVoiceSignActivity(userInfo)
    }

    private fun uploadFile(path: String, uploadType: Int) {
        // Dismissed on failure here, but on success only later, by the imageUrlData or avatarData
        // observer once the view model answers.
        DialogMaker.showProgressDialog(this, false)
        WcsUpLoadFileHelper.upload(this, path, object : WcsUpLoadListener {
            // Set on failure and reported through isCanceled; nothing else clears it, so one
            // listener serves a single upload.
            private var canceled = false

            override fun isCanceled(): Boolean {
                return canceled
            }

            override fun uploadFailure() {
                canceled = true
                DialogMaker.dismissProgressDialog()
            }

            override fun uploadSuccess(path: String, list: ArrayList<String>?, extra: String?) {
                s_2.k("WcsUpLoadFileManager", list)
                // Takes the first returned name, or "" when the list is null or empty; that empty
                // name is still passed on to the view model.
                val name = if (list != null && list.size >= 1) list[0] else ""
                // Only 3000 and 3001 are handled; any other type does nothing and leaves the
                // progress dialog open.
                when (uploadType) {
                    3000 -> mViewModel!!.uploadAvatar(name)
                    3001 -> mViewModel!!.uploadPhoto(name)
                }
            }

            override fun uploadProgress(progress: Int, percentage: Float, progressStr: String, current: Float, total: Float) {

            }
        })
    }

    override fun initObserver() {

        // Each LiveData is created here and assigned to the view model before being observed. This
        // must run before the view model posts anything, and assigning a new instance later would
        // drop these observers.
        mViewModel!!.imageUrlData = MutableLiveData()
        mViewModel!!.imageUrlData!!.observe(this, Observer { data ->
            DialogMaker.dismissProgressDialog()
            // Keeps everything after the first slash as the stored path, e.g. "host/a/b.jpg" gives
            // index 4, then 5, and url "a/b.jpg". With no slash, or a slash at position 0, nothing
            // is stored or cached, but the avatar is still shown from the full data.
            var index = data.indexOf("/")
            if (index > 0) {
                index++
                val url = data.subSequence(index, data.length).toString()
                userInfo?.head_portrait = url
                // Updates the cached user as well as userInfo, marks isDefaultAvatar as "1", and
                // posts false on "tag_page_me" for the other page listening on that tag.
                val user = UserManager.user
                if (user != null) {
                    user.isDefaultAvatar = "1"
                    user.head_portrait = url
                    UserManager.cacheUserInfo(user)
                }
                RxBus.get().post("tag_page_me", false)
            }
            showAvatar(data)
        })

        mViewModel!!.labelList = MutableLiveData()
        mViewModel!!.labelList!!.observe(this, Observer { data ->
            if (userInfo?.my_label == null) userInfo?.my_label = ArrayList()
            userInfo?.my_label?.clear()
            userInfo?.my_label?.addAll(data ?: emptyList())
            val view: WordWrapView = findViewById(R.id.wwv)
            ViewInitUtil.tvWordWrapData(view, userInfo?.my_label?.joinToString(",") { it?.name ?: "" } ?: "")
        })

        mViewModel!!.personalLabelList = MutableLiveData()
        mViewModel!!.personalLabelList!!.observe(this, Observer { data ->
            if (userInfo?.my_personal_label_info == null) userInfo?.my_personal_label_info = ArrayList()
            userInfo?.my_personal_label_info?.clear()
            userInfo?.my_personal_label_info?.addAll(data ?: emptyList())
            val view: WordWrapView = findViewById(R.id.wwv_interest)
            ViewInitUtil.tvWordWrapData(view, userInfo?.my_personal_label_info?.joinToString(",") { it?.name ?: "" } ?: "")
        })

        mViewModel!!.avatarData = MutableLiveData()
        mViewModel!!.avatarData!!.observe(this, Observer { data ->
            DialogMaker.dismissProgressDialog()
            // Unless g0_2.e rejects the data, the new photo is inserted at index 0 so it fills the
            // first thumbnail. showPhotos runs either way and also redraws after an empty answer.
            if (!g0_2.e(data)) {
                if (userInfo?.users_photo == null) userInfo?.users_photo = ArrayList()
                userInfo?.users_photo?.let {
                    val photoBean = PhotoBean()
                    photoBean.img = data
                    it.add(0, photoBean)
                }
            }
            showPhotos("")
        })
    }

    override fun initView() {
        // Records the tracking point before any view is bound.
        BuryingPointManager.basePoint("u_Data_editing", 0, "")
        bindViews()
    }

    override fun initData() {

    }

    override fun interceptBack() : Boolean{
        val intent = Intent()
        // Returns the bean under "info" with result code 303. The cast to Parcelable needs a
        // non-null userInfo, otherwise it throws.
        setResult(303, intent.putExtra("info", userInfo as Parcelable))
        return false
    }

    private fun showAvatar(imgUrl: String) {
        // Falls back to the default_avatar drawable for the circle view.
        ImageLoaderUtils.displayImageBorder(this, imgUrl, findViewById<CircleImageView>(R.id.iv_avatar), e0_2.a(10f), 0, com.garsaren.citymet.R.drawable.default_avatar)
    }

    /**
     * Fills up to three thumbnails. In the first branch, photos 0 to 2 go to slots 1 to 3.
     * Otherwise the prefixed imgUrl takes slot 1 and photos 0 and 1 shift to slots 2 and 3. For
     * example, two photos in the first branch set image1 and image2 and leave image3 "", so slot 3
     * is hidden.
     */
    private fun showPhotos(imgUrl: String) {
        var image1 = ""
        var image2 = ""
        var image3 = ""
        val photoCount = (userInfo?.users_photo?.size ?: 0)
        if (g0_2.g(imgUrl)) {
            if (photoCount > 0) image1 = userInfo!!.users_photo!![0].imgUrl()
            if (photoCount > 1) image2 = userInfo!!.users_photo!![1].imgUrl()
            if (photoCount > 2) image3 = userInfo!!.users_photo!![2].imgUrl()
        } else {
            image1 = InitBean.imgAddPrefix(imgUrl)
            if (photoCount > 0) image2 = userInfo!!.users_photo!![0].imgUrl()
            if (photoCount > 1) image3 = userInfo!!.users_photo!![1].imgUrl()
        }
        // Hiding cascades: an empty slot also hides every later slot, so a gap never appears
        // between thumbnails. INVISIBLE keeps the layout space.
        if (g0_2.e(image1)) {
            findViewById<ScaleImageView>(R.id.iv_photo_image_1).visibility = View.INVISIBLE
            findViewById<ScaleImageView>(R.id.iv_photo_image_2).visibility = View.INVISIBLE
            findViewById<ScaleImageView>(R.id.iv_photo_image_3).visibility = View.INVISIBLE
        } else {
            findViewById<ScaleImageView>(R.id.iv_photo_image_1).visibility = View.VISIBLE
            ImageLoaderUtils.displayImageBorder(this, image1, findViewById<ScaleImageView>(R.id.iv_photo_image_1), e0_2.a(5f), 0)

            if (g0_2.e(image2)) {
                findViewById<ScaleImageView>(R.id.iv_photo_image_2).visibility = View.INVISIBLE
                findViewById<ScaleImageView>(R.id.iv_photo_image_3).visibility = View.INVISIBLE
            } else {
                findViewById<ScaleImageView>(R.id.iv_photo_image_2).visibility = View.VISIBLE
                ImageLoaderUtils.displayImageBorder(this, image2, findViewById<ScaleImageView>(R.id.iv_photo_image_2), e0_2.a(5f), 0)

                if (g0_2.e(image3)) {
                    findViewById<ScaleImageView>(R.id.iv_photo_image_3).visibility = View.INVISIBLE
                } else {
                    findViewById<ScaleImageView>(R.id.iv_photo_image_3).visibility = View.VISIBLE
                    ImageLoaderUtils.displayImageBorder(this, image3, findViewById<ScaleImageView>(R.id.iv_photo_image_3), e0_2.a(5f), 0)
                }
            }
        }
    }

    private fun bindViews() {
        // The avatar URL is the resource prefix followed by the cached user's head_portrait, kept
        // in the view model's signature field.
        var userAvatar = InitBean.resourcePrefix()
        userAvatar += UserManager.user?.head_portrait
        mViewModel!!.signature = userAvatar
        // 头像
        showAvatar(mViewModel!!.signature)
        findViewById<View>(R.id.v_avatar).setOnClickListener { v -> onAvatarClick(v) }
        // 相册图片
        showPhotos("")
        findViewById<ScaleImageView>(R.id.iv_photo_image_add).setOnClickListener { v -> onAddPhotoClick(v) }
        findViewById<View>(R.id.v_photo).setOnClickListener { v -> onPhotoListClick(v) }
        // 昵称
        findViewById<TextView>(R.id.tv_name).text = userInfo?.nickname ?: ""
        findViewById<View>(R.id.v_nickname).setOnClickListener { v -> onNicknameClick(v) }
        // 性别
        val isMale: Boolean
        val tvSex = findViewById<TextView>(R.id.tv_gender)
        val sex = userInfo?.sex ?: ""
        // Only "2" counts as female; any other value, including empty, is treated as male for the
        // style and tag lists.
        if (sex == "2") {
            isMale = false
            tvSex.text = "女"
        } else {
            isMale = true
            tvSex.text = "男"
        }
        // 生日
        val tvBirth = findViewById<TextView>(R.id.tv_birth)
        tvBirth.text = CommonUtil.timeBirth2Str(userInfo?.birth)
        // For a real-name-verified user the birthday is greyed and gets no click listener, so it
        // cannot be changed here.
        if (UserManager.isRealCardAuth()) {
            findViewById<TextView>(R.id.tv_birth).setTextColor(ContextCompat.getColor(this, com.garsaren.citymet.R.color.c_afb6c4))
        } else {
            findViewById<View>(R.id.v_birth).setOnClickListener2 {
                DialogUtils.showBirthdayPicker(this) { date, party -> this.onBirthdaySelected(date, party) }
            }
        }
        // 内容
        findViewById<TextView>(R.id.tv_content).text = userInfo?.personal_signature ?: ""
        findViewById<ConstraintLayout>(R.id.v_content).setOnClickListener { v -> onContentClick(v) }
        // 身高cm
        var heightCm = (userInfo?.heights ?: "").toIntOrNull()
        findViewById<TextView>(R.id.tv_height).text = if (heightCm != null) "${heightCm}cm" else ""
        findViewById<View>(R.id.v_height).setOnClickListener { v -> onHeightClick(v) }
        // 体重
        var weightCm = (userInfo?.weights ?: "").toIntOrNull()
        findViewById<TextView>(R.id.tv_weight).text = if (weightCm != null) "${weightCm}kg" else ""
        findViewById<View>(R.id.v_weight).setOnClickListener { v -> onWeightClick(v) }
        // 情感状态
        val emotionStatusBean = CommonResourceBean.getEmotionStatusLocal(userInfo?.emotion_state ?: "")
        findViewById<TextView>(R.id.tv_emotion_status).text = emotionStatusBean?.name ?: ""
        // The tag gets the matched id, or "" when none matches; onEmotionSelected compares new
        // picks against it.
        findViewById<TextView>(R.id.tv_emotion_status).tag = emotionStatusBean?.id ?: ""
        findViewById<View>(R.id.v_emotion_status).setOnClickListener { v -> onEmotionClick(v) }
        // 职业
        val jobIdBean = CommonResourceBean.getJob(userInfo?.occupation ?: "")
        findViewById<TextView>(R.id.tv_job).text = jobIdBean?.name ?: ""
        findViewById<TextView>(R.id.tv_job).tag = jobIdBean?.id ?: ""
        findViewById<View>(R.id.v_job).setOnClickListener { v -> onJobClick(v) }
        // 薪资
        val salaryBean = CommonResourceBean.getSalary(userInfo?.annual_income ?: "")
        findViewById<TextView>(R.id.tv_salary).text = salaryBean?.name ?: ""
        findViewById<TextView>(R.id.tv_salary).tag = salaryBean?.id ?: ""
        findViewById<View>(R.id.v_salary).setOnClickListener { v -> onSalaryClick(v) }
        // 住址
        findViewById<TextView>(R.id.tv_address).text = CityUtil.searchCityByCodeOnlyCity(userInfo?.area ?: "")
        findViewById<View>(R.id.v_address).setOnClickListener { v -> onAddressClick(v) }
        // 是否同居
        val cohabitationInfoLocal = CommonResourceBean.getCohabitationInfoLocal(userInfo?.is_cohabitation ?: "")
        findViewById<TextView>(R.id.tv_live_together).text = cohabitationInfoLocal?.name ?: ""
        findViewById<TextView>(R.id.tv_live_together).tag = cohabitationInfoLocal?.id ?: ""
        findViewById<View>(R.id.v_live_together).setOnClickListener { v -> onCohabitationClick(v) }
        // 约会偏好
        val appointmentInfoLocal = CommonResourceBean.getAppointmentInfoLocal(userInfo?.is_appointment ?: "")
        findViewById<TextView>(R.id.tv_appointment).text = appointmentInfoLocal?.name ?: ""
        findViewById<TextView>(R.id.tv_appointment).tag = appointmentInfoLocal?.id ?: ""
        findViewById<View>(R.id.v_appointment).setOnClickListener { v -> onAppointmentClick(v) }
        // 个人风格
        val personalStyleBean = CommonResourceBean.getPersonalStyleLocal(isMale, userInfo?.personal_style ?: "")
        findViewById<TextView>(R.id.tv_my_style).text = personalStyleBean?.name ?: ""
        findViewById<TextView>(R.id.tv_my_style).tag = personalStyleBean?.id ?: ""
        findViewById<View>(R.id.v_my_style).setOnClickListener { v -> onStyleClick(v, isMale) }
        // 兴趣爱好
        val wv_interest = findViewById<WordWrapView>(R.id.wwv_interest)
        ViewInitUtil.tvWordWrapData(wv_interest, userInfo?.my_personal_label_info?.joinToString(",") { it?.name ?: "" } ?: "")
        findViewById<ConstraintLayout>(R.id.v_interest).setOnClickListener { v -> onInterestClick(v) }
        // 我的标签
        val wv = findViewById<WordWrapView>(R.id.wwv)
        ViewInitUtil.tvWordWrapData(wv, userInfo?.my_label?.joinToString(",") { it?.name ?: "" } ?: "")
        findViewById<ConstraintLayout>(R.id.v_tags).setOnClickListener { v -> onTagsClick(v, isMale) }
        // 语音签名
        findViewById<ConstraintLayout>(R.id.cl_voice_sign).setOnClickListener { v -> onVoiceSignClick(v) }
        // Needs userInfo set, because refreshVoiceSign dereferences it with !!.
        refreshVoiceSign()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The avatar path is chosen in this order: compressed, then cropped, then the real path
        // when the others are empty. It is shown locally at once and then uploaded.
        if (requestCode == 3000 && data != null) {
            val list = PictureSelector.obtainMultipleResult(data)
            if (list != null && list.size != 0) {
                val media = PictureSelector.obtainMultipleResult(data)[0]
                // 图片地址
                var ImgFile: String? = if (media.isCut()) media.getCutPath() else null
                //是否压缩
                if (media.isCompressed()) {
                    ImgFile = media.getCompressPath()
                }
                if (ImgFile.isNullOrEmpty()) { ImgFile = media.getRealPath() }
                showAvatar(ImgFile!!)
                uploadFile(ImgFile, 3000)
            }
        } else if (requestCode == 3001 && data != null) {
            val list = PictureSelector.obtainMultipleResult(data)
            if (list != null && list.size != 0) {
                // The album photo path is chosen in this order: real path, then the Android Q
                // path, then the original path, because each later check overwrites the earlier
                // one.
                if (!TextUtils.isEmpty(list[0].getAndroidQToPath())) {
                    list[0].setPath(list[0].getAndroidQToPath())
                }
                // 有真实路径时优先使用真实路径
                if (!TextUtils.isEmpty(list[0].getRealPath())) {
                    list[0].setPath(list[0].getRealPath())
                }
                val path = list[0].getPath()
                uploadFile(path, 3001)
            }
        }

        // The request-code branches above run first; the result-code branches below all need a
        // data Intent.
        if (data == null) {
            return
        }
        val requestCodeString = "str"
        var tvStr: String = ""
        // Switches on resultCode, so the editor and tag screens signal which field they edited
        // through the code they return.
        when (resultCode) {
            307 -> {
                tvStr = data.getStringExtra(requestCodeString) ?: ""
                // When g0_2.g accepts the text, a toast is shown and nothing is stored or sent.
                if (g0_2.g(tvStr)) {
                    Commom.toast("昵称不能为空")
                    return
                }
                findViewById<TextView>(R.id.tv_name).text = tvStr.trim()
                userInfo?.nickname = tvStr.trim()
                mViewModel!!.updateUserInfo(mapOf("nickname" to tvStr.trim()))
            }
            308 -> {
                tvStr = data.getStringExtra(requestCodeString) ?: ""
                // The row shows the untrimmed text, while the bean and the request get the trimmed
                // text.
                findViewById<TextView>(R.id.tv_content).text = tvStr
                userInfo?.personal_signature = tvStr.trim()
                mViewModel!!.updateUserInfo(mapOf("personal_signature" to tvStr.trim()))
            }
            309 -> {
                // The "tags" extra must be present or !! throws. The local list is replaced before
                // saveLabels sends it.
                val data = data.getParcelableArrayListExtra<IDNameBean>("tags")!!
                if (userInfo?.my_label == null) userInfo?.my_label = ArrayList()
                userInfo?.my_label?.clear()
                userInfo?.my_label?.addAll(data)
                mViewModel!!.saveLabels(data)
            }
            310 -> {
                val data = data.getParcelableArrayListExtra<IDNameBean>("tags")!!
                if (userInfo?.my_personal_label_info == null) userInfo?.my_personal_label_info = ArrayList()
                userInfo?.my_personal_label_info?.clear()
                userInfo?.my_personal_label_info?.addAll(data)

                // Interests follow the same pattern, replacing the local list and then calling
                // updatePersonalLabels.
                mViewModel!!.updatePersonalLabels(data)
            }
            306 -> {
                // The photo list screen's result only replaces the local list and redraws; no
                // request is sent from here.
                val datas = data.getParcelableArrayListExtra<PhotoBean>("photo")!!
                // As with the label lists, a null users_photo is created here first.
                if (userInfo?.users_photo == null) userInfo?.users_photo = ArrayList()
                userInfo?.users_photo?.clear()
                userInfo?.users_photo?.addAll(datas)

                showPhotos("")
            }
        }
    }

    /**
     * Registered because isRegisteRxbus returns true, and called on the main thread. The payload
     * must be a VoiceSignCommitResultEntitys, or the cast throws.
     */
    @Subscribe(tags = [Tag("msg_record_commit_success")], thread = EventThread.MAIN_THREAD)
    fun recordCommitSuccess(data: Any) {
        val voiceSignCommitResultEntitys: VoiceSignCommitResultEntitys = data as VoiceSignCommitResultEntitys
        userInfo!!.voice_signature = voiceSignCommitResultEntitys.voice_signature
        userInfo!!.is_voice_signature = voiceSignCommitResultEntitys.is_voice_signature
        refreshVoiceSign()
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    fun refreshVoiceSign() {
        // When g0_2.g rejects voice_signature, the recorded view is shown. An is_voice_signature
        // value of 1 gives the pending-review label in red; any other value gives the re-record
        // label.
        if (!g0_2.g(userInfo!!.voice_signature)) {
            findViewById<TextView>(R.id.tv_no_record_sign).visibility = View.GONE
            findViewById<ViewVoiceSign>(R.id.view_voice_sign).visibility = View.VISIBLE
            if (userInfo!!.is_voice_signature == 1) {
                findViewById<TextView>(R.id.tv_click_icon_voice).text = "审核中"
                findViewById<TextView>(R.id.tv_click_icon_voice).setTextColor(Color.parseColor("#FF291F"))
            } else {
                findViewById<TextView>(R.id.tv_click_icon_voice).text = "重新录制"
                findViewById<TextView>(R.id.tv_click_icon_voice).setTextColor(Color.parseColor("#FFC544"))
            }
            // Looks up the duration of the prefixed audio URL through VideoUtil. The view is
            // filled only when the callback's string passes the g0_2.e check.
            VideoUtil.obtainVideoDurationByThread(InitBean.imgAddPrefix(userInfo?.voice_signature), object : StrListener {
                override fun result(s: String) {
                    if (g0_2.e(s)) return
                    showVoiceSign(userInfo?.voice_signature, s)
                }
            })
        } else {
            findViewById<TextView>(R.id.tv_no_record_sign).visibility = View.VISIBLE
            findViewById<ViewVoiceSign>(R.id.view_voice_sign).visibility = View.GONE
        }
    }

    fun showVoiceSign(url: String?, duration: String) {
        // Uses the URL as stored, without a prefix, together with the duration text from the
        // callback.
        val voiceBean = ViewVoiceBean()
        voiceBean.url = url
        voiceBean.time = duration
        findViewById<ViewVoiceSign>(R.id.view_voice_sign).i(voiceBean)
    }

}
