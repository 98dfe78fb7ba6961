/*
 * Binds a camera preview layout. The constructor maps the inflated view tree into five slots,
 * passes them to SquareCameraLayoutBinding and schedules one rebind. That first executeBindings
 * gives previewOverlay a drawable from ColorResolver. No binding variable or observed field is
 * read, so the background is set again only after another invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dorlevex.R;

import app.installer.ColorResolver;

public class CameraPreviewBinding extends SquareCameraLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Maps view ids to the slot indices that mapBindings fills. Slots 0 (root) and 1 (overlay)
        // are not listed here, so mapBindings finds them through their layout tags instead.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.viewFinder, 2);
        viewIds.put(R.id.tvMessage, 3);
        viewIds.put(R.id.camera_capture_button, 4);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long dirtyFlags = -1;

    public CameraPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The slot count 5 must exceed the highest index used, which is 4 for the capture button,
        // or mapBindings has no slot for it.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
    }

    private CameraPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 4, the
        // capture ImageView, comes first and slot 1, the overlay View, comes last.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (androidx.camera.view.PreviewView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.previewOverlay.setTag(null);
        // setRootTag records this binding on the root view so that the data binding library can
        // later find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The flag is set under the lock before the rebind is requested, so the executeBindings
        // that follows sees bit 0x1.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for every id and stores nothing, so no variable passed in changes any view.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the drawable is rebuilt only on a full invalidation.
        if ((dirtyFlags & 0x1l) != 0) {

            // A new drawable is created from the root's context on each full rebind, with both
            // colour resources and both numbers passed as written.
            ViewBindingAdapter.setBackground(this.previewOverlay,
                    ColorResolver.createStrokedRoundedDrawable(getRoot().getContext(), R.color.color_transparent, R.color.color_white, 8, 2));
        }
    }
}
