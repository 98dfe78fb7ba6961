/*
 * Defines camera event callbacks whose bodies are all empty, so a subclass overrides only the
 * events it handles and the rest do nothing.
 */
package camera;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraException;

/**
 * Camera callbacks with empty default implementations; override only
 * what you need.
 */
@SuppressWarnings("WeakerAccess")
public abstract class CameraListener {

    public void onCameraOptionsReady(@NonNull CameraOptions options) {}

    public void onCameraOpened() {}

    public void onCameraClosed() {}

    public void onCameraError(@NonNull CameraException exception) {}

    public void onPictureTaken(@NonNull com.otaliastudios.cameraview.PictureResult result) {}

    public void onVideoRecordingStart() {}

    public void onVideoRecordingEnd() {}

    public void onVideoTaken(@NonNull com.otaliastudios.cameraview.VideoResult result) {}

    /**
     * The fingers array is nullable, so an override must check it before reading the points;
     * bounds is never null.
     */
    public void onExposureChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {}

    /**
     * Same contract as the exposure callback: newValue with its bounds, and fingers may be null.
     */
    public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {}

    public void onAutoFocus(boolean isFocusing, @NonNull PointF p) {}

    public void onOrientationChanged(int orientation) {}

    public void onTap(@NonNull PointF location) {}
}
