/*
 * Shows each IMEI from a status map with a verified or pending label. setData copies the map and
 * takes its keys as the row list. HashMap key order is unspecified, so row order need not match
 * insertion order and can change between calls. Binding looks up the row's IMEI in the copied map
 * to choose the label.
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
import java.util.HashMap;
import java.util.List;

public class VerifyImeiAdapter extends RecyclerView.Adapter<VerifyImeiAdapter.VerifyViewHolder> {
    /**
     * Keyed by IMEI; imeis holds the same keys and gives them fixed indexes between setData calls.
     */
    final private HashMap<String, String> verifiedMap = new HashMap<>();
    final private List<String> imeis = new ArrayList<>();
    final private Context context;

    public VerifyImeiAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void onBindViewHolder(VerifyImeiAdapter.VerifyViewHolder holder, int position) {
        holder.imeiText.setText(imeis.get(holder.getAdapterPosition()));
        holder.layout.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#9e9e9e" : "#e3e3e3"));
        // Only the exact, case-sensitive value Verified shows the verified label, and any other
        // status shows pending. Values must be non-null because equals is called on them.
        if (verifiedMap.get(imeis.get(holder.getAdapterPosition())).equals("Verified")) {
            holder.verifiedLabel.setVisibility(View.VISIBLE);
            holder.pendingLabel.setVisibility(View.GONE);
        } else {
            holder.verifiedLabel.setVisibility(View.GONE);
            holder.pendingLabel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public VerifyImeiAdapter.VerifyViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_verify_imei, parent, false);
        return new VerifyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imeis.size();
    }

    /**
     * Both collections are cleared and refilled together, so every row index maps to a key present
     * in verifiedMap.
     */
    public void setData(HashMap<String, String> map) {
        verifiedMap.clear();
        verifiedMap.putAll(map);

        imeis.clear();
        imeis.addAll(map.keySet());
        notifyDataSetChanged();
    }

    public static class VerifyViewHolder extends RecyclerView.ViewHolder {
        TextView imeiText;
        TextView verifiedLabel;
        TextView pendingLabel;
        LinearLayout layout;

        public VerifyViewHolder(View itemView) {
            super(itemView);
            imeiText = itemView.findViewById(R.id.imei);
            verifiedLabel = itemView.findViewById(R.id.labelVerified);
            pendingLabel = itemView.findViewById(R.id.labelPending);
            layout = itemView.findViewById(R.id.layout);
        }
    }

}
