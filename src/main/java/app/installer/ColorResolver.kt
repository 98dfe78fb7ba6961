package app.installer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.tortetec.wedroidlibbase.CallUtils

object ColorResolver {
    /**
     * Creates a solid color GradientDrawable using the specified background color resource.
     *
     * @param context The context used for resolving color resources.
     * @param backgroundColor The resource ID of the background color.
     * @return A GradientDrawable with a solid color and top corners rounded by a default radius of 16.
     */
    @JvmStatic
    fun createSolidDrawable(context: Context, backgroundColor: Int): GradientDrawable {
        // Same as createCornerRadiusDrawable with its default 16 dp top radius.
        return createCornerRadiusDrawable(context, backgroundColor)
    }

    /**
     * Creates a GradientDrawable with the specified background color and corner radius.
     *
     * @param context The context used for resolving color resources and converting dp to pixels.
     * @param backgroundColor The resource ID of the background color.
     * @param cornerRadius Corner radius in dp for the two top corners
     * @return A GradientDrawable with the specified corner radius for the top corners and square bottom corners.
     */
    @JvmStatic
    fun createCornerRadiusDrawable(
        context: Context,
        backgroundColor: Int,
        cornerRadius: Int = 16
    ): GradientDrawable {
        return GradientDrawable().apply {
            // backgroundColor is a resource ID, and an unknown ID makes ContextCompat.getColor
            // throw.
            setColor(ContextCompat.getColor(context, backgroundColor))
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners round. At density 3, 16 dp gives 48 px.
            cornerRadii = floatArrayOf(
                DimensionUtils.dipToPxInt(context, cornerRadius).toFloat(),
                DimensionUtils.dipToPxInt(context, cornerRadius).toFloat(),
                DimensionUtils.dipToPxInt(context, cornerRadius).toFloat(),
                DimensionUtils.dipToPxInt(context, cornerRadius).toFloat(),
                0f, 0f, 0f, 0f
            )
        }
    }

    /**
     * Creates a rounded rectangle GradientDrawable with the specified background color
     * and corner radius.
     *
     * @param context The context used for resolving color resources and converting dp to pixels.
     * @param backgroundColor The resource ID of the background color.
     * @param cornerRadius The corner radius in dp.
     * @return A GradientDrawable with a rounded rectangle shape.
     */
    @JvmStatic
    fun createRoundedDrawable(
        context: Context,
        backgroundColor: Int,
        cornerRadius: Int
    ): GradientDrawable {
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, backgroundColor))
            // One radius for all four corners, truncated to whole pixels first.
            this.cornerRadius = DimensionUtils.dipToPxInt(context, cornerRadius).toFloat()
        }
    }

    /**
     * Creates a rounded rectangle GradientDrawable with the specified background color,
     * corner radius, and stroke color.
     *
     * @param context The context used for resolving color resources and converting dp to pixels.
     * @param backgroundColor The resource ID of the background color.
     * @param strokeColor The resource ID of the stroke color.
     * @param cornerRadius The corner radius in dp.
     * @return A GradientDrawable with a rounded rectangle shape.
     */
    @JvmStatic
    fun createStrokedDrawable(
        context: Context,
        backgroundColor: Int,
        strokeColor: Int,
        cornerRadius: Int,
    ): GradientDrawable {
        // Uses the 1 dp default stroke width.
        return createStrokedRoundedDrawable(context, backgroundColor, strokeColor, cornerRadius)
    }

    /**
     * Creates a rounded rectangle GradientDrawable with the specified background color,
     * corner radius, stroke color, and stroke width.
     *
     * @param context The context used for resolving color resources and converting dp to pixels.
     * @param backgroundColor The resource ID of the background color.
     * @param strokeColor The resource ID of the stroke color.
     * @param cornerRadius The corner radius in dp.
     * @param strokeWidth The stroke width in dp.
     * @return A GradientDrawable with a rounded rectangle shape, border and specified stroke width.
     */
    @JvmStatic
    fun createStrokedRoundedDrawable(
        context: Context,
        backgroundColor: Int,
        strokeColor: Int,
        cornerRadius: Int = 6,
        strokeWidth: Int = 1
    ): GradientDrawable {
        // The stroke is added on top of createRoundedDrawable's shape. With the defaults that
        // gives 6 dp corners and a 1 dp border.
        return createRoundedDrawable(context, backgroundColor, cornerRadius).apply {
            setStroke(
                DimensionUtils.dipToPxInt(context, strokeWidth),
                ContextCompat.getColor(context, strokeColor)
            )
        }
    }

    /**
     * Creates a dashed rounded rectangle GradientDrawable with the specified parameters:
     * background color, stroke color, corner radius, dash width, and dash gap.
     *
     * @param context The context used for resolving color resources and converting dp to pixels.
     * @param backgroundColor The resource ID of the background color.
     * @param strokeColor The resource ID of the stroke color.
     * @param cornerRadius The corner radius in dp.
     * @param dashWidth The width of each dash in dp.
     * @param dashGap The gap between each dash in dp.
     * @return A GradientDrawable with a dashed stroke and rounded corners.
     */
    @JvmStatic
    fun createDashedDrawable(
        context: Context,
        backgroundColor: Int,
        strokeColor: Int,
        cornerRadius: Int,
        dashWidth: Int,
        dashGap: Int
    ): GradientDrawable {
        return createRoundedDrawable(context, backgroundColor, cornerRadius).apply {
            // The stroke width is fixed at 1 dp, whatever the other arguments are.
            val strokeW = DimensionUtils.dipToPxInt(context, 1)
            // The dash sizes go through CallUtils.toPx instead of the context, unlike the stroke
            // width.
            val dashW = CallUtils.toPx(dashWidth).toFloat()
            val dashGapW = CallUtils.toPx(dashGap).toFloat()
            // A dash width of 0 gives a solid line.
            setStroke(
                strokeW,
                ContextCompat.getColor(context, strokeColor), dashW, dashGapW
            )
        }
    }
}
