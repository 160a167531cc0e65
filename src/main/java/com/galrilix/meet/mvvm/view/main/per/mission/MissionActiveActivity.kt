/*
 * Shows a pull-to-refresh list of missions, each row with a name, a center text, a begin time, an
 * image and a status badge. A refresh starts either from initData through autoRefresh or from the
 * user's pull, and it calls loadMissionList(3) on the view model. The observer set up in
 * initObserver then stops the refresh animation and hands the delivered list to the adapter.
 */
package com.galrilix.meet.mvvm.view.main.per.mission

import android.graphics.Color
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.galrilix.meet.mvvm.vm.MissionViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MissionBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil

class MissionActiveActivity : BaseVmActivity<MissionViewModel>(R.layout.activity_mission_active),OnRefreshListener{
    val mList : MutableList<MissionBean.Data?> = arrayListOf()
    /**
     * The adapter is built with mList as its starting data. A row tap looks up android_action in
     * mList at the tapped position and passes it to RouterManager, and any exception from that
     * lookup or the call is caught and dropped.
     */
    private var adapter = object : BaseQuickAdapter<MissionBean.Data?,BaseViewHolder>(R.layout.item_mission_active,mList){
        init {
            setOnItemClickListener { _, _, position ->
                try { RouterManager.openUrlActivity(mList[position]?.android_action) }catch (e:Exception){}
            }
        }
        override fun convert(holder: BaseViewHolder, item: MissionBean.Data?) {
            val t4 = when(item?.tasktype){
                "1"->{ holder.setVisible(R.id.tv_4,true)
                    .setBackgroundResource(R.id.tv_4,com.evtevex.utils.R.drawable.shape_c8c6cd_corners_100)
                    .setTextColor(R.id.tv_4,Color.WHITE)
                    "已结束" }
                "2"->{ holder.setVisible(R.id.tv_4,true)
                    .setBackgroundResource(R.id.tv_4,com.evtevex.utils.R.drawable.shape_ff5635_ffab3d_corners_100)
                    .setTextColor(R.id.tv_4,Color.WHITE)
                    "进行中"}
                "3"-> { holder.setVisible(R.id.tv_4,true)
                    .setBackgroundResource(R.id.tv_4,R.drawable.shape_mission_active_0_100_100_0_corners)
                    .setTextColor(R.id.tv_4,getColor(com.evtevex.utils.R.color.mission_active_complete_text_color))
                    "预热中"}
                else -> { holder.setVisible(R.id.tv_4,false) ;"" }
            }
            // Every text falls back to an empty string when the item or field is null, so a
            // recycled row never keeps the previous row's text.
            val t3 = item?.begintime?:""
            holder.setText(R.id.tv1,item?.name?:"")
                .setText(R.id.tv2,item?.center?:"")
                .setText(com.evtevex.utils.R.id.tv_time,t3)
                .setText(R.id.tv_4, t4)
            // Loads the item's image, with InitBean.imgAddPrefix applied to its path, into iv,
            // using icon_default_invitation as the default image.
            GlideUtil.loadCornersIms(this@MissionActiveActivity,12,
                InitBean.imgAddPrefix(item?.imgage),holder.getView<ImageView>(R.id.iv),com.evtevex.utils.R.mipmap.icon_default_invitation,true,true,false,false)
        }
    }

    override fun initView() {
        setupRecyclerView()
    }

    override fun initData() {
        // Returns early while a refresh is already running, so a repeated initData neither shows
        // the loading view over it nor starts a second request.
        if(findViewById<SmartRefreshLayout>(com.galrilix.meet.R.id.srl_refresh).isRefreshing) return
        msv?.showLoading()
        // autoRefresh starts the layout's refresh, which reaches onRefresh below because
        // setupRecyclerView registered this activity as the listener.
        findViewById<SmartRefreshLayout>(com.galrilix.meet.R.id.srl_refresh).autoRefresh()
    }

    override fun initObserver() {
        // A new MutableLiveData replaces any existing missionList before it is observed, so only
        // values posted to this new instance reach the observer below.
        mViewModel!!.missionList = MutableLiveData()
        mViewModel!!.missionList?.observe(this,{
            // The refresh is ended here, when data arrives, so the spinner stays until a list is
            // delivered.
            findViewById<SmartRefreshLayout>(com.galrilix.meet.R.id.srl_refresh).finishRefresh()
            adapter.setList(it)
        })
    }

    private fun setupRecyclerView() {
        findViewById<SmartRefreshLayout>(com.galrilix.meet.R.id.srl_refresh).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.rv_list).run {
            layoutManager = LinearLayoutManager(this@MissionActiveActivity)
            adapter = this@MissionActiveActivity.adapter
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel!!.loadMissionList(3)
    }

}
