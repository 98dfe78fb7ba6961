/*
 * Base for vertex buffers: subclasses supply the float buffer and the coordinates per vertex, from
 * which the vertex count (limit / coords) and the byte stride (coords × 4 bytes) are derived.
 */
package graphics.gl

import java.nio.FloatBuffer
import graphics.core.GlErrors
import graphics.core.GlRenderable
import graphics.util.GlBufferUtils

abstract class VertexData : GlRenderable() {
    var index : Int = 0
        private set
    val vertices = GlBufferUtils.copy(GlErrors.defaultArray)
    open fun getVertexCount(): Int {
        return buffer.limit() / coordsPerVertex()
    }
    open fun getStride(): Int {
        return coordsPerVertex() * 4
    }
    abstract val buffer: FloatBuffer
    abstract fun coordsPerVertex(): Int
    abstract fun draw()
}
