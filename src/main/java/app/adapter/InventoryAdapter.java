/*
 * Shows inventory transfer records as cards, and the adapter-wide type decides the mode. For
 * OUTSCANNED the verify button is hidden, an out-scanned label is shown and tapping the card
 * reports SentInventoryDetails. For any other type the verify button is shown and reports
 * ReceivedInventoryDetails, while card taps do nothing. Both actions pass the record as a JSON
 * string to the ActionCallback supplied to the constructor. addInventory appends records and
 * setInventory replaces them, and either one resets the type for every row.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.response.InventoryDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import safeclick.SafeClickListener;
import progress.ActionCallback;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.InventoryViewHolder> {

    List<InventoryDetailsResponse> inventory = new ArrayList<>();
    Context context;
    /**
     * Compared with equals in several places, so it must be non-null before any bind or click.
     */
    String type;
    ActionCallback callback;

    public InventoryAdapter(Context context, String type, ActionCallback callback) {
        this.context = context;
        this.type = type;
        this.callback = callback;

    }

    @Override
    public InventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manage_inventory_card, parent, false);
        return new InventoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(InventoryViewHolder holder, int position) {
        // Visibility is set in both branches on every bind because holders are recycled.
        // markVerifiedText is hidden for every record and markPendingText is never touched here.
        InventoryDetailsResponse item = inventory.get(holder.getAdapterPosition());
        if (type.equals("OUTSCANNED")) {
            holder.verifyButton.setVisibility(View.GONE);
        } else {
            holder.verifyButton.setVisibility(View.VISIBLE);
        }
        holder.markVerifiedText.setVisibility(View.GONE);
        if (type.equals("OUTSCANNED")) {
            holder.outScannedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.outScannedLabel.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the type label and
        // its value together.
        if (!TextUtils.isEmpty(item.getInventoryDeviceType())) {
            holder.typeLabel.setVisibility(View.VISIBLE);
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(item.getInventoryDeviceType());
        } else {
            holder.typeLabel.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.GONE);
        }
        // Missing data clears the text, so a recycled row does not show another row's count,
        // name or date.
        if (item.getImeiList() != null) {
            // The count is the IMEI list size, so a list of 3 shows 3 devices, and an empty list
            // shows 0 devices rather than blank text.
            holder.deviceCountText.setText(item.getImeiList().size() + " devices");
        } else {
            holder.deviceCountText.setText("");
        }
        // Out-scan recipient fields take priority; otherwise sender name and code are used. With
        // neither pair complete, the name is cleared and a recycled row keeps its old labels.
        if (item.getOutScanToUserName() != null && item.getOutScanToUserCode() != null) {
            holder.receivedFromText.setText(item.getOutScanToUserName() + " (" + item.getOutScanToUserCode() + ")");
            holder.directionLabel.setText("Sent to");
            holder.dateLabel.setText("Sent on");
        } else if (item.getName() != null && item.getCode() != null) {
            holder.receivedFromText.setText(item.getName() + " (" + item.getCode() + ")");
            holder.directionLabel.setText("Received from");
            holder.dateLabel.setText("Received on");

        } else {
            holder.receivedFromText.setText("");
        }
        if (!TextUtils.isEmpty(item.getInitiationTime())) {
            holder.receivedOnText.setText(item.getInitiationTime());
        } else {
            holder.receivedOnText.setText("");
        }
        // Listeners are reattached on every bind. They capture the holder, not the position, so
        // each tap looks up the record the row shows at that moment.
        holder.verifyButton.setOnClickListener(new SafeClickListener((view) -> {
            return onReceivedClicked(holder, view);
        }));
        holder.container.setOnClickListener(new SafeClickListener((view) -> {
            return onSentClicked(holder, view);
        }));
    }

    /**
     * Reports regardless of type, but the verify button is only visible when type is not
     * OUTSCANNED.
     */
    private Unit onReceivedClicked(InventoryViewHolder holder, View view) {
        // The item is passed serialized by JsonHelper.toJson, with the position read at click time.
        callback.onAction(holder.getAdapterPosition(), "ReceivedInventoryDetails", new json.JsonHelper().toJson(inventory.get(holder.getAdapterPosition())));
        return null;
    }

    private Unit onSentClicked(InventoryViewHolder holder, View view) {
        // For any other type a card tap is consumed without reaching the callback.
        if (type.equals("OUTSCANNED")) {
            callback.onAction(holder.getAdapterPosition(), "SentInventoryDetails", new json.JsonHelper().toJson(inventory.get(holder.getAdapterPosition())));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return inventory.size();
    }

    /**
     * Appends after the existing records. The new type also applies to rows already shown, since
     * the whole list is refreshed.
     */
    public void addInventory(List<InventoryDetailsResponse> inventoryList, String type) {
        this.type = type;
        inventory.addAll(inventoryList);
        notifyDataSetChanged();
    }

    public void setInventory(List<InventoryDetailsResponse> inventoryList, String type) {
        // Copies references into the adapter's own list, so later changes to the caller's list do
        // not alter what is shown.
        this.type = type;
        inventory.clear();
        inventory.addAll(inventoryList);
        notifyDataSetChanged();
    }

    public static class InventoryViewHolder extends RecyclerView.ViewHolder {
        TextView deviceCountText;
        TextView markPendingText;
        TextView markVerifiedText;
        TextView receivedFromText;
        TextView receivedOnText;
        TextView directionLabel;
        TextView dateLabel;
        TextView outScannedLabel;
        Button verifyButton;
        ConstraintLayout container;
        TextView typeLabel, typeText;

        public InventoryViewHolder(View view) {
            super(view);
            deviceCountText = view.findViewById(R.id.deviceCount);
            markPendingText = view.findViewById(R.id.markPending);
            markVerifiedText = view.findViewById(R.id.markVerified);
            receivedFromText = view.findViewById(R.id.receivedFrom);
            receivedOnText = view.findViewById(R.id.receivedOn);
            // The direction label is reused for both Sent to and Received from, and the date label
            // likewise, as set in onBindViewHolder.
            directionLabel = view.findViewById(R.id.textView8);
            outScannedLabel = view.findViewById(R.id.textView11);
            dateLabel = view.findViewById(R.id.textView9);
            verifyButton = view.findViewById(R.id.btn_verify_device);
            container = view.findViewById(R.id.layout);
            typeLabel = view.findViewById(R.id.tvTypeText);
            typeText = view.findViewById(R.id.tvType);
        }
    }

}
