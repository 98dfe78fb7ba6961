/*
 * Binds a vehicle details form. mapBindings fills nine slots, eight go to InputFormBaseBinding,
 * and the ConstraintLayout root stays private. It accepts one variable, an AttendanceRepository,
 * and stores it in viewModel. executeBindings reads nothing and only clears the flags, so the
 * stored value does not change any view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public class VehicleDetailsBinding extends InputFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Indices 1 to 8 come from these ids, and slot 0 is the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvTitle, 1);
        viewIds.put(R.id.tilVehicleNumber, 2);
        viewIds.put(R.id.edtVehicleNumber, 3);
        viewIds.put(R.id.tvVehicleBackSidePhoto, 4);
        viewIds.put(R.id.ivVehicleBackPhoto, 5);
        viewIds.put(R.id.tvVehicleFrontSidePhoto, 6);
        viewIds.put(R.id.ivVehicleFrontPhoto, 7);
        viewIds.put(R.id.btnSubmit, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set at first, so a rebind is reported pending until executeBindings runs.
     */
    private long dirtyFlags = -1;

    public VehicleDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots cover indices 0 through 8, the highest being the submit button.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    private VehicleDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: the submit button (8) first, then the edit
        // text (3), the two images (5, 7), the input layout (2) and the three text views (1, 4,
        // 6).
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No code here tests a particular bit, so any nonzero value such as 0x2 is enough for
            // hasPendingBindings to return true.
            dirtyFlags = 0x2L;
        }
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
        // Starts true and is cleared only when the id does not match, so the return value tells
        // the caller whether this binding took the variable.
        boolean variableSet = true;
        // binding variable id of the view model
        if (22 == variableId) {
            // The cast throws a ClassCastException for any other type. A null value passes and
            // clears the stored model.
            setViewModel((app.attendance.AttendanceRepository) variable);
        } else {
            // Any other id is refused and nothing is stored.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.attendance.AttendanceRepository ViewModel) {
        // Only the reference is stored. No dirty bit is set and requestRebind is not called, so
        // setting the model does not schedule a rebind.
        this.viewModel = ViewModel;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are cleared; viewModel is not read here.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
