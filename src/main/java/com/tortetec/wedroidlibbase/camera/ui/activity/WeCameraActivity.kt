package com.tortetec.wedroidlibbase.camera.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.PictureResult
import com.tortetec.wedroidlibbase.R
import com.tortetec.wedroidlibbase.camera.ui.customview.WeCustomPrompt
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import app.databinding2.ActivityWeCameraBinding
import safeclick.setSafeClickListener
import io.reactivex.Observable
import permission.PermissionUtils
import picker.ImageSourceListener
import image.blur.BlurDetector
import image.blur.CameraHelpers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

class WeCameraActivity : AppCompatActivity(), SensorEventListener {

    /**
     * Interface to handle shake motion events.
     */
    interface ShakeListener {
        /**
         * Triggered when a shake motion is detected.
         *
         * @param count The number of consecutive shake events detected.
         */
        fun onShake(count: Int)
    }

    private var prompt: WeCustomPrompt? = null

    companion object {
        /**
         * Set by the caller before starting this screen. This is held in the companion, so it
         * outlives any single activity instance and is handed on to the crop and gallery screens.
         */
        var resultCallback: ImageSourceListener? = null

    }

    private var shakeListener: ShakeListener? = null
    private var lastShakeTime: Long = 0

    private var shakeCount: Int = 0

    private var sensorManager: SensorManager? = null

    private var accelerometer: Sensor? = null

    private var sensorListener: WeCameraActivity? = null

    /**
     * Data binding instance for the camera layout.
     */
    protected lateinit var binding: ActivityWeCameraBinding

    /**
     * Path of the captured image.
     */
    private var imagePath: String? = null

    private var frontCamera = false
    private var photoMode = true
    private var blurred: Boolean = false

    // Views

    /**
     * Toggle camera  button [AppCompatImageView] instance.
     */
    private var toggleButton: AppCompatImageView? = null

    /**
     * Capure button [AppCompatImageView] instance. Used to click pictures and record videos.
     */
    private var captureButton: AppCompatImageView? = null

    /**
     * Gallery button [AppCompatImageView] instance. Used to open image picker from the gallery.
     */
    private var galleryButton: AppCompatImageView? = null

    private var flashButton: ExtendedFloatingActionButton? = null

    private var progressBar: ContentLoadingProgressBar? = null

    private var showPreview: Boolean = true

    private var imagePrefix: String = "doc"

    private var busy = AtomicBoolean(false)

    // Blur Detection

    private var blurDetection: Boolean = true

    // Open/Close Camera

    /**
     * Opens the camera view.
     *
     * - Disables audio and default playback sounds.
     * - Binds the camera to this activity's lifecycle and registers the picture capture callbacks.
     * - Sets the current flash mode for the camera.
     * - Opens the camera if it is not already opened.
     */
    private fun openCamera() {
        binding.cameraView.setAudio(Audio.OFF)
        binding.cameraView.setPlaySounds(false)
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(PictureCaptureListener())

            // The current flashMode is applied on every open, including the reopen after a camera
            // error, so the chosen mode is kept.
            binding.cameraView.setFlash(flashMode)

        if (!binding.cameraView.isOpened()) {
            binding.cameraView.open()
        }
    }

    // Capture Image/Video

    /**
     * Binds click listeners of the toggle, capture, flash and gallery buttons.
     */
    private fun bindClickListeners() {
        toggleButton?.setSafeClickListener {
            showCameraSwitchedToast()
        }
        captureButton?.setSafeClickListener {
            // When photoMode is true the capture button takes a picture; otherwise it records
            // video.
            if (photoMode) takePhoto() else recordVideo()
        }
        flashButton?.setSafeClickListener {
            toggleFlash()
        }
        galleryButton?.setSafeClickListener {
            openGallery()
        }
    }

