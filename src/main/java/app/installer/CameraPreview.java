/*
 * Shows a live preview from a Camera supplied by the caller and registers itself as its own
 * surface's callback. When the surface is created, it sets torch mode if requested and supported,
 * matches display and picture rotation to the screen orientation, picks continuous focus when
 * available, applies the parameters and starts the preview. Surface changes and destruction are
 * ignored, so opening, stopping and releasing the camera stay with the caller.
 */
package app.installer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends SurfaceView implements
		SurfaceHolder.Callback {

	SurfaceHolder holder;
	Camera camera;
	Context context;
boolean flashEnabled;


/**
 * flashEnabled is unboxed into a primitive field, so passing null throws NullPointerException.
 */
public CameraPreview(Context context, Camera camera, Boolean flashEnabled) {
		super(context);
		this.camera = camera;
		this.context = context;
		holder = getHolder();
		this.flashEnabled = flashEnabled;
		holder.addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		Camera.Parameters p = camera.getParameters();
		if(flashEnabled == true) {
			try {
				// Torch is set only when the device reports a flash and this camera supports torch
				// mode. Any failure is logged and the preview still starts.
				if (context != null && context.getPackageManager() != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
						&& p.getSupportedFlashModes() != null && p.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {

					p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		if (p != null) {
			// Any orientation other than landscape, including undefined, rotates both the
			// on-screen preview and saved JPEGs by 90 degrees.
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				p.set("orientation", "portrait");
				camera.setDisplayOrientation(90);
				p.setRotation(90);
			} else {
				p.set("orientation", "landscape");
				camera.setDisplayOrientation(0);
				p.setRotation(0);
			}

			List<String> mFocusModes = p.getSupportedFocusModes();
			if (mFocusModes != null && mFocusModes.size() > 0) {
				if (mFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				}
			}
			p.setJpegQuality(100);
			// Parameters are applied before the display is attached and the preview started, so
			// the first frames already use them.
			camera.setParameters(p);

			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();

			} catch (IOException e) {
				e.printStackTrace();

			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}


}
