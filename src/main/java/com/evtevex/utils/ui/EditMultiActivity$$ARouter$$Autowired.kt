/*
 * Copies route extras into an EditMultiActivity's fields: inject reads each extra from the page's
 * intent and keeps the field's current value when that extra is absent.
 */
package com.evtevex.utils.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `EditMultiActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as EditMultiActivity
        val intent = target.intent
        target.mTitle = intent.getStringExtra("mTitle") ?: target.mTitle
        target.mDes = intent.getStringExtra("mDes") ?: target.mDes
        target.mHint = intent.getStringExtra("mHint") ?: target.mHint
        // The extra key is mContent while the field is content, matching the name given in its
        // @Autowired.
        target.content = intent.getStringExtra("mContent") ?: target.content
        target.mMax = intent.getIntExtra("mMax", target.mMax)
        target.mResultCode = intent.getIntExtra("mResultCode", target.mResultCode)
        target.mSingleLine = intent.getBooleanExtra("mSingleLine", target.mSingleLine)
    }
}
