package app.taltazo.model

import m8.c_2

/**
 * The list defaults to null rather than empty, so callers must handle a missing "documents" key.
 */
data class KYCDocs(
        @c_2("documents")
        var documentInfoList: ArrayList<KYCDocInfoList>? = null
)
