/*
 * Lets the user pick a random background and script for a voice signature before recording.
 * initView loads the shared resource lists. refreshBg and refreshScript each draw a random index
 * into their list and store the choice in bgImageUrl or scriptText. The record button passes those
 * values and userInfo to the recording screen. This screen closes when the result screen posts the
 * commit-success event.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galrilix.meet.mvvm.vm.VoiceSignViewModel
import com.galrilix.meet.R.id
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.VoiceSignBgEntitys
import com.evtevex.utils.bean.VoiceSignSciptEntitys
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.CheckUtil
import kotlin.random.Random

@Route(path = "/YFFS/VoiceSignHomeActivity")
class VoiceSignActivity : BaseVmActivity<VoiceSignViewModel>(R.layout.activity_voice_sign_home, true) {

    @JvmField
    @Autowired(name = "userInfoBean")
    var userInfo: UserInfoBean? = null

    private val params = HashMap<String, Any>()

    private var bgList = mutableListOf<VoiceSignBgEntitys>() //背景集合
    private var scriptList = mutableListOf<VoiceSignSciptEntitys>() //文字集合

    var num = 0

    var bgImageUrl: String? = null //背景图
    var scriptText: String? = null//文字

    /**
     * Returns an index in 0 until resIndex, so 3 gives 0, 1 or 2; resIndex must be above 0 or
     * nextInt throws, which is why the refresh methods check the list size first.
     */
    fun randomIndex(resIndex: Int): Int {
        val min = 0 //最小值
        val max = resIndex
        val randomValue = Random.nextInt(min, max)
        return randomValue
    }

    override fun initObserver() {
        mViewModel?.getBgmLiveData()?.observe(this) {
            num = randomIndex(it.size)
            Glide.with(this).load(InitBean.imgAddPrefix(it.get(num).imgage)).into(findViewById<ImageView>(id.iv_bg))
            bgImageUrl = InitBean.imgAddPrefix(it.get(num).imgage)
        }


        mViewModel?.getTextLiveData()?.observe(this) {
            num = randomIndex(it.size)
            // # becomes the two characters backslash-n, then every backslash-n becomes a real
            // newline, so both markers break lines: A#B shows as A and B on two lines.
            findViewById<TextView>(id.tv_script).text =
                it.get(num).title.replace("#", "\\n").replace("\\n", "\n")
            scriptText = it.get(num).title
        }
    }

    override fun initView() {
        findViewById<TextView>(id.tv_script).movementMethod = ScrollingMovementMethod.getInstance();
        bgList.addAll(CommonResourceBean.getVoiceSignMusicAndBg())
        scriptList.addAll(CommonResourceBean.getVoiceSignScript())
        // The first background entry is dropped before any pick, so it is never shown; an empty
        // list is left as it is.
        if (bgList.size != 0) bgList.removeAt(0)
        refreshBg()
        refreshScript()

        //开始录制视频
        findViewById<ImageView>(id.iv_record).setOnClickListener {
            CheckUtil.checkFastClick()
            RouterManager.openVoiceSignRecordActivity(userInfo, bgImageUrl, scriptText)
        }

        //随机刷新文案
        findViewById<TextView>(id.tv_scrip_random).setOnClickListener {
            CheckUtil.checkFastClick()
            refreshScript()
        }

        //back
        findViewById<ImageView>(id.iv_back).setOnClickListener {
            finish()
        }
    }

    fun refreshBg() {
        if (bgList.size != 0) {
            num = randomIndex(bgList.size)
            bgImageUrl = InitBean.imgAddPrefix(bgList.get(num).imgage)
            Glide.with(this).load(bgImageUrl).into(findViewById<ImageView>(id.iv_bg))
        }
    }

    /**
     * Does nothing on an empty list; scriptText keeps the raw title with its markers, and only the
     * displayed text is converted to line breaks.
     */
    fun refreshScript() {
        if (scriptList.size != 0) {
            num = randomIndex(scriptList.size)
            scriptText = scriptList.get(num).title
            findViewById<TextView>(id.tv_script).text =
                scriptText!!.replace("#", "\\n").replace("\\n", "\n")
        }
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    /**
     * Closes this screen once the result screen posts msg_record_commit_success after a successful
     * upload; the payload is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("msg_record_commit_success")])
    fun recordCommitSuccess(isSuccess: Any) {
        finish()
    }
}
