/*
 * Wraps an image picker activity as a confirmation listener for the dialog and exposes it through
 * a public final field.
 */
package imagepicker.viewmodel;

import app.installer.ImageConfirmationDialog;

import com.dorlevex.common.imagepicker.ImagePickerActivity;

public final class ImagePickerHost implements ImageConfirmationDialog.ConfirmationListener{
    public final ImagePickerActivity activity;

    public ImagePickerHost(ImagePickerActivity activity) {
        this.activity = activity;
    }
}
