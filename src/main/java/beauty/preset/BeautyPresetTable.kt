/*
 * Builds one table of beauty presets per instance, each mapping adjustment kinds to float
 * strengths. The init block fills the shared presets map by calling each loader in turn. Each
 * loader creates its inner map and stores it under its key before filling it, so the entries
 * written afterwards land in the stored map. getPreset hands out that same stored map rather than
 * a copy, so edits by a caller change the table. Calling a loader again replaces its preset with a
 * fresh map.
 */
package beauty.preset

import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType

/**
 * PresetTable stores all presets' name and value.
 * Also, when add new preset, should add it to table in init.
 * Each preset is keyed by [AutoBeautyType], the value is a map from [SimpleBeautyType] to a float value.
 */
class BeautyPresetTable {
    /**
     * Public and mutable: reassigning it or editing its maps from outside changes what getPreset
     * returns. The initial capacity of 5 matches the five loaders called from init.
     */
    @JvmField
    var presets = HashMap<AutoBeautyType, HashMap<SimpleBeautyType, Float>>(5)

    /**
     * Each loader writes a different key, so the order of these calls does not change the final
     * table.
     */
    init {
        loadNaturalPreset()
        loadCutePreset()
        loadGoddessPreset()
        loadPureWhitePreset()
        loadNullPreset()
    }


    /**
     * Get preset value by [AutoBeautyType].
     * @param type The type of the preset.
     * @return If the preset is found, return the preset value else return null
     */
    fun getPreset(type: AutoBeautyType): HashMap<SimpleBeautyType, Float>? {
        // Returns null for a type no loader registered. Otherwise it returns the live inner map,
        // not a snapshot.
        return presets[type]
    }


    /**
     * Load the cute preset.
     */
    fun loadCutePreset() {
        // Registered before it is filled; because it is the same object, the puts below are
        // visible through presets.
        val customParams = HashMap<SimpleBeautyType, Float>(16)
        presets[AutoBeautyType.AUTOBEAUTY_CUTE] = customParams

        // Set base params
        customParams[SimpleBeautyType.SKIN_SMOOTH] = 0.46f
        customParams[SimpleBeautyType.SKIN_WHITENING] = 0.52f
        customParams[SimpleBeautyType.RUDDY] = 0.68f
        customParams[SimpleBeautyType.BIG_EYE] = 0.50f
        customParams[SimpleBeautyType.THIN_FACE] = 0.25f
        customParams[SimpleBeautyType.FACE_WIDTH] = 0.29f
        customParams[SimpleBeautyType.SHORTEN_FACE] = 0.81f
        customParams[SimpleBeautyType.EYE_HEIGHT] = 0.35f

        customParams[SimpleBeautyType.EYE_BRIGHT] = 0.6f
        customParams[SimpleBeautyType.TEETH_WHITE] = 0.6f
        customParams[SimpleBeautyType.NOSE_SIZE] = 0.1f
        // Values can be negative here (JAW_SHAPE -0.09f, EYE_TILT -0.2f), so preset strengths are
        // not limited to 0..1.
        customParams[SimpleBeautyType.JAW_SHAPE] = -0.09f
        customParams[SimpleBeautyType.EYE_DISTANCE] = 0.09f
        customParams[SimpleBeautyType.MOUTH_SIZE] = 0.39f
        // FOREHEAD is set to 1.0f, the largest value in this preset.
        customParams[SimpleBeautyType.FOREHEAD] = 1.0f
        customParams[SimpleBeautyType.EYE_TILT] = -0.2f
    }


    /**
     * Load the goddess preset.
     */
    fun loadGoddessPreset() {

        // Holds 16 entries, including SKIN_SMOOTHING_EYES, CHIN_LENGTH and NOSE_WIDTH, which the
        // cute preset does not set.
        val caliparams = HashMap<SimpleBeautyType, Float>(16)
        presets[AutoBeautyType.AUTOBEAUTY_GODDESS] = caliparams

        caliparams[SimpleBeautyType.SKIN_SMOOTH] = 0.55f
        caliparams[SimpleBeautyType.SKIN_WHITENING] = 0.52f
        caliparams[SimpleBeautyType.RUDDY] = 0.59f

        caliparams[SimpleBeautyType.BIG_EYE] = 0.49f
        caliparams[SimpleBeautyType.THIN_FACE] = 0.65f
        caliparams[SimpleBeautyType.FACE_WIDTH] = 0.31f
        caliparams[SimpleBeautyType.SHORTEN_FACE] = 0.20f
        caliparams[SimpleBeautyType.SKIN_SMOOTHING_EYES] = 1.0f
        caliparams[SimpleBeautyType.EYE_BRIGHT] = 0.8f
        caliparams[SimpleBeautyType.TEETH_WHITE] = 0.8f
        caliparams[SimpleBeautyType.NOSE_SIZE] = 0.1f
        caliparams[SimpleBeautyType.JAW_SHAPE] = 0.36f


        caliparams[SimpleBeautyType.CHIN_LENGTH] = 0.12f
        caliparams[SimpleBeautyType.NOSE_WIDTH] = 0.51f
        caliparams[SimpleBeautyType.EYE_DISTANCE] = 0.45f
        caliparams[SimpleBeautyType.MOUTH_SIZE] = 0.56f
    }


