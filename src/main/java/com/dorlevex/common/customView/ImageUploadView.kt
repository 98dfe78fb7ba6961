/*
 * Upload card: a white, vertically padded ConstraintLayout that inflates its item layout into
 * itself on first use. It forwards the upload component's upload and cross taps to lambdas set
 * from outside, and it shows a loaded reference image with text.
 */
package com.dorlevex.common.customView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlevex.R
import app.databinding.ItemImageUploadBinding
import app.installer.DimensionUtils
import app.installer.ColorResolver
import utils.loadImage

class ImageUploadView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr){
    private var onImageCrossClick:(()->Unit)? = null
    private var onUploadClick:(()->Unit)? = null
    private val padding16Dp by lazy { DimensionUtils.dipToPxInt(context,16) }
    /**
     * Lazy with attachToParent true, so the children are added on the first call that touches
     * binding, not in init.
     */
    private val binding by lazy { ItemImageUploadBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
        setPadding(0,padding16Dp,0,padding16Dp)
    }

    fun setupUpload(title:String?,subtitle:String?){
        binding.uploadComponent.apply {
            // The callbacks read the fields only when tapped, so the setters may be called before
            // or after setupUpload; the third argument is an empty action.
            bind(
                title,
                subtitle,
                {},
                {onUploadClick?.invoke()}
            )
            setUploadText(this@ImageUploadView.binding.root.context.getString(R.string.take_image))
            setCancellable(true)
            setOnCrossClick {
                onImageCrossClick?.invoke()
            }
        }
    }

    fun showImage(imageUrl:String,rText:String){
        binding.apply {
            subtitleText.text = rText
            referenceImage.loadImage(imageUrl)
        }
    }

    /** Clears the reference image until showImage loads the next one. */
    fun resetPreview(){
        binding.referenceImage.setImageDrawable(null)
    }

    fun applyCardBackground(){
        // Replaces the plain white color set in init with a rounded drawable.
        background = ColorResolver.createRoundedDrawable(context,R.color.color_white,8)
    }

    fun setOnImageCrossClick(crossFunction: () -> Unit){
        onImageCrossClick = crossFunction
    }

    fun setOnUploadClick(uploadClickFunction: () -> Unit){
        onUploadClick = uploadClickFunction
    }

    /**
     * Only horizontal padding varies; top and bottom stay 16 dp, and a call without arguments pads
     * 16 dp on every side.
     */
    fun setPadding(p:Int = padding16Dp){
        setPadding(p,padding16Dp,p,padding16Dp)
    }

    fun setTitle(title:String){
        binding.titleText.text = title
    }

}
