/*
 * Holds one lazily created AddressSelectPickerManagerImpl in a private holder object, so every
 * getInstance call returns that same instance.
 */
package com.evtevex.utils.dialog.manager

import android.content.Context

abstract class AddressSelectPickerManager {
    abstract fun init(context: Context, listener: AddressSelectListener): AddressSelectPickerManager

    companion object {
        fun getInstance(): AddressSelectPickerManagerImpl {
            return Holder.instance
        }
    }

    private object Holder {
        val instance = AddressSelectPickerManagerImpl()
    }
}
