/*
 * Lists SVIP privilege switches in a RecyclerView, filled from SettingViewModel. initData requests
 * member info, and the memberInfoData observer sets the action button text, sets toggleEnabled and
 * fills the adapter with auth entries whose type is not "0". The observer casts the adapter that
 * initView installs, so it relies on initView having run first. A toggle click while disabled acts
 * as a click on the action button. Otherwise it changes the row at once and calls
 * updateMemberCategory. A local5StringData result with s2 of "-1" or "-6" flips that entry back,
 * and "-6" also offers the VIP page.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.MemberInfoBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import dialog.DialogBuilder
import dialog.ViewClickListener

class SettingSVipActivity : BaseVmActivity<SettingViewModel>(R.layout.activity_setting_svip) {

    /**
     * svip特权设置  true表示可以编辑  false表示不可编辑
     */
    var toggleEnabled=false
    /**
     * Backing list handed to the adapter. toggleMemberState searches it by type.
     */
    private val memberList: MutableList<MemberInfoBean.MemberData> = ArrayList()

    override fun initData() {
        mViewModel!!.loadMemberInfo()
    }

    override fun initObserver() {
        mViewModel!!.memberInfoData.observe(this) { info ->
            info?.let {
                // Only is_member "1" disables the toggles. Any other value, including null,
                // enables them and shows the other button text.
                if (info.is_member == "1"){
                    findViewById<TextView>(R.id.tv_btn)
                        .text="开通会员"
                    toggleEnabled=false

                }else{
                    findViewById<TextView>(R.id.tv_btn)
                        .text="续费会员"
                    toggleEnabled=true
                }
                (findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<MemberInfoBean.MemberData,BaseViewHolder>)
                    .setList((info.auth?.filter { it.type!="0" }) ?: emptyList())

            }

        }
        // s1 holds the entry type and s2 the result code. For "-1" and "-6", toggleMemberState
        // flips the matching entry a second time, so a switch changed on click returns to its
        // prior state.
        mViewModel!!.local5StringData.observe(this){
            it?.let {
                when(it.s2){
                    "-1"->{
                        toggleMemberState(it.s1)
                    }
                    "-6"->{
                        toggleMemberState(it.s1)
                        // The confirm button logs the u_VIP_Source event, opens the VIP page with
                        // code 99 and dismisses the dialog. Cancel only dismisses it.
                        DialogUtils.showChoseDialog(this,"仅限会员","","否","开通会员",true,object:ViewClickListener{
                            override fun onClick(dialog: DialogBuilder?, view: View?) {
                              when(view?.id){
                                  R.id.dia_tv_cancel->dialog?.dismiss()
                                  R.id.dia_tv_sure->{
                                      //开通会员页面
                                      BuryingPointManager.basePoint("u_VIP_Source",1,"6")
                                      RouterManager.openVipActivity(this@SettingSVipActivity,99)
                                      dialog?.dismiss()
                                  }

                              }
                            }

                        }, null)
                    }
                }

            }
        }
    }

    override fun initView() {
            findViewById<RecyclerView>(R.id.rv).run {
                layoutManager = LinearLayoutManager(
                    this@SettingSVipActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = object : BaseQuickAdapter<MemberInfoBean.MemberData, BaseViewHolder>(
                    R.layout.item_rv_svip_setting, memberList
                ) {
                    override fun convert(
                        holder: BaseViewHolder,
                        item: MemberInfoBean.MemberData
                    ) {
                        // Each row shows the entry's two text fields. The toggle is selected only
                        // when is_sta is "2".
                        holder.setText(R.id.tv1, item.describetitle)
                        holder.setText(R.id.tv2, item.descrbe)
                        // item.is_sta == "2"表示开启  "1"表示未开启
                        holder.getView<ImageView>(R.id.iv_toggle).isSelected = "2" == item.is_sta
                    }
                }.apply {
                    setOnItemChildClickListener { adapter, view, position ->
                        if (view.id==R.id.iv_toggle){
                            // When editing is not allowed, the click is sent to the action button
                            // instead, which opens the VIP page, and no state changes.
                            if (!toggleEnabled){
                                //去开通会员
                                this@SettingSVipActivity.findViewById<TextView>(R.id.tv_btn)
                                    .performClick()
                                return@setOnItemChildClickListener
                            }
                            // The clicked view is the toggle itself, so findViewById returns that
                            // same view.
                            val toggle=view.findViewById<ImageView>(R.id.iv_toggle)
                            toggle.isSelected=!toggle.isSelected
                            // Writing is_sta onto the data entry keeps the row correct when it is
                            // rebound. The server update receives the entry's type and the new
                            // on/off value.
                            this.data[position].run {
                                this.is_sta = if (toggle.isSelected) "2" else "1"
                                mViewModel?.updateMemberCategory(this.type, toggle.isSelected)
                            }

                        }
                    }
                    // Without registering this id, the item child click listener above never fires
                    // for the toggle.
                    this.addChildClickViewIds(R.id.iv_toggle)
                }
            }
            findViewById<TextView>(R.id.tv_btn)
                .setOnClickListener {
                    //跳转会员开通页面
                    BuryingPointManager.basePoint("u_VIP_Source", 1, "6")
                    RouterManager.openVipActivity()
                }

    }
    /**
     * Finds the first entry whose type matches. When none matches, indexOf(null) gives -1 and the
     * method returns. For example, is_sta "2" becomes "1" and that row is redrawn as unselected.
     * Values other than "1" and "2" are left unchanged, but the row is still refreshed.
     */
    private fun toggleMemberState(type:String){
        val info = memberList.find { it.type == type }
        val pos=memberList.indexOf(info)
        if (pos<0)return
        when(info?.is_sta){
            "1"->{
              info?.is_sta="2"
            }
            "2"->{
                info?.is_sta="1"
            }
        }
        findViewById<RecyclerView>(R.id.rv).adapter?.notifyItemChanged(pos)
    }

}
