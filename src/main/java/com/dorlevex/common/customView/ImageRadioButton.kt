/*
 * Radio button that draws a Glide-loaded image, with optional text, below its own content inside a
 * rounded outline. Glide's callback stores the drawable and requests layout. onMeasure then fixes
 * the width, grows the height and saves the base height in contentHeight, which onDraw uses as the
 * image's top. With no image it measures like a plain radio button.
 */
package com.dorlevex.common.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import app.installer.AppUtils
import app.installer.DimensionUtils
import app.installer.ColorResolver

class ImageRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatRadioButton(context, attrs, defStyleAttr) {
    private var image: Drawable? = null

    private val imageHeight = context.resources.getDimension(R.dimen._40sdp).toInt()
    private val spacing = context.resources.getDimension(R.dimen._27sdp).toInt()
    private var imageUrl: String? = null
    private var contentHeight = 0
    private var cachedWidth:Int? = null
    private var belowText:String? = null

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ImageRadioButton, 0, 0)
        try {
            imageUrl = a.getString(R.styleable.ImageRadioButton_image_url)
            loadImage(imageUrl)
        } finally {
            a.recycle()
        }
    }

    private fun loadImage(url:String?){
        url?.let {
            Glide.with(this)
                .load(it)
                .centerCrop()
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        image = resource
                        // These bounds apply to the first draw only; onDraw resizes the drawable
                        // after painting it.
                        image?.setBounds(0, 0, imageHeight, spacing)
                        // onMeasure adds image space only once image is set, so a new layout pass
                        // is needed.
                        requestLayout()
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Rebuilt on every draw, so setChecked's invalidate switches the stroke between the
        // checked and unchecked colors.
        background = ColorResolver.createStrokedRoundedDrawable(
            context,
            R.color.white,
            if (isChecked) R.color.color_0066ff else R.color.color_eaedfa,
            10,
            2
        )
        try{
            image?.let { drawable ->
                val width = width
                val height = height
                val startX = DimensionUtils.dipToPxInt(context, 8)
                val startY = contentHeight
                val buttonPadding = DimensionUtils.dipToPxInt(context, 8)
                canvas.save()
                canvas.translate(startX.toFloat(), startY.toFloat())
                drawable.draw(canvas)
                // Takes effect from the next draw: a 300 px wide view at 3x density gives a 252 px
                // wide image, 1.5 times imageHeight tall.
                drawable.setBounds(0, 0, width - DimensionUtils.dipToPxInt(context, 8) * 2, (imageHeight * 1.5).toInt())
                belowText?.let {
                    // Drawn after the translation, so on the view the baseline lies at twice
                    // contentHeight plus imageHeight plus 8 dp.
                    canvas.drawText(
                        it,
                        0f,
                        imageHeight + contentHeight + buttonPadding.toFloat(),
                        paint
                    )
                }
                canvas.restore()
            }
        }catch (e:Exception){
            AppUtils.reportException(e)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        image?.let {
            if(cachedWidth == null && width!=0) cachedWidth = width
            // super.onMeasure recomputes measuredHeight on each pass, so this value does not
            // accumulate across repeated measures.
            contentHeight = measuredHeight
            // That makes three times the base height plus spacing and padding: 60 px with 81 px
            // spacing and 24 px padding gives 285 px.
            val totalHeight = measuredHeight + spacing + contentHeight + contentHeight
            val extraPadding = DimensionUtils.dipToPxInt(context,8)
            val finalWidth = DimensionUtils.dipToPx(MyApplication.getInstance().applicationContext,96.76f)
            setMeasuredDimension(finalWidth, totalHeight + extraPadding)
        }
    }

    fun setBelowText(text:String){
        // Shown on the next draw, and only while an image is loaded.
        belowText = text
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        invalidate()
    }

    fun setImageUrl(url:String){
        imageUrl = url
        loadImage(imageUrl)
    }

}
