package com.galrilix.meet.mvvm.view.main.per.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtevex.utils.bean.MissionBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.galrilix.meet.mvvm.model.MeModel
import com.galrilix.meet.mvvm.view.main.adapter.MissionListAdapterDay
import com.galrilix.meet.mvvm.view.main.adapter.MissionListAdapterNewUser

/**
 * One task section of MissionActivity: the new-user tasks (type 1) or the daily tasks (type 2),
 * loaded from the task list (MISSION_TASK with remind = type). The list sits inside the activity's
 * scroll view, so it does not scroll by itself; the activity calls [reload].
 */
class MissionUserFragment : Fragment() {

    companion object {
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int): MissionUserFragment {
            val fragment = MissionUserFragment()
            fragment.arguments = Bundle().apply { putInt(KEY_TYPE, type) }
            return fragment
        }
    }

    private val type: Int by lazy { arguments?.getInt(KEY_TYPE, 1) ?: 1 }
    private val items: MutableList<MissionBean.Data?> = arrayListOf()
    private val adapter: BaseQuickAdapter<MissionBean.Data?, BaseViewHolder> by lazy {
        if (type == 1) MissionListAdapterNewUser(items) else MissionListAdapterDay(items)
    }
    private val model by lazy { MeModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        return list
    }

    /** Fetches this section's tasks and shows them; an empty answer clears the list. */
    fun reload() {
        model.getMissionTask(type, object : ModelNetStateListener<MissionBean>(null) {
            override fun onSuccess(result: MissionBean?) {
                adapter.setList(result?.list ?: emptyList())
            }
        })
    }

    override fun onDestroy() {
        model.clearRequest()
        super.onDestroy()
    }
}
