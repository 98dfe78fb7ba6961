package api.response2

import m8.a_2
import m8.c_2

/**
 * Both fields stay null when the payload omits them, so callers must treat null success as
 * unknown.
 */
open class BaseResponse {

    @a_2
    @c_2("message")
    var message: String? = null

    @a_2
    @c_2("success")
    var success: Boolean? = null
}
