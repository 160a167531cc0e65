/*
 * Wraps each subclass screen in a shared title-bar layout. onCreate installs the bound bar layout
 * as the window content and hides the support action bar. The overridden setContentView methods
 * then put the subclass layout inside the bar's content frame and reapply the default status bar
 * styling. The left and right slots each hold an image view and a text button. Each setter shows
 * one and hides the other, so the latest call decides which is visible.
 */
package com.evtevex.utils.base

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.evtevex.utils.R
import com.evtevex.utils.databinding.ComActivityActionBarBinding
import h6.b

open class CoreActionBarActivity : BaseActivityLog() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContent: AppCompatActivity

    /**
     * Inflated once on first access; onCreate makes its root the window content, so every setter
     * below changes that same on-screen instance.
     */
    val comActivityActionBar by lazy {
        ComActivityActionBarBinding.inflate(layoutInflater)
    }

    /**
     * 设置ActionBar颜色
     */
    fun setBackgroundColor(backgroundColor: Int = R.color.white) {
        comActivityActionBar.rlActionbar.setBackgroundResource(backgroundColor)
    }

    /**
     * 设置左返回按钮图标
     */
    fun setLeftBack(resourceId: Int = R.mipmap.icon_title_back_black) {
        // The icon replaces any left text button, and a click is handed to onBackPressed.
        setLeftImage(resourceId) { _ -> onBackPressed() }
    }

    /**
     * 设置状态栏
     */
    fun setStatusBar(statusBarColor: Int = R.color.white) {
        b.j(this, ContextCompat.getColor(this, statusBarColor), 0)
        b.k(this)
    }

    /**
     * 设置标题
     *
     * @param title
     */
    fun setTitle(title: String?, color: Int? = null) {
        // A null title becomes an empty string, and the text is parsed as HTML, so markup tags
        // render styled instead of literally.
        comActivityActionBar.tvCenter.text = Html.fromHtml(title ?: "")
        comActivityActionBar.tvCenter.visibility = View.VISIBLE
        // The color is a resource id resolved through ContextCompat; passing null leaves the
        // current text color unchanged.
        if (color != null)
            comActivityActionBar.tvCenter.setTextColor(ContextCompat.getColor(this, color))
    }

    fun hideRightText() {
        comActivityActionBar.btRight.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the superclass version so the override below is skipped; that override would try
        // to add the bar's root into its own content frame.
        super.setContentView(comActivityActionBar.root)
        supportActionBar?.hide()
        mContent = this
    }

    /**
     * 设置右键点击事件
     *
     * @param onClickListener
     */
    fun setBtnRightListener(onClickListener: View.OnClickListener?) {
        comActivityActionBar.btRight.setOnClickListener(onClickListener)
    }

    override fun setContentView(layoutResID: Int) {
        // Attaches the inflated layout to the frame without clearing it, unlike the View overload,
        // which removes existing children first.
        layoutInflater.inflate(layoutResID, comActivityActionBar.flContent)
        // Resets the status bar to the default white each time, so a subclass wanting another
        // color must call setStatusBar after setContentView.
        setStatusBar()
    }

    /**
     * 设置左键图标
     *
     * @param imgRes
     * @param onClickListener
     */
    fun setLeftImage(imgRes: Int, onClickListener: View.OnClickListener?) {
        comActivityActionBar.ivLeft.setImageResource(imgRes)
        comActivityActionBar.ivLeft.setOnClickListener(onClickListener)
        comActivityActionBar.ivLeft.visibility = View.VISIBLE
        comActivityActionBar.btLeft.visibility = View.GONE
    }

    /**
     * 设置左键文本
     *
     * @param btnText
     * @param onClickListener
     */
    fun setLeftText(btnText: String?, onClickListener: View.OnClickListener?) {
        comActivityActionBar.btLeft.text = btnText
        comActivityActionBar.btLeft.setOnClickListener(onClickListener)
        comActivityActionBar.btLeft.visibility = View.VISIBLE
        comActivityActionBar.ivLeft.visibility = View.GONE
    }

    /**
     * 设置右键图标
     *
     * @param imgRes
     * @param onClickListener
     */
    fun setRightImage(imgRes: Int, onClickListener: View.OnClickListener?) {
        // The slot is cleared only when both conditions hold; for example, imgRes 0 with a
        // listener reaches setImageResource(0), which leaves a visible, clickable view with no
        // image.
        if (imgRes <= 0 && onClickListener == null) {
            comActivityActionBar.ivRight.setImageBitmap(null)
            comActivityActionBar.ivRight.setOnClickListener(null)
            comActivityActionBar.ivRight.visibility = View.GONE
        } else {
            comActivityActionBar.ivRight.setImageResource(imgRes)
            comActivityActionBar.ivRight.setOnClickListener(onClickListener)
            comActivityActionBar.ivRight.visibility = View.VISIBLE
        }
        // The right text button is hidden on both branches.
        comActivityActionBar.btRight.visibility = View.GONE
    }

    /**
     * 设置右键文本
     *
     * @param btnText
     * @param color
     */
    fun setRightText(btnText: String?, color: Int) {
        comActivityActionBar.btRight.text = btnText
        // This color is applied as a raw color value, not a resource id, unlike the three-argument
        // overload.
        comActivityActionBar.btRight.setTextColor(color)
        comActivityActionBar.btRight.visibility = View.VISIBLE
        comActivityActionBar.ivRight.visibility = View.GONE
    }

    /**
     * 去除title
     */
    fun setTitleGone() {
        // Hides the whole bar, including both side slots, not just the title text.
        comActivityActionBar.rlActionbar.visibility = View.GONE
    }

    /**
     * 控制右键文字显示
     *
     * @param text
     */
    fun showRightText(text: String?) {
        // Unlike setRightText, this keeps the button's current color and click listener.
        comActivityActionBar.btRight.text = text
        comActivityActionBar.btRight.visibility = View.VISIBLE
        comActivityActionBar.ivRight.visibility = View.GONE
    }

    override fun setContentView(view: View) {
        comActivityActionBar.flContent.removeAllViews()
        comActivityActionBar.flContent.addView(view)
        setStatusBar()
    }

    /**
     * 设置title
     *
     * @param text
     * @param type
     */
    fun setTitle(text: CharSequence?, type: TextView.BufferType?) {
        // Leaves the text color as it is, unlike the two-argument String overload.
        comActivityActionBar.tvCenter.setText(text, type)
        comActivityActionBar.tvCenter.visibility = View.VISIBLE
    }

    /**
     * 设置右键文本
     *
     * @param btnText
     * @param color
     * @param onClickListener
     */
    fun setRightText(btnText: String?, color: Int, onClickListener: View.OnClickListener?) {
        comActivityActionBar.btRight.text = btnText
        comActivityActionBar.btRight.setTextColor(ContextCompat.getColor(this, color))
        comActivityActionBar.btRight.setOnClickListener(onClickListener)
        comActivityActionBar.btRight.visibility = View.VISIBLE
        comActivityActionBar.ivRight.visibility = View.GONE
    }

}
