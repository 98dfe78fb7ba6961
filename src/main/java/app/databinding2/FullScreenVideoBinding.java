/*
 * Binds a video player layout that has no variables and no observable fields. It only locates the
 * five views, clears the root layout's tag and tags the root. It then keeps the dirty-flag
 * bookkeeping, so the binding framework runs one pass that changes no views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetec.wedroidlibbase.R;

public class FullScreenVideoBinding extends VideoPlayerBinding {

    /**
     * Included layouts; this layout has none.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Individual views with IDs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Dirty bits of the bindings still to be executed.
     */
    private long mDirtyFlags = -1;

    static {
        // These ids go to slots 1 to 4 of the five-slot array, and slot 0 becomes rootLayout.
        sViewsWithIds.put(R.id.cvMain, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.btnFullScreen, 3);
        sViewsWithIds.put(R.id.ytplv, 4);
    }

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent binding component.
     * @param root             the root view whose children will be bound.
     *
     */
    public FullScreenVideoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FullScreenVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable-field slots are registered, and onFieldChange always returns false, so
        // only invalidateAll ever marks this binding dirty.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.cardview.widget.CardView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.LinearLayout) bindings[0], (com.google.android.youtube.player.YouTubePlayerView) bindings[4]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runs a full databinding update pipeline
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clearing the flags is all that is needed, because bit 0x1 has no view updates attached.
     * Afterwards hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
