/*
 * Builds a screen with a formatted title and two vertical lists, backed by newTaskList and
 * dayTaskList. Both adapters use the same row layout, and initView sets the title before attaching
 * them. initData and initObserver do nothing, so only strings placed in the two lists produce
 * rows.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.constant.AppConstants
import kotlinx.android.synthetic.main.activity_per_task_center.*

class TaskCenterActivity : BaseVmActivity<CommonViewModel>(R.layout.activity_per_task_center) {


    // Both lists start empty and are handed to the adapters when initView runs.
    var newTaskList: MutableList<String> = ArrayList()
    var dayTaskList: MutableList<String> = ArrayList()
    private fun initRecyclerViews() {
        rv_new.apply {
            layoutManager = LinearLayoutManager(this@TaskCenterActivity, RecyclerView.VERTICAL, false)
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_tack_chenter, newTaskList) {
                // convert sets no views, so each row shows the row layout as it is, whatever the
                // string.
                override fun convert(holder: BaseViewHolder, item: String) {
                }

            }
        }
        rv_day.apply {
            layoutManager = LinearLayoutManager(this@TaskCenterActivity, RecyclerView.VERTICAL, false)
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_tack_chenter, dayTaskList) {
                override fun convert(holder: BaseViewHolder, item: String) {
                }

            }
        }
    }

    override fun initView() {
        // The resource is a format pattern whose placeholder receives AppConstants.simpleName(),
        // formatted with the default locale.
        findViewById<TextView>(R.id.tv_title_notify).text = String.format(getString(R.string.activity_per_task_center_top), AppConstants.simpleName())
        initRecyclerViews()
    }

    override fun initData() {
    }

    override fun initObserver() {

    }
}
