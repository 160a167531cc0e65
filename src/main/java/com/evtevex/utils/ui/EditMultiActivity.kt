/*
 * Lets the user edit one piece of text and send it back. initView applies the fields filled from
 * the route extras to the screen: the title, description, hint, single-line mode and length limit.
 * It then attaches a character counter and finally sets the starting text. Saving returns the text
 * under "str" with mResultCode and closes the page.
 */
package com.evtevex.utils.ui

import android.content.Intent
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.evtevex.utils.R
import com.evtevex.utils.base.BaseActivity
import com.evtevex.utils.util.SimpleTextWatcher
import com.evtevex.utils.widget.TitleMeetView

/**
 * Edits one text (nickname, signature...): at most [mMax] characters; save returns it under "str"
 * with the result code [mResultCode].
 */
@Route(path = "/YFFS_COMMON/EditMultiActivity")
class EditMultiActivity : BaseActivity(R.layout.activity_edit_multi) {
    @JvmField @Autowired var mTitle: String? = null
    @JvmField @Autowired var mDes: String? = null
    @JvmField @Autowired var mHint: String? = null
    @JvmField @Autowired(name = "mContent") var content: String? = null
    @JvmField @Autowired var mMax: Int = 0
    @JvmField @Autowired var mResultCode: Int = 0
    @JvmField @Autowired var mSingleLine: Boolean = false

    private val et by lazy { findViewById<EditText>(R.id.et_content) }

    override fun initView() {
        findViewById<TitleMeetView>(R.id.title_bar).apply {
            setTitleText(mTitle)
            setOkType(2)
            setTitleOkText("保存")
        }
        findViewById<TextView>(R.id.tv_des).text = mDes
        et.hint = mHint
        et.isSingleLine = mSingleLine
        // Only a positive mMax adds a length filter; with the default 0 the input is not limited.
        if (mMax > 0) et.filters = arrayOf(InputFilter.LengthFilter(mMax))
        et.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: android.text.Editable) {
                findViewById<TextView>(R.id.tv_count).text = "${s.length}/$mMax"
            }
        })
        // The text is set after the watcher is added, so the counter shows the starting length at
        // once, e.g. "3/20" for a three-letter name with mMax 20.
        et.setText(content)
    }

    override fun onOkClick(view: android.view.View?) {
        // The result code comes from the caller rather than being RESULT_OK, and the edited text
        // goes under the key "str".
        setResult(mResultCode, Intent().putExtra("str", et.text.toString()))
        finish()
    }
}
