package app.model

import com.google.gson.annotations.SerializedName

/**
 * Fields are filled by the API serializer by name, and type and url are read-only outside the
 * model.
 */
class LinkItem {

    /**
     * Type of the link
     */
    @SerializedName(value = "type")
    var type: String? = null

        private set

    /**
     * Title of the link
     */
    @SerializedName(value = "title")
    private var title: String? = null

    /**
     * Format of the link
     */
    @SerializedName(value = "format")
    private var format: String? = null

    /**
     * URL of the link
     */
    @SerializedName(value = "url")
    var url: String? = null

        private set
}
