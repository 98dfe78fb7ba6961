package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import com.dorlevex.R;
import viewmodel.ActionViewModel2;

/**
 * Dialog binding that shows the model's title as the message and forwards confirm clicks to it.
 */
public class IrreversibleActionBinding extends ToolbarDialogBinding implements ClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.i_2 includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 title changed, 0x2 model replaced, 0x4 full rebind.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final View.OnClickListener clickListener;

    static {
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.textView7, 4);
        viewIdMap.put(R.id.action_irreversible_tv, 5);
    }

    public IrreversibleActionBinding(@NonNull androidx.databinding.f_2 _bindingComponent,
            @NonNull View _root) {
        this(_bindingComponent, _root, G(_bindingComponent, _root, 6, includes, viewIdMap));
    }
    private IrreversibleActionBinding(androidx.databinding.f_2 _bindingComponent, View _root,
            Object[] _bindings) {
        // Local field count 1 matches the single observed title at id 0.
        super(_bindingComponent, _root, 1
            , (Button) _bindings[2]
            , (TextView) _bindings[5]
            , (TextView) _bindings[1]
            , (TextView) _bindings[4]
            , (Toolbar) _bindings[3]
            );
        this.confirmButton.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        Q(_root);
        // Built once so every pass can attach the same listener.
        this.clickListener = new ClickListener(this, 1);
        D();
    }

    @Override
    public boolean B() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void D() {
        synchronized(this) {
                // Only the full-rebind bit is set; 0x4 is the sole trigger for attaching the click
                // listener.
                dirtyFlags = 0x4L;
        }
        M();
    }

    @Override
    public boolean S(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the variable id of the view model; other ids are declined.
        if (21 == variableId) {
                    setViewModel((ActionViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActionViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag is set under the lock, but the field write stays outside it.
            dirtyFlags |= 0x2L;
        }
        // Reports the property change before scheduling a rebind.
        f(21);
        super.M();
    }

    @Override
    protected boolean I(int localFieldId, Object _localFieldObj, int _fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.u_2<String>) _localFieldObj, _fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.u_2<String> MutableTitle, int fieldId) {
        // Only field id 0 (the value itself) marks the title dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        ActionViewModel2 viewModel = this.viewModel;

        // Clicks before a model is set, or after it is cleared, are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onConfirm();
        }
    }

    @Override
    protected void n() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionViewModel2 viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        LiveData<String> viewModelMutableTitle = null;
        String viewModelMutableTitleGet = null;

        // Any of the three bits can change the title, so all re-read it.
        if ((dirtyFlags & 0x7L) != 0) {
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModelMutableTitle = viewModel.title;
                }
                // re-registers the observed title, also clearing it when there is none
                V(0, viewModelMutableTitle);
                if (viewModelMutableTitle != null) {
                        // A null title object or a null model leaves the message text null.
                        viewModelMutableTitleGet = (String) viewModelMutableTitle.f();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            r0.b_2.b(this.messageText, viewModelMutableTitleGet);
        }
    }
}
