/*
 * Loads the mission list of a given type through MeModel, publishes it in missionList and reports
 * empty or success state back through the listener helpers.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.MeModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.MissionWhiteBean
import com.evtevex.utils.listener.ModelNetStateListener

class MissionWhiteViewModel(application: Application) : BaseViewModel<MeModel>(application) {

    var missionList: MutableLiveData<List<MissionWhiteBean.Data>>? = null


    fun loadMissionList(type: String) {
        // True when missionList is unassigned, unset or empty, so only a first load asks for the
        // header; the flag is captured before the request and reused in the callback.
        val isToAddHeader: Boolean = missionList?.value.isNullOrEmpty()
        model!!.getMissionWhiteList(type, object :
            ModelNetStateListener<MissionWhiteBean>(this@MissionWhiteViewModel, isToAddHeader, true) {
            override fun onSuccess(bean: MissionWhiteBean?) {
                val list: List<MissionWhiteBean.Data> = bean?.list ?: emptyList()
                if (list.isEmpty()) {
                    loadEmpty(isToAddHeader, true)
                } else {
                    success(isToAddHeader, true)
                }
                // Posted even when empty, so observers replace any earlier items with an empty
                // list.
                missionList?.postValue(list)

            }

        })
    }


}
