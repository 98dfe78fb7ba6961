package com.tortetec.wedroidlibbase.camera.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tortetec.wedroidlibbase.R

/**
 * Displays a photo preview screen.
 * This activity inflates the layout defined in [R.layout.activity_photo_preview].
 */
class PhotoPreviewActivity : AppCompatActivity() {

    companion object {}

    /**
      * Called when the activity is first created.
     *
      * Sets the content view to [R.layout.activity_photo_preview].
     *
      * @param savedInstanceState Bundle containing the activity's previously saved state.
     */ 
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set after super.onCreate so the AppCompat delegate and theme are in place
        // before inflation.
        setContentView(R.layout.activity_photo_preview)
    }
}
