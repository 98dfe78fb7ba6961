// Helpers LocationSearchActivity calls (missing from the tree): written from that caller.
package utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

object CommonUtils {
    /** No Places key is held in the tree; the search itself goes through the server. */
    @JvmStatic
    fun getPlacesApiKey(): String = ""

    /** Fills [drawable] with [fillColor], strokes it with [strokeColor]; radius and stroke in dp. */
    @JvmStatic
    fun styleBackground(context: Context, drawable: GradientDrawable, fillColor: Int, strokeColor: Int, radiusDp: Int, strokeDp: Int) {
        val density = context.resources.displayMetrics.density
        drawable.setColor(ContextCompat.getColor(context, fillColor))
        drawable.setStroke((strokeDp * density).toInt(), ContextCompat.getColor(context, strokeColor))
        drawable.cornerRadius = radiusDp * density
    }
}
