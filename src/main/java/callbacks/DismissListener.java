// Shared callback of ImagePickerDialog: the dialog was closed without a choice.
package callbacks;

public interface DismissListener {
    void onDismiss();
}
