/*
 * Shows a three-column grid of withdrawal amounts and two payout choices, alipay on imgBank and
 * bank on imgSurname, and lets the user submit a withdrawal. initData fetches a
 * ChangeCashOrGoldBean.D from WithDrawModel, stores it in detail and passes it to updateBindState,
 * which sets the bound labels and refills dataList for the adapter. The chosen amount is the item
 * whose is_default is 1, and the chosen method is the selected state of imgBank or imgSurname. On
 * submit, the inputs are checked in order, a confirmation is shown, and then either
 * conversionMoney or applyWithdraw is sent with the shared params map. onActivityResult updates
 * the choices after the binding screens return.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.databinding.FragmentIntegralMoneyBinding
import com.garsaren.citymet.R
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.ChangeBean
import com.evtevex.utils.bean.ChangeCashOrGoldBean
import com.evtevex.utils.bean.WithDrawBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.WithDrawModel
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.TransDataUtil
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil

import java.util.ArrayList
import java.util.HashMap

/**
 * Bind states and the amount list come only from initData, so the grid and labels stay empty until
 * the first successful response.
 */
class IntegralMoneyFragment:CoreBaseFragment() {

    /**
     * Inflated on the first access to value, which happens in getBaseLayoutView or initBaseView.
     * Every later access reuses the same binding.
     */
    private val binding = lazy { FragmentIntegralMoneyBinding.inflate(layoutInflater) }

    /**
     * The adapter is given this same list, so updateBindState changes it in place and then
     * notifies the adapter instead of handing over a new list.
     */
    private val dataList: MutableList<ChangeCashOrGoldBean.Data> = ArrayList()

    /**
     * Stays null until getIntegralMoney succeeds. Every click handler reads it through a null
     * check, so taps on the method views before the data arrives do nothing.
     */
    private var detail: ChangeCashOrGoldBean.D? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<ChangeCashOrGoldBean.Data, BaseViewHolder>(
            R.layout.item_integral_money, dataList
        ) {

            init {
                // Makes the tapped item the only selected one. For example, with three items,
                // tapping position 1 sets the is_default flags to 0, 1, 0. The grid is then
                // redrawn in full so the old highlight is cleared.
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                    try {
                        val size = dataList.size
                        if (size > 0) {
                            var i = 0
                            while (i < size) {
                                dataList[i].is_default = if (i == position) 1 else 0
                                i++
                            }
                        }
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        // selection refresh failures are ignored
                    }
                }
            }

