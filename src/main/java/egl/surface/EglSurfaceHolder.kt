/*
 * Wraps one EglSurface together with the EglCore that owns it, exposing its size and validity and
 * making it current. width and height query the core on every read unless a cached value of 0 or
 * more is held. release frees the surface, swaps in the no-surface value and resets both caches.
 */
package egl.surface

import egl.base.EglConstants
import egl.base.EglSurface
import egl.core.EglCore

/**
 * Base wrapper around an [EglSurface] owned by an [EglCore].
 */
open class EglSurfaceHolder(
    private var eglCore: EglCore,
    private var eglSurface: EglSurface
) {
    /**
     * A negative value means not cached, so the getters fall through to querying the core.
     */
    private var cachedWidth = -1
    private var cachedHeight = -1
    val width: Int get() = if (cachedWidth >= 0) cachedWidth else eglCore.querySurface(eglSurface, EglConstants.width())
    val height: Int get() = if (cachedHeight >= 0) cachedHeight else eglCore.querySurface(eglSurface, EglConstants.height())
    
    val isValid: Boolean get() = eglCore.isSurfaceValid(eglSurface)

    fun makeCurrent() {
        eglCore.makeCurrent(eglSurface)
    }

    /**
     * Releases [eglSurface] and marks it as [EglConstants.noSurface].
     */
    open fun release() {
        // Afterwards eglSurface holds noSurface, so later calls pass that value to eglCore.
        eglCore.releaseSurface(eglSurface)

        eglSurface = EglConstants.noSurface()
        cachedWidth = -1
        cachedHeight = -1
    }
}
