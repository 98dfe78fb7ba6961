/*
 * Abstract binding for the item_image_upload layout, holding a reference image, title and subtitle
 * text views and a SingleImageUploadComponentView. The static inflate methods inflate that layout
 * through ViewDataBinding.inflateInternal, which returns a binding of this type for the inflated
 * views. The constructor only stores the views handed to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;
import com.dorlevex.common.adapter.SingleImageUploadComponentView;

public abstract class ItemImageUploadBinding extends ViewDataBinding {
    public final AppCompatImageView referenceImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final SingleImageUploadComponentView uploadComponent;

    protected ItemImageUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText,
        SingleImageUploadComponentView uploadComponent) {
        super(_bindingComponent, _root, _localFieldCount);
        // The imageView parameter is stored as referenceImage.
        this.referenceImage = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.uploadComponent = uploadComponent;
    }

    public static ItemImageUploadBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImageUploadBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is passed through unchanged. When it is false, the view takes root's layout
        // params but is not added to it.
        return ViewDataBinding.<ItemImageUploadBinding>inflateInternal(inflater, R.layout.item_image_upload, root, attachToRoot, component);
    }
}
