/*
 * Reads the tag lists, the result_code extra and the isEdit flag from TagActivity's intent. Unlike
 * resultCode and editable, the two tag lists are assigned even when their extras are absent, which
 * leaves them null.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.edit

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `TagActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as TagActivity
        val intent = target.intent
        target.initialSelectedTags = intent.getParcelableArrayListExtra("selectTag")
        target.initialTags = intent.getParcelableArrayListExtra("defaultTag")
        target.resultCode = intent.getIntExtra("result_code", target.resultCode)
        target.editable = intent.getBooleanExtra("isEdit", target.editable)
    }
}
