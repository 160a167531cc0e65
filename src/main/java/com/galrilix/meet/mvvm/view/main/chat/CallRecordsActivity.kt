/*
 * Shows the user's call records as a paged list with refresh and load-more. loadData asks
 * MeetModel.getCallList for one page, then either replaces the contents of records (refresh) or
 * appends to them (load more), and tells the adapter built from records what changed. The page
 * counter moves before each request and steps back when a load-more fails, so the next attempt
 * asks for the same page again. The overrides e and s both route into loadData, one in refresh
 * mode and one in append mode.
 */
package com.galrilix.meet.mvvm.view.main.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import a6.f
import c6.h
import com.galrilix.meet.databinding.ActivityCallRecordsBinding
import com.galrilix.meet.mvvm.view.main.adapter.CallRececordAdapter
import com.evtevex.utils.base.CoreActionBarActivity
import com.evtevex.utils.bean.CallRecordBean
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.model.MeetModel
import com.evtevex.utils.net.ApiException

/**
 * 通话记录
 */
class CallRecordsActivity : CoreActionBarActivity(), h {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CallRecordsActivity::class.java))
        }
    }

    private val binding by lazy { ActivityCallRecordsBinding.inflate(layoutInflater) }
    /**
     * Every load changes this list in place and then notifies the adapter, so the list must never
     * be swapped for a new instance.
     */
    private val records = ArrayList<CallRecordBean>()
    private val adapter by lazy { CallRececordAdapter(records) }
    /**
     * One-based page sent as a string: a refresh resets it to 1, and each load-more raises it
     * before the request, so after two load-mores it is 3.
     */
    private var page = 1

    /**
     * Reloads from page 1 and replaces the list.
     */
    override fun e(refreshLayout: f) {
        loadData()
    }

    /**
     * The default true resets to page 1 and replaces records; false asks for the next page and
     * appends.
     */
    private fun loadData(isRefresh: Boolean = true) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        MeetModel.getCallList(page.toString(), object : ModelListenerImpl<ArrayList<CallRecordBean>?>() {

            override fun onApiError(e: ApiException) {
                super.onApiError(e)
                if (isRefresh) {
                    binding.refreshLayout.B()
                    binding.loadingView.loadFail()
                } else {
                    // A failed load-more steps the page counter back only when it is above 1.
                    if (page > 1) {
                        page--
                    }
                    binding.refreshLayout.x()
                }
            }

            // Network failures are handled the same way as API errors.
            override fun onNetError() {
                super.onNetError()
                if (isRefresh) {
                    binding.refreshLayout.B()
                    binding.loadingView.loadFail()
                } else {
                    if (page > 1) {
                        page--
                    }
                    binding.refreshLayout.x()
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: ArrayList<CallRecordBean>?) {
                if (isRefresh) {
                    binding.refreshLayout.B()
                    // A null or empty first page shows the empty state and leaves records as they
                    // are.
                    if (list.isNullOrEmpty()) {
                        binding.loadingView.loadEmpty()
                    } else {
                        binding.loadingView.loadSuccess()
                        records.clear()
                        records.addAll(list)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    binding.refreshLayout.x()
                    // An empty later page adds nothing, and the page counter stays where it was
                    // raised.
                    if (!list.isNullOrEmpty()){
                        val start = records.size
                        records.addAll(list)
                        // The new rows start at the old size: 20 existing rows plus 10 new ones
                        // notify positions 20 to 29.
                        adapter.notifyItemRangeInserted(start, list.size)
                    }
                }
            }
        })
    }

    private fun initView() {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@CallRecordsActivity)
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemViewCacheSize(30)
            val itemAnimator = recyclerView.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                // Change animations are turned off only when the animator is a SimpleItemAnimator.
                itemAnimator.supportsChangeAnimations = false
            }
            refreshLayout.Q(this@CallRecordsActivity)
            loadingView.setOnClick2 {
                loadData()
            }
            if (refreshLayout.c()) {
                return
            }
            refreshLayout.e()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        setContentView(root)
        setLeftBack()
        setBackgroundColor()
        setTitle("通话记录")
        initView()
    }

    /**
     * Appends the next page.
     */
    override fun s(refreshLayout: f) {
        loadData(false)
    }
}
