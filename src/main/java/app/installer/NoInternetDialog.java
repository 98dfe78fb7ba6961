// Written for the build: the "no internet" warning MainActivity shows while the device is offline.
package app.installer;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class NoInternetDialog extends DialogFragment {

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        if (message == null && savedInstanceState != null) {
            message = savedInstanceState.getString("message");
        }
        return new AlertDialog.Builder(requireContext()).setMessage(message).create();
    }
}
