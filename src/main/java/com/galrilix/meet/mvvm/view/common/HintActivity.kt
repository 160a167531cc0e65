/*
 * Shows a routed hint screen with an image from imageResId and up to two text lines, and on back
 * returns resultCode with resultData in the "data" extra to the caller.
 */
package com.galrilix.meet.mvvm.view.common

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.R.id
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.ui.TestViewModel

@Route(path = "/YFFS/HintActivity")
class HintActivity : BaseVmActivity<TestViewModel>(R.layout.activity_hint) {

    @JvmField
    @Autowired(name = "ivRes")
    var imageResId: Int = 0

    @JvmField
    @Autowired(name = "tv1Content")
    var text1: String = ""

    @JvmField
    @Autowired(name = "tv2Content")
    var text2: String = ""

    /**
     * Passed to setResult on back. If the route omits it, it stays 0, which equals
     * Activity.RESULT_CANCELED.
     */
    @JvmField
    @Autowired(name = "mResultCode")
    var resultCode: Int = 0

    @JvmField
    @Autowired(name = "resultContent")
    var resultData: String = ""

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun interceptBack(): Boolean {
        // The result is set before deferring to the base back handling, so it is already in place
        // when the activity finishes along this path.
        setResult(
            resultCode,
            Intent().putExtra("data", resultData)
        )
        return super.interceptBack()
    }

    override fun initView() {
        findViewById<ImageView>(id.iv).setImageResource(imageResId)
        // When g0_2.g returns true for text1, tv1 is set to GONE so it takes no space. Otherwise
        // it becomes visible and shows text1. tv2 follows the same rule with text2.
        if (g0_2.g(text1)) {
            findViewById<TextView>(id.tv1).visibility = View.GONE
        } else {
            findViewById<TextView>(id.tv1).visibility = View.VISIBLE
            findViewById<TextView>(id.tv1).text = (text1)
        }
        if (g0_2.g(text2)) {
            findViewById<TextView>(id.tv2).visibility = View.GONE
        } else {
            findViewById<TextView>(id.tv2).visibility = View.VISIBLE
            findViewById<TextView>(id.tv2).text = (text2)
        }
        findViewById<TextView>(id.tv_btn).setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        clickBack()
    }
}
