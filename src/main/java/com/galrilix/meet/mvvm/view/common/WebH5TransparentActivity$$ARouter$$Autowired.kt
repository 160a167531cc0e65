/*
 * Copies four string extras (url, referer, title, payType) into WebH5TransparentActivity.
 * getStringExtra gives null for any that is missing, and ?: then keeps the field's current value.
 */
package com.galrilix.meet.mvvm.view.common

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `WebH5TransparentActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as WebH5TransparentActivity
        target.url = target.intent.getStringExtra("url") ?: target.url
        target.referer = target.intent.getStringExtra("referer") ?: target.referer
        target.title = target.intent.getStringExtra("title") ?: target.title
        target.payType = target.intent.getStringExtra("payType") ?: target.payType
    }
}
