// Written for the build: binding of one_build_activity_wedroid (the mapper's name), in the form of the generated siblings.
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetec.wedroidlibbase.R;

/**
 * Binding for the environment switcher: it maps nine views and binds no values to them.
 */
public class OneBuildActivityWedroidBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rgBuildUrl, 1);
        sViewsWithIds.put(R.id.rbDebug, 2);
        sViewsWithIds.put(R.id.rbStaging, 3);
        sViewsWithIds.put(R.id.rbDevelopment, 4);
        sViewsWithIds.put(R.id.etDevUrl, 5);
        sViewsWithIds.put(R.id.rgUserType, 6);
        sViewsWithIds.put(R.id.rbUser, 7);
        sViewsWithIds.put(R.id.rbDev, 8);
        sViewsWithIds.put(R.id.btnAppSettings, 9);
    }

    @NonNull public final RadioGroup rgBuildUrl;
    @NonNull public final RadioButton rbDebug;
    @NonNull public final RadioButton rbStaging;
    @NonNull public final RadioButton rbDevelopment;
    @NonNull public final EditText etDevUrl;
    @NonNull public final RadioGroup rgUserType;
    @NonNull public final RadioButton rbUser;
    @NonNull public final RadioButton rbDev;
    @NonNull public final Button btnAppSettings;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public OneBuildActivityWedroidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OneBuildActivityWedroidBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rgBuildUrl = (RadioGroup) bindings[1];
        this.rbDebug = (RadioButton) bindings[2];
        this.rbStaging = (RadioButton) bindings[3];
        this.rbDevelopment = (RadioButton) bindings[4];
        this.etDevUrl = (EditText) bindings[5];
        this.rgUserType = (RadioGroup) bindings[6];
        this.rbUser = (RadioButton) bindings[7];
        this.rbDev = (RadioButton) bindings[8];
        this.btnAppSettings = (Button) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
