// Shared callback of ImagePickerDialog (camera or gallery chosen) and ImageConfirmationDialog (image confirmed, or null).
package progress;

import android.net.Uri;

public interface FormFragmentListener {
    void onImageSourceSelected(boolean isCamera);

    void onImageConfirmed(Uri uri);
}
