package com.evtevex.utils.common

import android.app.Activity

/**
 * The stack of live activities, most recently resumed first: every page adds itself when
 * created, moves to index 0 when resumed and leaves when destroyed (BaseActivityLog).
 */
class ComAppAFManager private constructor() {

    private val stack = ArrayList<Activity>()

    @Synchronized
    fun addActivity(activity: Activity) {
        stack.remove(activity)
        stack.add(0, activity)
    }

    /** The most recently resumed live page, or null when none is left. */
    @Synchronized
    fun currentActivity(): Activity? = stack.firstOrNull()

    /** Position of [activity] in the stack (0 = current), -1 when it is not in it. */
    @Synchronized
    fun currentActivityStackIndex(activity: Activity): Int = stack.indexOf(activity)

    @Synchronized
    fun setCurrentActivityStackPosition(position: Int, activity: Activity) {
        stack.remove(activity)
        stack.add(position.coerceIn(0, stack.size), activity)
    }

    /** Takes [activity] off the stack, finishing it if it is not finishing yet. */
    @Synchronized
    fun finishActivity(activity: Activity) {
        stack.remove(activity)
        if (!activity.isFinishing) activity.finish()
    }

    companion object {
        private val shared = ComAppAFManager()

        @JvmStatic
        fun getInstance(): ComAppAFManager = shared
    }
}
