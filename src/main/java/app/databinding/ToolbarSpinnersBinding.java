/*
 * Abstract binding exposing a toolbar layout's save button, app bar, three spinners and toolbar as
 * public final fields, plus a ResourceUrlViewModel slot. The protected constructor only stores the
 * views it receives, in parameter order. No setter for the model is declared here, so viewModel
 * stays null unless a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.resource.ResourceUrlViewModel;

public abstract class ToolbarSpinnersBinding extends ViewDataBinding {
    public final AppCompatButton saveButton;

    public final AppBarLayout appBarLayout;

    public final Spinner spinnerOne;

    public final Spinner spinnerTwo;

    public final Spinner spinnerThree;

    public final Toolbar toolbar;

    protected ResourceUrlViewModel viewModel;

    protected ToolbarSpinnersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton saveButton, AppBarLayout appBarLayout, Spinner spinnerOne, Spinner spinnerTwo,
        Spinner spinnerThree, Toolbar toolbar) {
        // The local field count is forwarded for the subclass's observable slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.appBarLayout = appBarLayout;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.spinnerThree = spinnerThree;
        this.toolbar = toolbar;
    }
}
