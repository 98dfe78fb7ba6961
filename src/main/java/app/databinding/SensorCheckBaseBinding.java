/*
 * Holds final references to the views of a sensor check panel: a linear progress indicator, a
 * testing button and four Material text views. A subclass supplies these views through the
 * protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class SensorCheckBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final MaterialButton mbTesting;

    @NonNull
    public final MaterialTextView checkSensorText;

    @NonNull
    public final MaterialTextView macAddressText;

    @NonNull
    public final MaterialTextView resultText;

    @NonNull
    public final MaterialTextView statusText;

    /**
     * The messageText argument is stored as resultText. All four text view parameters share one
     * type, so their order alone decides which field gets which view.
     */
    protected SensorCheckBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearProgressIndicator progressIndicator
        , MaterialButton mbTesting
        , MaterialTextView checkSensorText
        , MaterialTextView macAddressText
        , MaterialTextView messageText
        , MaterialTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.mbTesting = mbTesting;
        this.checkSensorText = checkSensorText;
        this.macAddressText = macAddressText;
        this.resultText = messageText;
        this.statusText = statusText;
    }

}
