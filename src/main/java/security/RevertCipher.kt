// The beauty licence module's cipher of the licence "revert" flag: AES/CBC with a zero initial
// vector.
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
