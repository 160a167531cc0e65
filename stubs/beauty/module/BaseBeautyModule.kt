// Stands in for the beauty SDK's (MMBeautyKit; not in this build) base beauty module: a one-key
// style applies its preset, a single value goes through setSimpleBeauty, and both end in the
// module's face beauty filter (which keeps the values; no GL work is done).
package beauty.module

import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType
import detector.FaceDetector

abstract class BaseBeautyModule : FaceDetector() {

    /** The face beauty filter of the module. */
    class Filter {
        val values = HashMap<String?, Float>()
        var whitenV3SubVersion = 0
            private set
        var degreeV3SubVersion = 0
            private set

        fun setFaceBeautyValue(key: String?, value: Float) {
            values[key] = value
        }

        fun setWhitenV3SubVersion(version: Int) {
            whitenV3SubVersion = version
        }

        fun setDegreeV3SubVersion(version: Int) {
            degreeV3SubVersion = version
        }
    }

    var filter: Filter? = Filter()

    abstract fun copyPreset(type: AutoBeautyType): Map<SimpleBeautyType, Float>?

    abstract fun applyPreset(type: AutoBeautyType)

    abstract fun setSimpleBeauty(type: SimpleBeautyType, value: Float)

    override fun getAutoBeautyValues(type: AutoBeautyType): Map<SimpleBeautyType, Float>? = copyPreset(type)

    override fun setAutoBeautyType(type: AutoBeautyType) = applyPreset(type)

    override fun setBeautyValue(type: SimpleBeautyType, value: Float) = setSimpleBeauty(type, value)
}
