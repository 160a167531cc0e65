/*
 * Needs no models: modelKeys is empty and loadModels ignores its arguments, so nothing is loaded
 * and both feature flags are false.
 */
package app.beauty.model

class NoOpModelStrategy : ModelStrategy() {
    override fun modelKeys(): Array<String> {
        return arrayOf()
    }

    override fun loadModels(modelMap: HashMap<String, String>, icvModelSetter: icv.IcvModelSetter) {}

    override fun usesFaceRig(): Boolean {
        return false
    }

    override fun usesObjectDetector(): Boolean {
        return false
    }
}
