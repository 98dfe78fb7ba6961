/*
 * Holds observable flags for close, sharing and exit visibility, all false by default, and
 * observable button texts defaulting to Yes and Cancel.
 */
package app.banner

import androidx.databinding.ObservableField

data class Banner(
    val closeVisibility: ObservableField<Boolean> = ObservableField(false),
    val sharingVisibility: ObservableField<Boolean> = ObservableField(false),
    val exitVisibility:ObservableField<Boolean> = ObservableField(false),
    val yesText:ObservableField<String> = ObservableField("Yes"),
    val cancelText:ObservableField<String> = ObservableField("Cancel"),
)
