/*
 * Drives a withdrawal screen: initData fetches a WithDrawBean once, caches it in withDraw, and
 * bindData renders the balance, the two account bind states and a three-column grid of fixed
 * amounts. The grid rows and the two selector icons, imgBank and imgSurname, hold the user's
 * choice. Tapping a row makes it the only one with is_default set to 1. Each icon toggles only
 * when its account is bound and otherwise opens a bind screen. Bind screens report back through
 * onActivityResult, which patches the cached bank data and selects the new account. onSubmitClick
 * checks that choice and then confirms before calling WithDrawModel.applyWithdraw.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.databinding.FragmentMyWithdrawBinding
import com.garsaren.citymet.R
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.HintMessageBean
import com.evtevex.utils.bean.WithDrawBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.WithDrawModel
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil

class MyWithDrawFragment : CoreBaseFragment() {
    private val binding by lazy { FragmentMyWithdrawBinding.inflate(layoutInflater) }


    /**
     * Backing list handed to the adapter by reference, so bindData must refill this same instance
     * rather than replace it.
     */
    private val goodList by lazy {
        ArrayList<WithDrawBean.PromoterGoodListBean>()
    }

    private val adapter by lazy {
        object : BaseQuickAdapter<WithDrawBean.PromoterGoodListBean, BaseViewHolder>(
            R.layout.item_withdraw_money,
            goodList
        ) {
            init {
                // Single selection: for rows 0..2 and a tap on row 1, the flags become 0, 1, 0.
                // onSubmitClick later reads this flag to find the amount.
                setOnItemClickListener { adapter, _, position ->
                    try {
                        val size = goodList.size
                        if (size > 0) {
                            for (index in 0 until size) {
                                goodList[index].`is_default` =
                                    if (index == position) 1 else 0
                            }
                        }
                        // A full refresh is needed because the previously selected row must also
                        // redraw unhighlighted.
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }
            }

            /**
             * The row whose is_default is 1 gets the highlighted background and price colour. All
             * other rows get the plain ones.
             */
            override fun convert(holder: BaseViewHolder, item: WithDrawBean.PromoterGoodListBean) {
                holder.setText(R.id.tv_price, "￥${item.withdrawal_amount}")
                holder.setBackgroundResource(
                    R.id.v_bg,
                    if (item.is_default == 1) com.evtevex.utils.R.drawable.shape_8_884fff
                    else com.evtevex.utils.R.drawable.shape_my_integral_bg
                )
                holder.setTextColor(
                    R.id.tv_price, ContextCompat.getColor(
                        context, if (item.is_default == 1) com.evtevex.utils.R.color.c_884FFF
                        else com.evtevex.utils.R.color.c_1c182e
                    )
                )
            }

        }
    }

    /**
     * Null until getWithDraw succeeds. Until then the bind, toggle and submit handlers fall
     * through their null checks and do nothing.
     */
    private var withDraw: WithDrawBean? = null


    /**
     * isCard true handles the bank icon and false the other account icon. A bound account toggles
     * its icon, and switching one on clears the other, so at most one method stays selected. An
     * unbound one opens its bind screen instead.
     */
    private fun bindBank(isCard: Boolean = true) {
        withDraw?.run {
            bank?.run {
                if (isCard) {
                    if (card == 1) {
                        binding.imgBank.isSelected = !binding.imgBank.isSelected                                 //处于开启状态，常规绑定的可以申请
                        if (privateX == 1 && binding.imgSurname.isSelected) {
                            binding.imgSurname.isSelected = false
                        }
                    } else {                                                                         //常规提现未绑定
                        // The bind screen's result returns through onActivityResult with result
                        // code 323.
                        RouterManager.openEarningBindCard(requireActivity(), bank_type)
                    }

                } else {
                    if (privateX == 1) {                                                            //处于开启状态，公户绑定的可以申请
                        binding.imgSurname.isSelected = !binding.imgSurname.isSelected
                        if (card == 1 && binding.imgBank.isSelected) {
                            binding.imgBank.isSelected = false
                        }
                    } else {
                        // The matching result code for this bind screen is 324.
                        RouterManager.openEarningBindCompanyAccount(requireActivity(), bank_type)
                    }
                }
            }
        }
    }


    override fun getBaseLayoutView(): ConstraintLayout {
        return binding.root
    }


    override fun initBaseView(rootView: View) {
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recycler.adapter = adapter

        // Widens the tap area of the small selector icons by 50 so they are easier to hit.
        GlideUtil.setTouchDelegate(binding.imgBank, 50)
        GlideUtil.setTouchDelegate(binding.imgSurname, 50)

        binding.tvBankBind.setOnClickListener2 {                    //---去绑定常规
            withDraw?.run {
                // When an account is already bound, its card data is passed so the bind screen can
                // show or edit it.
                if (bank.cardlist != null) {
                    RouterManager.openEarningBindCard(requireActivity(), bank_type, bank.cardlist)
                } else {
                    RouterManager.openEarningBindCard(requireActivity(), bank_type)
                }
            }
        }
        binding.imgBank.setOnClickListener(::onCardClick)           //---选中卡号

        binding.tvSurnameBind.setOnClickListener2 {                 //---去绑定公户
            withDraw?.run {
                if (bank.privatelist != null) {
                    RouterManager.openEarningBindCompanyAccount(
                        requireActivity(), bank_type,
                        bank.privatelist
                    )
                } else {
                    RouterManager.openEarningBindCompanyAccount(requireActivity(), bank_type)
                }
            }
        }
        binding.imgSurname.setOnClickListener(::onPrivateClick)

        binding.btnSubmit.setOnClickListener(::onSubmitClick)

        // Called last so the adapter is attached before the asynchronous data arrives.
        initData()
    }


    private fun onCardClick(v: View) {
        bindBank()
    }

    private fun onPrivateClick(v: View) {
        bindBank(false)
    }

    private fun onSubmitClick(v: View) {
        // The checks run in order: a method is chosen, an amount row is chosen, the user has a
        // phone, the card limit holds, and the balance covers the amount. The first failing check
        // stops the submit.
        if (!binding.imgBank.isSelected && !binding.imgSurname.isSelected) {
            Commom.toast("请选择提现方式")
        } else {
            val goods = goodList.firstOrNull { it.is_default == 1 }
            if (goods != null) {

                // A missing or empty phone shows a dialog and aborts before any amount checks.
                if (TextUtils.isEmpty(UserManager.getUser()?.phone ?: "")) {
                    DialogUtils.showCommonOkCancelDialog(context, true, 1)
                    return
                }

                val wd = withDraw ?: return
                // Card withdrawals must be below bank_card. With bank_card 10000, a 10000 row is
                // refused for the card but allowed for the other account.
                if (binding.imgBank.isSelected && goods.withdrawal_amount >= wd.bank_card) {
                    Commom.toast("1万【包含】以上只支持公户提现哦");
                    return;
                }
                // The balance check uses the cached expected_money. It is not refreshed after a
                // withdrawal succeeds.
                if (wd.expected_money < goods.withdrawal_amount) {
                    Commom.toast("账户余额不足");
                } else {
                    DialogUtils.showCommonOkOrCancel(
                        FProcessUtil.getTopActivity(),
                        true, "是否确认提现？", "额度：￥" + goods.withdrawal_amount,
                        object : AnyListener {
                            override fun result(any: Any?) {
                                // Only the string "1" from the dialog counts as confirmation. Any
                                // other result cancels silently.
                                if ("1" == any) {
                                    // The second argument is 1 for the bank card and 2 for the
                                    // other account, taken from the icon state when the user
                                    // confirms.
                                    WithDrawModel.applyWithdraw(goods.id.toInt(),
                                        if (binding.imgBank.isSelected) 1 else 2
                                        ,
                                        object : ModelListenerImpl<HintMessageBean>() {
                                            override fun onSuccess(bean: HintMessageBean?) {
                                                // On success only the server message is shown. The
                                                // screen data is not reloaded here.
                                                bean?.msg?.run { Commom.toast(this) }
                                            }

                                            override fun onApiError(e: ApiException) {
                                                super.onApiError(e)
                                                Log.d("申请提现", e.msg)
                                            }
                                        })
                                }
                            }
                        })

                }
            } else {
                Commom.toast("请选择提现额度")
                return
            }


        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun bindData(bean: WithDrawBean) {
        binding.tvScore.text = bean.promoter_integral_score
        binding.tvExpected.text = "可提现" + bean.expected_money + "元"
        bean.bank?.run {
            binding.tvBankBind.text = if (card == 1) "已绑定" else "去绑定"
            binding.tvBankBind.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (card == 1) R.color.c_afb6c4 else com.evtevex.utils.R.color.c_ff291f
                )
            )
            binding.tvSurnameBind.text = if (privateX == 1) "已绑定" else "去绑定"
            binding.tvSurnameBind.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (privateX == 1) R.color.c_afb6c4 else com.evtevex.utils.R.color.c_ff291f
                )
            )
        }
        binding.tvToast.text = bean.toast

        // A null list leaves the previous rows in place. Otherwise the rows are replaced in place,
        // and the selection comes from the server's is_default values.
        bean.promoter_good_list?.run {
            goodList.clear()
            goodList.addAll(this)
            adapter.notifyDataSetChanged()
        }
    }


    private fun initData() {
        WithDrawModel.getWithDraw(object : ModelListenerImpl<WithDrawBean>() {
            // A null bean is ignored, so withDraw keeps its previous value.
            override fun onSuccess(bean: WithDrawBean?) {
                if (bean != null) {
                    withDraw = bean
                    bindData(bean)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 323 means the bank card was bound. The cache is patched so that bindBank now
        // treats the card as bound and toggles instead of routing. The card is also selected and
        // the other account cleared.
        if (323 == resultCode) {//---常规绑定
            // A result without a "data" extra changes nothing.
            val bean = data?.getParcelableExtra<WithDrawBean.BankBean.CardlistBean>("data")
            if (bean != null) {
                withDraw?.run {
                    bank?.run {
                        card = 1
                        cardlist = bean
                        binding.imgBank.isSelected = true

                        binding.tvBankBind.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.c_afb6c4
                            )
                        )
                        binding.tvBankBind.text = "已绑定"
                        if (privateX == 1 && binding.imgSurname.isSelected) {
                            binding.imgSurname.isSelected = false
                        }
                    }
                }

            }
        } else if (324 == resultCode) {
            val bean = data?.getParcelableExtra<WithDrawBean.BankBean.CardlistBean>("data")
            if (bean != null) {
                withDraw?.run {
                    bank?.run {
                        privateX = 1
                        privatelist = bean
                        binding.imgSurname.isSelected = true

                        binding.tvSurnameBind.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.c_afb6c4
                            )
                        )
                        binding.tvSurnameBind.text = "已绑定"

                        if (card == 1 && binding.imgBank.isSelected) {
                            binding.imgBank.isSelected = false
                        }
                    }
                }
            }
        }
    }
}
