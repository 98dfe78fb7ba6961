package api.response2

import m8.c_2

/**
 * Data is null when absent from the payload, even if success is true.
 */
class DataResponse2<T>: BaseResponse() {

    @c_2("data")
    val data: T? = null
}
