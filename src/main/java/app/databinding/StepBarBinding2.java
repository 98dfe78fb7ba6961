/*
 * Abstract binding that exposes a step bar's LinearLayout and offers static inflate methods. The
 * three-argument inflate passes DataBindingUtil's default component to the four-argument one,
 * which inflates view_step_bar through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlevex.R;

public abstract class StepBarBinding2 extends ViewDataBinding {

    public final android.widget.LinearLayout stepBarLayout;

    protected StepBarBinding2(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout stepBarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.stepBarLayout = stepBarLayout;
    }

    public static StepBarBinding2 inflate( LayoutInflater inflater,   ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StepBarBinding2 inflate( LayoutInflater inflater,   ViewGroup root, boolean attachToRoot,   Object component) {
        // The cast relies on the layout's binding class extending this type.
        return ((StepBarBinding2) ViewDataBinding.inflateInternal( inflater, R.layout.view_step_bar , root, attachToRoot, component));
    }
}
