/*
 * Shows and edits the user's charge settings for messages, voice and video, and the chat card
 * price. The tier list (`chargeList`) and the user's current settings (`user`) come either from
 * the route or from `loadChargeList`/`loadUser`. `initView` runs once both are present, and only
 * then are the click handlers attached. Each charge change calls the view model and raises
 * `pendingCount`; each `chargeResult` emission lowers it. Leaving is held back while requests are
 * pending, and the screen finishes once the count drops back to zero.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.model.UserDetailInfoModel
import com.galrilix.meet.mvvm.vm.SettingChargeViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.ChargeList
import com.evtevex.utils.bean.ChatcardGoldcateBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom

/**
 * 收费设置
 * */
@Route(path = "/YFFS/SettingChargeActivity")
class SettingChargeActivity :BaseVmActivity<SettingChargeViewModel>(R.layout.activity_setting_charge) {
    /**
     * Passed to `setResult` on back, but only when no charge request is still pending.
     */
    @JvmField
    @Autowired
    var resultCode = 0

    /**
     * Current settings of the user. If this is still null when `initView` runs, the rows show the
     * highest open tier instead.
     */
    @JvmField
    @Autowired
    var user: User? = null

    /**
     * Tier table grouped by `type`. While null, `initView` only starts the loads through
     * `requestChargeData`.
     */
    @JvmField
    @Autowired
    var chargeList: ChargeList? = null

    /**
     * Counts charge requests sent but not yet answered by `chargeResult`. Chat card changes are
     * not counted.
     */
    var pendingCount = 0

    /**
     * Tiers for type 1 (message), rebuilt from `toll` by every `initView` run.
     */
    val msgChargeList = mutableListOf<ChargeList.Data>()
    val voiceChargeList = mutableListOf<ChargeList.Data>()
    val videoChargeList = mutableListOf<ChargeList.Data>()

    private val userDetailModel: UserDetailInfoModel by viewModels()
    private var chatCardBean: ChatcardGoldcateBean? = null
    /**
     * Set by `interceptBack` when the user tries to leave during pending requests, so the
     * `chargeResult` observer calls `finish` once the last answer arrives.
     */
    var isFinishWhenDone = false
        private set

    override fun initData() {}

    override fun initObserver() {
        // The emitted value is not inspected, so any emission counts as one answered request.
        mViewModel!!.chargeResult.observe(this)  {
            pendingCount--
            if (isFinishWhenDone && pendingCount <= 0) finish()
        }
        mViewModel!!.chargeListLiveData.observe(this) {
            // Only the first loaded value is taken, and never over one that came from the route.
            // `initView` starts only when the other half is also present, whichever of the two
            // arrives last.
            if (chargeList == null) {
                chargeList = it
                if (chargeList != null && user != null) {
                    initView()
                }
            }
        }
        mViewModel!!.userLiveData.observe(this) {
            if (user == null) {
                user = it
                if (user != null && chargeList != null) {
                    initView()
                }
            }
        }

        // The chat card row is hidden when `getUserSex()` is "1".
        findViewById<ConstraintLayout>(R.id.cl_chat_card).apply {
            visibility = if ("1" == UserManager.getUserSex()) View.GONE else View.VISIBLE
        }
        // Shows the gold of the category whose id equals `chatcard_goldcate_id`. If none matches,
        // a prompt is shown instead. An empty or null list changes nothing, and `chatCardBean` is
        // not updated.
        userDetailModel.chatCardLiveData.observe(this) { bean->
            if (bean.chatcard_goldcate.isNullOrEmpty()) return@observe
            chatCardBean = bean
            bean.chatcard_goldcate?.forEach {
                if (it.id == bean.chatcard_goldcate_id) {
                    findViewById<TextView>(R.id.tv_chat_card_price).text = "${it.gold}"
                    return@observe
                }
            }
            findViewById<TextView>(R.id.tv_chat_card_price).text = "点击设置畅聊卡价格"
        }
        // Code "1" reloads the user detail, which refreshes the chat card price through
        // `chatCardLiveData`. The message is shown in every case.
        userDetailModel.baseEntity.observe(this) {
            if (it.code == "1") {
                userDetailModel.loadUserDetail()
            }
            Commom.toast(it.msg)
        }

    }

