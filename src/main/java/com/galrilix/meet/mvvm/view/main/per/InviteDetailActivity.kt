/*
 * Shows the invite earnings screen. It hosts InviteDetailFragment for the record list and fills
 * two totals from the view model's invite detail data. It offers two filters, one by date range
 * and one by invited user, and each pushes new parameters into the fragment and refreshes it
 * through srl_refresh. initObserver swaps in fresh LiveData, so values set in initData reach these
 * observers only if initObserver ran first.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.g_2
import com.galrilix.meet.mvvm.vm.BenifitViewModel
import com.galrilix.meet.utils.FullScreenVideoHelper
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseFragmentLog
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.InviteDetailBean
import com.evtevex.utils.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_invite_detail.*

@Route(path = "/YFFS/InviteDetailActivity")
class InviteDetailActivity : BaseVmActivity<BenifitViewModel>(
    R.layout.activity_invite_detail, true
){

    companion object{
    }
    // Both values are kept in seconds. 0 means not yet picked, and that decides whether the next
    // pick fills the start or the end.
    var startTime :Long = 0L
    var endTime :Long = 0L

    private val fragment by lazy {
        InviteDetailFragment()
    }
    override fun isRegisteRxbus(): Boolean {
        return true
    }

    private fun bindClickListeners() {
        // 起始结束时间
        tv_033.setOnClickListener{
            // The flag is true only while the start is unpicked. After the start pick, the handler
            // re-clicks tv_033 to ask for the end. If the end is earlier, for example start 1000
            // and end 500, it toasts and reopens the picker. The next pick then replaces only the
            // end, because startTime stays set.
            DialogUtils.showTimePicker(startTime.toInt() == 0, this){ date, view->
                if (startTime.toInt() == 0){
                    startTime = date.time / 1000
                }else{
                    endTime = date.time / 1000
                }

                if (startTime.toInt() != 0 && endTime.toInt() == 0){
                    tv_033.performClick()
                    return@showTimePicker
                }else if(endTime< startTime){
                    ToastUtils.F("终止时间必须大于起始时间")
                    tv_033.performClick()
                    return@showTimePicker
                }
                fragment.updateParams("1",startTime.toString(),endTime.toString(),"")
                fragment.onRefresh(srl_refresh)

               // Clearing both makes the next tap begin a new range.
               startTime = 0
                endTime = 0
                tv1.setText("昵称")
                tv2.setVisibility(View.VISIBLE)
                mViewModel!!.typeLiveData.value = "1"
            }
        }

        tv_044.setOnClickListener{
            // Needs the invite detail already loaded, since the !! calls throw before it arrives.
            val data = mViewModel!!.inviteDetailLiveData!!.value!!
            DialogUtils.showChooseDialogWithContentForPeople(
                this, "", "",
                data.user_list ,true
            ) { inviteUserBean ->
                fragment.updateParams("2","", "",inviteUserBean.uid)
                fragment.onRefresh(srl_refresh)
                tv1.setText("日期")
                tv2.setVisibility(View.GONE)
            }
        }
    }

    override fun initData() {
        mViewModel!!.typeLiveData.value = "1"

        mViewModel!!.loadInviteDetail()

        bindClickListeners()
    }

    override fun initObserver() {
        // The fresh instance replaces the view model's, so anything posted to the old one is not
        // observed.
        mViewModel!!.inviteDetailLiveData = MutableLiveData()
        mViewModel!!.inviteDetailLiveData!!.observe(this){
            showProfit(it)
        }
        
        mViewModel!!.typeLiveData = MutableLiveData()
        mViewModel!!.typeLiveData!!.observe(this){
            // "1" does nothing here. "2" opens the user chooser and stores the uid, but unlike
            // tv_044 it does not refresh the list.
            if (it == "1"){

            }else if(it == "2"){
                val data = mViewModel!!.inviteDetailLiveData!!.value!!
                DialogUtils.showChooseDialogWithContentForPeople(
                    this, "", "",
                    data.user_list ,true
                ) { inviteUserBean ->
                    fragment.updateParams(mViewModel!!.typeLiveData!!.value!!,"", "",inviteUserBean.uid)
                }
            }
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun initView() {
        g_2.o0(this).i(false).M(true).K(R.color.white)
            .c0(R.color.transparent).e0(true).C()
        // Sets all four keys before the fragment is attached, so its first load already has a
        // type.
        fragment.updateParams("1","","","")
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container,fragment).commit()
    }

    private fun showProfit(bean: InviteDetailBean?) {
        val tvTotal = findViewById<TextView>(com.galrilix.meet.R.id.tv_011)
        // bean must be non-null. Both totals get the 金币 suffix.
        tvTotal.text = "${bean!!.front_profit}金币"
        val tvExchange = findViewById<TextView>(com.galrilix.meet.R.id.tv_022)
        tvExchange.text = "${bean.profit_profit}金币"
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (fragment as? BaseFragmentLog)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun interceptBack(): Boolean {
        // Returning true means this back press only closed the video overlay.
        if (FullScreenVideoHelper.dismissOverlay()) {
            // 拦截后退，不进行后退
            return true
        }
        return false
    }
    override fun onBackPressed() {
        // Back first closes an open video overlay. The screen finishes only when none was open.
        if (FullScreenVideoHelper.dismissOverlay()) {
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
