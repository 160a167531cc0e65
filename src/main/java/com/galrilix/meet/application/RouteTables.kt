package com.galrilix.meet.application

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Registers the route tables (the `com.alibaba.android.arouter.routes` classes) with the router,
 * the step that ARouter's auto-register build plugin adds: its own lookup scans dex files, which
 * a JVM host doesn't have. Runs before the router starts, which looks up its own services.
 */
object RouteTables {
    private val tables = listOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
        // the router's own services (autowired injection, interceptors)
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
    )

    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        tables.forEach { register.invoke(null, it) }
    }
}
