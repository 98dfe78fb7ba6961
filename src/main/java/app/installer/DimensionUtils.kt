package app.installer

import android.content.Context
import android.util.TypedValue

object DimensionUtils {

    /**
     * Converts dip to pixels.
     * If the context is null, returns 0.
     *
     * @param context The context used to access resources.
     * @param dip The value in dip (device-independent pixels) to convert.
     * @return The value in pixels, or 0 if the context is null.
     */
    fun dipToPx(context: Context?, dip: Float): Int {
        return if (context == null) {
            0 // If context is null, return 0 since pixels cannot be calculated.
        } else {
            val resources = context.resources
            // Use TypedValue.applyDimension to convert dp to pixels.
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, if (resources != null) resources.displayMetrics else null)
            // Truncates, so 1.5 dp at density 2.625 gives 3.9375 and then 3.
            px.toInt() // Return the value as an integer.
        }
    }

    /**
     * Converts dip (device-independent pixels) to pixels as an integer.
     * If the context is null, returns 0.
     *
     * @param context The context used to access resources.
     * @param dip The value in dip (integer) to convert.
     * @return The value in pixels, or 0 if the context is null.
     */
    fun dipToPxInt(context: Context?, dip: Int): Int {
        return if (context == null) {
            0// If context is null, return 0 since pixels cannot be calculated.
        } else {
            val resources = context.resources
            // Use TypedValue.applyDimension to convert dp to pixels.
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), if (resources != null) resources.displayMetrics else null)
            // Never rounds up, so 3 dp at density 2.625 gives 7.875 and then 7.
            px.toInt() // Return the value as an integer.
        }
    }
}
