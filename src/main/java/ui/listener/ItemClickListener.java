package ui.listener;

import android.view.View;

/**
 * A {@link View.OnClickListener} that forwards click events to an
 * {@link ItemClickCallback} together with the position it was created with.
 */
public final class ItemClickListener implements View.OnClickListener {

    // ── Callback contract ─────────────────────────────────────────────────────

    /** Receives the stored position and the clicked view. */
    public interface ItemClickCallback {
        /**
         * The position passed in is the one fixed when the listener was built, not looked up again
         * at click time.
         */
        void onItemClick(int position, View view);
    }

    // ── State ─────────────────────────────────────────────────────────────────

    final ItemClickCallback callback;
    /**
     * Fixed at construction. If items move after the listener is attached, the callback receives
     * the old position until a new listener is set.
     */
    final int position;

    public ItemClickListener(ItemClickCallback callback, int position) {
        // The callback is stored without a null check, so a null here fails only later, on the
        // first click.
        this.callback = callback;
        this.position = position;
    }

    // ── OnClickListener ───────────────────────────────────────────────────────

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
