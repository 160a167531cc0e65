package com.galrilix.meet.mvvm.view.main.moments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.observe
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.vm.MomentsViewModel

object MomentsEvent {
    // 封装所有 Observer 注册逻辑
    fun initMomentsObserver(owner: LifecycleOwner, vm: MomentsViewModel, adapter: PiazzaAdapter) {
        // Each result updates the rows it concerns: delete, like, follow, unfollow and block (the
        // author's moments leave the list). The observers end with the owner's lifecycle.
        with(vm) {
            momentIdLiveData.observe(owner) { adapter.removeMomentById(it) }
            secondMomentIdLiveData.observe(owner) { adapter.updateLikeState(it) }
            thirdMomentIdLiveData.observe(owner) { adapter.updateFollowState(it, true) }
            userDataLiveData.observe(owner) { adapter.updateFollowState(it, false) }
            resultLiveData.observe(owner) { adapter.removeMomentsByUid(it) }
        }
    }
}
