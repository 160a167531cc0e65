package jsbridge

import android.app.Activity
import android.webkit.JavascriptInterface
import com.just.agentweb.AgentWeb

/**
 * The script bridge a web page reaches as window.android. Pages call it on the WebView's bridge
 * thread; every action is handed to [callBack] on the main thread, and only the page type is
 * answered at once. The host passes its AgentWeb too; the bridge itself needs only the activity.
 */
class AndroidApi(
    @Suppress("UNUSED_PARAMETER") agentWeb: AgentWeb,
    private val activity: Activity,
    private val callBack: AndroidApiCallBack
) {

    private fun onMain(action: AndroidApiCallBack.() -> Unit) {
        if (activity.isFinishing) return
        activity.runOnUiThread { callBack.action() }
    }

    @JavascriptInterface
    fun jsGetPageType(): String = callBack.jsGetPageType()

    @JavascriptInterface
    fun jsCall2PayBinding() = onMain { jsCall2PayBinding() }

    @JavascriptInterface
    fun jsCall2RankList() = onMain { jsCall2RankList() }

    @JavascriptInterface
    fun jsCall2FriendGuide() = onMain { jsCall2FriendGuide() }

    @JavascriptInterface
    fun jsTurntablePay(json: String?) = onMain { jsTurntablePay(json) }

    @JavascriptInterface
    fun jsCall2TurntableRecord() = onMain { jsCall2TurntableRecord() }

    @JavascriptInterface
    fun jsShareInviteCode(code: String?) = onMain { jsShareInviteCode(code) }

    @JavascriptInterface
    fun jsCall2IntegralExchange() = onMain { jsCall2IntegralExchange() }

    @JavascriptInterface
    fun jsDownload() = onMain { jsDownload() }

    @JavascriptInterface
    fun jsCall2SVip() = onMain { jsCall2SVip() }

    @JavascriptInterface
    fun jsFinish() = onMain { jsFinish() }

    @JavascriptInterface
    fun jsOpenUrl(url: String?) = onMain { jsOpenUrl(url) }

    @JavascriptInterface
    fun jsCall2Friend() = onMain { jsCall2Friend() }
}
