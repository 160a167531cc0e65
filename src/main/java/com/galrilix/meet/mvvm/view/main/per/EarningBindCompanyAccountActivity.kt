package com.galrilix.meet.mvvm.view.main.per

import com.alibaba.android.arouter.facade.annotation.Route

/** Binds the company account that withdrawals are paid to; it goes back with result code 324. */
@Route(path = "/YFFS/EarningBindCompanyAccountActivity")
class EarningBindCompanyAccountActivity : EarningBindCardActivity() {
    override val accountType = 2
    override val boundResultCode = 324
}
