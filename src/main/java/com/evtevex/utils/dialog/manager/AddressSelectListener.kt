package com.evtevex.utils.dialog.manager

/**
 * The area picked in the address picker: its display text and the province, city and area codes.
 */
interface AddressSelectListener {
    fun onAddressResult(address: String, provinceCode: String, cityCode: String, arealCode: String)
}
