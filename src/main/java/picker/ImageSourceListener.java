// Shared callback for the camera/gallery pickers (Java, so Kotlin implementers may use Uri or Uri?).
package picker;

import android.net.Uri;

public interface ImageSourceListener {
    void onImageSelected(Uri uri);

    void onError(Throwable error);
}
