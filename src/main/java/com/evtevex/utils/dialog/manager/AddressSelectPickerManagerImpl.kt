/*
 * Each init call builds a fresh AddressSelectPickerHelper from the context and listener, starts
 * its location action, then returns this instance.
 */
package com.evtevex.utils.dialog.manager

import android.content.Context

class AddressSelectPickerManagerImpl : AddressSelectPickerManager() {
    override fun init(context: Context, listener: AddressSelectListener): AddressSelectPickerManager {
        val helper = AddressSelectPickerHelper(context, listener)
        helper.locationAction()
        return this
    }
}
