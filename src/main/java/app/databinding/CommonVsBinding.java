/*
 * Concrete binding for a layout with a top image, an icon, a divider and a view stub, driven by
 * two variables: a Boolean visibility flag and a StandardBottomSheet. Each setter records its
 * change in a dirty-flag mask under the object lock and requests a rebind. executeBindings later
 * takes and clears that mask and shows or hides the icon. On a full invalidation it also routes
 * icon clicks through ActionClickListener to dismissSheet and paints the divider white, and it
 * finishes by running any bindings of the layout inflated from the stub.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorlevex.R;

import app.installer.ColorResolver;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ActionClickListener;
import ui.sheet.StandardBottomSheet;

public class CommonVsBinding extends StatusBinding implements ActionClickListener.ClickListener {

    private static final IncludedLayouts includes = null;
    /**
     * Slots 3 and 4 of the bindings array come from these ids; slots 0 to 2 hold the root, icon
     * and divider, five slots in all, which matches the count passed to mapBindings.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topImageView, 3);
        viewIdMap.put(R.id.commonVs, 4);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Every read and write happens under synchronized(this), so a bit set by a setter cannot be
     * lost between the read and the reset in executeBindings.
     */
    private long dirtyFlags;

    public CommonVsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit. Visibility is tested against 0x5, so this still
            // re-applies it, and it also reruns the listener and background setup that are gated
            // on 0x4.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 5 and 4 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows this layout doesn't declare it. A value of the wrong
        // type throws ClassCastException.
        if (5 == variableId) {
            setVisible((Boolean) variable);
        } else if (4 == variableId) {
            setViewModel((StandardBottomSheet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StandardBottomSheet viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings tests no mask that contains 0x2, so a new view model changes no
            // view; onClick picks up the field when a click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and no change is
        // handled here.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Reads the current view model when the click happens; with none set, the click does
        // nothing.
        StandardBottomSheet standardBottomSheet = this.viewModel;
        if (standardBottomSheet != null) {
            standardBottomSheet.dismissSheet();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // flag bits: 0x1 visible changed, 0x2 view model changed, 0x4 full invalidation
        Boolean visible = this.visible;
        int visibleAdapter = 0;
        boolean visibleJavaLangBoolean0 = false;
        // 0x5 means either visible changed or a full invalidation. Example: visible = true gives
        // VISIBLE; false or null gives INVISIBLE, because safeUnbox turns null into false.
        if ((dirtyFlags & 0x5L) != 0) {


            visibleJavaLangBoolean0 = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x5L) != 0) {
                if (visibleJavaLangBoolean0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // INVISIBLE rather than GONE keeps the icon's space in the layout, so constrained
            // neighbours don't shift.
            visibleAdapter = visibleJavaLangBoolean0 ? View.VISIBLE : View.INVISIBLE;
        }
        // Runs only after invalidateAll. It attaches the single ActionClickListener that forwards
        // to onClick and sets the divider's solid white background from ColorResolver.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconView.setOnClickListener(this.clickListener);
            ViewBindingAdapter.setBackground(this.divider, ColorResolver.createSolidDrawable(this.getRoot().getContext(), R.color.white));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.iconView.setVisibility(visibleAdapter);
        }
        // The stub may not be inflated yet. Once it is, its binding runs in the same pass, so both
        // layouts update together.
        if (this.container.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.container.getBinding());
        }
    }

    /**
     * bindings comes from mapBindings: index 0 is the root, 1 the icon, 2 the divider, 3 the top
     * image, and 4 the view stub, which is wrapped in a ViewStubProxy.
     */
    private CommonVsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                new ViewStubProxy((ViewStub) bindings[4]),
                (ImageView) bindings[1],
                (View) bindings[2],
                (ImageView) bindings[3]);
        // -1 marks every bit pending until invalidateAll below narrows the mask to 0x4.
        dirtyFlags = -1;
        // Registers this binding as the parent of whatever binding the stub later inflates.
        this.container.setContainingBinding(this);
        // Clearing these tags removes the markers that mapBindings used to locate the views.
        this.iconView.setTag(null);
        this.divider.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which ignores it because this binding has only
        // one click source.
        clickListener = new ActionClickListener(this, 1);
        // Requests the first binding pass.
        invalidateAll();
    }
}
