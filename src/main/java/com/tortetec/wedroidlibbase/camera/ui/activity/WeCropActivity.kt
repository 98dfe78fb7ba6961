/*
 * Shows a picked image in a crop view, lets the user crop it, and reports the outcome through a
 * static ImageSourceListener. onCreate binds the views, reads the extras and starts the crop view
 * with cropListener. The crop button asks the view for output and hands the bitmap to
 * bitmapListener, which saves it and passes the result to uriListener. Errors at any stage call
 * callback.onError and exit with result code 1, which WeGalleryActivity treats as a retry. The
 * callback lives in the companion object and is set by Builder before launch, so every instance
 * shares it.
 */
package com.tortetec.wedroidlibbase.camera.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import com.tortetec.wedroidlibbase.camera.ui.customview.WeCropImageView
import com.tortetec.wedroidlibbase.camera.ui.customview.WeCustomPrompt
import safeclick.setSafeClickListener
import image.blur.CameraHelpers
import crop.callback.CropResultCallback as BitmapListener
import crop.callback.CropStartCallback as CropListener
import picker.ImageSourceListener
import crop.callback.CropSaveCallback as UriListener
import app.resources.DrawableIds
import com.tortetec.wedroidlibbase.R.layout as LayoutIds
import com.tortetec.wedroidlibbase.R.string as StringIds
import com.tortetec.wedroidlibbase.R.id as ViewIds

class WeCropActivity : AppCompatActivity() {

    companion object {
        /**
         * Written by Builder.setCallback rather than carried in the intent, so it stays set until
         * the next setCallback call overwrites it.
         */
        private var callback: ImageSourceListener? = null
    }

    private var cropImageView: WeCropImageView? = null
    private var customPrompt: WeCustomPrompt? = null
    private var cropButton: AppCompatImageView? = null
    private var retryButton: AppCompatImageView? = null
    private var cancelButton: AppCompatImageView? = null
    private var chooseText: AppCompatTextView? = null
    private var loader: ContentLoadingProgressBar? = null

    private var cropRect: RectF? = null
    /**
     * Filled from the "source_uri" extra. It is the crop input, the save destination, and the file
     * deleted on cancel or error exits.
     */
    private var sourceUri: Uri? = null
    /**
     * True only when the launcher passed "is_blurred" as true.
     */
    private var isBlurred: Boolean = false
    private var compressFormat = Bitmap.CompressFormat.JPEG

    /**
     * Handles the start stage only. An error is reported and the activity exits with code 1, so
     * the gallery screen opens the picker again.
     */
    private val cropListener = object : CropListener {
        override fun onStarted() {}
        override fun onError(e: Throwable?) {
            callback?.onError(e)
            exitWithSavedCrop()
        }
    }

    /**
     * Receives the cropped bitmap requested by the crop button. A null bitmap is ignored, and the
     * screen stays open.
     */
    private val bitmapListener = object : BitmapListener {
        override fun onBitmapLoaded(bitmap: Bitmap?) {
            bitmap?.let {
                // Crop image view instance
                val cropImageViewInstance = cropImageView
                val bitmapSaveBuilder = cropImageViewInstance?.createBitmapSaveBuilder(it)
                val saveBuilder = bitmapSaveBuilder?.setCompressFormat(compressFormat)
                // Writes to sourceUri, the location the crop read from, and reports the outcome
                // through uriListener.
                saveBuilder?.save(
                    sourceUri,
                    uriListener
                )
            }
        }

        override fun onError(e: Throwable?) {
            callback?.onError(e)
            exitWithSavedCrop()
        }
    }

    // URI listener — sends the saved result back
    private val uriListener = object : UriListener {
        // The saved URI, which may be null, goes to the callback with RESULT_OK. Unlike the other
        // two exits, this one does not delete the file at sourceUri.
        override fun onUriSaved(uri: Uri?) {
            callback?.onImageSelected(uri)
            exitOk()
        }

        override fun onError(e: Throwable?) {
            callback?.onError(e)
            exitWithSavedCrop()
        }
    }

