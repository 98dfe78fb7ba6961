/*
 * Wraps one OpenGL ES 2.0 texture name for the Bindable interface. Construction either adopts a
 * given id or generates a new one, and only for a generated one hands GlHelper.deferInit a block
 * that allocates storage and sets filter and wrap parameters. bind and unbind then switch the
 * active unit and the binding on target.
 */
package app.gl

import android.opengl.GLES20
import glcore.Bindable
import glcore.GlErrors
import glcore.GlHelper
import glconst.GlConstants

/**
 * Only this constructor can carry width, height, format, internalFormat and type; the secondary
 * constructor passes null for all five, so through it glTexImage2D never runs.
 */
class GlTexture private constructor(
    private val unit: Int,
    val target: Int,
    textureId: Int?,
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val type: Int?
) : Bindable {

    /**
     * Set once in init, either to the id passed in or to the one glGenTextures wrote into a
     * one-element array.
     */
    val textureId: Int

    /* ---------- constructors ---------- */

    // Simple dynamic constructor
    @JvmOverloads
    constructor(
        unit: Int = GlConstants.defaultUnit(),
        target: Int = GlConstants.defaultTarget(),
        textureId: Int? = null
    ) : this(unit, target, textureId,
        width = null,
        height = null,
        format = null,
        internalFormat = null,
        type = null)

    init {
        // Generate if we don't have a texture
        this.textureId = textureId ?: IntArray(1).apply {
            GLES20.glGenTextures(1, this, 0)
            GlErrors.checkError("glGenTextures")
        }[0]

        // This tests the constructor parameter, not the property, so an adopted id such as 5 skips
        // the block and keeps its existing storage and parameters.
        if (textureId == null) {
            GlHelper.deferInit(this) {
                // Allocate storage if dimensions were supplied
                if (width != null && height != null && format != null && internalFormat != null && type != null) {
                    // Storage is allocated only when all five values are non-null, and the null
                    // data pointer leaves the level-0 contents undefined.
                    GLES20.glTexImage2D(
                        target, 0, internalFormat,
                        width, height, 0,
                        format, type, null
                    )
                }

                // Default draw filters/wrap
                GLES20.glTexParameterf(
                    target,
                    GlConstants.minFilterParam(),
                    GlConstants.linearFilter()
                )
                GLES20.glTexParameterf(
                    target,
                    GlConstants.magFilterParam(),
                    GlConstants.nearestFilter()
                )
                GLES20.glTexParameteri(
                    target,
                    GlConstants.wrapSParam(),
                    GlConstants.clampToEdge()
                )
                GLES20.glTexParameteri(
                    target,
                    GlConstants.wrapTParam(),
                    GlConstants.clampToEdge()
                )
                GlErrors.checkError("glTexParameter")
            }
        }
    }

    /* ---------- binding helpers ---------- */

    override fun unbind() {
        // This clears the binding on whichever unit is active, which right after bind is this
        // texture's unit, and only then resets the active unit.
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GlConstants.defaultUnit())
        GlErrors.checkError("unbind")
    }

    /**
     * Bind to a texture unit.
     */
    override fun bind() {
        // The unit is activated first because glBindTexture attaches to the currently active unit.
        GLES20.glActiveTexture(unit)
        GLES20.glBindTexture(target, textureId)
        GlErrors.checkError("bind")
    }

    /**
     * This frees the GL name, but textureId keeps its value afterward.
     */
    fun deleteTexture() {
        val textures = intArrayOf(textureId)
        GLES20.glDeleteTextures(1, textures, 0)
    }
}
