// Shared callback of list rows and dialogs: which row, what action, and its data.
package progress;

public interface ActionCallback {
    void onAction(int position, String action, Object data);
}
