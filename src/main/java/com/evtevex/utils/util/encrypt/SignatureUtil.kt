/*
 * Encrypts and decrypts text with RSA, using one Base64 X.509 public key held as a constant. Both
 * public methods turn that key into a PublicKey and then run RSA/ECB/PKCS1Padding over the data in
 * fixed-size chunks, joining the output of each chunk. rsaEncrypt takes UTF-8 text and returns the
 * joined ciphertext as Base64. decryptByPublicKey takes Base64 input and returns the joined
 * plaintext as a string. rsaEncrypt reads the key through StreamUtil, while decryptByPublicKey
 * decodes it directly.
 */
package com.evtevex.utils.util.encrypt

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object SignatureUtil {
    const val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPP8IjbeJuw+/F4RH4b+7BAY2H2ogOIcsM67XtnzHROhfeHlma0qNGXXSo9GqYytxoUn9vRYaq/DWUrLYo1TItuiz3a78RQXwMTqU8myHbhL+P4vuer2lSCgOu/SxW6mAjAGyMwe9jWmz54L2p5tFa5ud3GJwJ66J4vCneTZfegQIDAQAB"
    /**
     * 117 is 128 bytes minus the 11 bytes that PKCS#1 v1.5 padding needs, and 128 is the block
     * size of a 1024-bit modulus, so these limits fit only a key of that size.
     */
    private const val MAX_ENCRYPT_BLOCK = 117
    /**
     * Each ciphertext chunk is one whole modulus block, so the decoded input is split on 128-byte
     * boundaries.
     */
    private const val MAX_DECRYPT_BLOCK = 128


    @Throws(Exception::class)
    private fun getPublicKeyFromX509(inputStream: InputStream): PublicKey {
        //由baseX509获取公钥（公钥为java.security.PublicKey类）
        val keyFactory = KeyFactory.getInstance("RSA")
        val sw = StringWriter()
        // Copies the whole key stream into a String, because the key arrives as Base64 characters
        // rather than as DER bytes.
        StreamUtil.io(InputStreamReader(inputStream), sw)
        // Re-encoding uses the default charset, which gives the same bytes as ASCII for the Base64
        // alphabet.
        val byteArray = sw.toString().toByteArray().run {
            Base64.decode(this, Base64.NO_WRAP)
        }
        val keySpecPublic = X509EncodedKeySpec(byteArray)
        return keyFactory.generatePublic(keySpecPublic)
    }

    /**
     * 公钥解密
     */
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptByPublicKey(content: String): String {
        // 对内容进行Base64解码
        var byteData = Base64.decode(content, Base64.NO_WRAP)
        // 取公钥
        val publicKey: ByteArray = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)
        // 生成公钥
        val keySpec = X509EncodedKeySpec(publicKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey1 = keyFactory.generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, publicKey1)
        // Empty input skips the loop and returns an empty string. With 300 bytes, chunks of 128,
        // 128 and 44 bytes are decrypted at offsets 0, 128 and 256, and offSet then reaches 384,
        // which ends the loop.
        var length = byteData.size
        var offSet = 0
        var cache: ByteArray?
        var i = 0
        val out = ByteArrayOutputStream()
        // 对数据分段解密
        while (length - offSet > 0) {
            cache = if (length - offSet > MAX_DECRYPT_BLOCK) {
                // doFinal resets the cipher after each call, so the same instance decrypts every
                // chunk independently.
                cipher.doFinal(byteData, offSet, MAX_DECRYPT_BLOCK)
            } else {
                cipher.doFinal(byteData, offSet, length - offSet)
            }
            out.write(cache, 0, cache.size)
            ++i
            offSet = i * MAX_DECRYPT_BLOCK
        }
        byteData = out.toByteArray()
        out.close()
        // Decodes with the platform default charset, which is UTF-8 on Android and so matches the
        // UTF-8 encoding used by rsaEncrypt.
        return String(byteData)
    }

    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun rsaEncrypt(content: String): String {
        //初始化秘钥
        val inputStream: InputStream = ByteArrayInputStream(PUBLIC_KEY.toByteArray())
        //取得公钥
        val publicKey: PublicKey = getPublicKeyFromX509(inputStream)

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding") //RSA加密
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)

        //对数据加密
        val data = content.toByteArray(Charset.forName("utf-8"))
        val inputLength = data.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var cache: ByteArray?
        var i = 0
        // 对数据分段加密
        while (inputLength - offSet > 0) {
            // For 250 bytes of UTF-8 the chunks are 117, 117 and 16 bytes, and each yields one
            // ciphertext block, giving three blocks before Base64.
            if (inputLength - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK)
            } else {
                cache = cipher.doFinal(data, offSet, inputLength - offSet)
            }
            out.write(cache, 0, cache.size)
            ++i
            offSet = i * MAX_ENCRYPT_BLOCK
        }
        val encryptedData = out.toByteArray()
        out.close()
        // NO_WRAP keeps the Base64 on one line, the same form that decryptByPublicKey decodes.
        return String(Base64.encode(encryptedData, Base64.NO_WRAP), Charset.forName("utf-8"))
    }
}
