/*
 * Shows a user's profile details (body stats, emotional state, job, area, labels, level counters)
 * and a grid of received gifts. For the signed-in user's own profile it also lets them edit labels
 * and switch anonymous gifting on or off. `userInfo` is set from outside or through
 * `refreshUi(bean)`, and `refreshUi` binds every view from it. `initView` binds the views,
 * attaches the gift grid, then asks the view model for the gift list, whose LiveData observers
 * fill the adapter and replace `userInfo`. Edited labels come back through `onActivityResult`,
 * either directly or forwarded from an RxBus event.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galrilix.meet.mvvm.view.main.adapter.GiftReceivedListFrameAdapter
import com.galrilix.meet.mvvm.vm.PersonalDetailViewModel
import com.galrilix.meet.utils.HtmlHelper
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.bean.OnActivityResultBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.manager.CityUtil
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.TransDataUtil
import com.evtevex.utils.util.ViewInitUtil
import kotlinx.android.synthetic.main.fragment_personal_detail.*

/** 个人信息页面 */
class PersonalDetailFragment : BaseVmFragment<PersonalDetailViewModel>() {

    // Profile being shown. `refreshUi`, the `userInfoData` observer and `onActivityResult` all
    // read or replace it, and a null value leaves most fields showing fallbacks.
    var userInfo: UserInfoBean? = null
    // True when the shown uid equals the signed-in user's id. It is recomputed on every
    // `refreshUi` and decides whether label editing and the anonymity toggle are offered.
    private var isAboutMe = false
    //隐身送礼icon
    private var unAnonymityIcon: Drawable? = null //隐身送礼未选中
    private var anonymityIcon: Drawable? = null  //隐身送礼选中

    //礼物墙
    private val mData: MutableList<GiftCategoryEntity.GiftEntity?> = mutableListOf()
    // Holds at most nine entries, copied from a longer list before it is handed to the adapter.
    val photoList: MutableList<GiftCategoryEntity.GiftEntity> = mutableListOf()
    val photoWallAdapter: GiftReceivedListFrameAdapter


    override fun getLayoutId() = R.layout.fragment_personal_detail
   override fun isRegisteRxbus(): Boolean = true

