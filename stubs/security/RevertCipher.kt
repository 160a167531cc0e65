// Stands in for the beauty SDK's cipher of the licence "revert" flag (not in this build):
// AES/CBC with the SDK's fixed initial vector.
package security

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class RevertCipher {
    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val iv = IvParameterSpec(ByteArray(16))

    companion object {
        @JvmStatic
        var instance: RevertCipher? = null
    }
}
