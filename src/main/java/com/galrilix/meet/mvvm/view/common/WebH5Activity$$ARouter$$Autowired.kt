/*
 * Copies fifteen route extras into WebH5Activity's fields, reading the intent once. Each field
 * keeps its current value when its extra is absent: int and boolean reads take the field as the
 * default, and string reads fall back with ?:.
 */
package com.galrilix.meet.mvvm.view.common

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `WebH5Activity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as WebH5Activity
        val intent = target.intent
        target.openMode = intent.getIntExtra("openMode", target.openMode)
        target.requestType = intent.getIntExtra("requestType", target.requestType)
        // Several extras land in fields with other names: forceRelease in isTestEnv,
        // mStatusBarColor in titleBarColor, mNavigationDarkIcon in isNavBarDark, and type in
        // pageType. Callers must use the extra names. Whatever boolean forceRelease carries is
        // stored unchanged.
        target.isTestEnv = intent.getBooleanExtra("forceRelease", target.isTestEnv)
        target.isFullScreen = intent.getBooleanExtra("mIsFullScreen", target.isFullScreen)
        target.isNavBarDark = intent.getBooleanExtra("mNavigationDarkIcon", target.isNavBarDark)
        target.isHideStatusBar = intent.getBooleanExtra("isHideStatusBar", target.isHideStatusBar)
        // getStringExtra returns null for a missing key, which is why each string read ends in ?:
        // with the field.
        target.titleText = intent.getStringExtra("title") ?: target.titleText
        target.titleOkText = intent.getStringExtra("okText") ?: target.titleOkText
        target.url = intent.getStringExtra("url") ?: target.url
        target.pageType = intent.getStringExtra("type") ?: target.pageType
        target.bgColor = intent.getIntExtra("mBgColor", target.bgColor)
        target.titleBarColor = intent.getIntExtra("mStatusBarColor", target.titleBarColor)
        target.navBarColor = intent.getIntExtra("mNavigationColor", target.navBarColor)
        target.isDarkFont = intent.getBooleanExtra("mStatusBarDarkFont", target.isDarkFont)
        target.isTitleVisible = intent.getBooleanExtra("mHasTitle", target.isTitleVisible)
    }
}
