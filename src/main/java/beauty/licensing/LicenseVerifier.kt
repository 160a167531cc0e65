/*
 * Sets up the SDK and checks its licence. init stores the application context and model path,
 * prepares the SDK and, when enabled, the 3D engine. It then calls verifyLicence, which needs that
 * context to be set already. verifyLicence first reads a stored, encrypted revert flag and then
 * asks the native checker to verify the licence. It turns the outcome into a numeric code and
 * message in an AuthResult that succeeds only for code 0.
 */
package beauty.licensing

import android.content.Context
import app.AppContext
import codec.ByteCodec
import codec.KeyDerivation
import com.galravan.beauty.auth.FileUtils
import com.mm.beauty.core.FuncVersionSelector
import com.mm.beauty.core.GestureFeatureChecker
import com.momo.xeengine.XE3DEngine
import detector.FaceDetector
import model.ModelPath
import processor.BeautyProcessor
import result.AuthResult
import scheduler.TaskScheduler
import security.RevertCipher
import security.RevertUpdate
import setup.SdkSetup
import storage.PreferenceStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object LicenseVerifier {

    /**
     * Preference key whose value is the encrypted revert payload.
     */
    var revertKey = "SHARED_REVERT"
    /**
     * Preference key holding the millisecond timestamp compared against the one-day interval.
     */
    var revertDurationKey = "SHARED_REVERT_DURATION"

    /**
     * Assigned by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cvModelPath: ModelPath

    private fun verifyLicence(licence: String): AuthResult {
        if (licence.isEmpty()) {
            return AuthResult(false, -1011, "licence is empty")
        }
        val baggage = PreferenceStore.of(AppContext.getContext())
        // Defaults to 0 when nothing is stored, so that case always counts as more than a day
        // elapsed.
        val lastTime = baggage.getValue(revertDurationKey, 0L) as Long
        val now = System.currentTimeMillis()
        // 86,400,000 ms is 24 hours: a time stored 90,000,000 ms ago schedules the update, one
        // stored 3,600,000 ms ago does not.
        if (now - lastTime >= 86400000) {
            // 距上次记录已超过一天
            TaskScheduler.schedule(2, RevertUpdate.task)
        }
        // Stays false when no payload is stored, so the licence then goes to native verification.
        var isRevert = false
        val revert = PreferenceStore.of(AppContext.getContext()).getValue(revertKey, "") as String
        if (revert.isNotEmpty()) {
            if (RevertCipher.instance == null) {
                RevertCipher.instance = RevertCipher()
            }
            // Created on first use and reused; its cipher and iv drive the decryption below.
            val revertCipher = RevertCipher.instance!!
            val keySource = KeyDerivation.fromPackageName(AppContext.getContext().packageName)
            if (revert.isEmpty()) {
                throw Exception("Empty string")
            }
            // 以包名经 SHA-256 得到 AES 密钥，解密 revert 数据；失败时结果为空
            var decrypted: String? = null
            // Any exception from hashing, cipher setup, decoding or doFinal is swallowed, leaving
            // decrypted null.
            try {
                var keyBytes: ByteArray? = null
                try {
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.update(keySource.toByteArray())
                    keyBytes = digest.digest()
                } catch (e: Exception) {
                }
                val keySpec = SecretKeySpec(keyBytes, "AES")
                revertCipher.cipher.init(Cipher.DECRYPT_MODE, keySpec, revertCipher.iv)
                decrypted = String(revertCipher.cipher.doFinal(ByteCodec.decode(revert.toByteArray())))
            } catch (e: Exception) {
            }
            // A null or non-JSON result, a missing key or a non-Int value throws here and counts
            // as not reverted; only an Int 1 under "revert" marks the licence reverted.
            isRevert =
                try {
                    (JSONObject(decrypted!!).get("revert") as Int) == 1
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
        }
        var code: Int
        if (isRevert) {
            // A reverted licence is never passed to the native checker.
            code = -1013
        } else {
            var gid = GestureFeatureChecker.getFileUtils2()
            var context: Context = AppContext.getContext()
            code = when {
                // When FileUtils.loaded is false, no native call is made.
                !FileUtils.loaded -> {
                    -1012
                }
                else -> {
                    val fileHandler = gid.getFileHandler()
                    // A non-zero handle from an earlier check is closed first, so a repeated call
                    // releases it before a new one replaces it.
                    if (fileHandler != 0L) {
                        gid.closeFileHandler(fileHandler)
                    }
                    gid.setError(gid.verify(context, licence))

                    val error = gid.getError()
                    if (error == 0) {
                        // A new handle is opened only after a successful verification.
                        gid.setFileHandler(gid.openFileHandler())
                    }
                    // Branches are tested in order, so 0 maps to success first; any error not
                    // listed becomes -2000.
                    when (error) {
                        0 -> 0
                        gid.getResultBundleIdNotMatch(), gid.getResultInvalidLicense() -> {
                            -1011
                        }
                        gid.getResultLicenseFileReadFail(),
                        gid.getResultLicensePathNotExist() -> {
                            -1010
                        }
                        gid.getResultLicenseStatusExpired() -> {
                            -1007
                        }
                        gid.getResultLicenseStatusNoFunc() -> {
                            -1011
                        }
                        else -> {
                            -2000
                        }
                    }
                }
            }
        }

        val message: String
        // Codes not listed share the -2000 text.
        message = when (code) {
            -2000 -> "未知错误"
            -1007 -> "授权过期"
            -1011 -> "licence不合法"
            -1012 -> "so加载失败"
            -1013 -> "licence revert"
            -1010 -> "包名不匹配"
            0 -> "Success"
            else -> {
                "未知错误"
            }
        }
        return AuthResult(code == 0, code , message)
    }

    /**
     * Each call returns a new instance.
     */
    fun createFaceDetector() : FaceDetector = com.mm.beauty.autobeauty.AutoBeautyProcessor()
    fun createBeautyProcessor(): BeautyProcessor = com.mm.beauty.beautify.BeautyProcessorImpl()

    /**
     * @param modelPath 模型库的存放路径
     * @return 返回鉴权结果信息
     */
    fun init(context: Context, license: String, modelPath: String): AuthResult {
        val applicationContext = context.applicationContext
        cvModelPath = ModelPath(modelPath)
        // Must come before verifyLicence, which reads the context back through AppContext.
        AppContext.setContext(applicationContext)
        SdkSetup.init(applicationContext)
        if (FuncVersionSelector.getFuncVersionLevelImpl().isXEngineEnabled()) {
            XE3DEngine.setApplicationContext(applicationContext)
        }
        val result = verifyLicence(license)
        return result
    }
}
