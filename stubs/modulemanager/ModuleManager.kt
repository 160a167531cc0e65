// Stands in for the beauty SDK's (MMBeautyKit; not in this build) module manager, the filter
// engine of a camera frame: it holds the registered beauty modules and hands a frame's texture
// back unchanged (no GL work is done).
package modulemanager

import beautymodule.BeautyModule
import frame.RenderFrameParams

abstract class ModuleManager {
    val modules = java.util.concurrent.CopyOnWriteArrayList<BeautyModule>()

    fun registerModule(module: BeautyModule) {
        if (!modules.contains(module)) modules.add(module)
    }

    fun clear() {
        modules.clear()
    }

    open fun release() {}

    open fun process(texture: Int, params: RenderFrameParams): Int = texture
}
