/*
 * Displays a private photo whose details arrive as ARouter extras. After validating those
 * arguments, it shows the image blurred behind an overlay until the user taps tv2, which calls the
 * refuse-photo request. On a "1" result the photo is shown clear and a countdown starts from the
 * remaining time; when it ends, the image is cleared and the screen closes. The pay_susses flag is
 * the shared state: it chooses the starting view, and once it is true the back key is swallowed.
 */
package com.tencent.qcloud.meet_tim.chat

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.g0_2
import com.bumptech.glide.Glide
import com.gyf.immersionbar.g_2
import com.hwangjr.rxbus.RxBus
import com.tencent.qcloud.meet_tim.R
import com.evtevex.utils.base.BaseActivityLog
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.image.BlurTransformation
import com.evtevex.utils.image.GlideScreenWidthTransform
import com.evtevex.utils.inter.StrListener
import com.evtevex.utils.net.NetCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.e_2
import java.util.concurrent.TimeUnit

@Route(path = "/YFFS_IM_MODULE/PrivatePhotoBigActivity")
class PrivatePhotoBigActivity : BaseActivityLog() {
    /**
     * Held so that onDestroy can dispose of the countdown subscription started in countDown.
     */
    var timerDisposable: io.reactivex.disposables.b? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        decorView.background = null
        g_2.o0(this)
            .i(false)
            .K(R.color.transparent)
            .C()
        // Fills the @Autowired fields from the route extras; every check below reads them, so this
        // has to come before validation.
        ARouter.getInstance().inject(this@PrivatePhotoBigActivity)
        setContentView(R.layout.activity_private_photo)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Each of the four checks below shows a one-button dialog and returns early, leaving the
        // click handler and the image unset.
        if (g0_2.e(msgId)) {
            DialogUtils.showSimpleTrueDialog2(
                this@PrivatePhotoBigActivity,
                "图片初始化失败", "",
                "关闭页面", true,
                { dialog, _ -> dialog.l() },
                { finish() },
            )
            return
        }

        if (g0_2.e(id)) {
            DialogUtils.showSimpleTrueDialog2(
                this@PrivatePhotoBigActivity,
                "消息id初始化失败", "",
                "关闭页面", true,
                { dialog, _ -> dialog.l() },
                { finish() },
            )
            return
        }

        // A null coin becomes -1 and is rejected; for example "5" passes and "-3" is rejected.
        if (g0_2.e(coin) || (coin?.toInt() ?: -1) < 0) {
            DialogUtils.showSimpleTrueDialog2(
                this@PrivatePhotoBigActivity,
                "金币数初始化失败", "",
                "关闭页面", true,
                { dialog, _ -> dialog.l() },
                { finish() },
            )
            return
        }

        if (time < 0) {
            DialogUtils.showSimpleTrueDialog2(
                this@PrivatePhotoBigActivity,
                "时间初始化失败", "",
                "关闭页面", true,
                { dialog, _ -> dialog.l() },
                { finish() },
            )
            return
        }

        findViewById<TextView>(R.id.tv2).setOnClickListener {
            // Blocks repeat taps while a request is in flight; only a non-"1" result clears it, so
            // the user can retry.
            if (refusing) return@setOnClickListener
            refusing = true
            DialogMaker.showProgressDialog(this@PrivatePhotoBigActivity)
            NetCommon.im_private_photo_pay_refuse_photo(
                id!!, "",
                object : StrListener {
                    override fun result(s: String?) {
                        if ("1" == s) {
                            // Tells TAG_PRIVATE_PHOTO_DEL subscribers which message's photo this
                            // was, then hides the back button and reveals the photo.
                            RxBus.get().post("TAG_PRIVATE_PHOTO_DEL", msgId)
                            pay_susses = true
                            findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
                            showImage()
                        }else{
                            refusing=false
                        }
                    }
                }
            )
        }

        findViewById<TextView>(R.id.tv2).text = title
        // Content uses "###" as a line separator, which is turned into CRLF here.
        findViewById<TextView>(R.id.tv3).text = content?.replace("###","\r\n")


