// Stands in for the beauty SDK's EGL helper (OpenGL ES context and window surfaces; not in this
// build, and there is no GPU under a JVM host): it keeps no GL state and draws nothing.
package egl

import android.opengl.EGL14
import android.opengl.EGLSurface
import android.view.SurfaceHolder

class EglCore private constructor() {
    fun init() {}

    fun createWindowSurface(holder: SurfaceHolder): EGLSurface? = EGL14.EGL_NO_SURFACE

    fun makeCurrent(surface: EGLSurface) {}

    fun swapBuffers(surface: EGLSurface) {}

    companion object {
        private val instance = EglCore()

        @JvmStatic
        fun getInstance(): EglCore = instance
    }
}
