package camera;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.WhiteBalance;

/**
 * Holds the supported camera options. They are queried through
 * {@link #supports(w9.c_2)} and {@link #getOptionsOfType(Class)}, using the generic
 * {@link w9.c_2} interface.
 */
@SuppressWarnings("WeakerAccess")
public abstract class CameraOptions {

    /**
     * Subclasses fill these sets. The initial capacities are sizing hints only, not limits.
     */
    protected Set<com.otaliastudios.cameraview.controls.Facing> focusModes = new HashSet<>(2);
    protected Set<com.otaliastudios.cameraview.controls.Flash> flashModes = new HashSet<>(4);
    protected Set<Hdr> whiteBalanceModes = new HashSet<>(2);
    protected Set<com.otaliastudios.cameraview.size.Size> pointerGestures = new HashSet<>(15);
    protected Set<com.otaliastudios.cameraview.size.Size> touchGestures = new HashSet<>(5);
    protected Set<com.otaliastudios.cameraview.size.AspectRatio> scrollGestures = new HashSet<>(4);
    protected Set<com.otaliastudios.cameraview.size.AspectRatio> tapGestures = new HashSet<>(3);
    protected Set<PictureFormat> sensorModes = new HashSet<>(2);
    protected Set<WhiteBalance> sessionModes = new HashSet<>(5);
    protected Set<Integer> frameRates = new HashSet<>(2);

    protected boolean exposureSupported;
    protected boolean zoomSupported;
    protected boolean frameRateSupported;

    /**
     * These stay 0 until a subclass sets them. They mean something only when the matching
     * isZoomSupported or isExposureSupported flag is true.
     */
    protected float minZoom;
    protected float maxZoom;
    protected float minExposure;
    protected float maxExposure;

    protected CameraOptions() {}

    /**
     * The maximum supported exposureCorrection value.
     * The returned value will only be valid if {@link #isExposureSupported()} is true.
     *
     * @return the maximum supported exposureCorrection value
     */
    public final float getMaxExposure() {
        return maxExposure;
    }

    /**
     * The minimum supported exposureCorrection value.
     * The returned value will only be valid if {@link #isExposureSupported()} is true.
     *
     * @return the minimum supported exposureCorrection value
     */
    public final float getMinExposure() {
        return minExposure;
    }

    /**
     * The maximum supported zoom value.
     * The returned value will only be valid if {@link #isZoomSupported()} is true.
     *
     * @return the maximum supported zoom value
     */
    public final float getMaxZoom() {
        return maxZoom;
    }

    /**
     * The minimum supported zoom value.
     * The returned value will only be valid if {@link #isZoomSupported()} is true.
     *
     * @return the minimum supported zoom value
     */
    public final float getMinZoom() {
        return minZoom;
    }

    /**
     * Returns the supported values for the given {@link w9.c_2} implementor.
     *
     * @param untypedOption original option
     * @param <T> type
     * @return supported values
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public final <T extends com.otaliastudios.cameraview.controls.Control> Collection<T> getOptionsOfType(@NonNull Class<T> untypedOption) {
        // Matching is on the exact Class object. Any class not listed here yields an empty list,
        // so supports() returns false for it.
        if (untypedOption.equals(com.otaliastudios.cameraview.controls.Audio.class)) {
            // For this type and the others returned via values(), every constant counts as
            // supported. Only focus, flash, white balance, session and sensor modes depend on what
            // a subclass filled in.
            return (Collection<T>) Arrays.asList(com.otaliastudios.cameraview.controls.Audio.values());
        } else if (untypedOption.equals(com.otaliastudios.cameraview.controls.Facing.class)) {
            return (Collection<T>) getFocusModes();
        } else if (untypedOption.equals(com.otaliastudios.cameraview.controls.Flash.class)) {
            return (Collection<T>) getFlashModes();
        } else if (untypedOption.equals(Grid.class)) {
            return (Collection<T>) Arrays.asList(Grid.values());
        } else if (untypedOption.equals(Hdr.class)) {
            return (Collection<T>) getWhiteBalanceModes();
        } else if (untypedOption.equals(Mode.class)) {
            return (Collection<T>) Arrays.asList(Mode.values());
        } else if (untypedOption.equals(VideoCodec.class)) {
            return (Collection<T>) Arrays.asList(VideoCodec.values());
        } else if (untypedOption.equals(com.otaliastudios.cameraview.controls.AudioCodec.class)) {
            return (Collection<T>) Arrays.asList(com.otaliastudios.cameraview.controls.AudioCodec.values());
        } else if (untypedOption.equals(WhiteBalance.class)) {
            return (Collection<T>) getSessionModes();
        } else if (untypedOption.equals(com.otaliastudios.cameraview.controls.Engine.class)) {
            return (Collection<T>) Arrays.asList(com.otaliastudios.cameraview.controls.Engine.values());
        } else if (untypedOption.equals(Preview.class)){
            return (Collection<T>) Arrays.asList(Preview.values());
        } else if (untypedOption.equals(PictureFormat.class)) {
            return (Collection<T>) getSensorModes();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * This is a read-only view of the field, not a copy. Later changes a subclass makes to the set
     * show through, and callers cannot add or remove.
     */
    @NonNull
    public final Collection<com.otaliastudios.cameraview.controls.Facing> getFocusModes() { return Collections.unmodifiableSet(focusModes); }

    @NonNull
    public final Collection<com.otaliastudios.cameraview.controls.Flash> getFlashModes() { return Collections.unmodifiableSet(flashModes); }

    @NonNull
    public final Collection<Hdr> getWhiteBalanceModes() { return Collections.unmodifiableSet(whiteBalanceModes); }

    @NonNull
    public final Collection<PictureFormat> getSensorModes() { return Collections.unmodifiableSet(sensorModes); }

    @NonNull
    public final Collection<com.otaliastudios.cameraview.size.Size> getPointerGestures() { return Collections.unmodifiableSet(pointerGestures); }

    @NonNull
    public final Collection<com.otaliastudios.cameraview.size.Size> getTouchGestures() { return Collections.unmodifiableSet(touchGestures); }

    @NonNull
    public final Collection<WhiteBalance> getSessionModes() { return Collections.unmodifiableSet(sessionModes); }

    /**
     * Indicates whether the frame rate can be modified.
     *
     * @return true if frame rate can be changed
     */
    public final boolean isFrameRateSupported() { return frameRateSupported; }

    /**
     * Indicates whether the exposure correction value can be modified.
     *
     * @return true if exposure correction can be changed
     */
    public final boolean isExposureSupported() { return exposureSupported; }

    /**
     * Indicates whether the zoom value can be modified.
     *
     * @return true if zoom can be changed
     */
    public final boolean isZoomSupported() { return zoomSupported; }

    /**
     * Whether the given {@link w9.c_2} is supported.
     *
     * @param untypedOption original option
     * @return whether this option is supported
     */
    public final boolean supports(@NonNull com.otaliastudios.cameraview.controls.Control untypedOption) {
        // Looks up by the runtime class of the value. Support means that class's collection
        // contains the value by equals.
        return getOptionsOfType(untypedOption.getClass()).contains(untypedOption);
    }
}
