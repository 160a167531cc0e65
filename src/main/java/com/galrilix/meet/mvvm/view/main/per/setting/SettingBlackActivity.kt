/*
 * Shows the user's blacklist in a RecyclerView inside a SmartRefreshLayout. Loading goes through
 * the e callback to loadBlackList, and blackListLiveData delivers the results, which replace the
 * adapter's contents. A long press opens a yes/no dialog. Confirming sends that row's uid to the
 * view model, and the row disappears only when a uid comes back through searchKeywordLiveData. A
 * tip view is hidden two seconds after initView runs.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import a6.f_2
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c6.g_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.BlackListViewModel
import com.garsaren.citymet.R as CityR
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.image.ImageLoaderUtils

class SettingBlackActivity :
    BaseVmActivity<BlackListViewModel>(CityR.layout.activity_setting_black), g_2 {
    /**
     * This list is handed to the adapter at construction, and removeUser searches it by uid.
     */
    val blackList: MutableList<HomeListBean.Data> = arrayListOf()
    val adapter =
        object : BaseQuickAdapter<HomeListBean.Data, BaseViewHolder>(
            CityR.layout.item_rv_setting_black,
            blackList
        ) {
            init {
                // position indexes blackList directly, so the dialog acts on the row that was
                // pressed at that moment.
                setOnItemLongClickListener { adapter, view, position ->
                    DialogUtils.showChoseDialog(
                        this@SettingBlackActivity,
                        "解除拉黑？",
                        "",
                        "否",
                        "是",
                        true,
                        { dialog, view ->
                            if (view.id == CityR.id.dia_tv_sure) {
                                // Confirming calls addToBlackList with the row's uid. The adapter
                                // is not changed here; it waits for the searchKeywordLiveData
                                // observer.
                                mViewModel?.addToBlackList(
                                    blackList[position]?.uid
                                )
                                dialog?.dismiss()
                            } else {
                                dialog?.dismiss()
                            }
                        },
                        null
                    )
                    // Returning true consumes the long press, so no click fires after it.
                    true
                }
            }

            override fun convert(holder: BaseViewHolder, item: HomeListBean.Data) {
                ImageLoaderUtils.setImAvatar(
                    this@SettingBlackActivity,
                    item.head_portrait,
                    holder.getView<ImageView>(CityR.id.iv_avatar),
                    CityR.drawable.default_avatar
                )
                holder.setText(CityR.id.tv_name, item.nickname)
            }
        }

    override fun initView() {
        setupRecyclerView()
        //两秒后隐藏提示
        window.decorView.postDelayed({
            hideTip(this)
        }, 2000)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(
                this@SettingBlackActivity, RecyclerView.VERTICAL, false
            )
            adapter = this@SettingBlackActivity.adapter
            setHasFixedSize(true)
        }
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).i(this)
    }

    private fun hideTip(setting: SettingBlackActivity) {
        setting.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
    }

    override fun initData() {
        if (findViewById<SmartRefreshLayout>(R.id.srl_refresh).c()) {
            return;
        }
        // The loading state is shown only when the early return above did not happen.
        msv?.showLoading()
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).e()
    }

    override fun initObserver() {
        mViewModel!!.apply {
            // Fresh LiveData instances are assigned before observing. Values the view model posted
            // to earlier instances are therefore never delivered to this activity.
            blackListLiveData = MutableLiveData()
            blackListLiveData?.observe(this@SettingBlackActivity) { list ->
                updateList(this@SettingBlackActivity, list)
            }
            searchKeywordLiveData = MutableLiveData()
            searchKeywordLiveData?.observe(this@SettingBlackActivity) { uid ->
                removeUser(this@SettingBlackActivity, uid)
            }
        }
    }

    private fun updateList(activity: SettingBlackActivity, list: List<HomeListBean.Data>?) {
        // Stops the refresh indicator first, then replaces the rows. A null list becomes an empty
        // one, which clears the screen.
        activity.findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        activity.adapter.setList(list ?: listOf())
    }

    private fun removeUser(activity: SettingBlackActivity, uid: String?) {
        // If no entry has this uid, nothing happens. When several share it, only the first one is
        // removed.
        val find = activity.blackList.find { i -> i.uid == uid } ?: return
        activity.adapter.remove(find)
    }

    /**
     * Every refresh triggered through this callback reloads the whole blacklist.
     */
    override fun e(refreshLayout: f_2) {
        mViewModel?.loadBlackList()
    }
}
