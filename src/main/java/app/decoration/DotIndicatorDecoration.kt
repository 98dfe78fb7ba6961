/*
 * Draws a row of page dots under a horizontal RecyclerView that uses a LinearLayoutManager and has
 * an adapter set. getItemOffsets reserves bottomSpacing under every item. onDrawOver draws one
 * inactive dot per adapter item in that strip, then one active dot that slides from the first
 * visible item's dot toward the next one as that item scrolls out. Sizes are dp values scaled by
 * the system display density.
 */
package app.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DotIndicatorDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private val density = Resources.getSystem().displayMetrics.density
    }

    private val interpolator = AccelerateDecelerateInterpolator()
    private val bottomSpacing = (16f * density).toInt()
    private val strokeWidth = 4f * density
    private val dotSize = 4f * density
    private val dotGap = 8f * density
    /**
     * These are ARGB colors: both are black, and the active one is far more opaque than the
     * inactive one.
     */
    private val activeColor = -0x22000000
    private val inactiveColor = 0x33000000

    private val paint = Paint().apply {
        strokeWidth = this@DotIndicatorDecoration.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomSpacing
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapterCount = parent.adapter!!.itemCount
        // With 3 items and density 2 (8 px dots, 16 px gaps), this is 3*8 + 2*16 = 56 px; max
        // keeps it from going negative with zero items.
        val totalDotWidth = dotSize * adapterCount + Math.max(0, adapterCount - 1) * dotGap
        val dotCenterX = (parent.width - totalDotWidth) / 2f
        // Centers the dots vertically in the strip reserved by getItemOffsets.
        val dotCenterY = parent.height - bottomSpacing / 2.0f
        drawInactiveDots(c, dotCenterX, dotCenterY, adapterCount)

        val layoutManager = parent.getLayoutManager() as LinearLayoutManager?
        val activePosition = layoutManager!!.findFirstVisibleItemPosition()
        // With no visible item, only the inactive dots are drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)
        var left = activeChild!!.left
        val width = activeChild.width
        val right = activeChild.right
        // how far the active item has scrolled out to the left, as a fraction of its width
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())
        drawActiveDot(c, dotCenterX, dotCenterY, activePosition, progress)
    }

    private fun drawActiveDot(c: Canvas, dotCenterX: Float, dotCenterY: Float, activePosition: Int, progress: Float) {
        paint.color = activeColor
        val distance = dotSize + dotGap
        // With 24 px between dot centers, position 1 and progress 0.5 put the active dot 24 + 12 =
        // 36 px right of the first dot.
        var activeDotCenterX = dotCenterX + activePosition * distance
        if (progress.compareTo(0.0f) != 0) {
            activeDotCenterX += distance * progress
        }
        c.drawCircle(activeDotCenterX, dotCenterY, dotSize / 2.0f, paint)
    }

    private fun drawInactiveDots(c: Canvas, dotCenterX: Float, dotCenterY: Float, count: Int) {
        paint.color = inactiveColor
        val distance = dotSize + dotGap
        var activeDotCenterX = dotCenterX
        for (i in 0 until count) {
            c.drawCircle(activeDotCenterX, dotCenterY, dotSize / 2.0f, paint)
            activeDotCenterX += distance
        }
    }
}
