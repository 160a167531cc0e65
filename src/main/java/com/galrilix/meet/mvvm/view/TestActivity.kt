/*
 * Shows three tabs in a view pager linked to a custom tab layout, with each tab backed by its own
 * MyIntegralFragment. onCreate sets the layout, attaches the lazily built adapter, then binds the
 * tab layout to the titles and the pager.
 */
package com.galrilix.meet.mvvm.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galrilix.meet.mvvm.view.main.per.MyIntegralFragment
import com.garsaren.citymet.R
import com.evtevex.utils.widget.tabpager.ViewpagerAdapter
import kotlinx.android.synthetic.main.activity_test.*

class TestActivity : FragmentActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Must match fragmentList in length and order, because both lists go to the adapter and titles
    // also goes to the tab layout.
    private val titles = listOf("最新", "基本", "礼墙")
    private val fragmentList by lazy {
        arrayListOf<Fragment>().also {
            it.add(MyIntegralFragment())
            it.add(MyIntegralFragment())
            it.add(MyIntegralFragment())
        }
    }

    private val adapter by lazy {
        ViewpagerAdapter(supportFragmentManager, fragmentList, titles)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        view_pager.adapter = adapter
        tab_layout.setData(
            R.layout.layout_tab_layout_view,
            titles, view_pager
        )

    }

}
