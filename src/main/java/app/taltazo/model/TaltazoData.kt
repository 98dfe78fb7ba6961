package app.taltazo.model

import m8.c_2

/**
 * Each property is annotated with c_2 and its key; no defaults, so every field must be passed when
 * constructing, even as null.
 */
data class TaltazoData(
        @c_2("bank")
        var bank: String?,
        @c_2("id")
        var id: Int?,
        @c_2("serialNumber")
        var serialNumber: String?,
        @c_2("tagClass")
        var tagClass: String?,
        @c_2("tagId")
        var tagID: String?,
        @c_2("tid")
        var tID: String?,
        @c_2("isActive")
        var isActive: String?)
