/*
 * Shows a three-column grid of gold exchange offers, each priced in points, and submits the chosen
 * offer through the view model after the user confirms. initData asks for list type 2, and
 * initObserver replaces the view model's two LiveData fields with new instances. The list result
 * fills the adapter, and any string result shows a success toast. The binding state can be passed
 * in before the view exists; it is stored and applied again in initView.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.per.PayBindingActivity
import com.galrilix.meet.mvvm.vm.BenifitViewModel
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.BenifitBean
import com.evtevex.utils.bean.ChangeCashOrGoldBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.TransDataUtil

class MeChangeGoldFragment : BaseVmFragment<BenifitViewModel>() {

    /**
     * Last binding state passed to updateBindingState, kept so initView can apply it once the view
     * exists.
     */
    private var benifitBean: BenifitBean?=null
    /**
     * One request map is reused for every exchange, and each confirmation overwrites the same five
     * keys. Other classes can read it, but only this class can replace it.
     */
    var params = hashMapOf<String, Any>()
        private set
    override fun initData() {
        mViewModel.loadChangeList(2)
    }

    override fun initObserver() {
        // A fresh LiveData replaces any earlier one, so this observer only sees values posted
        // after this point.
        mViewModel.changeListLiveData = MutableLiveData()
        mViewModel.changeListLiveData!!.observe(this, Observer {
            changeAdapter.setList(it)
        })
        mViewModel.stringLiveData = MutableLiveData()
        // Every emitted string shows the same success toast; its content is ignored.
        mViewModel.stringLiveData!!.observe(this) { data->
            ToastUtils.F("兑换成功")

        }
    }
    /**
     * Binding "1" shows the WeChat icon and "2" the Alipay icon, both with a change label. Any
     * other value hides the icon and shows a bind label. A null bean leaves the views untouched,
     * and a missing view skips every update while the bean is still kept.
     */
    fun  updateBindingState(c: BenifitBean?) {
        this.benifitBean = c
        c?.let {
            if (it.is_binding == "1") {
                getView()?.findViewById<ImageView>(R.id.img_ali)?.visibility = View.VISIBLE
                getView()?.findViewById<ImageView>(R.id.img_ali)?.setImageResource(com.evtevex.utils.R.mipmap.icon_wechat)
                getView()?.findViewById<TextView>(R.id.tv_change)?.setText("更换")
            } else if (it.is_binding == "2") {
                getView()?.findViewById<ImageView>(R.id.img_ali)?.visibility = View.VISIBLE
                getView()?.findViewById<ImageView>(R.id.img_ali)?.setImageResource(com.evtevex.utils.R.mipmap.icon_alipay)
                getView()?.findViewById<TextView>(R.id.tv_change)?.setText("更换")
            } else {
                getView()?.findViewById<ImageView>(R.id.img_ali)?.visibility = View.GONE
                getView()?.findViewById<TextView>(R.id.tv_change)?.setText("去绑定")
            }
        }
    }
     /**
      * Unlike updateBindingState, this throws if the view is not created yet. It does not update
      * benifitBean, so a later initView shows the stored state again.
      */
     fun showWechatBound() {
        getView()?.findViewById<ImageView>(R.id.img_ali)!!.visibility = View.VISIBLE
        getView()?.findViewById<ImageView>(R.id.img_ali)!!.setImageResource(com.evtevex.utils.R.mipmap.icon_wechat)
        getView()?.findViewById<TextView>(R.id.tv_change)!!.setText("更换")

    }

    override fun initView() {
        getView()?.findViewById<View>(R.id.tv_change)!!.setOnClickListener2 {
            // Opens the binding screen with argument 1; if the fragment has no activity, the click
            // does nothing.
            PayBindingActivity.start(activity?:return@setOnClickListener2,1)
        }
        val rv =  getView()?.findViewById<RecyclerView>(R.id.rv_list)!!
        rv.layoutManager= GridLayoutManager(requireContext(),3)
        rv.adapter=changeAdapter
        rv.setRecycledViewPool(recycledViewPool)
        rv.setItemViewCacheSize(30)
        (rv.itemAnimator as? SimpleItemAnimator)
            ?.supportsChangeAnimations = false
        // Applies any binding state received before the view was built.
        updateBindingState(benifitBean)
    }

    override fun getLayoutId(): Int = com.garsaren.citymet.R.layout.fragment_me_change_gold

    override fun isNeedReload(): Boolean=false

    private val changeList= mutableListOf<ChangeCashOrGoldBean.Data>()
    val changeAdapter: BaseQuickAdapter<ChangeCashOrGoldBean.Data, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<ChangeCashOrGoldBean.Data, BaseViewHolder>(com.garsaren.citymet.R.layout.item_change_gold, changeList) {
            override fun convert(holder: BaseViewHolder, item: ChangeCashOrGoldBean.Data) {
                holder.setText(com.garsaren.citymet.R.id.tv_money, TransDataUtil.str2NoneNulStr(item.withdrawal_amount)+"金币")
                holder.setText(com.garsaren.citymet.R.id.tv_jf, TransDataUtil.str2NoneNulStr(item.need_integral)+"积分")
                // The limit badge shows only when is_only is exactly "1".
                holder.setVisible(com.garsaren.citymet.R.id.iv_one_limit, item.is_only=="1")
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val user = UserManager.getUser()
                // A null user and a null phone both become an empty string, so either case shows
                // the prompt dialog and skips the exchange.
                if(TextUtils.isEmpty(user?.phone?:"")){
                    DialogUtils.showCommonOkCancelDialog(this@MeChangeGoldFragment.context,true,1)
                    return@setOnItemClickListener
                }
                DialogUtils.showChoseDialog(
                    this@MeChangeGoldFragment.requireContext(),
                    "确认是否兑换？", "", "取消", "确认",
                    true,
                    { dialog, v ->
                        when(v?.id){
                            com.garsaren.citymet.R.id.dia_tv_cancel->dialog?.dismiss()
                            com.garsaren.citymet.R.id.dia_tv_sure->{
                                // Fills the request from the entry at the tapped position, which
                                // was captured when the item was clicked.
                                params["types"]="2"
                                params["goods_types"]="2"
                                params["goods_id"]= changeList[position].id
                                params["withdrawal_amount"]= changeList[position].withdrawal_amount
                                params["need_integral"]= changeList[position].need_integral
                                mViewModel.saveSettings(params)
                                dialog?.dismiss() }
                        }
                        // Runs after every click in the dialog, so it closes whichever view id was
                        // tapped.
                        dialog?.dismiss() },
                    null)
            }
        }
    }
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    companion object
}
