/*
 * Enumerates the stages of an image check, from before checking through saving or an unstable
 * failure.
 */
package ocr.check

enum class ImageCheckState {
    BEFORE_CHECK,
    CHECKING,
    STABLE_TAKE_IMAGE,
    BEFORE_SAVED,
    SAVED,
    FAILED_UNSTABLE

}
