package graphics.gl

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * Use this when you want drawing geometry within a specific rect.
 *
 * The vertices buffer MUST be provided data according to x,y x,y x,y... format for coords.
 */
abstract class BoundsVertexData : VertexData() {
    final override fun coordsPerVertex(): Int {
        return 2 // x,y
    }

    fun computeBounds(bounds: RectF) {
        // Loop over float buffer and compute min, max bounds.
        // Most of these variables are unintuitively initialized in their opposite values
        // for the sake of ease in iteration. DO NOT CHANGE!
        var bottom = -Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var left = Float.MAX_VALUE
        var i = 0
        while (buffer.hasRemaining()) {
            val current = buffer.get()
            // Even positions are x and odd are y, matching the two coordinates per vertex.
            if (i % 2 == 0) {
                left = min(left, current)
                right = max(right, current)
            } else {
                bottom = max(bottom, current)
                top = min(top, current)
            }
            i++
        }
        // Reading moves the position to the limit; rewinding lets the buffer be drawn or measured
        // again.
        buffer.rewind()
        // Top holds the smallest y, so for the quad this gives bottom 1 and top -1.
        bounds.set(left, bottom, right, top)
    }
}