            /**
             * The is_default flag chooses both the background shape and the price colour, so the
             * selected cell is highlighted. is_only is compared as the string "1", so any other
             * value, null included, hides the limit badge.
             */
            override fun convert(holder: BaseViewHolder, item: ChangeCashOrGoldBean.Data) {
                holder.setText(R.id.tv_price, "￥" + item.withdrawal_amount)
                holder.setText(
                    R.id.tv_describe,
                    TransDataUtil.str2NoneNulStr(item.need_integral) + "积分"
                )
                holder.setBackgroundResource(
                    R.id.v_bg,
                    if (item.is_default == 1) com.evtevex.utils.R.drawable.shape_8_884fff else com.evtevex.utils.R.drawable.shape_my_integral_bg
                )
                holder.setTextColor(
                    R.id.tv_price, ContextCompat.getColor(
                        context,
                        if (item.is_default == 1) com.evtevex.utils.R.color.c_884FFF else com.evtevex.utils.R.color.c_1c182e
                    )
                )
                holder.setVisible(R.id.iv_one_limit, "1" == item.is_only)
            }
        }
    }

    /**
     * Kept for the fragment's lifetime and reused for every submission. Each withdrawal overwrites
     * the keys it sets before the request is sent.
     */
    private val params = HashMap<String, Any>()

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun updateBindState(d: ChangeCashOrGoldBean.D) {
        binding.value.apply {
            tvBankBind.text = if (d.alipay != null) "已绑定" else "去绑定"
            tvBankBind.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (d.alipay != null) R.color.c_afb6c4 else com.evtevex.utils.R.color.c_ff291f
                )
            )
            tvSurnameBind.text = if (d.bank == null) "去绑定" else "已绑定"
            tvSurnameBind.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (d.bank == null) com.evtevex.utils.R.color.c_ff291f else R.color.c_afb6c4
                )
            )
            // A response with a null list keeps the items already shown, and their selection flags
            // are kept too.
            if (d.list != null) {
                dataList.clear()
                dataList.addAll(d.list!!)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getBaseLayoutView(): ConstraintLayout = binding.value.root

    override fun initBaseView(rootView: View) {
        binding.value.apply {
            // Three columns, so the amounts fill rows of three.
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = adapter
            GlideUtil.setTouchDelegate(imgBank, 50)
            GlideUtil.setTouchDelegate(imgSurname, 50)

            //去绑定支付宝
            tvBankBind.setOnClickListener2 {
                PayBindingActivity.start(requireActivity(), 1)
            }
            // If alipay is bound, this toggles the alipay choice and clears the bank choice, so at
            // most one method stays selected. If alipay is not bound, it opens the binding screen
            // instead.
            imgBank.setOnClickListener {
                detail?.also {
                    if (it.alipay != null) {
                        imgBank.isSelected = !imgBank.isSelected
                        if (it.bank != null && imgSurname.isSelected) {
                            imgSurname.isSelected = false
                        }
                    } else {
                        PayBindingActivity.start(requireActivity(), 1)
                    }
                }
            }

            //银行卡
            tvSurnameBind.setOnClickListener2 {
                // If a bank card is bound, its name, number and type are copied into a
                // CardlistBean and passed along with bank_type, so the card screen opens with the
                // existing card. Otherwise only bank_type is passed.
                detail?.also {
                    if (it.bank != null) {
                        val cardlistBean = WithDrawBean.BankBean.CardlistBean()
                        cardlistBean.card_name = it.bank!!.card_name
                        cardlistBean.card_number = it.bank!!.card_number
                        cardlistBean.card_typer = it.bank!!.card_typer
                        RouterManager.openEarningBindCard(requireActivity(), it.bank_type, cardlistBean)
                    } else {
                        RouterManager.openEarningBindCard(requireActivity(), it.bank_type)
                    }
                }
            }
            // Mirrors the imgBank handler: toggles the bank choice and clears the alipay choice,
            // or opens card binding when no bank is present.
            imgSurname.setOnClickListener {
                detail?.also {
                    if(it.bank!=null){
                        imgSurname.isSelected = !imgSurname.isSelected
                        if(it.alipay!=null&&imgBank.isSelected){
                            imgBank.isSelected = false
                        }
                    }else{
                        RouterManager.openEarningBindCard(requireActivity(), it.bank_type)
                    }
                }
            }


            btnWithdraw.setOnClickListener {
                // Checks run in this order: a payout method, then an amount, then a phone number,
                // then loaded detail. Each failure stops at its own prompt, and only after all of
                // them pass is the confirmation dialog shown.
                if (!imgBank.isSelected && !imgSurname.isSelected) {
                    Commom.toast("请选择提现方式")
                    return@setOnClickListener
                }

                val data = dataList.find {
                    it.is_default == 1
                }
                if (data == null) {
                    Commom.toast("请选择提现额度")
                    return@setOnClickListener
                } else {
                    // A missing user counts the same as an empty phone, so either case shows the
                    // dialog and stops the submission.
                    if (TextUtils.isEmpty(UserManager.getUser()?.phone ?: "")) {
                        DialogUtils.showCommonOkCancelDialog(context, true, 1)
                        return@setOnClickListener
                    }
                    if(detail!=null) {
                        DialogUtils.showCommonOkOrCancel(
                            FProcessUtil.getTopActivity(),
                            true,
                            "是否确认提现？",
                            "额度：￥" + data.withdrawal_amount,
                            object : AnyListener {
                                override fun result(result: Any?) {
                                    // The withdrawal is sent only when the dialog reports "1". Any
                                    // other result, including null, does nothing.
                                    if (result == "1") {
                                        //提现
                                        if (imgBank.isSelected) {
                                            params["types"] = "2"
                                            params["goods_types"] = "1"
                                            params["goods_id"] = data.id
                                            params["withdrawal_amount"] = data.withdrawal_amount
                                            params["need_integral"] = data.need_integral
                                            WithDrawModel.conversionMoney(params,
                                                object : ModelListenerImpl<ChangeBean>() {
                                                    override fun onSuccess(bean: ChangeBean?) {
                                                        if (bean != null) {
                                                            // An is_binding of "0" sends the user to the binding
                                                            // screen instead of showing the success toast. A
                                                            // null bean shows nothing.
                                                            if ("0" == bean.is_binding) {
                                                                PayBindingActivity.start(
                                                                    requireActivity(),
                                                                    1
                                                                )
                                                            } else {
                                                                Commom.toast("提现成功")
                                                            }
                                                        }
                                                    }
                                                })
                                        } else {
                                            params["goods_types"] = "1"
                                            params["goods_id"] = data.id
                                            params["withdrawal_amount"] = data.withdrawal_amount
                                            params["need_integral"] = data.need_integral
                                            WithDrawModel.applyWithdraw(params,
                                                object : ModelListenerImpl<ChangeBean>() {
                                                    override fun onSuccess(bean: ChangeBean?) {
                                                        if (bean != null) {
                                                            // Opens card binding with the current bank_type. If
                                                            // detail is null by this point, nothing happens.
                                                            if ("0" == bean.is_binding) {
                                                                detail?.also {
                                                                    RouterManager.openEarningBindCard(
                                                                        requireActivity(),
                                                                        it.bank_type
                                                                    )
                                                                }
                                                            } else {
                                                                Commom.toast("提现成功")
                                                            }
                                                        }
                                                    }
                                                })
                                        }
                                    }
                                }

                            })
                    }

                }
            }
            initData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A resultCode of 323 carrying a CardlistBean under "data" is treated as a card that was
        // just bound. The bank choice is selected and marked bound, and the alipay choice is
        // cleared.
        if (resultCode == 323) {
            val cardlist = data?.getParcelableExtra<WithDrawBean.BankBean.CardlistBean>("data")

            if(cardlist!=null){
                // The named alipay variable holds the whole detail object, and its alipay field is
                // checked separately further down.
                val alipay = detail
                if(alipay!=null){
                    binding.value.imgSurname.isSelected = true
                    binding.value.tvSurnameBind.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.c_afb6c4
                        )
                    )
                    binding.value.tvSurnameBind.text = "已绑定"
                    if (alipay.alipay != null && binding.value.imgBank.isSelected) {
                        binding.value.imgBank.isSelected = false
                    }
                    // The card fields are copied into an existing detail.bank. When none exists,
                    // detail is reloaded from the server, so later clicks see the bound card.
                    val bank = alipay.bank
                    if (bank != null) {
                        bank.card_name = cardlist.card_name
                        bank.card_number = cardlist.card_number
                        bank.card_typer = cardlist.card_typer
                    } else {
                        initData()
                    }
                }
            }
        } else {
            // For requestCode 1, a detail that already has alipay selects the alipay choice and
            // clears the bank choice. Otherwise the data is reloaded so updateBindState can show
            // the new state. A reload only updates the labels and list and does not select
            // anything.
            if (requestCode == 1) {
                detail?.apply {
                    if (this!!.alipay != null) {
                        binding.value.imgBank.isSelected = true
                        binding.value.tvBankBind.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.c_afb6c4
                            )
                        )
                        if (bank != null && binding.value.imgSurname.isSelected) {
                            binding.value.imgSurname.isSelected = false
                        }
                    } else {
                        initData()
                    }
                }
            }
        }
    }

    /**
     * Stores the response in detail before calling updateBindState, so click handlers fired
     * afterwards see the same data that is on screen. It is called from initBaseView and after
     * binding results.
     */
    private fun initData() {
        WithDrawModel.getIntegralMoney(object : ModelListenerImpl<ChangeCashOrGoldBean.D>() {
            override fun onSuccess(t: ChangeCashOrGoldBean.D) {
                detail = t
                updateBindState(t)
            }
        })
    }
}