        // Arriving with pay_susses already true skips the blurred step and starts the timer at
        // once.
        if (pay_susses) {
            showImage()
        } else {
            hideImage()
        }

    }

    /**
     * Shows the seconds label and subscribes a tick callback that decrements remainingSeconds and
     * rewrites the label. Closing the screen is left to the delayed task in showImage.
     */
    private fun countDown(seconds: Int) {
        remainingSeconds = seconds;
        findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_time).text = "${remainingSeconds}s"
        timerDisposable = e_2
            .n(0, seconds.toLong(), 0, 1, TimeUnit.SECONDS)
            .q(AndroidSchedulers.mainThread())
            .i {
                remainingSeconds -= 1;
                findViewById<TextView>(R.id.tv_time).text = "${remainingSeconds}s"
            }
            .g { }
            .w()
    }

    override fun onDestroy() {
        super.onDestroy()
        timerDisposable?.dispose()
    }

    /**
     * Once the photo is revealed, back key-up is consumed, so the screen only closes through the
     * timer's delayed finish.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pay_susses) {
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Runs just before finish: it empties url and clears the ImageView so the photo no longer
     * shows.
     */
    private fun delImage() {
        url = ""
        findViewById<ConstraintLayout>(R.id.cl).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv).setImageResource(0)
    }

    /**
     * Locked state: the overlay is visible, the timer is hidden, and the photo is drawn at screen
     * width and blurred.
     */
    private fun hideImage() {
        findViewById<ConstraintLayout>(R.id.cl).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        Glide.with(this@PrivatePhotoBigActivity)
            .load(InitBean.imgAddPrefix(url))
            .transform(
                GlideScreenWidthTransform(),
                BlurTransformation(
                    this@PrivatePhotoBigActivity,
                    40,
                    9
                ),
            )
            .into(findViewById<ImageView>(R.id.iv))
    }

    var refusing = false

    @JvmField
    @Autowired
    var pay_susses = false
    var remainingSeconds : Int = 0

    fun showImage() {
        //图片显示
        findViewById<ConstraintLayout>(R.id.cl).visibility = View.GONE
        Glide.with(this@PrivatePhotoBigActivity)
            .load(InitBean.imgAddPrefix(url))
            .into(findViewById<ImageView>(R.id.iv))
        // With unlockTime 0, the full time is used. Otherwise the milliseconds elapsed since
        // unlockTime are cut to whole seconds and subtracted, with a floor of 0. For example, time
        // 10 unlocked 4500 ms ago gives 10 - 4 = 6.
        var timeLeftSecond=if (unlockTime==0L){
            time
        }else{
            (time-(((System.currentTimeMillis()-unlockTime)/1000).toInt())).coerceAtLeast(0)
        }
        countDown(timeLeftSecond)
        // Closes the screen after the same number of seconds the label counts down; with 0 it runs
        // as soon as the main thread is free.
        findViewById<TextView>(R.id.tv2).postDelayed({
            delImage();
            finish()
        }, (timeLeftSecond * 1000).toLong())
    }

    /**
     * The viewing window in seconds; negative values are rejected in onCreate.
     */
    @JvmField
    @Autowired
    var time: Int = 0
    /**
     * Compared with System.currentTimeMillis(), so it is epoch milliseconds; 0 makes showImage use
     * the full time.
     */
    @JvmField
    @Autowired
    var unlockTime: Long = 0

    /**
     * Passed through InitBean.imgAddPrefix before each load; delImage empties it.
     */
    @JvmField
    @Autowired
    var url: String? = ""
    @JvmField
    @Autowired
    var coin: String? = ""

    /**
     * Sent to the refuse-photo request and force-unwrapped there, after it has passed the onCreate
     * check.
     */
    @JvmField
    @Autowired
    var id: String? = ""

    @JvmField
    @Autowired
    var msgId: String? = ""

    @JvmField
    @Autowired
    var title: String? = ""

    @JvmField
    @Autowired
    var content: String? = ""
}
