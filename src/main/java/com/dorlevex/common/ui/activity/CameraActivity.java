/*
 * Takes one photo with the old Camera API and returns its file path to the caller. `onResume`
 * opens the camera and attaches a CameraPreview to the container, and `onPause` releases both, so
 * the camera is held only while visible. The "back" extra picks the back camera; otherwise the
 * front one is used when present. Toggling flash reopens the camera with the new setting. Capture
 * triggers `takePicture`, whose JPEG callback writes the bytes to a temp file in the cache dir,
 * sets RESULT_OK with a "path" extra, and finishes.
 */
package com.dorlevex.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;

import app.installer.CameraPreview;

import analytics.EventBuilder;
import analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;

import safeclick.SafeClickListener;

public class CameraActivity extends AppCompatActivity {
    RelativeLayout textureContainer;
    ImageView flashIcon;
    boolean flashOn, useBackCamera;
    private Button captureButton;
    /**
     * Set true once a camera is open and false after `takePicture`, so repeated taps do not start
     * a second capture while one is pending.
     */
    private boolean readyToCapture = false;
    /**
     * Allows exactly one permission request; a later check that still finds no permission ends the
     * activity instead of asking again.
     */
    private boolean permissionRequested = false;
    Integer code;
    private Tracker tracker;
    CameraPreview preview;
    Camera camera = null;
    Camera.PictureCallback pictureCallback;

    /**
     * The name uses the timestamp pattern as prefix and `createTempFile` adds a unique suffix
     * before ".jpg". Any failure yields null rather than an exception, and `saveCapturedPicture`
     * treats null as "nothing saved".
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file;
        try {
            file = File.createTempFile(timeStamp, ".jpg", getCacheDir());
        } catch (Exception e) {
            file = null;
        }
        return file;
    }

    /**
     * Scans all cameras and keeps the last front-facing index, e.g. with camera 0 back and camera
     * 1 front it returns 1; it returns -1 when none face front.
     */
    private int findFrontCameraId() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }

        return cameraId;
    }

    /**
     * Any open camera is released and the old preview detached before opening again, since a
     * camera can be held by only one client at a time. This also reopens the camera after a flash
     * toggle. Without permission it only requests it. The dialog pauses the activity, and the
     * following onResume retries; if the permission is still missing then, the activity ends.
     */
    public void startCameraPreview() {
        // Any failure, including `Camera.open` throwing because the camera is busy, is only
        // logged, leaving `readyToCapture` unchanged and no preview attached.
        try {
            boolean checkCameraPermission = checkCameraPermission();
            if (checkCameraPermission) {
                if (camera != null) {
                    camera.stopPreview();
                    camera.setPreviewCallback(null);
                    camera.release();
                    camera = null;
                }

                if (preview != null) {
                    if (preview.getHolder() != null) {
                        preview.getHolder().removeCallback(preview);
                    }
                    textureContainer.removeView(preview);
                    preview = null;
                }
                // back camera when asked for, otherwise the front one if the device has it
                if (useBackCamera)
                    camera = Camera.open();
                else if (getPackageManager() != null
                        && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                    if (findFrontCameraId() != -1)
                        camera = Camera.open(findFrontCameraId());
                    else
                        camera = Camera.open();
                }
                else {
                    camera = Camera.open();
                }
                // Set before the preview is built, so capture is allowed as soon as a camera
                // object exists.
                readyToCapture = true;
                // The flash flag is handed to the preview when it is built, which is why a toggle
                // needs a full reopen.
                preview = new CameraPreview(this, camera, flashOn);
                textureContainer.addView(preview);
            }
        } catch (final Exception e) {
            Log.e("Error", e + "");
        }
    }

    /**
     * The icon is swapped to the drawable for the opposite state, e.g. turning flash on shows the
     * "flash off" icon, and then the camera is reopened so the new preview gets the flag.
     */
    private Unit toggleFlash(View v) {
        if (flashOn) {
            flashOn = false;
            flashIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_on));
        } else {
            flashOn = true;
            flashIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_off));
        }
        startCameraPreview();
        return null;
    }

    private Unit takePhoto(View v) {
        if (camera != null && readyToCapture) {
            // The button is disabled for the rest of this activity's life; the activity finishes
            // after the callback, so it is never re-enabled here.
            captureButton.setClickable(false);
            // A throwaway texture is bound and preview started because `takePicture` requires a
            // running preview.
            SurfaceTexture st = new SurfaceTexture(0);
            try {
                camera.setPreviewTexture(st);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
            camera.takePicture(null, null, pictureCallback);
            readyToCapture = false;
        }
        return null;

    }

    /**
     * Three outcomes: granted returns true; first denial requests permission and returns false; a
     * later denial finishes the activity and returns false.
     */
    public boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (permissionRequested) {
                finish();
                return false;
            }
            permissionRequested = true;
            ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.CAMERA}, 111);
            return false;
        }
        return true;
    }


    /**
     * Receives the JPEG bytes from `takePicture`. It restarts the preview on a throwaway texture
     * before writing the file. It finishes in every path, but only sets a result when the file was
     * written, so a null file or IOException leaves the default cancelled result for the caller.
     */
    private void saveCapturedPicture(byte[] bytes, Camera camera) {
        try {
            File file = createImageFile();
            if (file != null) {
                SurfaceTexture st = new SurfaceTexture(0);
                camera.setPreviewTexture(st);
                camera.startPreview();
                FileOutputStream outStream = null;
                outStream = new FileOutputStream(file.getPath());
                outStream.write(bytes);
                outStream.close();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("path", file.getAbsolutePath());
                setResult(Activity.RESULT_OK, returnIntent);
                readyToCapture = false;
            } else {
                readyToCapture = true;
            }
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // Defaults to 0 when the caller sends no "code" extra.
        code = getIntent().getIntExtra("code", 0);
        if (getIntent() != null) {
            // The front camera is the default; only an explicit true "back" extra selects the back
            // camera.
            if (getIntent().getBooleanExtra("back", false))
                useBackCamera = true;
        }
        textureContainer = findViewById(R.id.textureView);
        flashIcon = findViewById(R.id.iv_flash);
        captureButton = findViewById(R.id.btnCapture);
        tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName("InstallerCameraActivity");
        tracker.send(new EventBuilder().build());
        // Routes the JPEG callback (third argument of `takePicture`) to the save method.
        pictureCallback = (bytes, camera) -> saveCapturedPicture(bytes,camera);
        flashIcon.setOnClickListener(new SafeClickListener(this::toggleFlash));
        captureButton.setOnClickListener(new SafeClickListener(this::takePhoto));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera for other apps while paused; `onResume` opens it again
        // through `startCameraPreview`.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        if (preview != null) {
            if (preview.getHolder() != null) {
                preview.getHolder().removeCallback(preview);
            }
            textureContainer.removeView(preview);
            preview = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also where a retry happens after the permission dialog, which pauses and resumes
        // the activity.
        startCameraPreview();
    }
}
