package egl.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import egl.core.EglCore

/**
 * An EGL window surface created from a [SurfaceTexture].
 */
open class SurfaceTextureEglSurface(
    eglCore: EglCore,
    surfaceTexture: SurfaceTexture
) : EglSurfaceBase(eglCore, eglCore.createWindowSurface(surfaceTexture)) {

    private var surface: Surface? = null
    private var ownsSurface = false
    
    /**
     * The EGL surface is released first, then the Surface it wraps, but only when this object owns
     * it.
     */
    override fun release() {
        super.release()
        
        // Release the Surface, but only if we own it
        if (ownsSurface) {
            surface?.release()
            surface = null
        }
    }
}
