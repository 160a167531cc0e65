/*
 * Callback contract for reporting that a user was blocked, with string data.
 */
package com.galrilix.meet.mvvm.view.main

interface InterUserBlack {
    fun notifyUserBlocked(data:String)
}
