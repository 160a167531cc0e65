package com.evtevex.utils.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads the type arguments that a subclass gives its generic base class, e.g. the model class of
 * `BaseViewModel<LoginModel>` or the result type of `object : RxListener<User>()`.
 */
object TFactory {

    /**
     * The class given as type argument [index] to the nearest generic superclass of [o]'s class.
     */
    @JvmStatic
    fun getInstance(o: Any, index: Int): Class<*> =
        typeArgument(o, index)?.let { rawClass(it) }
            ?: throw IllegalStateException("${o.javaClass.name} gives no concrete type argument $index")

    /**
     * A new instance of type argument [index] of [o]'s class, made with its no-argument
     * constructor (lists and maps become empty ArrayList/HashMap). Null when it cannot be made.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getNewInstance(o: Any, index: Int): T? {
        val cls = typeArgument(o, index)?.let { rawClass(it) } ?: return null
        return try {
            when {
                cls == String::class.java -> "" as T
                List::class.java.isAssignableFrom(cls) && cls.isInterface -> ArrayList<Any>() as T
                Collection::class.java.isAssignableFrom(cls) && cls.isInterface -> ArrayList<Any>() as T
                Map::class.java.isAssignableFrom(cls) && cls.isInterface -> HashMap<Any, Any>() as T
                else -> {
                    // A Kotlin object is returned as its single instance.
                    val single = try {
                        cls.getDeclaredField("INSTANCE").takeIf { it.type == cls }?.get(null)
                    } catch (e: NoSuchFieldException) {
                        null
                    }
                    (single ?: cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()) as T
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun typeArgument(o: Any, index: Int): Type? {
        var cls: Class<*>? = o.javaClass
        while (cls != null && cls != Any::class.java) {
            val sup = cls.genericSuperclass
            if (sup is ParameterizedType) {
                return sup.actualTypeArguments.getOrNull(index)
            }
            cls = cls.superclass
        }
        return null
    }

    private fun rawClass(type: Type): Class<*>? = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as? Class<*>
        else -> null
    }
}
