// The beauty licence module's device check: a low-end device (little memory) gets the small face
// detection model.
package device

import android.app.ActivityManager
import android.content.Context

object DeviceSupport {
    @JvmStatic
    fun isLowEndDevice(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return am?.isLowRamDevice ?: false
    }
}
