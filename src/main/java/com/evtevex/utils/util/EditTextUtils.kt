/*
 * Toggles an EditText's touch focusability around calls into KeyboardUtils; the show path enables
 * both focus flags and requests focus before its call.
 */
package com.evtevex.utils.util

import android.widget.EditText

import com.blankj.utilcode.util.KeyboardUtils

object EditTextUtils {

    fun hideSoftInputFromWindow(editText: EditText) {
        //注销输入法
        editText.isFocusableInTouchMode = false
        KeyboardUtils.d(editText)
    }

    fun showSoftInputFromWindow(editText: EditText) {

        //点击的时候开启键盘

        editText.isFocusable = true

        editText.isFocusableInTouchMode = true

        editText.requestFocus()

        KeyboardUtils.f()

    }


}