    /**
     * For each toll entry with `type` 1, 2 or 3, its `cont` is copied into the message, voice or
     * video list. For example, a toll without a type 3 entry leaves `videoChargeList` empty, so
     * tapping the video row only shows a toast.
     */
    override fun initView() {
        chargeList?.let { it ->
            msgChargeList.clear()
            it.toll?.firstOrNull{ item -> item?.type == 1 }?.cont?.apply { msgChargeList.addAll(this) }
            voiceChargeList.clear()
            it.toll?.firstOrNull{ item -> item?.type == 2 }?.cont?.apply { voiceChargeList.addAll(this) }
            videoChargeList.clear()
            it.toll?.firstOrNull{ item -> item?.type == 3 }?.cont?.apply { videoChargeList.addAll(this) }

            // Without user settings, both switches are turned on and each row shows the highest
            // open tier from `findMaxChargeData`.
            if (user == null) {
                findViewById<ImageView>(R.id.iv_voice_toggle).isSelected = true
                findViewById<ImageView>(R.id.iv_video_toggle).isSelected = true
                findViewById<TextView>(R.id.tv_msg_charge).text = findMaxChargeData(
                    msgChargeList)?.gold_coin_jifen
                findViewById<TextView>(R.id.tv_voice_charge).text = findMaxChargeData(
                    voiceChargeList)?.gold_coin_jifen
                findViewById<TextView>(R.id.tv_video_charge).text = findMaxChargeData(
                    videoChargeList)?.gold_coin_jifen
                Commom.toast("未获取到您设置的档位")
            } else {
                user?.apply {
                    // The Elvis operator binds tighter than `==`, so a missing status becomes ""
                    // and the switch is off. Only "1" turns it on.
                    findViewById<ImageView>(R.id.iv_voice_toggle).isSelected = "1" == users_configure_grade?.types2?.status?:""
                    findViewById<ImageView>(R.id.iv_video_toggle).isSelected = "1" == users_configure_grade?.types3?.status?:""
                    findViewById<TextView>(R.id.tv_voice_charge).text = this.users_configure_grade?.types2?.gold_coin_jifen
                    findViewById<TextView>(R.id.tv_video_charge).text = this.users_configure_grade?.types3?.gold_coin_jifen
                    findViewById<TextView>(R.id.tv_msg_charge).text = this.users_configure_grade?.types1?.gold_coin_jifen
                }
            }
            initClickListeners()
            // When `getUserSex()` is "2", the user detail is loaded to fill the chat card price.
            if ("2" == UserManager.getUserSex()) userDetailModel.loadUserDetail()
        } ?: requestChargeData()
    }

    /**
     * 屏蔽返回键
     * */
    override fun interceptBack(): Boolean {
        // Blocks leaving while requests are pending and shows a progress dialog. The
        // `chargeResult` observer finishes the screen later.
        if (pendingCount > 0) {
            Commom.toast("正在提交数据")
            isFinishWhenDone = true
            DialogMaker.showProgressDialog(this)
            return true
        }
        setResult(resultCode)
        return super.interceptBack()
    }

