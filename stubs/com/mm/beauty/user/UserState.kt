// Stands in for com.mm.beauty.user.UserState of the beauty SDK (MMBeautyKit; not in this build):
// whether the SDK's licensed user is available. Without the SDK's native licence library there is
// none, so presets are never applied.
package com.mm.beauty.user

class UserState private constructor() {
    fun isUserAvailable(): Boolean = false

    companion object {
        @JvmStatic
        val instance = UserState()
    }
}
