package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.MissionBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.galrilix.meet.mvvm.model.MeModel

/** The task-centre lists (MISSION_TASK): new-user (1), daily (2) or activity (3) tasks. */
class MissionViewModel(application: Application) : BaseViewModel<MeModel>(application) {

    /** The page sets it before loading; each load posts the whole list (empty when none). */
    var missionList: MutableLiveData<List<MissionBean.Data?>>? = null

    fun loadMissionList(remind: Int) {
        model!!.getMissionTask(remind, object : ModelNetStateListener<MissionBean>(this, true, true) {
            override fun onSuccess(result: MissionBean?) {
                val list = result?.list ?: emptyList()
                if (list.isEmpty()) loadEmpty(true, true)
                missionList?.postValue(list)
            }
        })
    }
}
