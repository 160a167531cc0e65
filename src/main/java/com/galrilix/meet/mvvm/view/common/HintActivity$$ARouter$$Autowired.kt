/*
 * Copies five intent extras into HintActivity's fields: an image resource, two texts, and a result
 * code and result data. Ints take the field as their default and strings fall back with ?:, so
 * each field keeps its value when its extra is missing.
 */
package com.galrilix.meet.mvvm.view.common

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `HintActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as HintActivity
        target.imageResId = target.intent.getIntExtra("ivRes", target.imageResId)
        target.text1 = target.intent.getStringExtra("tv1Content") ?: target.text1
        target.text2 = target.intent.getStringExtra("tv2Content") ?: target.text2
        target.resultCode = target.intent.getIntExtra("mResultCode", target.resultCode)
        target.resultData = target.intent.getStringExtra("resultContent") ?: target.resultData
    }
}
