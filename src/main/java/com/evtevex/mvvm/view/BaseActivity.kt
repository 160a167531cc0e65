package com.evtevex.mvvm.view

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.hwangjr.rxbus.RxBus

/**
 * Base of the full-screen MVVM pages (the splash). A subclass gives its layout in [p], reads its
 * intent in [m], sets up the status bar in [z] when [x] is true, and chooses with [y] whether it
 * takes RxBus events and with [D] whether the screen stays on.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The layout of the page. */
    protected abstract fun p(): Int

    /** Sets up the status and navigation bars. */
    protected open fun z() {}

    /** Whether the page registers on RxBus for events. */
    protected open fun y(): Boolean = false

    /** Whether [z] runs to style the bars. */
    protected open fun x(): Boolean = true

    /** Whether the screen is kept on while the page shows. */
    protected open fun D(): Boolean = false

    /** Reads the page's arguments from its intent, before the layout is set. */
    protected open fun m() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        m()
        setContentView(p())
        if (x()) z()
        if (D()) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (y()) RxBus.get().register(this)
    }

    override fun onDestroy() {
        if (y()) RxBus.get().unregister(this)
        super.onDestroy()
    }
}
