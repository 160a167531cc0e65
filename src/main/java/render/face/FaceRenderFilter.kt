/*
 * Forwards an externally produced texture, together with face-detection info, to the attached
 * targets without drawing anything itself. setTextureFrame stores the texture id and size, passes
 * on any info, then pushes the texture. Both forwarding loops hold listLock while they walk
 * targets.
 */
package render.face

import com.momo.mcamera.cv.FaceDetectInterface
import com.momo.mcamera.cv.MMCVInfo
import frame.RenderFrameParams
import project.android.imageprocessing.filter.a

/**
 * 输入源是纯Texture, 如果输入源除了Texture,还有别的Buffer(像素数据)等,不能使用该类处理
 */
class FaceRenderFilter : a(), FaceDetectInterface {

    /**
     * 输入的Texture及其长宽信息, 设置后绘制到下个对象上去
     */
    fun setTextureFrame(textureIn: Int, renderFrameParams: RenderFrameParams, info: MMCVInfo?) {
        texture_in = textureIn
        width = renderFrameParams.width
        height = renderFrameParams.height
        info?.let {
            setMMCVInfo(it)
        }
        drawFrame()
    }

    override fun destroy() {
        super.destroy()

    }

    //将纹理画面绘制到下个对象上去
    override fun drawFrame() {
        synchronized(listLock) {
            for (target in targets) {
                // Skips null targets and texture id 0, which OpenGL reserves as "no texture".
                if (null != target && 0 != texture_in) {
                    target.newTextureReady(texture_in, this, true)
                }
            }
        }
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        synchronized(listLock) {
            // Only targets that implement FaceDetectInterface receive the info, and a null info is
            // passed on unchanged.
            for (target in targets) if (target is FaceDetectInterface) target.setMMCVInfo(info)
        }
    }
}
