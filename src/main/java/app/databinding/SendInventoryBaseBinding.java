/*
 * Abstract binding that exposes ten views of an inventory-sending screen as public final fields:
 * two buttons, an image, a text input, a progress bar, a RecyclerView and four text views. The
 * protected constructor stores each argument in the field of the same name, so a subclass must
 * pass the views in exactly this parameter order. Swapping two arguments of the same type would
 * compile and bind the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SendInventoryBaseBinding extends ViewDataBinding {
    public final Button addTaltazoButton;

    public final Button sendInventoryButton;

    public final TextView deviceAddedCountText;

    public final TextView headerText;

    public final ImageView imageButton;

    public final TextView labelImeiText;

    public final ProgressBar loadingIndicator;

    public final RecyclerView devicesAddedList;

    public final EditText sendToInput;

    public final TextView sendToDetailsText;

    protected SendInventoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button addTaltazoButton, Button sendInventoryButton, TextView deviceAddedCountText,
        TextView headerText, ImageView imageButton, TextView labelImeiText,
        ProgressBar loadingIndicator, RecyclerView devicesAddedList, EditText sendToInput,
        TextView sendToDetailsText) {
        // Nothing here is observable, so the count passed up is whatever the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.addTaltazoButton = addTaltazoButton;
        this.sendInventoryButton = sendInventoryButton;
        this.deviceAddedCountText = deviceAddedCountText;
        this.headerText = headerText;
        this.imageButton = imageButton;
        this.labelImeiText = labelImeiText;
        this.loadingIndicator = loadingIndicator;
        this.devicesAddedList = devicesAddedList;
        this.sendToInput = sendToInput;
        this.sendToDetailsText = sendToDetailsText;
    }
}
