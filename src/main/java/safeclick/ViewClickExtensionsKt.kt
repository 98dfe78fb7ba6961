/*
 * Installs a click handler that ignores taps repeated within the timeout.
 */
package safeclick

import android.view.View

fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
