/*
 * Holds an Android Context and a ComponentOptions, both set once in the constructor and exposed as
 * final fields.
 */
package clock;

import android.content.Context;

public final class ContextComponent implements com.google.firebase.f_2 {
    public final Context context;
    public final ComponentOptions options;

    public ContextComponent(final Context context, final ComponentOptions options) {
        this.context = context;
        this.options = options;
    }
}
