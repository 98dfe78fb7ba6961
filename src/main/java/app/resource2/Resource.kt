/*
 * Wraps a value with a load status, an optional message and an error code; the factory methods set
 * message and errorCode only for ERROR and leave both null otherwise.
 */
package app.resource2

data class Resource<T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val errorCode: ErrorCode?
) {
    enum class Status {SUCCESS, ERROR, LOADING}
    companion object Factory {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null)
        }

        fun <T> error(msg: String, data: T?, errorCode: ErrorCode): Resource<T> {
            return Resource(Status.ERROR, data, msg, errorCode)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null, null)
        }
    }
}
