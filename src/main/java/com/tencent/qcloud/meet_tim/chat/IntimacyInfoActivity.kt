/*
 * Shows the intimacy explanation HTML from the shared common resource bean in a WebView. It also
 * passes the activity's pause, resume and destroy callbacks on to that WebView.
 */
package com.tencent.qcloud.meet_tim.chat

import android.os.Bundle
import com.tencent.qcloud.meet_tim.databinding.ActivityIntimacyInfoBinding
import com.evtevex.utils.base.CoreActionBarActivity
import com.evtevex.utils.bean.CommonResourceBean

class IntimacyInfoActivity : CoreActionBarActivity() {
    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so every later use
     * shares the same instance.
     */
    private val binding: ActivityIntimacyInfoBinding by lazy {
        ActivityIntimacyInfoBinding.inflate(layoutInflater)
    }

    private fun initData() {
        val intimacyExplain = CommonResourceBean.getCommonResource().intimacy_explain
        // A null explanation loads an empty string, so the page is simply blank.
        binding.webView.loadData(
            intimacyExplain ?: "", "text/html", "utf-8"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLeftBack()
        setTitle("亲密度说明")
        initData()
    }

    override fun onDestroy() {
        // The WebView is torn down before the superclass onDestroy runs.
        binding.webView.ondestory()
        super.onDestroy()
    }

    override fun onPause() {
        binding.webView.onpause()
        super.onPause()
    }

    override fun onResume() {
        binding.webView.onresume()
        super.onResume()
    }
}
