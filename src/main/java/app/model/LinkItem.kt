package app.model

import serialization.ApiField

/**
 * Fields are filled by the API serializer by name, and type and url are read-only outside the
 * model.
 */
class LinkItem {

    /**
     * Type of the link
     */
    @ApiField(value = "type")
    var type: String? = null

        private set

    /**
     * Title of the link
     */
    @ApiField(value = "title")
    private var title: String? = null

    /**
     * Format of the link
     */
    @ApiField(value = "format")
    private var format: String? = null

    /**
     * URL of the link
     */
    @ApiField(value = "url")
    var url: String? = null

        private set
}
