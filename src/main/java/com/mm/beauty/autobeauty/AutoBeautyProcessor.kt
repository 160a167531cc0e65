/*
 * Pushes face-beauty values to an optional filter, either one value at a time or as a whole preset
 * from a preset table. Every value goes through applyFaceBeauty, which turns the SimpleBeautyType
 * into a string id and hands it to the filter with the value. Whole presets are laid over the
 * AUTOBEAUTY_NULL preset and are skipped while the user is unavailable. The whitening and ruddy
 * sub-versions are set on their own, from the enum ordinal.
 */
package com.mm.beauty.autobeauty

import app.beauty.config.BeautyRangeChecker
import app.beauty.feature.BeautyFeatureMap
import beauty.module.BaseBeautyModule
import beauty.preset.BeautyPresetTable
import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.keymap.BeautyTypeMap
import com.mm.beauty.user.UserState

open class AutoBeautyProcessor : BaseBeautyModule() {

    private var switchChecker: BeautyFeatureMap = BeautyFeatureMap()

    private val rangeCheck by lazy { BeautyRangeChecker() }
    val autoValues by lazy { BeautyPresetTable() }
    private val simpleBeautyToFaceBeautyID by lazy { BeautyTypeMap() }

    /**
     * Gives back a clone of the stored preset, not the table's own map, or null when the type has
     * no preset.
     */
    override fun copyPreset(type: AutoBeautyType): Map<SimpleBeautyType, Float>? {
        return if (autoValues.getPreset(type) == null) {
            null
        } else {
            autoValues.getPreset(type)!!.clone() as HashMap<SimpleBeautyType, Float>
        }
    }

    override fun applyPreset(type: AutoBeautyType) {
        if (!UserState.instance.isUserAvailable()) {
            return
        }
        val copyOld = autoValues.getPreset(AutoBeautyType.AUTOBEAUTY_NULL)
        val copy = autoValues.getPreset(type)
        if (copy == null || copyOld == null) {
            return
        }
        // Walks the AUTOBEAUTY_NULL keys, so keys that only the chosen preset has are never
        // applied. For example, a baseline of {A:0.1, B:0.2} and a preset of {A:0.5} apply A=0.5
        // and B=0.2.
        for (entry in copyOld.entries) {
            if (copy.containsKey(entry.key)) {
                applyFaceBeauty(entry.key, copy[entry.key]!!, false)
                // Once whitening or ruddy is applied, its sub-version is reset to 0, but only when
                // the feature is available.
                if (entry.key == SimpleBeautyType.SKIN_WHITENING) {
                    if (!switchChecker.isFeatureAvailable(SimpleBeautyType.SKIN_WHITENING)) {
                        continue
                    }
                    filter?.setWhitenV3SubVersion(0)
                } else if (entry.key == SimpleBeautyType.RUDDY) {
                    if (!switchChecker.isFeatureAvailable(SimpleBeautyType.RUDDY)) {
                        continue
                    }
                    filter?.setDegreeV3SubVersion(0)
                }
            } else {
                applyFaceBeauty(entry.key, entry.value, false)
            }
        }
    }

    override fun setRuddyType(ruddyType: BeautyType.RUDDYTYPE) {
        if (!switchChecker.isFeatureAvailable(SimpleBeautyType.RUDDY)) {
            return
        }
        // The sub-version follows the enum's declaration order.
        when (ruddyType.ordinal) {
            // Any ordinal other than 0 or 1 leaves the sub-version as it is.
            0 -> {
                filter?.setDegreeV3SubVersion(0)
            }
            1 -> {
                filter?.setDegreeV3SubVersion(1)
            }
        }
    }

    override fun setSimpleBeauty(type: SimpleBeautyType, value: Float) {
        // Single values pass check=true, so a feature switched off in the map is skipped.
        rangeCheck.checkRange(type.type, value)
        applyFaceBeauty(type, value, true)
    }

    override fun setWhiteType(whiteType: BeautyType.WHITETYPE) {
        if (!switchChecker.isFeatureAvailable(SimpleBeautyType.SKIN_WHITENING)) {
            return
        }
        // The sub-version follows the enum's declaration order.
        when (whiteType.ordinal) {
            0 -> {
                filter?.setWhitenV3SubVersion(0)
            }
            1 -> {
                filter?.setWhitenV3SubVersion(1)
            }
            // Ordinals past 2 change nothing.
            2 -> {
                filter?.setWhitenV3SubVersion(2)
            }
        }
    }

    /**
     * The preset path passes check=false and so skips the feature switch.
     */
    open fun applyFaceBeauty(type: SimpleBeautyType, value: Float, check: Boolean) {
        if (check && !switchChecker.isFeatureAvailable(type)) {
            return
        }

        // When filter is null the call does nothing.
        filter?.let {
            it.setFaceBeautyValue(simpleBeautyToFaceBeautyID.getIdMap()[type] as String?, value)
        }
    }
}
