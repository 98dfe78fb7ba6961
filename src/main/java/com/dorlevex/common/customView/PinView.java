// Written for the build: the project's name for the PIN entry view of io.github.chaosleung:pinview.
package com.dorlevex.common.customView;

import android.content.Context;
import android.util.AttributeSet;

public class PinView extends com.chaos.view.PinView {

    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
