package com.galrilix.meet.mvvm.view.main.moments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.observe
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.vm.MomentsViewModel

object MomentsEvent {
    // 封装所有 Observer 注册逻辑
    fun initMomentsObserver(owner: LifecycleOwner, vm: MomentsViewModel, adapter: PiazzaAdapter) {
        // A change in any of these five sources redraws the whole list. The observers end with the
        // owner's lifecycle.
        with(vm) {
            momentIdLiveData.observe(owner) { adapter.notifyDataSetChanged() }
            secondMomentIdLiveData.observe(owner) { adapter.notifyDataSetChanged() }
            thirdMomentIdLiveData.observe(owner) { adapter.notifyDataSetChanged() }
            userDataLiveData.observe(owner) { adapter.notifyDataSetChanged() }
            resultLiveData.observe(owner) { adapter.notifyDataSetChanged() }
        }
    }
}
