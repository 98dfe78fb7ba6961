/*
 * Shows a list of strings as checkboxes in a RecyclerView, pre-checking those found in an optional
 * initial selection. User toggles add or remove the text in selectedItems, and the callback
 * receives the row position, a prefix-based action code and the item text. The checkbox listener
 * is cleared before the checked state is restored, so binding does not reach the callback.
 */
package vehicle;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

import java.util.ArrayList;
import java.util.List;

import progress.ActionCallback;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.CheckBoxViewHolder> {
    private final ActionCallback listener;
    private final String prefix;
    private ArrayList<String> initialSelection;
    private final List<String> selectedItems = new ArrayList<>();
    private final List<String> items;

    public MultiSelectAdapter(String prefix, List<String> items, @NonNull ActionCallback listener) {
        this.items = items;
        this.listener = listener;
        this.prefix = prefix;
    }

    public MultiSelectAdapter(String prefix, List<String> items, @NonNull ActionCallback listener, List<String> selectedItems) {
        this.items = items;
        this.listener = listener;
        this.prefix = prefix;
        // The cast requires an ArrayList and throws ClassCastException for any other List. With
        // the first constructor this stays null, so no row starts checked.
        this.initialSelection = (ArrayList<String>) selectedItems;
    }

    @NonNull
    @Override
    public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.multi_select_list, parent, false);
        return new CheckBoxViewHolder(v);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final CheckBoxViewHolder holder, int position) {
        // The listener is detached first so that setChecked on a recycled holder does not fire the
        // previous row's listener, change selectedItems or call the callback.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(items.get(holder.getAdapterPosition()));
        // The checked state comes from initialSelection on every bind; selectedItems is not read
        // here.
        holder.checkBox.setChecked(initialSelection != null
                && initialSelection.contains(items.get(holder.getAdapterPosition())));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String selectedText = items.get(holder.getAdapterPosition());
                if (isChecked) {
                    selectedItems.add(selectedText);
                } else {
                    selectedItems.remove(selectedText);
                }
                // The action code is the prefix, an underscore, then T or F. For example, prefix
                // "a" with the box checked gives "a_T".
                listener.onAction(holder.getAdapterPosition(), prefix + "_" + (isChecked ? "T" : "F"), selectedText);
            }
        });

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public final static class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public CheckBoxViewHolder(View v) {
            super(v);
            // The lookup uses appcompat's checkbox id, so the multi_select_list layout must give
            // its CheckBox that id.
            this.checkBox = v.findViewById(androidx.appcompat.R.id.checkbox);
        }
    }
}
