/*
 * Abstract binding for a status sheet layout with four view references and two variables, visible
 * and viewModel. Subclasses implement both setters, and getIsVisible only reads back the stored
 * visible value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import ui.sheet.StandardBottomSheet;

public abstract class StatusBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy container;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView topImageView;

    /**
     * A Boolean rather than a boolean, so it may be null. Unboxing the result of getIsVisible
     * without a null check throws a NullPointerException.
     */
    @Nullable
    protected Boolean visible;

    @Nullable
    protected StandardBottomSheet viewModel;

    protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewStubProxy container, ImageView icon, View divider, ImageView topImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = icon;
        this.divider = divider;
        this.topImageView = topImageView;
    }

    /**
     * Subclasses store the value in visible; getIsVisible returns whatever they stored.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getIsVisible() {
        return visible;
    }

    /**
     * Subclasses store the model in viewModel, which may be null.
     */
    public abstract void setViewModel(@Nullable StandardBottomSheet viewModel);
}
