/*
 * Caps an EditText's length by replacing all its input filters with one LengthFilter.
 */
package com.evtevex.utils.util

import android.text.InputFilter
import android.widget.EditText

object EditFilter {
    /** Limits [et] to [length] characters. */
    @JvmStatic
    fun setEtCustomLength(et: EditText, length: Int) {
        et.filters = arrayOf(InputFilter.LengthFilter(length))
    }
}
