/*
 * Draws a quad covering clip space from -1 to 1 as four x,y corners; GL errors are checked around
 * glDrawArrays, whose vertex count is 8 floats / 2 = 4.
 */
package graphics.gl

import android.opengl.GLES20
import app.evnevel.allocateFloatBuffer
import java.nio.FloatBuffer
import graphics.core.GlErrors
import graphics.util.GlConstants

open class QuadDrawable : BoundsVertexData() {

    override val buffer: FloatBuffer =
        allocateFloatBuffer(QUAD_COORDS.size).also {
            it.put(QUAD_COORDS)
            // clear() sets position back to 0 and limit to capacity after the put, so reads start
            // at the first coordinate.
            it.clear()
        }

    override fun draw() {
        GlErrors.checkError("glDrawArrays start")
        GLES20.glDrawArrays(GlConstants.drawMode(), 0, getVertexCount())
        GlErrors.checkError("glDrawArrays end")
    }

    companion object {
        private val QUAD_COORDS =
            floatArrayOf(
                -1.0f,
                -1.0f, // bottom left
                1.0f,
                -1.0f, // bottom right
                -1.0f,
                1.0f, // top left
                1.0f,
                1.0f // top right
            )
    }
}
