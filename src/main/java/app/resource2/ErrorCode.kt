/*
 * Error categories that Resource carries, each with a private numeric code.
 */
package app.resource2

enum class ErrorCode(private val code: Int) {
    UNKNOWN(-1),
    NO_CONNECTION_ERROR(0),
    WITH_MESSAGE(2)
}