    /**
     * Sets up the sensor manager and accelerometer sensor for shake detection.
     * Registers a shake listener to show a toast message when the device is shaken.
     */
    private fun setupSensor() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The same object is used for both register and unregister in onResume and onPause, so the
        // pairing matches.
        sensorListener = this
        setShakeListener(object : ShakeListener {
            override fun onShake(count: Int) {
                showToast(resources.getString(R.string.com_stable_your_hand), true)
            }
        })
    }

    /**
     * Binds views from the inflated layout.
     */
    private fun bindViews() {
        toggleButton = findViewById(R.id.ivToggle)
        captureButton = findViewById(R.id.btnCapture)
        galleryButton = findViewById(R.id.ivGallery)
        progressBar = findViewById(R.id.pbLoader)
        flashButton = findViewById(R.id.fabFlash)
        prompt = findViewById(R.id.weCustomPrompt)
        // The prompt shows the same "stable your hand" text that the shake toast uses.
        prompt?.show(getString(R.string.com_stable_your_hand),null, null, true)
    }

    /**
     * Reads input arguments from  activity intent.
     */
    private fun readIntentExtras() {
        intent?.let {
            if (it.hasExtra("photo")) {
                photoMode = it.getBooleanExtra("photo", false)
            }
            if (it.hasExtra("front")) {
                frontCamera = it.getBooleanExtra("front", false)
                if (frontCamera) binding.cameraView.setFacing(Facing.FRONT)
            }
            if (it.hasExtra("show_preview")) {
                showPreview = it.getBooleanExtra("show_preview", false)

            }
            if (it.hasExtra("image_prefix")) {
                // A null string extra keeps the current prefix instead of clearing it.
                imagePrefix = it.getStringExtra("image_prefix") ?: imagePrefix
            }
            if (it.hasExtra("blur_detection")) {
                blurDetection = it.getBooleanExtra("blur_detection", false)
            }
            if (it.hasExtra("blur_detection_threshold")) {
                // If the stored value is not a double, the current threshold is kept as the
                // default.
                blurThreshold =
                    it.getDoubleExtra("blur_detection_threshold", blurThreshold)
            }

        }
    }

    // Flash

    private var flashMode: Flash = Flash.OFF

    /**
     * Switches to the next [Flash] mode.
     */
    private fun toggleFlash() {
        flashMode = CameraHelpers.nextFlashMode(flashMode)
        binding.cameraView.setFlash(flashMode)
        updateFlashIcon()
        updateFlashText()
    }

    /**
     * updates the flash button icon based on [flashMode].
     */
    private fun updateFlashIcon() {
        flashButton?.setIcon(CameraHelpers.flashIcon(this, flashMode))
    }
     /**
     * updates the flash button text based on [flashMode].
     */
    private fun updateFlashText() {
        flashButton?.text = CameraHelpers.flashLabel(this, flashMode)
    }

    /**
     * Threshold used for blur detection.
     */
    private var blurThreshold: Double = BlurDetector.BlurLevel.LOW.thresholdValue

    /**
     * Inner class to handle picture capture callbacks.
     *
     * 1. Saves the captured image to file.
     * 2. Stores the blur check result in [blurred].
     */
    private inner class PictureCaptureListener : CameraListener() {
        /**
         * Converts the captured picture to a bitmap, saves it and checks it for blur off the main thread.
         *
         * @param result The [PictureResult] containing image data.
         */
        @SuppressLint("CheckResult")
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            val activity = this@WeCameraActivity
            try {
                // The bitmap is requested at 1440x2560 and is then saved and blur-checked off the
                // main thread.
                result.toBitmap(1440, 2560) { bitmap ->
                    val blurCheckSingle = Observable.fromCallable {
                        val file = CameraHelpers.createImageFile(activity, activity.imagePrefix)
                        // imagePath is set before the file is written; finishCapture reads it only
                        // after this callable completes.
                        activity.imagePath = file?.absolutePath
                        val fos = FileOutputStream(file)
                        // JPEG at quality 100, so the saved file keeps full detail for the crop
                        // screen and the blur check.
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        // Blur checking is skipped when it is disabled or the bitmap is null, and
                        // the result is then false.
                        if (activity.blurDetection && bitmap != null) {
                            BlurDetector.isBlurry(
                                bitmap,
                                activity.blurThreshold
                            )
                        } else {
                            false
                        }
                    }.subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    // Run the blur check asynchronously
                    blurCheckSingle.subscribe(
                        { blurredResult ->
                            // Handle the blur check result after it's complete
                            activity.blurred = blurredResult
                            // This runs on the observeOn scheduler, after blurred has been set, so
                            // the crop screen receives the final blur result.
                            finishCapture()
                        }
                    )
                }
            } catch (e: UnsupportedOperationException) {
                // Only UnsupportedOperationException is reported to the callback; the capture then
                // ends with no image.
                resultCallback?.onError(Throwable("Unable to capture image"))
            } finally {
                // The finally block runs once toBitmap returns, before the async save finishes, so
                // the loader hides and busy clears early.
                progressBar?.visibility = View.GONE
                busy.set(false)
            }
        }

        /**
         * Handles any exception during capture and re-open the camera view.
         */
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            openCamera()
        }

        /**
         * Nothing to do once the camera is opened.
         */
        override fun onCameraOpened(options: CameraOptions) {
        }

    }

    /**
     * Opens [WeCropActivity] with the captured image if [showPreview] is enabled.
     * Otherwise, returns the captured image URI to [resultCallback] and finishes.
     */
    private fun finishCapture() {

        if (showPreview) {
            startActivityForResult(
                WeCropActivity.Builder()
                    .setSourceUri(imagePath ?: "")
                    .setCallback(resultCallback)
                    .setBlurred(blurred)
                    .build(this),
                99
            )
        } else {
            // A null imagePath yields a null Uri for the callback.
            resultCallback?.onImageSelected(imagePath?.let { Uri.parse(it) })
            finish()
        }
    }

    private fun showToast(message: String, longDuration: Boolean) {
        Toast.makeText(this, message, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /**
     * Captures a picture unless a capture is already in progress.
     */
    private fun takePhoto() {
        // The busy flag blocks a second capture while one is pending; it is set before the capture
        // call.
        if (binding.cameraView.isTakingPicture() || busy.get()) return
        busy.set(true)
        binding.loaderView?.visibility = View.VISIBLE
        binding.cameraView.takePicture()

    }

    /**
     * Records a 5 second video into "video.mp4" in the files directory.
     * Shows a toast instead while in [Mode.PICTURE] and does nothing while already capturing.
     */
    private fun recordVideo() {
        // Video is only allowed outside PICTURE mode.
        if (binding.cameraView.getMode() == Mode.PICTURE) {
            showToast("Can't record HQ videos while in PICTURE mode.", false)
            return
        }
        if (binding.cameraView.isTakingPicture() || binding.cameraView.isTakingVideo()) return
        // The recording has a fixed name in filesDir and a 5000 ms limit, so each recording reuses
        // that path.
        binding.cameraView.takeVideo(File(filesDir, "video.mp4"), 5000)
    }

    // Activity

    /**
     * Called when activity is first created. Reads input arguments, opens camera, sets up the shake sensor, binds views and click listeners.
     *
     * @param savedInstanceState Previously saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_we_camera)
        // Extras are read first so later setup sees photoMode, showPreview and the blur settings.
        // bindViews must run before bindClickListeners: a null view would silently get no
        // listener.
        readIntentExtras()
        openCamera()
        setupSensor()
        bindViews()
        bindClickListeners()
    }

    /**
     * Called when the activity receives a result from another activity.
     * Finishes this activity when the crop screen returns.
     *
     * @param requestCode The request code identifying the source activity.
     * @param resultCode The result code returned by the source activity.
     * @param data An [Intent] containing result data .
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99) {
            // Any other result code leaves this activity open.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
        }
    }

    /**
     * Called when activity is paused. Unregisters accelerometer sensor listener.
     */
    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so no sensor events arrive while paused.
        sensorManager?.unregisterListener(sensorListener)
    }

    /**
     * Called when activity is resumed. Registers accelerometer sensor listener.
     */
    override fun onResume() {
        super.onResume()
        sensorManager?.registerListener(
            sensorListener,
            accelerometer,
            SensorManager.SENSOR_DELAY_UI
        )
        // busy is cleared on resume, so a capture is allowed again after returning from another
        // screen.
        busy.set(false)
    }

    /**
     * onSensorChanged() callback is called for each x,y,z sensor event on user device
     */
    override fun onSensorChanged(event: SensorEvent?) {
        shakeListener?.let {
            event?.let { sensorEvent ->
                val (x, y, z) = sensorEvent.values
                val gX = x / SensorManager.GRAVITY_EARTH
                val gY = y / SensorManager.GRAVITY_EARTH
                val gZ = z / SensorManager.GRAVITY_EARTH

                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

                // At rest the magnitude is about 1.0 g from gravity alone. For example, z = 9.81
                // gives 1.0 and is ignored, while z = 11.8 gives about 1.2 and counts as a shake.
                if (gForce > 1.1f) {

                    val now = System.currentTimeMillis()
                    // Ignore shake events too close to each other (500ms)
                    if (lastShakeTime + 500 > now) {
                        // Events within 500 ms of the last counted shake are dropped without
                        // changing the count.
                        return
                    }

                    // Reset the shake count to 0 if there was more than 1200ms
                    // since the start of the last detected shake
                    if (lastShakeTime + 1200 < now) {
                        // Shakes at 0, 600 and 2000 ms give counts 1, 2 and then 1, because 600 +
                        // 1200 < 2000.
                        shakeCount = 0
                    }

                    lastShakeTime = now
                    shakeCount++

                    shakeListener?.onShake(shakeCount)
                }
            }
        }
    }

    /**
     * Not used
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Do nothing.
    }

    // Requests

    /**
     * Opens the gallery screen if the platform's gallery permission is granted and finishes this activity; otherwise asks for it.
     */
    private fun openGallery() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                PermissionUtils.galleryPermission()
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // If the permission is missing, it is requested, and the next tap opens the gallery.
            androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(PermissionUtils.galleryPermission()), 0)
            return
        } else {
            val intent: Intent =
                if (Build.VERSION.SDK_INT >= 34) {
                    WeGalleryActivity.Builder()
                        .setShowPreview(showPreview)
                        .setImagePrefix(imagePrefix)
                        .setCallback(resultCallback)
                        .setBlurDetection(blurDetection, blurThreshold)
                        .buildIntent(this)
                } else {
                    WeGalleryActivity.Builder()
                        .setShowPreview(showPreview)
                        .setImagePrefix(imagePrefix)
                        .setCallback(resultCallback)
                        .setBlurDetection(blurDetection, blurThreshold)
                        .build(this)
                }

            startActivity(intent)
            // This activity finishes, so the gallery replaces it and the callback carries on
            // through the gallery screen.
            finish()
        }
    }

    private fun setShakeListener(listener: ShakeListener) {
        this.shakeListener = listener
    }

    private fun showCameraSwitchedToast() {
        if (binding.cameraView.isTakingPicture()) return
        val message = when (binding.cameraView.toggleFacing()) {
            Facing.BACK -> "Switched to back camera!"
            Facing.FRONT -> "Switched to front camera!"
            else -> return
        }
        showToast(message, false)
    }

}
