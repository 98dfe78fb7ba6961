package form.fields

/**
 * Enumeration for field types.
 */
enum class FieldType {
    /**
     * The order of the constants fixes their ordinals; reordering changes any stored ordinal.
     */
    RADIO_BUTTON,
    EDIT_TEXT,
    UPLOAD_IMAGE
}
