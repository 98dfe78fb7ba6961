package safeclick

import android.view.View
import ui.feedback.TimeoutConfig

// Ignores clicks that arrive before the configured timeout has passed since the last accepted one.
class SafeClickListener(
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // The first click always passes because lastClickTime starts at zero.
        if (System.currentTimeMillis() - lastClickTime < TimeoutConfig.timeout) return
        // Only accepted clicks move the window; ignored clicks do not extend it.
        lastClickTime = System.currentTimeMillis()
        onSafeCLick(v)
    }
}
