/*
 * Shows a paged list of LikeMeBean entries from CardModel.likeMeList, tracked by a numeric page
 * counter. The activity passes itself to the refresh layout's Q method, and its e and s overrides
 * call loadData with true and false. loadData sets page before each request: a replacing load
 * resets it to 1 and an append increments it. The callback then replaces or extends list, which
 * LikeMeAdapter reads directly, so every change is followed by a notify call. A failed append
 * rolls page back so the next attempt asks for the same page again.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a6.f
import c6.g
import c6.h
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.per.adapter.LikeMeAdapter
import com.evtevex.utils.base.BaseActivity
import com.evtevex.utils.bean.LikeMeBean
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.model.CardModel
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.widget.bitmaptransformation.LoadingDataView

@Route(path = "/YFFS/LikeMeActivity")
class LikeMeActivity : BaseActivity(com.garsaren.citymet.R.layout.activity_like_me, false), g, h {

    /**
     * Shared by reference with the adapter; only onSuccess modifies it.
     */
    private val list: MutableList<LikeMeBean> by lazy { ArrayList() }
    private val adapter: LikeMeAdapter by lazy { LikeMeAdapter(this, list) }

    /**
     * One-based number of the last page requested. Example: after a replacing load and two
     * successful appends it is 3; if the next append fails, it goes 3 to 4 and back to 3.
     */
    private var page: Int = 1

    /**
     * Called at start and by the loading view's click handler; it always starts again from page 1
     * and calls loadData directly.
     */
    override fun initData() {
        loadData(true)
    }

    override fun initView() {
        // Starts in the loading state; the callbacks in loadData later switch it to success, empty
        // or failure.
        findViewById<LoadingDataView>(R.id.loading_view).loading()
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

        findViewById<SmartRefreshLayout>(R.id.srl_refresh).Q(this)
        findViewById<LoadingDataView>(R.id.loading_view).setOnClick2 {
            initData()
        }
    }

    /**
     * page changes before the request is sent, so the callbacks see the updated value; with page
     * at 3, an append requests page 4.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        CardModel.likeMeList(
            page,
            object : ModelListenerImpl<List<LikeMeBean>>() {

                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    // A failed replacing load leaves page at 1 and the existing rows in place, and
                    // shows the failure view whose click calls initData.
                    if (isRefresh) {
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).B()
                        findViewById<LoadingDataView>(R.id.loading_view).loadFail()
                    } else {
                        //加载更多接口失败
                        if (page > 1) {
                            page--
                        }
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).x()
                    }
                }

                // A network failure follows the same steps as an API error.
                override fun onNetError() {
                    super.onNetError()
                    if (isRefresh) {
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).B()
                        findViewById<LoadingDataView>(R.id.loading_view).loadFail()
                    } else {
                        //加载更多接口失败
                        if (page > 1) {
                            page--
                        }
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).x()
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(bean: List<LikeMeBean>?) {
                    if (isRefresh) {
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).B()
                        // An empty first page shows the empty state, but list is not cleared, so
                        // any earlier rows stay in the adapter.
                        if (bean == null || bean.isEmpty()) {
                            findViewById<LoadingDataView>(R.id.loading_view).loadEmpty()
                        } else {
                            findViewById<LoadingDataView>(R.id.loading_view).loadSuccess()
                            list.clear()
                            list.addAll(bean)
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_refresh).x()
                        // A null or empty append result inserts nothing and leaves page at its
                        // increased value.
                        bean?.let {
                            if (bean.isNotEmpty()) {
                                // Example: 20 rows held and 10 returned gives startPosition 20 and
                                // a count of 10, binding only the new rows.
                                val startPosition = list.size
                                list.addAll(bean)
                                adapter.notifyItemRangeInserted(startPosition, list.size - startPosition)
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Passes false, so page is incremented and rows are appended.
     */
    override fun s(refreshLayout: f) {
        loadData(false)
    }

    /**
     * Passes true, so page resets to 1 and rows are replaced.
     */
    override fun e(refreshLayout: f) {
        loadData(true)
    }
}