    private fun initClickListeners() {
        // Flips the switch, then sends the new state with -1 and "-1" in place of a price and
        // level.
        findViewById<ImageView>(R.id.iv_voice_toggle).setOnClickListener {
            findViewById<ImageView>(R.id.iv_voice_toggle).isSelected = !findViewById<ImageView>(R.id.iv_voice_toggle).isSelected
            mViewModel!!.chargeWithToggle(-1, findViewById<ImageView>(R.id.iv_voice_toggle).isSelected, "-1")
            pendingCount++
        }

        // The video switch uses `chargeWithPeriod` where the voice switch uses `chargeWithToggle`.
        findViewById<ImageView>(R.id.iv_video_toggle).setOnClickListener {
            findViewById<ImageView>(R.id.iv_video_toggle).isSelected = !findViewById<ImageView>(R.id.iv_video_toggle).isSelected
            mViewModel!!.chargeWithPeriod(-1, findViewById<ImageView>(R.id.iv_video_toggle).isSelected, "-1")
            pendingCount++
        }

        // Shows every message tier's label, applies the picked one and sends a request only if the
        // shown text changed.
        findViewById<ConstraintLayout>(R.id.cl_msg_charge).setOnClickListener {
            if (msgChargeList.isEmpty()) {
                Commom.toast("网络链接失败，请重试")
                return@setOnClickListener
            }
            val list = msgChargeList.map { it.gold_coin_jifen }
            DialogUtils.showSelectSingleMultiple(this,list){ _ , index->
                if (index < 0) return@showSelectSingleMultiple
                try {
                    val oldContent = findViewById<TextView>(R.id.tv_msg_charge).text
                    // A picked tier with `is_kai` 2 is replaced by the highest open tier. For
                    // example, with gold_coin 10 and 20 open and 30 at `is_kai` 2, picking 30
                    // applies 20.
                    val maxData = msgChargeList[index].let {
                        if (it.is_kai == 2) findMaxChargeData(msgChargeList)
                        else it
                    } ?: return@showSelectSingleMultiple
                    findViewById<TextView>(R.id.tv_msg_charge).text = maxData.gold_coin_jifen
                    val vipLevel = "${maxData.grades}"
                    // Picking the tier already shown sends nothing and leaves `pendingCount`
                    // unchanged.
                    if (oldContent != findViewById<TextView>(R.id.tv_msg_charge).text) {
                        mViewModel!!.chargeByLevel(maxData.gold_coin,vipLevel)
                        pendingCount++
                    }
                } catch (e:Exception){
                    Commom.toast("设置失败")
                }
            }
        }


        // Same flow as the message row, for the voice tier list.
        findViewById<ConstraintLayout>(R.id.cl_voice_charge).setOnClickListener {
            if (voiceChargeList.isEmpty()) {
                Commom.toast("网络链接失败，请重试")
                return@setOnClickListener
            }
            val list = voiceChargeList.map { it.gold_coin_jifen }
            DialogUtils.showSelectSingleMultiple(this,list){ _ , index ->
                try {
                    val oldContent = findViewById<TextView>(R.id.tv_voice_charge).text
                    if (index < 0) return@showSelectSingleMultiple
                    val maxData = if (index < 0) findMaxChargeData(voiceChargeList) else {
                        voiceChargeList[index].let {
                            if (it.is_kai == 2) findMaxChargeData(voiceChargeList)
                            else it
                        } ?: return@showSelectSingleMultiple
                    } ?: return@showSelectSingleMultiple
                    findViewById<TextView>(R.id.tv_voice_charge).text = maxData.gold_coin_jifen
                    val vipLevel = "${maxData.grades}"
                    if (oldContent != findViewById<TextView>(R.id.tv_voice_charge).text) {
                        // Setting a voice price also passes true, which turns voice on.
                        mViewModel!!.chargeWithToggle(maxData.gold_coin, true, vipLevel)
                        pendingCount++
                    }
                } catch (e:Exception){
                    Commom.toast("设置失败")
                }
            }
        }

        // Same flow for video, through `chargeWithPeriod` with true.
        findViewById<ConstraintLayout>(R.id.cl_video_charge).setOnClickListener {
            if (videoChargeList.isEmpty()) {
                Commom.toast("网络链接失败，请重试")
                return@setOnClickListener
            }
            val list = videoChargeList.map { it.gold_coin_jifen }
            DialogUtils.showSelectSingleMultiple(this,list){ _ , index->
                try {
                    val oldContent = findViewById<TextView>(R.id.tv_video_charge).text
                    if (index < 0) return@showSelectSingleMultiple
                    val maxData = if (index < 0) findMaxChargeData(videoChargeList) else {
                        videoChargeList[index].let {
                            if (it.is_kai == 2) findMaxChargeData(videoChargeList)
                            else it
                        } ?: return@showSelectSingleMultiple
                    } ?: return@showSelectSingleMultiple
                    findViewById<TextView>(R.id.tv_video_charge).text = maxData.gold_coin_jifen
                    val vipLevel = "${maxData.grades}"
                    if (oldContent != findViewById<TextView>(R.id.tv_video_charge).text) {
                        mViewModel!!.chargeWithPeriod(maxData.gold_coin, true, vipLevel)
                        pendingCount++
                    }
                }catch (e:Exception){
                    Commom.toast("设置失败")
                }
            }
        }

        // Chat card prices come from `chatCardBean`. The chosen category id goes to
        // `setChatCardId`, or "" if it is missing. The answer arrives through `baseEntity`, not
        // `chargeResult`.
        findViewById<ConstraintLayout>(R.id.cl_chat_card).setOnClickListener2 {
            if (chatCardBean?.chatcard_goldcate.isNullOrEmpty()) {
                Commom.toast("网络链接失败，请重试")
                return@setOnClickListener2
            }
            val list = chatCardBean?.chatcard_goldcate?.map { it . gold . toString() }
            DialogUtils.showSelectSingleMultiple(this,list){ _ , index->
                try {
                    // This shadows the dialog's `index` with the chosen category id.
                    val index = chatCardBean?.chatcard_goldcate?.get(index)?.id ?: ""
                    userDetailModel.setChatCardId(index)
                }catch (e:Exception){
                    Commom.toast("设置失败")
                }
            }
        }

    }


    /**
     * 筛选出最大值
     * */
    private fun findMaxChargeData(data: List<ChargeList.Data>) : ChargeList.Data? {
        // Only tiers with `is_kai` 1 are considered. Returns the one with the largest `gold_coin`,
        // or null when the list is empty or has no open tier.
        return data.filter { it.is_kai == 1 }.maxByOrNull { it.gold_coin }
    }

    /**
     * Starts both loads. The `chargeListLiveData` and `userLiveData` observers call `initView`
     * once both values have arrived.
     */
    private fun requestChargeData() {
        mViewModel!!.loadChargeList()
        mViewModel!!.loadUser()
    }

}
