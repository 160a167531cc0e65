/*
 * Shows a paged list that it fetches directly from MeetModel.sweetheartList, without a view model.
 * loadData keeps a page counter. A refresh resets the counter to 1 and replaces the items, while a
 * load-more increments it and reports only the newly added range to the adapter. initBaseView,
 * onRefresh, e and the loading view's click all refresh; s loads more. When the API or network
 * fails, a refresh shows the failure state, and a load-more steps the page back so the next try
 * requests the same page again.
 */
package com.galrilix.meet.mvvm.view.main.chat

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import a6.f
import c6.h
import com.galrilix.meet.databinding.FragmentSweetheartBinding
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.per.adapter.SweetheartAdapter
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.SweetheartBean
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.model.MeetModel
import com.evtevex.utils.net.ApiException

class SweetheartFragment : CoreBaseFragment() , h,
    InterHomeFragmentVisibleChange{
    private val binding by lazy { FragmentSweetheartBinding.inflate(layoutInflater) }

    /**
     * loadData edits this list in place and then notifies the adapter, so those notifications
     * assume the adapter reads this same instance.
     */
    private val items by lazy { arrayListOf<SweetheartBean>() }
    private val adapter by lazy { SweetheartAdapter(requireContext(), items) }
    /**
     * Last page requested, starting at 1. It goes up before each load-more request and back down
     * when that request fails.
     */
    private var page: Int = 1

    override fun getBaseLayoutView(): ConstraintLayout {
        return binding.root
    }

    override fun e(refreshLayout: f) {
        loadData()
    }

    override fun initBaseView(rootView: View) {
        binding.rvList.layoutManager = LinearLayoutManager(activity)
        binding.rvList.adapter = adapter
        binding.rvList.setHasFixedSize(true)
        binding.rvList.setItemViewCacheSize(30)
        (binding.rvList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.srlRefresh.Q(this)
        binding.loadingView.setOnClick2 {
            loadData()
        }
        // Loads the first page as soon as the view is built.
        loadData()
    }

    override fun onRefresh() {
        loadData()
    }

    override fun s(refreshLayout: f) {
        loadData(false)
    }

    override fun onShow() {

    }

    override fun onHide() {

    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadData(refresh: Boolean = true) {
        // For example, after two load-mores page is 3; a refresh sets it back to 1 no matter what
        // it was.
        if (refresh) {
            page = 1
        } else {
            page++
        }
        MeetModel.sweetheartList(page, object : ModelListenerImpl<List<SweetheartBean>>() {

            override fun onSuccess(data: List<SweetheartBean>?) {
                if (refresh) {
                    binding.srlRefresh.B();
                    // A refresh that returns null or an empty list hides the list and shows the
                    // empty state. The previous entries stay in items but are not visible.
                    if (null != data && data.isNotEmpty()) {
                        binding.srlRefresh.visibility = View.VISIBLE;
                        binding.loadingView.loadSuccess();
                        items.clear()
                        items.addAll(data)
                        // A full notify is used because the whole contents were replaced.
                        adapter.notifyDataSetChanged()
                    } else {
                        binding!!.srlRefresh.visibility = View.GONE;
                        binding.loadingView.loadEmpty();
                    }
                } else {
                    binding.srlRefresh.x();
                    // An empty load-more page appends nothing and leaves page at its incremented
                    // value.
                    if (null != data && data.isNotEmpty()) {
                        // For example, with 20 items held and a 10-item page, oldSize is 20 and
                        // positions 20 through 29 are reported as inserted.
                        val oldSize = items.size;
                        items.addAll(data!!);
                        adapter.notifyItemRangeInserted(oldSize, data.size);
                    }
                }
            }

            override fun onApiError(e: ApiException) {
                super.onApiError(e)
                if (refresh) {
                    binding.srlRefresh.B();
                    binding.loadingView.loadFail();
                } else {
                    // Undoes the increment made for this request, so a failed request for page 3
                    // leaves page at 2. The guard keeps page from dropping below 1.
                    if (page > 1) {
                        page--;
                    }
                    binding.srlRefresh.x();
                }
            }

            // Recovers from network failures the same way onApiError does.
            override fun onNetError() {
                super.onNetError()
                if (refresh) {
                    binding.srlRefresh.B();
                    binding.loadingView.loadFail();
                } else {
                    if (page > 1) {
                        page--;
                    }
                    binding.srlRefresh.x();
                }
            }
        })
    }


}
