package com.dorlevex.common.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.databinding.SquareCameraLayoutBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Takes one square photo (the centre square of the camera's picture) with the legacy Camera API,
 * showing the caller's message above the capture button. The result carries the saved JPEG's path
 * under "image_url"; no file means RESULT_CANCELED.
 */
class SquareCameraActivity : AppCompatActivity() {

    private lateinit var binding: SquareCameraLayoutBinding
    private var camera: Camera? = null
    private var permissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SquareCameraLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = intent.getStringExtra(messageKey).orEmpty()
        binding.previewIcon.setOnClickListener { takePhoto() }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (permissionRequested) {
                finish()
                return
            }
            permissionRequested = true
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 112)
        } else if (camera == null) {
            camera = Camera.open()
        }
    }

    override fun onPause() {
        super.onPause()
        camera?.release()
        camera = null
    }

    private fun takePhoto() {
        val cam = camera ?: return
        binding.previewIcon.isClickable = false
        // takePicture needs a running preview, so it is pointed at an off-screen texture first.
        cam.setPreviewTexture(SurfaceTexture(0))
        cam.startPreview()
        cam.takePicture(null, null) { bytes, _ -> save(bytes) }
    }

    private fun save(bytes: ByteArray?) {
        val picture = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        if (picture == null) {
            finish()
            return
        }
        val side = minOf(picture.width, picture.height)
        val square = Bitmap.createBitmap(picture, (picture.width - side) / 2, (picture.height - side) / 2, side, side)
        val file = File.createTempFile("square_", ".jpg", cacheDir)
        FileOutputStream(file).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK, Intent().putExtra("image_url", file.absolutePath))
        finish()
    }

    class Builder {
        private var message: String? = null

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun build(context: Context): Intent =
            Intent(context, SquareCameraActivity::class.java).putExtra(messageKey, message)
    }

    companion object {
        private const val messageKey = "message"
    }
}
