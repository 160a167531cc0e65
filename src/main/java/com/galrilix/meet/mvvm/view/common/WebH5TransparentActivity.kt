/*
 * Shows a web page through AgentWeb inside ctl_h5, titled by the routed title, and reacts when the
 * user comes back to the screen. Route fields are injected in onCreate before any of them is read,
 * and then loadWeb builds and starts the page. The first onResume only sets hasResumed, and each
 * later one calls NetCommon.payResult with the stored prepayId, false and payType. The back key
 * and the vv_click view both end in finishActivity, which closes the screen.
 */
package com.galrilix.meet.mvvm.view.common

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.g_2
import com.blankj.utilcode.util.j_2
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.evtevex.utils.R
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.L
import com.evtevex.utils.util.floating_window.FloatingWindowManager
import com.evtevex.utils.widget.TitleMeetView

@Route(path = "/YFFS/WebH5TransparentActivity")
class WebH5TransparentActivity : AppCompatActivity() {

    @JvmField
    @Autowired
    var url: String = ""

    @JvmField
    @Autowired
    var referer: String = ""

    @JvmField
    @Autowired
    var title: String = ""

    @JvmField
    @Autowired
    var payType: String = ""

    /**
     * Example: onCreate, then onResume sets the flag with no call, then onPause, then onResume
     * calls payResult. Every further resume calls it again.
     */
    private var hasResumed = false


    private var agentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setTitleText and loadWeb, because until then title and url are still
        // empty strings.
        ARouter.getInstance().inject(this)
        setContentView(com.garsaren.citymet.R.layout.activity_h5_trasnsparent)
        findViewById<TitleMeetView>(com.garsaren.citymet.R.id.tmv_title).setTitleText(title)
        findViewById<View>(com.garsaren.citymet.R.id.vv_click).setOnClickListener { onCloseClick(it) }
        loadWeb()
    }

    private fun loadWeb() {
        L.d("H5地址：" + url)
        // The chain receives ctl_h5 with -1, -1 layout params (MATCH_PARENT both ways), a color
        // from g_2.a, the agentweb_error_page layout, and url with a "Referer" header built by
        // j_2.c from referer. It also gets STRICT_CHECK, ASK, and url again as the last argument.
        agentWeb = AgentWeb.v(this)
            .P(findViewById<ViewGroup>(com.garsaren.citymet.R.id.ctl_h5), LinearLayout.LayoutParams(-1, -1))
            .a(g_2.a(R.color.c_580EFF))
            .d(R.layout.agentweb_error_page, -1)
            .a(url, "Referer", j_2.c(referer))
            .f(AgentWeb.SecurityType.STRICT_CHECK)
            .e(DefaultWebClient.OpenOtherPageWays.ASK)
            .c()
            .b()
            .b()
            .a(url)
    }

    override fun onPause() {
        // agentWeb is null-checked, so these lifecycle forwards are skipped if no instance was
        // built.
        agentWeb?.q()?.onPause()
        super.onPause()
        L.d("H5地址：onPause")
    }

    override fun onResume() {
        agentWeb?.q()?.onResume()
        super.onResume()

        if (hasResumed) {
            NetCommon.payResult(SpKeyConfig.prepayId(), false, payType)
        } else {
            hasResumed = true
        }

        L.d("H5地址：onResume")
    }

    override fun onDestroy() {
        agentWeb?.q()?.onDestroy()
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true without calling super stops the default back handling from running.
        // finishActivity closes the screen instead.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity()
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    private fun finishActivity() {
        agentWeb?.c()
        FloatingWindowManager.getInstance().moveActivityToFrontCalling()
        finish()
    }

    private fun onCloseClick(view: View) {
        finishActivity()
    }
}
