package com.galrilix.meet.mvvm.view.main.per

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.bean.WithDrawBean
import com.galrilix.meet.mvvm.vm.BenifitViewModel
import com.garsaren.citymet.R

/**
 * Binds the bank card that withdrawals are paid to: the holder's name, the card number and the bank
 * (one of the server's bank types, extra "bankType"; a bound card to change comes as "cardInfo").
 * The bound card goes back to the withdraw page with result code 323.
 */
@Route(path = "/YFFS/EarningBindCardActivity")
open class EarningBindCardActivity : BaseVmActivity<BenifitViewModel>(R.layout.activity_earning_bind_card) {

    /** The server's account type: 1 a bank card, 2 a company account. */
    protected open val accountType = 1

    /** The result code the withdraw page reads the bound account under. */
    protected open val boundResultCode = 323

    private val bankTypes by lazy { intent.getParcelableArrayListExtra<IDNameBean>("bankType") ?: arrayListOf() }

    private var bound: WithDrawBean.BankBean.CardlistBean? = null

    override fun initView() {
        val bank = findViewById<Spinner>(R.id.sp_bank)
        bank.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, bankTypes.map { it.name })
        intent.getParcelableExtra<WithDrawBean.BankBean.CardlistBean>("cardInfo")?.let { card ->
            findViewById<EditText>(R.id.et_name).setText(card.card_name)
            findViewById<EditText>(R.id.et_card_num).setText(card.card_number)
            bank.setSelection(bankTypes.indexOfFirst { it.id == card.card_typer }.coerceAtLeast(0))
        }
        findViewById<View>(R.id.tv_submit).setOnClickListener { submit() }
    }

    override fun initObserver() {
        mViewModel!!.successLiveData = MutableLiveData()
        mViewModel!!.successLiveData!!.observe(this) { success ->
            if (success == true) {
                setResult(boundResultCode, Intent().putExtra("data", bound))
                finish()
            }
        }
    }

    private fun submit() {
        val bank = bankTypes.getOrNull(findViewById<Spinner>(R.id.sp_bank).selectedItemPosition) ?: return
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
        val cardNum = findViewById<EditText>(R.id.et_card_num).text.toString().trim()
        bound = WithDrawBean.BankBean.CardlistBean().apply {
            card_name = name
            card_number = cardNum
            card_typer = bank.id
        }
        if (accountType == 1) {
            mViewModel!!.verifyIdentity(name, cardNum, bank.id)
        } else {
            mViewModel!!.verifyBankCard(name, cardNum, bank.id)
        }
    }
}