    // The adapter is built at construction time over `mData`, before any view exists, so `setRv`
    // only has to attach it to `rv_gifts`.
    init {
        photoWallAdapter = GiftReceivedListFrameAdapter(mData)
        photoWallAdapter.setOnItemClickListener{adapter, view, position ->
            onItemClick(adapter, view, position)
        }

    }
    private fun setRv() {
        rv_gifts.layoutManager = GridLayoutManager(activity, 3)
        rv_gifts.adapter = photoWallAdapter
        photoWallAdapter.setEmptyView(R.layout.load_empty_view)

        // 优化 RecyclerView 性能
        rv_gifts.setHasFixedSize(true)
        (rv_gifts.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun initObserver() {
        // For lists of nine or more, only the first nine go to the grid and the look-more view is
        // shown. For example, 12 gifts give indices 0..8 copied and 3 hidden. Shorter lists, or
        // null, are passed to the adapter as they are.
        mViewModel!!.photoList?.observe(this){

            if (it!=null && it.size>=9){
                tv_look_more.visibility = View.VISIBLE
                photoList.clear()
                for (i in 0..8){
                    photoList.add(it[i])
                }
                photoWallAdapter.setList(photoList)
            }else{
                photoWallAdapter.setList(it)
            }

        }
        // Replacing `userInfo` here only redraws the anonymity icon; the other fields are not
        // rebound until `refreshUi` runs again.
        mViewModel!!.userInfoData?.observe(this){
            userInfo = it
            updateAnonymityIcon()
        }
    }

     // Updates `userInfo` and `isAboutMe` first, then stops early while the synthetic views are
     // still null, so it can be called before the layout exists without touching views.
     fun refreshUi(bean: UserInfoBean? = null) {
        bean?.let {
            userInfo = it
        }
        isAboutMe = userInfo?.uid == UserManager.getUserId()
        if (tv_height_width == null) return
        tv_height_width.text = "${TransDataUtil.str2PositiveIntString(userInfo?.heights)}cm  ${
            TransDataUtil.str2PositiveIntString(userInfo?.weights)
        }kg"
        // 情感
        tv_emotion.text = CommonResourceBean.getEmotionStatusLocal(userInfo?.emotion_state ?: "")?.name
            ?: "-"
        // 职业
        tv_job.text = TransDataUtil.str2NoneNulStrDefault(CommonResourceBean.getJob(userInfo?.occupation)?.name)

        // 所在地区
        tv_address.text = CityUtil.searchCityByCodeOnlyCity(userInfo?.area)

        tv_live_together.text = CommonResourceBean.getCohabitationInfoLocal(
            userInfo?.is_cohabitation ?: ""
        )?.name ?: ""

        // Only sex "2" counts as not male; null or any other value gives true. The result picks
        // the tag set offered in the label editor.
        val man: Boolean = if (userInfo?.sex == "2") {
            false
        } else {
            true
        }

         tv_style.text =
            CommonResourceBean.getSalary(userInfo?.annual_income ?: "")?.name
        // Labels are joined with commas for the word-wrap view. With no labels, the section stays
        // visible with an edit arrow on one's own profile and is hidden entirely on someone
        // else's.
        if ((userInfo?.my_label?.size ?: 0) > 0) {
            ViewInitUtil.tvWordWrapData(wwv, userInfo?.my_label?.joinToString(",") {
                it?.name ?: ""
            })
            wwv.visibility = View.VISIBLE // WordWrapView
            tv_tag.visibility = View.VISIBLE
            v_tags.visibility = View.VISIBLE
            iv_tag_right.visibility = View.GONE
        } else {
            if (isAboutMe) {
                wwv.visibility = View.GONE // WordWrapView
                tv_tag.visibility = View.VISIBLE
                v_tags.visibility = View.VISIBLE
                iv_tag_right.visibility = View.VISIBLE
            } else {
                wwv.visibility = View.GONE
                tv_tag.visibility = View.GONE
                v_tags.visibility = View.GONE
                iv_tag_right.visibility = View.GONE
            }
        }
        // 309 is the same code `onActivityResult` checks to accept the returned tags.
        if (isAboutMe) {
            v_tags.setOnClickListener {
                RouterManager.openTagActivity(
                    requireActivity(),
                    userInfo?.my_label,
                    CommonResourceBean.getTagLocals(man),
                    309,
                    true
                )
            }

        }
        if (g0_2.g("")) {
            v_family.visibility = View.GONE
            tv_family.visibility = View.GONE
            lc_family.visibility = View.GONE
            iv_family.visibility = View.GONE
        } else {
            v_family.visibility = View.VISIBLE
            tv_family.visibility = View.VISIBLE
            lc_family.visibility = View.VISIBLE
            iv_family.visibility = View.VISIBLE

            // A missing `home_info` is shown as "0" inside the formatted family-count string,
            // which is then turned into styled text.
            val homeInfo = userInfo?.home_info?:"0"
            tv_family_first.text = ""

            tv_family_first_detail.text = HtmlHelper.toSpanned(String.format(
                getString(com.evtevex.utils.R.string.main_page_me_family_count), homeInfo))

            ImageLoaderUtils.displayImageBorder(
                context,
                "",
                iv_family_first,
                e0_2.a(300f),
                2
            )
        }
        // Each counter is written only when its field is non-null; otherwise the previous text
        // stays. The `g0_2.g` branch writes "0" instead of the value.
        userInfo?.riche?.let {
            if (g0_2.g(it)) {
                tv_tuhao_detail.text = "0"
            } else {
                tv_tuhao_detail.text = it
            }
        }
        // The wealth and charm entries open the same H5 page with different titles and a last
        // argument of "1" or "2".
        riv_tuhao.setOnClickListener {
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

        userInfo?.charm?.let {
            if (g0_2.g(it)) {
                tv_charm_detail.text = "0"
            } else {
                tv_charm_detail.text = it
            }
        }

        riv_charm.setOnClickListener {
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

        userInfo?.guard?.let {
            if (g0_2.g(it)) {
                tv_guardian_detail.text = "0"
            } else {
                tv_guardian_detail.text = it
            }
        }
        riv_guardian.setOnClickListener {
            showUnderDevelopment(it)
        }

        userInfo?.gift_list?.let {
            if (g0_2.g(it)) {
                tv_gift_wall_detail.text = "0"
            } else {
                tv_gift_wall_detail.text =  it
            }
        }

        // Both icons must be loaded before `updateAnonymityIcon` can show them; they are reloaded
        // on every refresh.
        unAnonymityIcon = resources.getDrawable(com.evtevex.utils.R.mipmap.icon_anonymit_unselect)
        anonymityIcon = resources.getDrawable(com.evtevex.utils.R.mipmap.icon_anonymit_select)
        updateAnonymityIcon()

        tv_anonymity.setOnClickListener {
            toggleAnonymityGift(it)
        }
        if (isAboutMe) {
            tv_anonymity.visibility = View.VISIBLE
        } else {
            tv_anonymity.visibility = View.GONE
        }

    }
    // `refreshUi` runs first so `isAboutMe` is set before the check below. The gift list is not
    // requested when viewing someone else who has anonymous gifting set to "1".
    override fun initView() {

        refreshUi()
        setRv()
        if (!isAboutMe &&
            !TextUtils.isEmpty(userInfo?.anonymityGift) && "1" == userInfo?.anonymityGift) {

        }else{
            mViewModel!!.requestPhotoList(userInfo?.uid,true)
        }
    }


    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 点击礼物暂无操作
    }
     // On result 309 the returned tags replace the label list in place, creating the list when it
     // is null. They are sent to the view model, and then the whole UI is rebound.
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         if (resultCode == 309) {
             val receiveTags =
                 data!!.getParcelableArrayListExtra<IDNameBean>("tags")!!
             if (userInfo?.my_label == null) {
                 userInfo?.my_label = ArrayList()
             }
             userInfo?.my_label?.clear()
             userInfo?.my_label?.addAll(receiveTags)

             mViewModel!!.updateLabels(
                 receiveTags
             )
             refreshUi()
        }
    }

    // Only handled while the fragment is visible and showing the signed-in user. The forwarded
    // result then goes through the same path as a direct activity result.
    @Subscribe(tags = [Tag("tag_on_activity_result_user_info")], thread = EventThread.MAIN_THREAD)
    fun onEventActivityResult(data: Any?) {
        LogUtils.w("onEvent: $data")
        if (data is OnActivityResultBean && isVisible) {
            if (userInfo?.uid == UserManager.getUserId()) {
                onActivityResult(data.requestCode, data.resultCode, data.data)
            }
        }
    }



    private fun showUnderDevelopment(view: View) {
        RouterManager.h5Activity(
            null,
            "app/userAvatar/index.html",
            "开发中",
            "",
            0
        )
    }



    /**
     * 隐身送礼更新
     */
    private fun toggleAnonymityGift(view: View) {
        // Sends the opposite of the current flag, "0" when it is "1" and "1" otherwise. The icon
        // is not changed here; it is redrawn when `userInfoData` emits.
        CheckUtil.checkFastClick()
        if (CheckUtil.checkClickNotNetwork()) return
        val params = if (!TextUtils.isEmpty(userInfo?.anonymityGift) && "1" == userInfo?.anonymityGift) {
            mapOf(
                "anonymityGift" to "0"
            )
        } else {
            mapOf(
                "anonymityGift" to "1"
            )
        }

        mViewModel!!.updateUserInfo(params)
    }


    // Shows the selected icon only for the exact value "1"; null, empty or any other value shows
    // the unselected icon.
    fun updateAnonymityIcon() {
        if (!TextUtils.isEmpty(userInfo?.anonymityGift) && "1" == userInfo?.anonymityGift) {
            //表示点过。变成选中
            tv_anonymity.setCompoundDrawablesWithIntrinsicBounds(anonymityIcon, null, null, null)
        } else {
            //未开启，显示未选中
            tv_anonymity.setCompoundDrawablesWithIntrinsicBounds(unAnonymityIcon, null, null, null)
        }
    }
}
