/*
 * Hosts a single VipChargeFragment in the base activity's content frame, with the action bar row
 * hidden and the root and status bar recoloured. The fragment is built lazily from the
 * "currentItem" extra, while tabIndex is injected by ARouter but not read here. On destroy, every
 * VipChargeFragment the fragment manager holds, and the lazily held one, is removed from
 * PayListenerUtils.
 */
package com.galrilix.meet.mvvm.view.main.per.vip

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.garsaren.citymet.R
import com.evtevex.utils.base.CoreActionBarActivity
import com.evtevex.utils.base.addFragment
import com.evtevex.utils.inter.PayListenerUtils
import com.evtevex.utils.widget.StatusBarTool

@Route(path = "/YFFS/VipActivity")
class VipChargeActivity : CoreActionBarActivity() {

    @Autowired
    @JvmField
    var tabIndex = 0

    private val currentItem: Int by lazy {
        intent.getIntExtra("currentItem", 0)
    }

    private val vipFragment: VipChargeFragment by lazy {
        VipChargeFragment.newInstance(currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate on every API level except 26, where no
        // orientation is requested here.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        comActivityActionBar.root.setBackgroundColor(
            ContextCompat.getColor(
                this@VipChargeActivity,
                R.color.dialog_custom_bg_color
            )
        )
        comActivityActionBar.rlActionbar.visibility = View.GONE

        setLeftBack()
        setStatusBar(com.evtevex.utils.R.color.c_1a000000)
        StatusBarTool.setStatusBarDarkTheme(this, false)
        addFragment(vipFragment, comActivityActionBar.flContent.id)
    }

    override fun onDestroy() {
        // Fragments restored by the fragment manager are different objects from vipFragment, so
        // they are unregistered here as well.
        supportFragmentManager.fragments.filterIsInstance<VipChargeFragment>()
            .forEach { PayListenerUtils.removePayResultListener(it) }
        super.onDestroy()
        //移除支付回调监听
        PayListenerUtils.removePayResultListener(vipFragment)
    }
}
