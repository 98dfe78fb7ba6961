package camera;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import w9.h_2;
import w9.i_2;
import w9.j_2;
import w9.k_2;
import w9.l_2;
import w9.m_2;
import w9.n_2;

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
    protected Set<w9.f_2> focusModes = new HashSet<>(2);
    protected Set<w9.g> flashModes = new HashSet<>(4);
    protected Set<i_2> whiteBalanceModes = new HashSet<>(2);
    protected Set<pa.b_2> pointerGestures = new HashSet<>(15);
    protected Set<pa.b_2> touchGestures = new HashSet<>(5);
    protected Set<pa.a_2> scrollGestures = new HashSet<>(4);
    protected Set<pa.a_2> tapGestures = new HashSet<>(3);
    protected Set<k_2> sensorModes = new HashSet<>(2);
    protected Set<n_2> sessionModes = new HashSet<>(5);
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
    public final <T extends w9.c_2> Collection<T> getOptionsOfType(@NonNull Class<T> untypedOption) {
        // Matching is on the exact Class object. Any class not listed here yields an empty list,
        // so supports() returns false for it.
        if (untypedOption.equals(w9.a_2.class)) {
            // For this type and the others returned via values(), every constant counts as
            // supported. Only focus, flash, white balance, session and sensor modes depend on what
            // a subclass filled in.
            return (Collection<T>) Arrays.asList(w9.a_2.values());
        } else if (untypedOption.equals(w9.f_2.class)) {
            return (Collection<T>) getFocusModes();
        } else if (untypedOption.equals(w9.g.class)) {
            return (Collection<T>) getFlashModes();
        } else if (untypedOption.equals(h_2.class)) {
            return (Collection<T>) Arrays.asList(h_2.values());
        } else if (untypedOption.equals(i_2.class)) {
            return (Collection<T>) getWhiteBalanceModes();
        } else if (untypedOption.equals(j_2.class)) {
            return (Collection<T>) Arrays.asList(j_2.values());
        } else if (untypedOption.equals(m_2.class)) {
            return (Collection<T>) Arrays.asList(m_2.values());
        } else if (untypedOption.equals(w9.b_2.class)) {
            return (Collection<T>) Arrays.asList(w9.b_2.values());
        } else if (untypedOption.equals(n_2.class)) {
            return (Collection<T>) getSessionModes();
        } else if (untypedOption.equals(w9.e_2.class)) {
            return (Collection<T>) Arrays.asList(w9.e_2.values());
        } else if (untypedOption.equals(l_2.class)){
            return (Collection<T>) Arrays.asList(l_2.values());
        } else if (untypedOption.equals(k_2.class)) {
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
    public final Collection<w9.f_2> getFocusModes() { return Collections.unmodifiableSet(focusModes); }

    @NonNull
    public final Collection<w9.g> getFlashModes() { return Collections.unmodifiableSet(flashModes); }

    @NonNull
    public final Collection<i_2> getWhiteBalanceModes() { return Collections.unmodifiableSet(whiteBalanceModes); }

    @NonNull
    public final Collection<k_2> getSensorModes() { return Collections.unmodifiableSet(sensorModes); }

    @NonNull
    public final Collection<pa.b_2> getPointerGestures() { return Collections.unmodifiableSet(pointerGestures); }

    @NonNull
    public final Collection<pa.b_2> getTouchGestures() { return Collections.unmodifiableSet(touchGestures); }

    @NonNull
    public final Collection<n_2> getSessionModes() { return Collections.unmodifiableSet(sessionModes); }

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
    public final boolean supports(@NonNull w9.c_2 untypedOption) {
        // Looks up by the runtime class of the value. Support means that class's collection
        // contains the value by equals.
        return getOptionsOfType(untypedOption.getClass()).contains(untypedOption);
    }
}
