/*
 * Builds and shows a three-level area picker in code each time locationAction runs. Provinces are
 * read once, at construction. Picking a province reloads the city list and its wheel, and that in
 * turn reloads the areas; picking a city reloads only the areas. The current city and area lists
 * are fields shared by these loaders and the confirm handler, which maps each wheel position back
 * into them. CityUtil.jsonToCityBean serves every level: it is asked with empty names for
 * provinces, a province name for cities, and both names for areas.
 */
package com.evtevex.utils.dialog.manager

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.evtevex.utils.bean.AddressCityEntity
import v0.a

/**
 * The area picker behind AddressSelectPickerManager: a bottom dialog with province, city and
 * area wheels over the "city.json" data of CityUtil. Confirming hands the names and the three
 * codes to the listener.
 */
class AddressSelectPickerHelper(private val context: Context, private val listener: AddressSelectListener) {

    private val provinces: List<AddressCityEntity> = CityUtil.jsonToCityBean("", "")
    /**
     * Replaced on every province or city change, each time together with the adapter of the
     * matching wheel.
     */
    private var cities: List<AddressCityEntity> = emptyList()
    private var areas: List<AddressCityEntity> = emptyList()

    /**
     * Locating the user needs the device's location service, which is not used here, so this
     * goes straight to the picker with no area preselected.
     */
    fun locationAction() {
        showPicker()
    }

    private fun showPicker() {
        // Each call gets a fresh dialog and fresh wheels. Only the list fields carry over between
        // calls.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.setBackgroundColor(Color.WHITE)

        val provinceWheel = WheelView(context)
        val cityWheel = WheelView(context)
        val areaWheel = WheelView(context)

        val bar = LinearLayout(context)
        bar.setBackgroundColor(0xFFF5F5F5.toInt())
        bar.gravity = Gravity.CENTER_VERTICAL
        val cancel = barText("取消", 0xFF999999.toInt())
        cancel.setOnClickListener { dialog.dismiss() }
        val title = barText("选择地区", 0xFF111111.toInt())
        title.gravity = Gravity.CENTER
        val submit = barText("确定", 0xFFFF6773.toInt())
        // getOrNull turns an empty list or an out-of-range position into null. Missing levels then
        // drop out of the text and give empty codes.
        submit.setOnClickListener {
            val province = provinces.getOrNull(provinceWheel.currentItem)
            val city = cities.getOrNull(cityWheel.currentItem)
            val area = areas.getOrNull(areaWheel.currentItem)
            // distinct removes repeated names: province A, city A and area B give "A B".
            val address = listOfNotNull(province?.cityName, city?.cityName, area?.cityName).distinct().joinToString(" ")
            listener.onAddressResult(address, province?.cityCode ?: "", city?.cityCode ?: "", area?.cityCode ?: "")
            dialog.dismiss()
        }
        bar.addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)))
        // Zero width with weight 1 lets the title fill the space between the two buttons.
        bar.addView(title, LinearLayout.LayoutParams(0, dp(44), 1f))
        bar.addView(submit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)))
        panel.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val wheels = LinearLayout(context)
        for (wheel in listOf(provinceWheel, cityWheel, areaWheel)) {
            wheel.setCyclic(false)
            // Zero widths and equal weights split the row into three equal columns.
            wheels.addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        panel.addView(wheels, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        provinceWheel.setAdapter(NameAdapter(provinces))
        provinceWheel.setOnItemSelectedListener { index -> loadCities(index, cityWheel, areaWheel) }
        // Reads the province wheel's position at selection time, so the area lookup pairs the
        // chosen city with the province whose cities are loaded.
        cityWheel.setOnItemSelectedListener { index -> loadAreas(provinceWheel.currentItem, index, areaWheel) }
        // Fills the city and area wheels for the first province before the dialog is shown.
        loadCities(0, cityWheel, areaWheel)

        dialog.setContentView(panel)
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Anchors the dialog to the bottom at full width. The transparent window background
            // leaves only the white panel visible.
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }

    /** Fills the city wheel for the province at [provinceIndex], then the area wheel for its first city. */
    private fun loadCities(provinceIndex: Int, cityWheel: WheelView, areaWheel: WheelView) {
        val province = provinces.getOrNull(provinceIndex)
        // An out-of-range province index gives empty city and area lists, so no lookup runs
        // without a province.
        cities = if (province == null) emptyList() else CityUtil.jsonToCityBean(province.cityName, "")
        cityWheel.setAdapter(NameAdapter(cities))
        // Reset because the previous position may be past the end of the new list.
        cityWheel.currentItem = 0
        loadAreas(provinceIndex, 0, areaWheel)
    }

    private fun loadAreas(provinceIndex: Int, cityIndex: Int, areaWheel: WheelView) {
        val province = provinces.getOrNull(provinceIndex)
        val city = cities.getOrNull(cityIndex)
        areas = if (province == null || city == null) emptyList() else CityUtil.jsonToCityBean(province.cityName, city.cityName)
        areaWheel.setAdapter(NameAdapter(areas))
        areaWheel.currentItem = 0
    }

    private fun barText(text: String, color: Int): TextView {
        val view = TextView(context)
        view.text = text
        view.setTextColor(color)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.gravity = Gravity.CENTER_VERTICAL
        view.setPadding(dp(16), 0, dp(16), 0)
        return view
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    /** Shows the names of [items] on a wheel. */
    private class NameAdapter(private val items: List<AddressCityEntity>) : a<String> {
        override fun getItemsCount(): Int = items.size

        // Out-of-range positions show an empty label instead of throwing.
        override fun getItem(index: Int): String = items.getOrNull(index)?.cityName ?: ""

        // Returns -1 when no entry has that name. With repeated names, the first match wins.
        override fun indexOf(item: String): Int = items.indexOfFirst { it.cityName == item }
    }
}
