/*
 * Abstract base binding that adds only a nullable ImagePickerViewModel slot, mPresenter, for
 * subclasses to fill; its constructor passes every argument unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import imagepicker.viewmodel.ImagePickerViewModel;

public abstract class BaseContentBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected ImagePickerViewModel mPresenter;

    protected BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
