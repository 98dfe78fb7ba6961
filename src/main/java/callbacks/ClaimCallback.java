// Callback of the claim confirmation dialogs (DialogViewModel, ActionViewModel): the button actions.
package callbacks;

public interface ClaimCallback {
    void onClaimed();

    void onClose();

    void onOpenInventory();
}
