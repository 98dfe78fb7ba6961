/*
 * Declares an abstract ViewDataBinding that exposes a layout's views as public final fields: a
 * label, a progress bar, a toolbar, ten text views and ten image views. The constructor forwards
 * the binding component, root view and local field count to ViewDataBinding, then stores each view
 * argument in the field of the same name. Because the fields are final, they can be set nowhere
 * else, so a subclass must pass every view through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AppLayoutBinding extends ViewDataBinding  {

    /**
     * All 23 view references are fixed for the life of the binding; the constructor stores its
     * arguments without checks, so a field is null if null was passed.
     */
    public final TextView label;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;
    public final TextView textSeventh;
    public final TextView textEighth;
    public final TextView textNinth;
    public final TextView textTenth;
    public final ImageView imageSixth;
    public final ImageView imageSeventh;
    public final ImageView imageEighth;
    public final ImageView imageNinth;
    public final ImageView imageTenth;

    /**
     * Parameter order is the contract with subclasses: imageFirst to imageFifth come right after
     * label, while imageSixth to imageTenth come last, after the ten text views, so arguments must
     * follow exactly this sequence.
     */
    protected AppLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , TextView label
        , ImageView imageFirst
        , ImageView imageSecond
        , ImageView imageThird
        , ImageView imageFourth
        , ImageView imageFifth
        , ProgressBar progressBar
        , Toolbar toolbar
        , TextView textFirst
        , TextView textSecond
        , TextView textThird
        , TextView textFourth
        , TextView textFifth
        , TextView textSixth
        , TextView textSeventh
        , TextView textEighth
        , TextView textNinth
        , TextView textTenth
        , ImageView imageSixth
        , ImageView imageSeventh
        , ImageView imageEighth
        , ImageView imageNinth
        , ImageView imageTenth
    ) {
        // ViewDataBinding must be constructed before any field is assigned; localFieldCount sizes
        // the set of observable fields it can track.
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.imageEighth = imageEighth;


        this.imageNinth = imageNinth;
        this.imageTenth = imageTenth;
    }

}
