/*
 * Sets up EGL for drawing into an encoder surface. The constructor initializes the default
 * display, picks a recordable RGBA8888 GLES 2 config, creates a context and a window surface, and
 * makes them current; the first step that fails throws IllegalStateException. GL calls from the
 * constructing thread reach the surface, and release unbinds the calling thread, so call release
 * on that same thread.
 */
package recorder

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface

/**
 * An EGL display with a GLES 2 context whose window surface is [target] (the encoder's input
 * surface), made current on the calling thread.
 */
class EglManager(target: Surface) {
    class Display(val eglDisplay: EGLDisplay, val eglContext: EGLContext)

    val display: Display
    val surface: EGLSurface

    init {
        val eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        check(eglDisplay != null && eglDisplay != EGL14.EGL_NO_DISPLAY) { "no EGL display" }
        val version = IntArray(2)
        check(EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) { "eglInitialize failed" }
        // EGL_RECORDABLE_ANDROID asks for a config whose surfaces MediaCodec can take as input;
        // EGL_NONE ends the list.
        val attributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // At most one config is asked for, and a count[0] of 0 means none matched.
        check(EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0) {
            "no recordable EGL config"
        }
        val context = EGL14.eglCreateContext(
            eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        // The surface wraps target, so each eglSwapBuffers on it hands a frame to the encoder.
        surface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], target, intArrayOf(EGL14.EGL_NONE), 0)
        check(context != null && surface != null && EGL14.eglMakeCurrent(eglDisplay, surface, surface, context)) {
            "cannot make the EGL context current"
        }
        display = Display(eglDisplay, context)
    }

    fun release() {
        val eglDisplay = display.eglDisplay
        // Unbinding first lets the surface and the context be destroyed at once, rather than only
        // when they stop being current.
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(eglDisplay, surface)
        EGL14.eglDestroyContext(eglDisplay, display.eglContext)
        // Frees this thread's EGL state; eglTerminate then frees the display's resources.
        EGL14.eglReleaseThread()
        EGL14.eglTerminate(eglDisplay)
    }
}
