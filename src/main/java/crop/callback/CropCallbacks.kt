// Shared callbacks of the crop view: load started, bitmap cropped, image saved.
package crop.callback

import android.graphics.Bitmap
import android.net.Uri

interface CropStartCallback {
    fun onStarted()
    fun onError(e: Throwable?)
}

interface CropResultCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)
    fun onError(e: Throwable?)
}

interface CropSaveCallback {
    fun onUriSaved(uri: Uri?)
    fun onError(e: Throwable?)
}
