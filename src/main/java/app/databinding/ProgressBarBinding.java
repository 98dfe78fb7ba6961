/*
 * Exposes the ConstraintLayout of the progress_bar layout and inflates that layout into a binding
 * of this type. The three-argument inflate takes DataBindingUtil's default component and delegates
 * to the four-argument form. That form asks ViewDataBinding.inflateInternal to inflate the layout
 * and casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public abstract class ProgressBarBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressLayout;

    protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout progressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressLayout = progressLayout;
    }
    @NonNull
    public static ProgressBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through to the inflater, which adds the new view to root when it
        // is true.
        return (ProgressBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.progress_bar, root, attachToRoot, component);
    }
}
