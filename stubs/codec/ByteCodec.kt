// Stands in for the beauty SDK's byte codec of its licence module (not in this build): Base64.
package codec

import android.util.Base64

object ByteCodec {
    @JvmStatic
    fun decode(data: ByteArray): ByteArray = Base64.decode(data, Base64.DEFAULT)
}
