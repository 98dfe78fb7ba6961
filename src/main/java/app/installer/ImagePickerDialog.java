/*
 * Asks the user to choose an image source and reports the choice to a FormFragmentListener. A tap
 * on the camera view sends true and a tap on the gallery view sends false; either one then closes
 * the dialog. The optional DismissListener runs only when back is pressed, not after a source is
 * chosen.
 */
package app.installer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorlevex.R;

import callbacks.DismissListener;
import progress.FormFragmentListener;

public class ImagePickerDialog extends AppCompatDialogFragment {
    ImageView cameraView;
    ImageView galleryView;
    DismissListener dismissCallback;
    FormFragmentListener listener;


    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.image_pick, null);
        this.cameraView = (ImageView) inflate.findViewById(R.id.camera);
        this.galleryView = (ImageView) inflate.findViewById(R.id.gallery);
        builder.setView(inflate).setNegativeButton("", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog create = builder.create();
        create.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
            }
        });
        create.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // 4 and 1 are KeyEvent.KEYCODE_BACK and KeyEvent.ACTION_UP, so back acts once, on
                // release. Returning true for every key consumes them all, including the back
                // press-down, so the dialog's default back handling never runs.
                if (i == 4 && keyEvent.getAction() == 1) {
                    // The callback is optional; without one, back still closes the dialog.
                    if (ImagePickerDialog.this.dismissCallback != null) {
                        ImagePickerDialog.this.dismissCallback.onDismiss();
                    }
                    dialogInterface.dismiss();
                }
                return true;
            }
        });
        final AlertDialog alertDialog2 = create;
        this.cameraView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is read at tap time, so setListener must have been called before
                // the user taps.
                ImagePickerDialog.this.listener.onImageSourceSelected(true);
                alertDialog2.dismiss();
            }
        });
        final AlertDialog alertDialog3 = create;
        this.galleryView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImagePickerDialog.this.listener.onImageSourceSelected(false);
                alertDialog3.dismiss();
            }
        });
        return create;
    }

    /**
     * Adds the fragment in its own committed transaction. A failure is logged with its message
     * rather than thrown.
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


    public void setListener(FormFragmentListener formFragmentListener) {
        this.listener = formFragmentListener;
    }

    public void setDismissCallback(DismissListener dismissListener) {
        this.dismissCallback = dismissListener;
    }
}
