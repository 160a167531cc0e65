package face.rig

import listener.FrameListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 一个组件的监听器、准备状态统计
 * @property params 监听器列表
 * @property enabled Boolean              图像流开关
 * @property ready Boolean                准备状态
 */
internal class ListenerRegistry(
    @JvmField val params: CopyOnWriteArrayList<FrameListener>
) {
    /**
     * Volatile, so a change made on one thread is seen by other threads without a lock.
     */
    @Volatile
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var ready: Boolean = false
}