    /**
     * Load the natural preset.
     */
    fun loadNaturalPreset() {
        // Sets 8 distinct kinds, because NOSE_SIZE is written twice.
        val customParams = HashMap<SimpleBeautyType, Float>(9)
        presets[AutoBeautyType.AUTOBEAUTY_NATURAL] = customParams

        // Set base params
        customParams[SimpleBeautyType.SKIN_SMOOTH] = 0.33f
        customParams[SimpleBeautyType.BIG_EYE] = 0.25f
        customParams[SimpleBeautyType.THIN_FACE] = 0.40f
        customParams[SimpleBeautyType.NOSE_SIZE] = 0.40f
        customParams[SimpleBeautyType.EYE_BRIGHT] = 0.40f
        customParams[SimpleBeautyType.TEETH_WHITE] = 0.40f
        customParams[SimpleBeautyType.SKIN_WHITENING] = 0.52f
        customParams[SimpleBeautyType.RUDDY] = 0.50f
        // This second write of NOSE_SIZE replaces the earlier 0.40f, so the stored value is 0.30f.
        customParams[SimpleBeautyType.NOSE_SIZE] = 0.30f
    }


    /**
     * Load the null preset, which sets every param to zero.
     */
    fun loadNullPreset() {

        // Writes 0.0f for 26 kinds, and these cover every kind that the natural, cute, goddess and
        // pure white presets set. Applying it therefore zeroes anything those presets changed.
        val caliparams = HashMap<SimpleBeautyType, Float>(26)
        presets[AutoBeautyType.AUTOBEAUTY_NULL] = caliparams

        caliparams[SimpleBeautyType.SKIN_SMOOTH] = 0.0f
        caliparams[SimpleBeautyType.SKIN_WHITENING] = 0.0f
        caliparams[SimpleBeautyType.RUDDY] = 0.0f

        caliparams[SimpleBeautyType.BIG_EYE] = 0.0f
        caliparams[SimpleBeautyType.THIN_FACE] = 0.0f
        caliparams[SimpleBeautyType.FACE_WIDTH] = 0.0f
        caliparams[SimpleBeautyType.SHORTEN_FACE] = 0.0f
        caliparams[SimpleBeautyType.EYE_HEIGHT] = 0.0f
        caliparams[SimpleBeautyType.SKIN_SMOOTHING_EYES] = 0.0f
        caliparams[SimpleBeautyType.NASOLABIAL_FOLDS] = 0.0f
        caliparams[SimpleBeautyType.NOSE_SIZE] = 0.0f
        caliparams[SimpleBeautyType.FOREHEAD] = 0.0f
        caliparams[SimpleBeautyType.EYE_TILT] = 0.0f
        caliparams[SimpleBeautyType.JAW_SHAPE] = 0.0f
        caliparams[SimpleBeautyType.CHIN_LENGTH] = 0.0f
        caliparams[SimpleBeautyType.NOSE_WIDTH] = 0.0f
        caliparams[SimpleBeautyType.EYE_DISTANCE] = 0.0f
        caliparams[SimpleBeautyType.MOUTH_SIZE] = 0.0f
        caliparams[SimpleBeautyType.NOSE_LIFT] = 0.0f
        caliparams[SimpleBeautyType.NOSE_RIDGE_WIDTH] = 0.0f
        caliparams[SimpleBeautyType.NOSE_TIP_SIZE] = 0.0f
        caliparams[SimpleBeautyType.LIP_THICKNESS] = 0.0f
        caliparams[SimpleBeautyType.EYE_BRIGHT] = 0.0f
        caliparams[SimpleBeautyType.TEETH_WHITE] = 0.0f
        caliparams[SimpleBeautyType.CHEEKBONE_WIDTH] = 0.0f
        caliparams[SimpleBeautyType.JAW_WIDTH] = 0.0f
    }


    /**
     * Load the pure white preset.
     */
    fun loadPureWhitePreset() {

        // Its 8 entries differ from natural mainly in higher SKIN_WHITENING, EYE_BRIGHT and
        // TEETH_WHITE (0.8f).
        val customParams = HashMap<SimpleBeautyType, Float>(8)
        presets[AutoBeautyType.AUTOBEAUTY_PUREWHITE] = customParams

        // Set base params
        customParams[SimpleBeautyType.SKIN_SMOOTH] = 0.33f
        customParams[SimpleBeautyType.SKIN_WHITENING] = 0.8f
        customParams[SimpleBeautyType.RUDDY] = 0.5f
        customParams[SimpleBeautyType.BIG_EYE] = 0.25f
        customParams[SimpleBeautyType.THIN_FACE] = 0.40f
        customParams[SimpleBeautyType.EYE_BRIGHT] = 0.8f
        customParams[SimpleBeautyType.TEETH_WHITE] = 0.8f
        customParams[SimpleBeautyType.NOSE_SIZE] = 0.3f
    }
}
