/*
 * Shows a preview of one image and reports the user's choice to a FormFragmentListener. The caller
 * sets either a remote URL with setImageUrl, or a local Uri and a listener with
 * setImageAndListener. This must happen before the dialog is created, because onCreateDialog reads
 * these values once to load the preview. Confirm passes the local Uri on to onImageConfirmed.
 * Close always reports null. For a URL, confirm only dismisses the dialog.
 */
package app.installer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.dorlevex.R;

import progress.FormFragmentListener;
import ui.feedback.ToastUtil;

public class ImageConfirmationDialog extends AppCompatDialogFragment {
    Button confirmButton;

    ConfirmationListener dialogListener;

    ImageButton closeButton;
    Uri imageUri;

    String imageUrl;

    FormFragmentListener listener;

    ImageView previewImage;


    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.image_confirmation, null);
        this.confirmButton = (Button) inflate.findViewById(R.id.button10);
        this.previewImage = (ImageView) inflate.findViewById(R.id.imageView10);
        this.closeButton = (ImageButton) inflate.findViewById(R.id.btnClose);
        try {
            // The URL is checked first, so when both a URL and a Uri are set, the preview comes
            // from the URL through Glide. An exception thrown while loading only shows a toast,
            // and the dialog is still built and returned.
            if (this.imageUrl != null) {
                Glide.with(getActivity().getApplicationContext()).load(this.imageUrl).into(this.previewImage);
            } else if (this.imageUri != null) {
                this.previewImage.setImageURI(this.imageUri);
            }
        } catch (Exception e) {
            ToastUtil.instance.showShort(getContext(), e.getMessage());
        }
        builder.setView(inflate).setNegativeButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog create = builder.create();
        create.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
            }
        });
        final AlertDialog alertDialog2 = create;
        // With a Uri, the listener receives it before the dialog closes. With only a URL, the
        // dialog just closes. With neither set, a tap does nothing. An exception from the listener
        // is shown as a toast and leaves the dialog open.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (ImageConfirmationDialog.this.imageUri != null) {
                        ImageConfirmationDialog.this.listener.onImageConfirmed(ImageConfirmationDialog.this.imageUri);
                        alertDialog2.dismiss();
                    }
                    if (ImageConfirmationDialog.this.imageUrl != null) {
                        alertDialog2.dismiss();
                    }
                } catch (Exception e) {
                    ToastUtil.instance.showShort(ImageConfirmationDialog.this.getContext(), e.getMessage());
                }
            }
        });
        final AlertDialog alertDialog3 = create;
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Clearing the Uri and reporting null tells the listener that no image was
                    // kept, whichever source was shown.
                    ImageConfirmationDialog.this.imageUri = null;
                    ImageConfirmationDialog.this.listener.onImageConfirmed(null);
                    alertDialog3.dismiss();
                    if (ImageConfirmationDialog.this.imageUri != null) {
                        ImageConfirmationDialog.this.listener.onImageConfirmed(ImageConfirmationDialog.this.imageUri);
                        alertDialog3.dismiss();
                    }
                    if (ImageConfirmationDialog.this.imageUrl != null) {
                        alertDialog3.dismiss();
                    }
                } catch (Exception e) {
                    ToastUtil.instance.showShort(ImageConfirmationDialog.this.getContext(), e.getMessage());
                }
            }
        });
        return create;
    }

    /**
     * Adds the fragment in its own committed transaction. A failure is logged rather than thrown,
     * for example the IllegalStateException that commit raises after the host's state is saved. In
     * that case the dialog is simply not shown.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    public void setDialogListener(ConfirmationListener confirmationListener) {
        this.dialogListener = confirmationListener;
    }

    /**
     * Both values are read when the dialog is created and when its buttons are tapped. Call this
     * before show so that the preview and confirm can use them.
     */
    public void setImageAndListener(Uri uri, FormFragmentListener formFragmentListener) {
        this.imageUri = uri;
        this.listener = formFragmentListener;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public interface ConfirmationListener {
    }
}
