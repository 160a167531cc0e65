/*
 * Receives the three update-check callbacks; each body is empty, so check results have no effect
 * here.
 */
package com.galrilix.meet.mvvm.view.main

import com.evtevex.utils.util.update.UpdateDialog

/**
 * 更新版本
 */
class MainActivityCheckVersion1 : UpdateDialog.CheckVersionResult {
    override fun checkResult() {
    }

    override fun onCheckVersion(versionCode: Int, forceUpdate: Boolean) {
    }

    override fun isLatestVersion() {
    }
}
