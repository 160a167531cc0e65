/*
 * Adds setOnClickListener2 overloads to View that wrap the given listener, object or lambda, in a
 * ClickListenerWrapper whose consumption window defaults to 1000 ms.
 */
package com.evtevex.utils.ui

import android.view.View

private var lastClickTimestamp = 0L

fun View.setOnClickListener2(consumptionWindowInMs: Long = 1000, listener: View.OnClickListener) {
    this.setOnClickListener(ClickListenerWrapper(consumptionWindowInMs, listener))
}

fun View.setOnClickListener2(consumptionWindowInMs: Long = 1000, listener: (View) -> Unit) {
    this.setOnClickListener(ClickListenerWrapper(consumptionWindowInMs, listener))
}
