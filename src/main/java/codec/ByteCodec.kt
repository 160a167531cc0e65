// The beauty licence module's byte codec: Base64.
package codec

import android.util.Base64

object ByteCodec {
    @JvmStatic
    fun decode(data: ByteArray): ByteArray = Base64.decode(data, Base64.DEFAULT)
}
