/*
 * Encrypts strings with AES and returns the ciphertext either as raw bytes or as an uppercase hex
 * string, and decrypts such hex strings back into text. The public methods convert between text,
 * hex and bytes and pass the work to two private cipher helpers, which build a new Cipher on each
 * call. Encryption takes the key as raw bytes, but decryption takes it as a hex string, so a
 * caller must hex-encode the same key to reverse an encryptStr result.
 */
package com.evtevex.utils.util.encrypt

import android.annotation.SuppressLint
import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesEncryptionHandler {
    /**
     * The same transformation serves both directions; the key length decides the AES variant, and
     * cipher.init rejects lengths that AES does not accept.
     */
    private const val DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding"

    @SuppressLint("GetInstance")
    private fun encrypt(content: String, key: ByteArray): ByteArray? {
        try {
            val kl = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM)//算法/模式/补码方式
            cipher.init(Cipher.ENCRYPT_MODE, kl)//使用秘钥初始化，设置为加密模式
            val toEncrypt = content.toByteArray(Charset.forName("utf-8"))
            // 获取加密内容的字节数组(utf-8)

            return cipher.doFinal(toEncrypt) //根据密码器的初始化方式--加密：将数据加密
        } catch (e: Exception) {
            // Every failure, including a rejected key length, reaches callers as this single
            // unchecked exception type.
            throw IllegalStateException(e)
        }
    }

    /**
     * 解密函数
     *
     * @param encryptedBytes 待解密的byte[]形式数据
     * @param keyBytes       解密密钥的byte[]形式数据
     * @return 解密后的byte[]数据，失败时抛出 IllegalStateException
     */
    @SuppressLint("GetInstance")
    private fun decrypt(encryptedBytes: ByteArray?, keyBytes: ByteArray?): ByteArray? {
        try {
            val kl = SecretKeySpec(keyBytes, "AES")
            val cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM)//使用加密算法进行解密
            cipher.init(Cipher.DECRYPT_MODE, kl)
            return cipher.doFinal(encryptedBytes)  // 根据密码器的初始化方式--解密：将数据解密
        } catch (e: Exception) {
            throw IllegalStateException(e)
        }
    }

    /**
     * 将16进制字符串转换为字节数组，字符串为空时返回null
     *
     * @param hexStr 16进制字符串数据
     * @return 字节数组byte[]
     */
    private fun parseHexStr2Byte(hexStr: String): ByteArray? {
        if (hexStr.isEmpty()) {
            return null
        }
        // Two characters make one byte, and a trailing odd character is ignored, e.g. "ABC" gives
        // the single byte 0xAB.
        val result = ByteArray(hexStr.length / 2)
        var index = 0
        while (index < hexStr.length / 2) {
            // A non-hex character throws NumberFormatException here, outside any try block, so it
            // is not converted to IllegalStateException.
            val highDit = Integer.valueOf(hexStr.substring(index * 2, index * 2 + 1), 16).toInt()//取高位
            val lowDit = Integer.valueOf(hexStr.substring(index * 2 + 1, index * 2 + 2), 16).toInt()//取低位
            // Values from 128 to 255 wrap to negative bytes, e.g. "FF" gives 15*16+15 = 255, which
            // is stored as -1.
            result[index] = (highDit * 16 + lowDit).toByte()//两个字符转为合成byte
            index++
        }
        return result
    }

    /**
     * 将字节数组转换为大写的16进制字符串
     *
     * @param b 字节数组
     * @return 16进制字符串
     */
    fun parseByte2HexStr(b: ByteArray?): String {
        val sb = StringBuffer()
        // A null array throws NullPointerException here.
        for (i in b!!.indices) {
            //将字节与0xFF进行位与操作，得到0-255之间的数值，再转换为16进制字符串
            var hex = Integer.toHexString(b[i].toInt() and 0xFF)
            if (hex.length == 1) {
                //低于16的转换16进制数为1位，但在此处需要2位所以，补0
                hex = "0$hex"
            }
            sb.append(hex.uppercase(Locale.getDefault()))
        }
        return sb.toString()
    }


    /**
     * 加密操作
     *
     * @param content  普通字符串数据
     * @param password 密码
     * @return 加密后的数据(字符串)
     */
    fun encryptStr(content: String, password: ByteArray): String {
        //加密的内容，转换为byte[]的形式
        val b = encrypt(content, password)
        return parseByte2HexStr(b)
    }

    fun encryptStrReturnByteArray(content: String, password: ByteArray): ByteArray {
        // Returns the raw ciphertext rather than hex; the empty array is used only if encrypt
        // yields null.
        return encrypt(content, password)?:byteArrayOf()
    }

    /**
     * 解密操作
     *
     * @param content  经过加密了的字符串数据
     * @param password 密码
     * @return 解密后的数据(字符串)
     */
    fun decryptStr(content: String, password: String): String {
        //对要解密的内容进行格式转换
        val decryptByte = parseHexStr2Byte(content)//将16进制字符串转换为byte[]
        // An empty content or key string becomes null, and decrypt then fails with
        // IllegalStateException.
        val keyBuff = parseHexStr2Byte(password)//将16进制密码转换为byte[]
        var b = decrypt(decryptByte, keyBuff)//进行解密操作
        return String(b!!, Charset.forName("utf-8"))
    }
}
