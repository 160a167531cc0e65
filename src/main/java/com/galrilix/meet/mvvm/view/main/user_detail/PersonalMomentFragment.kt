// The adapter's data setter is internal to the adapter library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galrilix.meet.mvvm.view.main.user_detail

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.garsaren.citymet.R
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.view.main.moments.MomentsEvent
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.OnActivityResultBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.UserManager
import kotlinx.android.synthetic.main.fragment_personal_moment.*

class PersonalMomentFragment : BaseVmFragment<MomentsViewModel>() {

    private var userInfo : UserInfoBean?= null

    private val adapterLazy by lazy {
        PiazzaAdapter(mViewModel as MomentsViewModel, this,true).apply {
            data = (mViewModel as MomentsViewModel).moments
        }
    }

    // Guarded by the null adapter check, so calling this again keeps the existing layout manager
    // and adapter instead of replacing them.
    fun setupRecyclerView() {
        rv.apply {
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                adapter = getPiazzaAdapter()
            }
        }
    }

    fun setUserInfo(info : UserInfoBean?){
        userInfo = info
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_moment
    }

    // userInfo must be set through setUserInfo before this runs, otherwise a null uid is passed to
    // the load.
    override fun initData() {
        mViewModel!!.loadUserMoments(userInfo?.uid,"1")
    }

    override fun initObserver() {
        // The observer and the recycler view get the same lazily built adapter instance through
        // getPiazzaAdapter.
        MomentsEvent.initMomentsObserver(this,mViewModel as MomentsViewModel,getPiazzaAdapter())
    }

    override fun initView() {
        setupRecyclerView()
        initHooks()
    }


    private fun initHooks() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 304 and 305 carry a "del" flag and a "moment" parcel; the moment is located
        // in the view model list by id.
        if (resultCode == 304 || resultCode == 305) {
            val del = data!!.getBooleanExtra("del", false)
            val moment = data.getParcelableExtra<MomentsBean>("moment")
            val id = moment?.id
            var idx = -1
            for (i in (mViewModel as MomentsViewModel).moments.indices) {
                if ((mViewModel as MomentsViewModel).moments[i].id == id) {
                    idx = i
                    break
                }
            }
            // Example: a match at index 2 with del false replaces item 2 with the returned moment;
            // with del true that moment is removed instead.
            if (idx >= 0) {
                if (del) {
                    getPiazzaAdapter().remove(moment!!)
                } else {
                    if (moment != null) getPiazzaAdapter().setData(idx, moment)
                }
            } else {
                if (!del) {
                    // Checked before the insert so it reflects the list as it was; only a list
                    // that was empty triggers onLoadSuccess(false, false) after the new moment
                    // goes to position 0.
                    val wasEmpty = (mViewModel as MomentsViewModel).moments.size < 1
                    getPiazzaAdapter().addData(0, moment!!)
                    if (wasEmpty) {
                        onLoadSuccess(false, false)
                    }
                }
            }
            return
        }
        // Result code 311 removes the moment whose id comes from the "data" string extra; a null
        // intent gives a null id here.
        if (resultCode == 311) {
            val id = data?.getStringExtra("data")
            getPiazzaAdapter().removeMomentById(id)
            return
        }
    }

    // Delivered on the main thread, and only while isRegisteRxbus returns true for this fragment.
    @Subscribe(tags = [Tag("tag_on_activity_result_user_moments")],thread = EventThread.MAIN_THREAD)
    fun onEventActivityResult(obj: Any?) {
        LogUtils.w("onEvent: $obj")
        if(obj is OnActivityResultBean){
            // Results are forwarded only when this profile belongs to the logged-in user, or for
            // code 311 whoever owns the profile.
            if(userInfo?.uid == UserManager.getUserId() || obj.resultCode == 311){
                onActivityResult(obj.requestCode,obj.resultCode,obj.data)
            }
        }
    }

    // After the base handling, every row is rebound, provided the recycler view already has an
    // adapter.
    override fun onLoadSuccess(finishRefresh : Boolean, mayHaveMoreData : Boolean,) {
        super.onLoadSuccess(finishRefresh, mayHaveMoreData)
        rv.adapter?.notifyDataSetChanged()
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    fun getPiazzaAdapter() = adapterLazy
}
