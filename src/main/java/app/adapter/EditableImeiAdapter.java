/*
 * Lists IMEI strings, optionally with a remove button per row. When editable is true each row
 * shows the button. A tap reports REMOVE with the row's current position and no payload to the
 * context, which must implement ActionCallback. Calling removeItem then drops the entry and shifts
 * the later rows up. setItems swaps the whole list and can switch editing on or off at the same
 * time.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import safeclick.SafeClickListener;
import progress.ActionCallback;

public class EditableImeiAdapter extends RecyclerView.Adapter<EditableImeiAdapter.EditableImeiViewHolder> {
    final private Context context;

    private Boolean editable = Boolean.FALSE;
    final private List<String> items = new ArrayList<>();
    final private ActionCallback callback;

    public EditableImeiAdapter(Context context, Boolean editable) {
        this.context = context;
        this.callback = (ActionCallback) context;
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(EditableImeiAdapter.EditableImeiViewHolder holder, int position) {
        holder.imeiText.setText(items.get(holder.getAdapterPosition()));

        holder.layout.setBackgroundColor(Color.parseColor(position % 2 == 0?"#9e9e9e":"#e3e3e3"));

        // Auto-unboxing means editable must not be null. In the non-editable branch a listener
        // from an earlier bind stays attached, but the button is hidden and cannot be tapped.
        if (this.editable) {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.removeButton.setOnClickListener(new SafeClickListener(view -> {
                return onRemoveClicked(holder, view);
            }));
        } else {
            holder.removeButton.setVisibility(View.GONE);
        }
    }

    private Unit onRemoveClicked(EditableImeiViewHolder holder, View view) {
        callback.onAction(holder.getAdapterPosition(), "REMOVE", null);
        return null;
    }

    @Override
    public EditableImeiAdapter.EditableImeiViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_editable_imei, parent, false);
        return new EditableImeiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<String> list, Boolean editable) {
        // editable changes before the full refresh, so every rebound row picks up the new button
        // visibility.
        this.editable = editable;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(String item, int position) {
        // Removes the first entry equal to item, not the entry at position, and position only
        // drives the notifications. notifyItemRangeChanged rebinds the rows after it so their
        // alternating colours match their new indexes.
        items.remove(item);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    public static class EditableImeiViewHolder extends RecyclerView.ViewHolder {
        TextView imeiText;
        LinearLayout layout;

        ImageButton removeButton;

        public EditableImeiViewHolder(View itemView) {
            super(itemView);
            imeiText = itemView.findViewById(R.id.imei);
            layout = itemView.findViewById(R.id.layout);
            removeButton = itemView.findViewById(R.id.remove);

        }
    }

}
