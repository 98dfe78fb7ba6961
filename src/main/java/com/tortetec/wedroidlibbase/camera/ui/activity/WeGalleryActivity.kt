/*
 * Opens the system image picker as soon as it is created, then copies the chosen image into an app
 * file, compresses it to JPEG and may check it for blur. Next it either opens WeCropActivity or
 * returns the path straight to the callback. Request code 100 carries the picker result and 99 the
 * crop screen result. The crop result codes map to finish, pick again (code 1) or failure. The
 * file work runs on the io scheduler, and the results come back on the main thread, where
 * isBlurred and imagePath are read.
 */
package com.tortetec.wedroidlibbase.camera.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import app.schedulers.MainScheduler
import image.blur.BlurDetector
import image.blur.CameraHelpers
import io.reactivex.Observable
import java.io.FileOutputStream
import picker.ImageSourceListener
import app.imagecapture.pickImageFromGallery
import app.imagecapture.pickLocalImage
import com.tortetec.wedroidlibbase.R.layout as LayoutIds
import com.tortetec.wedroidlibbase.R.id as ViewIds
import io.reactivex.schedulers.Schedulers

/**
 * Activity for picking an image from gallery, with blur detection support.
 */
class WeGalleryActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared static listener. It is also handed to WeCropActivity, so both screens report to
         * the same object.
         */
        private var callback: ImageSourceListener? = null
    }

    /**
     * Absolute path of the app-side copy. It is set on the io thread in saveAndDetectBlur and read
     * on the main thread after the result arrives.
     */
    private var imagePath: String? = null
    private var isBlurred = false
    private var loader: ContentLoadingProgressBar? = null

    /**
     * These defaults hold when the matching extras are absent: preview shown, prefix "doc", blur
     * detection on, threshold from BlurLevel.LOW.
     */
    private var showPreview = true
    private var imagePrefix = "doc"
    private var blurDetection = true
    private var blurThreshold = BlurDetector.BlurLevel.LOW.thresholdValue

    /**
     * With preview on, the path goes to the crop screen as its source string (empty if null) along
     * with the blur flag, under request 99. Otherwise the result is returned directly.
     */
    private fun launchCropOrReturn() {
        if (showPreview) {
            startActivityForResult(
                WeCropActivity.Builder()
                    .setSourceUri(imagePath ?: "")
                    .setCallback(callback)
                    .setBlurred(isBlurred)
                    .build(this),
                99
            )
        } else {
            // Uri.parse on an absolute path gives a URI with no scheme, holding only the path.
            callback?.onImageSelected(imagePath?.let { Uri.parse(it) })
            finish()
        }
    }

    /**
     * Used both when picking fails and when the crop screen is cancelled, so a cancel reaches the
     * callback as an error.
     */
    private fun onPickFailed() {
        callback?.onError(Throwable("Unable to pick image"))
        hideLoader()
        finish()
    }

    private fun findViews() {
        loader = findViewById(ViewIds.pbLoader)
    }

    private fun readArguments() {
        val args = intent ?: return
        if (args.hasExtra("show_preview"))
            showPreview = args.getBooleanExtra("show_preview", false)
        if (args.hasExtra("image_prefix"))
            // A null string keeps the current prefix.
            imagePrefix = args.getStringExtra("image_prefix") ?: imagePrefix
        if (args.hasExtra("blur_detection"))
            blurDetection = args.getBooleanExtra("blur_detection", false)
        if (args.hasExtra("blur_detection_threshold"))
            blurThreshold = args.getDoubleExtra(
                "blur_detection_threshold",
                blurThreshold
            )
    }

    @SuppressLint("MissingPermission")
    private fun pickImage() {
        showLoader()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            pickImageFromGallery(100)
        } else {
            pickLocalImage(100)
        }
    }

    @SuppressLint("CheckResult")
    private fun processImage(externalStorageUri: Uri) {
        // Copying, decoding, compressing and the blur check run off the main thread. Any exception
        // they throw is routed to onPickFailed on the main thread.
        Observable.fromCallable<Boolean> { saveAndDetectBlur(this, externalStorageUri) }
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ isBlurred ->
                this.isBlurred = isBlurred
                hideLoader()
                launchCropOrReturn()
            }, {
                onPickFailed()
            })
    }

    /**
     * Works on the passed activity's fields. If the copy returns null, the method returns false,
     * so the flow continues as a sharp image while imagePath is already set.
     */
    private fun saveAndDetectBlur(galleryActivity: WeGalleryActivity, externalStorageUri: Uri): Boolean {
        val helper = CameraHelpers.flashHelpers
        val sourceFile = helper.createOutputFile(galleryActivity, galleryActivity.imagePrefix)
        galleryActivity.imagePath = sourceFile?.absolutePath

        val externalFile = helper.copyToExternalFile(galleryActivity, externalStorageUri) ?: return false

        val bitmap = helper.decodeBitmap(
            galleryActivity,
            Uri.parse(externalFile.absolutePath)
        )
        val stream = FileOutputStream(sourceFile)
        // Writes a quality-50 JPEG to sourceFile. The blur check below uses the decoded bitmap,
        // not the compressed file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
        stream.close()

        return if (galleryActivity.blurDetection) {
            BlurDetector.isBlurry(bitmap, galleryActivity.blurThreshold)
        } else {
            false
        }
    }

    private fun showLoader() {
        loader?.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        loader?.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            99 -> when (resultCode) {
                RESULT_OK -> finish()
                // Code 1 comes from the crop screen's retry button and its error exits.
                1 -> pickImage()                             // Retry
                RESULT_CANCELED -> onPickFailed() // Cancel
            }
            100 -> {
                val uri = data?.data
                // A cancelled picker or one with no URI counts as a failure.
                if (data == null || uri == null) {
                    onPickFailed()
                } else {
                    processImage(uri)
                }
            }
        }
    }

    /**
     * readArguments and findViews must run before pickImage, which reads the flags and shows the
     * loader.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_we_gallery)
        readArguments()
        findViews()
        pickImage()
    }

    /**
     * Builder for launching [WeGalleryActivity].
     */
    class Builder {
        private val extras = Bundle()

        /** Set the callback for image source events. */
        fun setCallback(callback: ImageSourceListener?): Builder {
            WeGalleryActivity.callback = callback
            return this
        }

        /** Build an explicit [Intent]. */
        fun build(ctx: Context): Intent {
            val intent = Intent(ctx, WeGalleryActivity::class.java)
            intent.putExtras(extras)
            return intent
        }

        /** Build the same explicit [Intent] as [build]. */
        fun buildIntent(ctx: Context): Intent {
            val intent = Intent(ctx, WeGalleryActivity::class.java)
            intent.putExtras(extras)
            return intent
        }

        /** Control blur detection and threshold. */
        fun setBlurDetection(blurDetection: Boolean?, threshold: Double): Builder {
            // A null flag is stored as true, and the threshold is always stored, replacing the
            // BlurLevel.LOW default.
            extras.putBoolean("blur_detection", blurDetection ?: true)
            extras.putDouble("blur_detection_threshold", threshold)
            return this
        }

        /** Set image filename base. */
        fun setImagePrefix(prefix: String): Builder {
            extras.run { putString("image_prefix", prefix) }
            return this
        }

        /** Show the crop preview screen after pick? Default: true. */
        fun setShowPreview(showPreview: Boolean?): Builder {
            // A null value is stored as true, matching the default.
            extras.putBoolean("show_preview", showPreview ?: true)
            return this
        }
    }
}
