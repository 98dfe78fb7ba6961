/*
 * Abstract binding exposing seventeen views of a report detail layout as public final fields: a
 * button, an image, a progress bar, a list, a toolbar, twelve text views and a divider. The
 * constructor sets up ViewDataBinding with the given local field count and then assigns each view
 * from its matching parameter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReportDetailBinding extends ViewDataBinding {

    public final android.widget.TextView subtitleText;
    public final android.widget.Button button;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView statusText;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView timeText;
    public final android.widget.TextView dateText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView stateText;
    public final android.widget.TextView detailText;
    public final android.widget.TextView noteText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView labelText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView footerText;
    public final android.view.View divider;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field declaration
     * order. Eleven of the parameters are TextViews, so a swapped argument still compiles but
     * exposes the wrong view under a field name.
     */
    protected ReportDetailBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button button, android.widget.ImageView imageView, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView statusText, android.widget.TextView timeText, android.widget.TextView dateText, android.widget.TextView stateText, android.widget.TextView detailText, android.widget.TextView noteText, android.widget.TextView valueText, android.widget.TextView labelText, android.widget.TextView footerText, android.view.View divider) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.stateText = stateText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerText = footerText;
        this.divider = divider;
    }
}
