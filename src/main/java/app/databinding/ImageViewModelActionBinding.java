/*
 * Binds a dialog layout to a DialogViewModel. The model's message LiveData is shown as a Spanned
 * in the title text, and three click callbacks route taps to dismiss, claimSelectedDevice and
 * openInventory. Three dirty bits drive executeBindings: bit 1 is set when the observed LiveData
 * changes, bit 2 when setViewModel runs and bit 4 by invalidateAll. Each click goes through an
 * ActionClickListener that carries a source id back to onClick, which reads the current model at
 * tap time.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorlevex.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickListener;
import app.claim2.DialogViewModel;

public class ImageViewModelActionBinding extends GuidelineDialogBinding implements ActionClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // These ids take slots 5 to 10 of the eleven-slot array. Slots 1 to 4 are not listed here;
        // mapBindings locates them from the layout's tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.textView13, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
        sViewsWithIds.put(R.id.guideline4, 9);
        sViewsWithIds.put(R.id.textView16, 10);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached only when bit 4 is set, so each view keeps the
     * same listener instance across rebinds.
     */
    private final View.OnClickListener mClickCallback3;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback2;

    public ImageViewModelActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ImageViewModelActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot 0, which holds the message
        // LiveData.
        super(bindingComponent, root, 1, (Button) bindings[4], (Button) bindings[3], (TextView) bindings[2], (ImageView) bindings[1], (Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[8], (Guideline) bindings[9], (TextView) bindings[7], (TextView) bindings[10]);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll so the first executeBindings has them to
        // attach. The number is the source id that onClick switches on: 3 leads to openInventory,
        // 1 to dismiss and 2 to claimSelectedDevice.
        this.mClickCallback3 = new ActionClickListener(this, 3);
        this.mClickCallback1 = new ActionClickListener(this, 1);
        this.mClickCallback2 = new ActionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4. The 7L mask in executeBindings still includes that bit, so a full
            // invalidation reattaches the listeners and also re-reads the message.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<Spanned> LiveData, int fieldId) {
        // Only field id 0 marks the message dirty. Any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the registration made in executeBindings, so the object here is the
                // message LiveData.
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<Spanned>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 21 is the view model. Any other id returns false, so callers know the value
        // was not consumed.
        if (21 == variableId) {
            setViewModel((DialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next executeBindings re-read the message from the new model and
            // re-register its LiveData, without touching the listeners.
            mDirtyFlags |= 2L;
        }
        // notifyPropertyChanged lets observers of this binding see the new model, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The model is read when the tap happens, so a model set after binding is still the one
        // called. A null model makes the tap a no-op.
        switch (sourceId) {
            case 1: {
                final DialogViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismiss();
                }
                break;
            }
            case 2: {
                final DialogViewModel viewModel1 = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel1.claimSelectedDevice();
                }
                break;
            }
            case 3: {
                final DialogViewModel viewModel2 = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel2.openInventory();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned viewModelTextAndroidTextSpannedNull = null;
        LiveData viewModelText = null;
        final DialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // Example: after setViewModel alone the flags are 2. Since 2 & 7 is nonzero, the message
        // is re-read and the text set; since 2 & 4 is zero, the listeners stay as they are.
        if ((dirtyFlags & 7L) != 0) {



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelText = viewModel.message;
            }
            // Runs even when the model is null, passing null so any earlier LiveData in slot 0
            // stops being observed. A non-null LiveData is observed, and its changes come back
            // through onFieldChange.
            updateLiveDataRegistration(0, viewModelText);



            if (viewModelText != null) {



                // getValue may return null before the LiveData has a value, and that null is then
                // passed to setText.
                viewModelTextAndroidTextSpannedNull = (Spanned) viewModelText.getValue();
            }
        }
        // Bit 4 is set only by invalidateAll, which the constructor calls, so the listeners are
        // attached on the first bind.
        if ((dirtyFlags & 4L) != 0) {

            this.negativeButton.setOnClickListener(mClickCallback3);
            this.iconView.setOnClickListener(mClickCallback1);
            this.positiveButton.setOnClickListener(mClickCallback2);
        }
        if ((dirtyFlags & 7L) != 0) {

            // Runs under the same 7L mask as the read above, so the text is set whenever the
            // message could have changed, including to null.
            TextViewBindingAdapter.setText(this.titleText, viewModelTextAndroidTextSpannedNull);
        }
    }
}
