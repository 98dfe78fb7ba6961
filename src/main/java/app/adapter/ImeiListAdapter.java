/*
 * Read-only list of IMEI strings with alternating row colours; it takes no callback and has no
 * click handling. addItem appends one entry and animates only the new last row, while replaceItems
 * replaces everything and refreshes the whole list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

import java.util.ArrayList;
import java.util.List;

public class ImeiListAdapter extends RecyclerView.Adapter<ImeiListAdapter.ImeiViewHolder> {
    final private Context context;
    final private List<String> items = new ArrayList<>();

    public ImeiListAdapter(Context context) {
        this.context = context;
    }

    public void addItem(String imei) {
        items.add(imei);
        // After the add, the new entry sits at size minus one, so the third item is inserted at
        // index 2.
        notifyItemInserted(items.size() - 1);
    }

    public void replaceItems(List<String> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImeiListAdapter.ImeiViewHolder holder, int position) {
        holder.imeiText.setText(items.get(holder.getAdapterPosition()));

        // The colour comes from the bind position. Appends only add at the end, so existing rows
        // keep their parity and need no rebind.
        holder.layout.setBackgroundColor(Color.parseColor(position % 2 == 0?"#9e9e9e":"#e3e3e3"));
    }

    @Override
    public ImeiListAdapter.ImeiViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_imei, parent, false);
        return new ImeiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImeiViewHolder extends RecyclerView.ViewHolder {
        TextView imeiText;
        LinearLayout layout;

        public ImeiViewHolder(View itemView) {
            super(itemView);
            imeiText = itemView.findViewById(R.id.imei);
            layout = itemView.findViewById(R.id.layout);
        }
    }

}
