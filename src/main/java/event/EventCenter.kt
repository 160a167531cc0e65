package event

import com.hwangjr.rxbus.RxBus

/**
 * The pages' event bus, by tag (the RxBusTags names). Events go through the app's RxBus, so the
 * `@Subscribe(tags = [Tag("...")])` methods of registered objects receive them.
 */
class EventCenter private constructor() {

    /** Sends [event] to the subscribers of [tag]; a null event is sent as "". */
    fun post(tag: String, event: Any?) {
        RxBus.get().post(tag, event ?: "")
    }

    /** Same as [post]. */
    fun put(tag: String, event: Any?) {
        post(tag, event)
    }

    fun register(target: Any) {
        RxBus.get().register(target)
    }

    fun unregister(target: Any) {
        RxBus.get().unregister(target)
    }

    companion object {
        private val shared = EventCenter()

        @JvmStatic
        fun getInstance(): EventCenter = shared

        @JvmStatic
        fun getDefault(): EventCenter = shared

        @JvmStatic
        fun get(): EventCenter = shared
    }
}
