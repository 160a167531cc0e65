// Stands in for the beauty SDK's panel configuration kit (com.galravan.config_type; not in this
// build): the tabs of the beauty panel, their items, and the app's hooks that an item calls when
// it is chosen, dragged or cleared.
package com.galravan.config_type

/** A one-key beauty style of the panel. */
class OneKeyBeautyType(val id: Int, val name: String)

/** What an item renders: its beauty id and its values (the first is the slider's). */
class RenderType(val id: Int, val values: FloatArray)

/** One item of a tab; oneKey is set for a one-key style. */
class BeautyData(
    val name: String,
    val innerType: Int,
    val renderType: RenderType,
    val oneKey: OneKeyBeautyType? = null
) {
    fun prepareInLevel1() {
        prepareBeautyByClick?.invoke(innerType)
    }

    fun renderInLevel1() {
        if (oneKey != null) renderOneKeyBeautyByClick?.invoke(oneKey.id) else renderForParam1ByDrag()
    }

    fun clearInLevel1() {
        clearOneKeyBeautyByClick?.invoke()
    }

    fun renderForParam1ByDrag() {
        renderBeautyTypeByDrag?.invoke(renderType.id, renderType.values[0])
    }
}

/** A tab of the panel and its items. */
class TabData(val name: String, private val items: List<BeautyData>) {
    fun level1List(): List<BeautyData> = items
}

private var renderOneKeyBeautyByClick: ((Int) -> Unit)? = null
private var clearOneKeyBeautyByClick: (() -> Unit)? = null
private var prepareBeautyByClick: ((Int) -> Unit)? = null
private var renderBeautyTypeByDrag: ((Int, Float) -> Unit)? = null

fun setRenderOneKeyBeautyByClick(action: (Int) -> Unit) {
    renderOneKeyBeautyByClick = action
}

fun setClearOneKeyBeautyByClick(action: () -> Unit) {
    clearOneKeyBeautyByClick = action
}

fun setPrepareBeautyByClick(action: (Int) -> Unit) {
    prepareBeautyByClick = action
}

fun setRenderBeautyTypeByDrag(action: (Int, Float) -> Unit) {
    renderBeautyTypeByDrag = action
}