    /**
     * WeGalleryActivity maps RESULT_CANCELED to a pick failure, so cancelling also reports an
     * error to the callback.
     */
    private fun exitCancelled() {
        setResult(RESULT_CANCELED)
        CameraHelpers.flashHelpers.deleteSourceFile(this, sourceUri)
        finish()
    }

    private fun exitWithSavedCrop() {
        // Custom code 1 is read by WeGalleryActivity as "pick again".
        setResult(1)
        CameraHelpers.flashHelpers.deleteSourceFile(this, sourceUri)
        finish()
    }

    private fun exitOk() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * If the extras are missing, sourceUri stays null and startCropper does nothing. Each extra is
     * read only when its key is present.
     */
    private fun readIntentExtras() {
        val extras = intent.extras ?: return
        if (extras.containsKey("source_uri")) {
            val uriString = extras.getString("source_uri")
            uriString?.let { sourceUri = Uri.parse(it) }
        }
        if (extras.containsKey("is_blurred")) {
            isBlurred = extras.getBoolean("is_blurred")
            // Runs during onCreate, so bindViews must already have run for the prompt and buttons
            // to exist.
            if (isBlurred) showBlurWarning()
        }
    }

    /**
     * Starts only when both the view and the URI are non-null, with the aspect ratio fixed.
     */
    private fun startCropper() {
        cropImageView?.let { cropView ->
            sourceUri?.let { uri ->
                cropView.initCropBuilder(uri)
                    ?.setCropRect(cropRect)
                    ?.setFixAspectRatio(true)
                    ?.start(cropListener)
            }
        }
    }

    private fun setupClickListeners() {
        cropButton?.setSafeClickListener {
            cropImageView?.createOutputRequest(sourceUri)
                ?.start(bitmapListener)
        }
        retryButton?.setSafeClickListener {
            exitWithSavedCrop()
        }
        cancelButton?.setSafeClickListener {
            exitCancelled()
        }
    }

    private fun bindViews() {
        customPrompt = findViewById(ViewIds.weCustomPrompt)
        cropButton = findViewById(ViewIds.btnCrop)
        retryButton = findViewById(ViewIds.btnRetry)
        cancelButton = findViewById(ViewIds.btnCancel)
        chooseText = findViewById(ViewIds.tvChoose)
        loader = findViewById(ViewIds.pbLoader)
    }

    private fun observeLoading() {
        cropImageView?.loadingState?.observe(this) { b ->
            loader?.visibility = when (b) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    /**
     * Hides the crop button and its hint and leaves retry and cancel visible, so the user must
     * pick again or cancel a blurred image.
     */
    private fun showBlurWarning() {
        customPrompt?.show(
            resources.getString(StringIds.com_blur_image),
            DrawableIds.ic_warning,
            resources.getString(StringIds.com_stable_your_hand)
        )
        cropButton?.visibility = View.INVISIBLE
        chooseText?.visibility = View.INVISIBLE
    }

    /**
     * Order matters: cropImageView is bound first because startCropper and observeLoading use it,
     * and bindViews runs before readIntentExtras because the blur warning needs those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_we_crop)
        cropImageView = findViewById(ViewIds.cropImageView)
        bindViews()
        readIntentExtras()
        startCropper()
        setupClickListeners()
        observeLoading()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A back press is reported like the cancel button: RESULT_CANCELED, and the source file is
        // deleted.
        exitCancelled()
    }

    /**
     * Only the URI and blur flag travel as extras; the callback is stored statically at the moment
     * setCallback is called.
     */
    class Builder() {
        private val extras = Bundle()

        fun setCallback(callback: ImageSourceListener?): Builder {
            WeCropActivity.callback = callback
            return this
        }

        /**
         * Builds the intent
         */
        fun build(ctx: Context): Intent {
            val intent = Intent(ctx, WeCropActivity::class.java)
            intent.putExtras(extras)
            return intent
        }

        /**
         * Setting blur state
         */
        fun setBlurred(isBlurred: Boolean): Builder {
            extras.putBoolean("is_blurred", isBlurred)
            return this
        }

        fun setSourceUri(sourceUriString: String): Builder {
            // The key must match the one readIntentExtras checks.
            extras.putString("source_uri", sourceUriString)
            return this
        }
    }

}
