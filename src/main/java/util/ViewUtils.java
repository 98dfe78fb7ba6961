package util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * View helpers the bindings call.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Clips the view to a rounded rectangle of the given radius in dp. */
    public static void setCornerRadius(View view, float radiusDp) {
        float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
