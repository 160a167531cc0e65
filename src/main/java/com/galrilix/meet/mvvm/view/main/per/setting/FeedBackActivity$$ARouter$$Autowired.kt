/*
 * Copies the did, uid, type and result_code extras into FeedBackActivity; an absent string extra
 * leaves the field at its current value.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `FeedBackActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as FeedBackActivity
        target.did = target.intent.getStringExtra("did") ?: target.did
        target.uid = target.intent.getStringExtra("uid") ?: target.uid
        target.type = target.intent.getStringExtra("type") ?: target.type
        // With no extra, result_code stays 0, which is Activity.RESULT_CANCELED when the page
        // later calls setResult.
        target.result_code = target.intent.getIntExtra("result_code", target.result_code)
    }
}
