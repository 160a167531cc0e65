/*
 * Reads each route extra of PrivatePhotoBigActivity into the field of the same name, and keeps the
 * field's current value when the extra is absent. inject reads target.intent, so the activity's
 * intent must already be set when it runs.
 */
package com.tencent.qcloud.meet_tim.chat

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `PrivatePhotoBigActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PrivatePhotoBigActivity
        val intent = target.intent
        // Primitive extras use the current field value as their default. String extras come back
        // null when absent, so the Elvis operator keeps the existing value.
        target.pay_susses = intent.getBooleanExtra("pay_susses", target.pay_susses)
        target.url = intent.getStringExtra("url") ?: target.url
        target.coin = intent.getStringExtra("coin") ?: target.coin
        target.time = intent.getIntExtra("time", target.time)
        target.id = intent.getStringExtra("id") ?: target.id
        target.unlockTime = intent.getLongExtra("unlockTime", target.unlockTime)
        target.msgId = intent.getStringExtra("msgId") ?: target.msgId
        target.title = intent.getStringExtra("title") ?: target.title
        target.content = intent.getStringExtra("content") ?: target.content
    }
}
