/*
 * Shows a list of invite-integral entries loaded through WithDrawModel.inviteIntegral, paged by a
 * cursor string (ids) rather than a page number. The activity passes itself to the refresh
 * layout's Q method. Its e override clears the cursor and runs a replacing load, and its s
 * override runs an appending load that sends the current cursor. Both paths write into dataList,
 * which InviteAdapter reads directly. Loads that return rows replace ids with the value the server
 * sent back.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a6.f
import c6.h
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galrilix.meet.mvvm.view.main.per.adapter.InviteAdapter
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseActivity
import com.evtevex.utils.bean.InviteIntegralBean
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.model.WithDrawModel
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.widget.bitmaptransformation.LoadingDataView

class InviteIntegralDetailActivity :
    BaseActivity(R.layout.activity_invite_integral_detail, false),
    h {
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val srlRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.srl_refresh) }
    private val loadingView by lazy { findViewById<LoadingDataView>(com.evtevex.utils.R.id.loading_view) }

    /**
     * Cursor sent with every inviteIntegral request; e resets it before a replacing load, and
     * successful loads overwrite it with bean.ids so the next append continues from there.
     */
    private var ids: String = ""

    /**
     * Handed to the adapter by reference, so every edit here must be followed by a notify call on
     * adapter.
     */
    private val dataList: MutableList<InviteIntegralBean.DataBean> = ArrayList()
    private val adapter: InviteAdapter by lazy { InviteAdapter(this, dataList) }

    /**
     * Runs at start and from the loading view's setOnClick2 handler; it does not call loadData
     * itself, it calls e() on the refresh layout unless c() returns true.
     */
    override fun initData() {
        if (srlRefresh.c()) return
        srlRefresh.e()
    }

    override fun initView() {
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = adapter
        srlRefresh.Q(this)
        loadingView.setOnClick2 { initData() }
    }

    /**
     * isRefresh true replaces the whole list and moves loadingView to success or empty; false
     * appends at the end and leaves loadingView unchanged.
     */
    private fun loadData(isRefresh: Boolean = true) {
        WithDrawModel.inviteIntegral(
            ids,
            object : ModelListenerImpl<InviteIntegralBean>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(bean: InviteIntegralBean?) {
                    if (isRefresh) {
                        srlRefresh.B()
                        // A null or empty result shows the empty state, and dataList and ids keep
                        // their previous contents.
                        if (bean?.data != null && bean.data.size > 0) {
                            loadingView.loadSuccess()
                            ids = bean.ids
                            dataList.clear()
                            dataList.addAll(bean.data)
                            adapter.notifyDataSetChanged()
                        } else {
                            loadingView.loadEmpty()
                        }
                    } else {
                        srlRefresh.x()
                        // A null data list leaves rows and ids unchanged; an empty one still
                        // replaces ids and inserts zero rows.
                        bean?.data?.let {
                            ids = bean.ids
                            // Example: 20 rows held and 10 returned gives startPosition 20 and a
                            // count of 10, so only the new rows are bound.
                            val startPosition = dataList.size
                            dataList.addAll(bean.data)
                            adapter.notifyItemRangeInserted(startPosition, dataList.size - startPosition)
                        }
                    }
                }

                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    // A failed replacing load shows the failure view, whose click handler calls
                    // initData again; a failed append only calls x() and keeps the existing rows.
                    if (isRefresh) {
                        loadingView.loadFail()
                        srlRefresh.B()
                    } else {
                        srlRefresh.x()
                    }
                }

                override fun onNetError() {
                    super.onNetError()
                    if (isRefresh) {
                        loadingView.loadFail()
                        srlRefresh.B()
                    } else {
                        srlRefresh.x()
                    }
                }
            },
        )
    }

    /**
     * Clears the cursor before loading so this replacing request does not carry the position left
     * by earlier appends.
     */
    override fun e(refreshLayout: f) {
        ids = ""
        loadData()
    }

    /**
     * Keeps ids as is, so the request continues from the last successful response.
     */
    override fun s(refreshLayout: f) {
        loadData(false)
    }
}
