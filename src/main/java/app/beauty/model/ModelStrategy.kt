/*
 * Base for strategies that list the model keys a setup needs, load the matching paths, and report
 * whether face rig or object detection is used.
 */
package app.beauty.model

abstract class ModelStrategy : com.galravan.beauty.module.func.IFuncVersionLevel() {
    // Face detection model chosen by the device check
    val detectorKey: String = if (device.DeviceSupport.isLowEndDevice(runtime.AppContext.get())) {
        beauty.licensing.BeautyModelKeys.Keys.fdSmall
    } else {
        beauty.licensing.BeautyModelKeys.Keys.fdBig
    }

    abstract fun loadModels(modelMap: HashMap<String, String>, icvModelSetter: icv.IcvModelSetter)
    abstract fun modelKeys(): Array<String>
    abstract fun usesFaceRig(): Boolean
    abstract fun usesObjectDetector(): Boolean
}
