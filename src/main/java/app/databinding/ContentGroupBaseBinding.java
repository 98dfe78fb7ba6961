/*
 * Abstract binding holding references to a content group's views: two divider views, a compat
 * linear layout, an icon, a title and two constraint groups. The protected constructor only stores
 * each argument in its public final field, so a subclass must pass the views in parameter order.
 * It declares no variables and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ContentGroupBaseBinding extends ViewDataBinding {
    public final View topDivider;

    public final LinearLayoutCompat contentLayout;

    public final ImageView iconImage;

    public final View bottomDivider;

    public final AppCompatTextView titleText;

    public final Group detailsGroup;

    public final Group actionsGroup;

    protected ContentGroupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View topDivider, LinearLayoutCompat contentLayout, ImageView iconImage, View bottomDivider,
        AppCompatTextView titleText, Group detailsGroup, Group actionsGroup) {
        // The local field count is forwarded unchanged; this class itself registers no
        // observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.detailsGroup = detailsGroup;
        this.actionsGroup = actionsGroup;
    }
}
