/*
 * Wires three views into a hidden tap sequence held in logValue. Taps on v1, v1, v3 and v2 move it
 * 0 → 7 → 14 → 17 → 70. Each v3 tap at 70 then passes the negation of s.s().v() to s.s().x().
 */
package com.evtevex.utils.common

import android.view.View
import com.blankj.utilcode.util.s

object LogInitUtil {
    private var logValue = 0
    private val resetLog = Runnable { logValue = 0 }
    fun switchLog(v1: View?, v2: View?, v3: View?) {
        if (v1 == null || v2 == null || v3 == null) return
        v1.setOnClickListener { v: View? ->
            if (logValue == 0 || logValue == 7) {
                if (logValue == 0) {
                    // Starting a fresh sequence cancels resets queued by earlier stray taps.
                    v2.removeCallbacks(resetLog)
                    v3.removeCallbacks(resetLog)
                }
                logValue += 7
            } else {
                // A v1 tap at any other value, such as 14, restarts the sequence.
                logValue = 0
            }
        }
        v2.setOnClickListener { v: View? ->
            if (logValue == 17) {
                logValue += 53
            } else {
                // A wrong tap queues a reset of the counter to 0 after 3000 ms.
                v2.postDelayed(resetLog, 3000)
            }
        }
        v3.setOnClickListener { v: View? ->
            if (logValue == 14) {
                logValue += 3
            } else if (logValue == 70) {
                s.s().x(!s.s().v())
            } else {
                v3.postDelayed(resetLog, 3000)
            }
        }
    }
}
