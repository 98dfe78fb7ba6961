// Helpers LocationSearchActivity calls (missing from the tree): written from that caller.
package utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.installer.DimensionUtils

object CommonUtils {
    /** No Places key is held in the tree; the search itself goes through the server. */
    @JvmStatic
    fun getPlacesApiKey(): String = ""

    /** Fills [drawable] with [fillColor], strokes it with [strokeColor]; radius and stroke in dp. */
    @JvmStatic
    fun styleBackground(context: Context, drawable: GradientDrawable, fillColor: Int, strokeColor: Int, radiusDp: Int, strokeDp: Int) {
        drawable.setColor(ContextCompat.getColor(context, fillColor))
        drawable.setStroke(DimensionUtils.dipToPxInt(context, strokeDp), ContextCompat.getColor(context, strokeColor))
        drawable.cornerRadius = DimensionUtils.dipToPxInt(context, radiusDp).toFloat()
    }
}
