// Stands in for project.android.imageprocessing.filter.a, the obfuscated texture source of the
// beauty SDK's GPU filter library (native/OpenGL; not in this build): it hands its texture on to
// its targets. No GL work is done.
package project.android.imageprocessing.filter

open class a {
    @JvmField
    var texture_in: Int = 0

    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    val listLock = Any()

    @JvmField
    val targets: MutableList<b> = java.util.concurrent.CopyOnWriteArrayList()

    fun addTarget(target: b) {
        synchronized(listLock) { if (!targets.contains(target)) targets.add(target) }
    }

    fun removeTarget(target: b) {
        synchronized(listLock) { targets.remove(target) }
    }

    /** Hands the current texture to the targets. */
    open fun drawFrame() {
        synchronized(listLock) {
            for (target in targets) target.newTextureReady(texture_in, this, true)
        }
    }

    open fun destroy() {
        synchronized(listLock) { targets.clear() }
    }
}
