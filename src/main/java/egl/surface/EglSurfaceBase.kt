package egl.surface

import egl.base.EglSurface
import egl.core.EglCore

/**
 * Common base class for EGL surfaces.
 */
abstract class EglSurfaceBase
/**
 * Adds nothing of its own and passes both arguments to EglSurfaceCore.
 */
constructor(eglCore: EglCore, eglSurface: EglSurface) :
    EglSurfaceCore(eglCore, eglSurface) {}
