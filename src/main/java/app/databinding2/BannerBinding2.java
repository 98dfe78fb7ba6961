/*
 * Binds a banner layout to a Banner model and a BannerView callback. Setters and observable-field
 * changes OR bits into mDirtyFlags and request a rebind. executeBindings later takes the flags and
 * resets them under the lock. It reads the banner's two Boolean observable fields, registers them
 * for change tracking, and turns each one into VISIBLE or GONE for ivCloseBanner and llIndicator.
 * Clicks go through three ItemClickListener instances, and onItemClick routes their source ids to
 * hideFromClose or hideFromSwipe on whatever BannerView is current at click time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.banner.Banner;
import ui.listener.ItemClickListener;
import banner.BannerView;
import com.tortetec.wedroidlibbase.BR;
import com.tortetec.wedroidlibbase.R;

public class BannerBinding2 extends BannerBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Included layouts; this layout has none.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Individual views with IDs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * These three listeners carry the source ids 3, 1 and 2, set in the constructor, and
     * onItemClick switches on those ids. They are attached to views only when the
     * full-invalidation bit 0x10 is dirty.
     */
    private final View.OnClickListener layoutClickListener;
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener closeClickListener;
    /**
     * Dirty bits of the variables and observable fields still to be bound.
     */
    private long mDirtyFlags = -1;

    static {
        // The ids listed here go to slots 5 to 8 of the nine-slot array that mapBindings fills.
        // The private constructor casts each slot to the view type BannerBinding expects, so
        // changing a slot here means changing that cast too.
        sViewsWithIds.put(R.id.vp_we_banner, 5);
        sViewsWithIds.put(R.id.ivCloseBanner, 6);
        sViewsWithIds.put(R.id.ll_indicator, 7);
        sViewsWithIds.put(R.id.bannerMessage, 8);
    }

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent binding component.
     * @param root             the root view whose children will be bound.
     *
     */
    public BannerBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the view tree once and returns the nine view slots, which the private
        // constructor hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable-field slots this binding can register. Slot 0 holds
        // closeVisibility and slot 1 holds exitVisibility, matching onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatButton) bindings[3], (androidx.appcompat.widget.AppCompatButton) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[0], (androidx.viewpager.widget.ViewPager) bindings[5]);
        // Binding tags are cleared from the bound views, and the root is tagged so the binding can
        // be found again from the root view.
        this.ivCloseBanner.setTag(null);
        this.btnYes.setTag(null);
        this.btnCancel.setTag(null);
        this.llIndicator.setTag(null);
        this.vpAdBanner.setTag(null);
        setRootTag(root);
        // listeners
        layoutClickListener = new ItemClickListener(this, 3);
        // The source id decides what a click does: 1 and 2 both call hideFromClose, and 3 calls
        // hideFromSwipe.
        cardClickListener = new ItemClickListener(this, 1);
        closeClickListener = new ItemClickListener(this, 2);
        // runs a full databinding update pipeline
        invalidateAll();
    }

    /**
     * Sets bit 0x1 only when the whole closeVisibility field reports a change (BR._all). Any other
     * property id returns false, so no rebind is requested.
     */
    private boolean onFirstFlagChanged(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works like onFirstFlagChanged, but for the exitVisibility field and bit 0x2.
     */
    private boolean onSecondFlagChanged(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags start at -1, so every bit is set and bindings count as pending even before
     * invalidateAll narrows them to 0x10.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The bits are 0x1 for the close field, 0x2 for the exit field, 0x4 for banner, 0x8 for
     * bannerView and 0x10 for everything. Setting only 0x10 is enough here because every mask
     * tested in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. The unchecked
     * casts rely on both slots holding ObservableField<Boolean>, and unknown slots are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onSecondFlagChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Returns false for any variable id this layout does not declare. A value of the wrong type
     * fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.banner == variableId) {
            setViewModel((Banner) variable);
        } else if (BR.bannerView == variableId) {
            setActionCallbacks((BannerView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(final int sourceId, final View v) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // bannerView != null
                final BannerView bannerViewInst = bannerView;
                // bannerView.hideFromClose()
                if (bannerViewInst != null) {
                    bannerViewInst.hideFromClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // bannerView != null
                final BannerView bannerViewInst = bannerView;
                // bannerView.hideFromClose()
                if (bannerViewInst != null) {
                    bannerViewInst.hideFromClose();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // bannerView != null
                final BannerView bannerViewInt = bannerView;
                // bannerView.hideFromSwipe()
                if (bannerViewInt != null) {
                    bannerViewInt.hideFromSwipe();
                }
                break;
            }
        }
    }

    /**
     * Set the {@link Banner} to be bound.
     *
     * @param banner The Banner to bind. May be {@code null}.
     */
    public void setViewModel(@Nullable Banner banner) {
        // Bit 0x4 makes executeBindings re-read both visibility fields from the new banner and
        // move the registrations to them. A null banner turns both views GONE.
        this.banner = banner;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.banner);
        super.requestRebind();
    }

    /**
     * Set the callback to be bound.
     *
     * @param bannerView The callback to bind. May be {@code null}.
     */
    public void setActionCallbacks(@Nullable BannerView bannerView) {
        // Bit 0x8 is recorded, but no mask in executeBindings tests it, because onItemClick reads
        // bannerView at click time.
        this.bannerView = bannerView;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bannerView);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Field bit masks for created ObservableFields or LiveData variables
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // banner.getCloseVisibility()
        ObservableField<Boolean> closeVisibility = null;
        // banner.getCloseVisibility().get() ? VISIBLE : GONE
        int closeVisibilityAndroidxDatabindingViewDataBindingBoolean0 = 0;
        // banner.getExitVisibility()
        ObservableField<Boolean> exitVisibility = null;
        // banner.getExitVisibility().get() ? VISIBLE : GONE
        int exitVisibilityAndroidxDatabindingViewDataBindingBoolean0 = 0;
        // banner
        final Banner bannerInst = banner;
        // banner.getExitVisibility().get()
        Boolean exitVisibilityG = null;
        // banner.getCloseVisibility().get()
        Boolean closeVisibilityG = null;
        // Example: setViewModel leaves 0x4, which matches both 0x15 and 0x16, so both visibilities
        // are recomputed. A change in the close field alone (0x1) matches only 0x15.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // read banner.getCloseVisibility()
                closeVisibility = null;
                if (bannerInst != null) {
                    // read banner.getCloseVisibility()
                    closeVisibility = bannerInst.getCloseVisibility();
                }
                // Registering slot 0 even with null drops the listener on any previous field, so
                // only the current banner's field can trigger rebinds.
                updateRegistration(0, closeVisibility);

                // read banner.getCloseVisibility().get()
                closeVisibilityG = closeVisibility != null ? closeVisibility.get() : null;

                // safeUnbox turns a null Boolean into false, so a missing banner or an unset field
                // gives GONE.
                boolean closeVisible = safeUnbox(closeVisibilityG);
                dirtyFlags |= closeVisible ? 0x100L : 0x80L;
                closeVisibilityAndroidxDatabindingViewDataBindingBoolean0 = closeVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // read banner.getExitVisibility()
                exitVisibility = null;
                if (bannerInst != null) {
                    // read banner.getExitVisibility()
                    exitVisibility = bannerInst.getExitVisibility();
                }
                updateRegistration(1, exitVisibility);

                // read banner.getExitVisibility().get()
                exitVisibilityG = exitVisibility != null ? exitVisibility.get() : null;

                boolean exitVisible = safeUnbox(exitVisibilityG);
                dirtyFlags |= exitVisible ? 0x40L : 0x20L;
                exitVisibilityAndroidxDatabindingViewDataBindingBoolean0 = exitVisible ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full invalidation. The constructor triggers one,
            // and later setter calls leave the listeners in place.
            this.ivCloseBanner.setOnClickListener(cardClickListener);
            this.btnYes.setOnClickListener(closeClickListener);
            this.btnCancel.setOnClickListener(layoutClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.ivCloseBanner.setVisibility(closeVisibilityAndroidxDatabindingViewDataBindingBoolean0);
        }
        // The exitVisibility field drives llIndicator.
        if ((dirtyFlags & 0x16L) != 0) {
            this.llIndicator.setVisibility(exitVisibilityAndroidxDatabindingViewDataBindingBoolean0);
        }
    }
}
