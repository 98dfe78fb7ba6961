/*
 * Callback for permission request results; only denial must be implemented.
 */
package permission

interface PermissionCallback {
    fun onPermissionGranted(requestCode: Int?) {
    }

    fun onPermissionDenied(requestCode: Int?)
}
