/*
 * Exposes a fixed timeout of 1000, created lazily once on first read.
 */
package ui.feedback

object TimeoutConfig {
    private val timeoutLazy = lazy { 1000 }

    val timeout: Int
        get() = timeoutLazy.value
}
