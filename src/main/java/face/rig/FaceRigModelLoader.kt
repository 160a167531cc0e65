/*
 * Supplies face-rig, fd and fa model bytes to the handler by reading each configured file whole.
 * The other callbacks do nothing, and feature assembly returns an empty array. readFileBytes
 * yields null for a missing file or a failed read, and the load methods then throw through !!. A
 * null path throws earlier, in the File constructor.
 */
package face.rig

import com.galravan.mdlog.MDLog
import com.momo.mcamera.util.FaceRigHandler
import java.io.File
import java.io.FileInputStream

/**
 * @Desc 加载 FaceRig 模型数据，包括face rig模型数据和联动模型
 **/
class FaceRigModelLoader(
    @JvmField val faceRigModelPath: String?,
    @JvmField val fdModelPath: String?,
    @JvmField val faModelPath: String?
) : FaceRigHandler {

    override fun onLoadFaceRigModel(): ByteArray {
        return readFileBytes(File(faceRigModelPath))!!
    }

    override fun onLoadFdModel(): ByteArray {
        return readFileBytes(File(fdModelPath))!!
    }

    override fun onLoadFaModel(): ByteArray {
        return readFileBytes(File(faModelPath))!!
    }

    override fun onSaveFadeRigFeature(data: ByteArray) {

    }

    override fun onAssembleFaceRigFeature(): ByteArray {
        return ByteArray(0)
    }

    override fun onStartFaceRigModel() {
    }

    override fun onStopFaceRigModel() {
    }

    override fun onFaceRigStatusChanged(status: Boolean, faceRig: FaceRigHandler.FaceRigAnim) {

    }

    override fun onFaceDetect(result: Int) {

    }


    fun readFileBytes(file: File?): ByteArray? {
        var bytes: ByteArray? = null
        if (file != null && file.exists()) {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                // The buffer is sized from available(), and a single read fills it.
                bytes = ByteArray(fis.available())
                fis.read(bytes)
            } catch (throwable: Throwable) {
                // Any failure returns null and logs the stack trace under the "beauty-render" tag.
                bytes = null
                MDLog.printErrStackTrace("beauty-render", throwable)
            } finally {
                try {
                    fis?.close()
                } catch (ignored: Exception) {
                }
            }
        }
        return bytes
    }
}
