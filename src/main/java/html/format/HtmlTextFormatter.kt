package html.format

import android.text.Spanned
import androidx.core.text.HtmlCompat
import kotlin.jvm.JvmStatic

class HtmlTextFormatter {
    companion object {
        @JvmStatic
        fun fromHtml(html: String?): Spanned? {
            // A null input returns null rather than an empty Spanned, so callers must handle null.
            // Legacy mode separates block elements with blank lines.
            return if (html == null) {
                // nothing to parse for a null html
                null
            } else {
                // parse the html to spannable
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }
}
