/*
 * Logs every lifecycle callback it overrides, tagged with the runtime class name and task id, for
 * any activity that extends it. It also keeps the activity registered with ComAppAFManager. The
 * activity is added in onCreate, moved to stack index 0 on resume, and passed to finishActivity in
 * onDestroy. Screenshots are blocked unless AppConstants allows them, and each touch-down is
 * reported through reflection.
 */
package com.evtevex.utils.base

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.galrilix.meet.common.CommonReflect
import com.evtevex.utils.common.ComAppAFManager
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.constant.MC
import com.evtevex.utils.util.L

/**
 * description: Activity原始类日志记录
 */
@Suppress("DEPRECATION")
open class BaseActivityLog : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onCreate():::(taskId:$taskId)")
        super.onCreate(savedInstanceState)
        ComAppAFManager.getInstance().addActivity(this)
        // FLAG_SECURE is added while the activity is being created, so the window is secured
        // before it is first shown. The system then refuses screenshots and blanks the window in
        // the recents view.
        if (!AppConstants.isScreenShotAble(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onRestart() {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onRestart():::(taskId:$taskId)")
        super.onRestart()
    }

    override fun onStart() {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onStart():::(taskId:$taskId)")
        super.onStart()
    }

    override fun onResume() {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onResume():::(taskId:$taskId)")
        super.onResume()
        // Index 0 is the current position, so the activity is moved only when it sits anywhere
        // else in the stack.
        if (ComAppAFManager.getInstance().currentActivityStackIndex(this) != 0) {
            ComAppAFManager.getInstance().setCurrentActivityStackPosition(0, this)
        }
    }

    override fun onPause() {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onPause():::(taskId:$taskId)")
        super.onPause()
    }

    override fun onNewIntent(intent: Intent?) {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onNewIntent():::(taskId:$taskId)")
        super.onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onSaveInstanceState():::(taskId:$taskId)")
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onStop():::(taskId:$taskId)")
        super.onStop()

    }

    override fun onDestroy() {
        L.m(MC.M_ACTIVITY, "${javaClass.name}:::onDestroy():::(taskId:$taskId)")
        super.onDestroy()
        // Pairs with addActivity in onCreate and runs after the framework teardown.
        ComAppAFManager.getInstance().finishActivity(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN triggers the record, so a gesture counts once rather than on every move
        // event. The method is invoked with a null receiver, so it must be static. Any lookup or
        // call failure is swallowed, and the event is still dispatched.
        if (ev.action == MotionEvent.ACTION_DOWN){
            try {
                // 反射调用
                CommonReflect::class.java.getMethod("recordLastScreenTouched").invoke(null)
            }catch (e:Exception){

            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
