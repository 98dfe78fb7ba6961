/*
 * Shows a list of devices, one row per entry, with IMEI, hardware type, id and a status-dependent
 * action. The hosting context must implement ActionCallback. A tap on a row's mark button is
 * reported to it with the action name MARK_FAULTY, the row's current position and the device.
 * Calling markFaulty with that position updates the stored status and rebinds just that row, so
 * its button disappears. setDevices replaces the whole list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.response.DeviceDTOList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import safeclick.SafeClickListener;
import progress.ActionCallback;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    final private Context context;
    final private List<DeviceDTOList> devices = new ArrayList<>();
    final private ActionCallback callback;

    public DeviceListAdapter(Context context) {
        this.context = context;
        // The cast makes construction fail with ClassCastException when the context does not
        // implement ActionCallback.
        this.callback = (ActionCallback) context;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        DeviceDTOList device = devices.get(holder.getAdapterPosition());
        holder.imeiText.setText("IMEI: " + device.getImei());
        holder.hardwareTypeText.setText("Device Type: " + device.getHardwareTypeEnum());
        // getDeviceId and getDeviceStatus must return non-null values, because toString and
        // equalsIgnoreCase are called on them.
        holder.deviceIdText.setText("Device Id: " + device.getDeviceId().toString());
        // Status matching ignores case, so faulty or Lost also count, and any other status leaves
        // the mark button visible. Both branches set all three views because rows are recycled.
        if (device.getDeviceStatus().equalsIgnoreCase("FAULTY") || device.getDeviceStatus().equalsIgnoreCase("LOST")) {
            holder.markFaultyButton.setVisibility(View.GONE);
            holder.warningIcon.setVisibility(View.VISIBLE);
            holder.faultyText.setVisibility(View.VISIBLE);
            holder.faultyText.setText(device.getDeviceStatus().equalsIgnoreCase("FAULTY") ? "Faulty device" : "Lost device");
        } else {
            holder.markFaultyButton.setVisibility(View.VISIBLE);
            holder.warningIcon.setVisibility(View.GONE);
            holder.faultyText.setVisibility(View.GONE);
        }
        // Even positions get the first colour and odd positions the second, so rows 0, 1, 2
        // alternate first, second, first.
        holder.layout.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#9e9e9e" : "#e3e3e3"));

        holder.markFaultyButton.setOnClickListener(new SafeClickListener((view) -> {
            return onMarkFaultyClicked(holder, device, view);
        }));
    }

    /**
     * Reads the adapter position at click time rather than the bound one, so the callback gets the
     * row's current index after inserts or removals. It returns null only to fill the Unit return
     * type of the click lambda.
     */
    private Unit onMarkFaultyClicked(DeviceViewHolder holder, DeviceDTOList device, View view) {
        callback.onAction(holder.getAdapterPosition(), "MARK_FAULTY", device);
        return null;
    }


    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setDevices(List<DeviceDTOList> list) {
        devices.clear();
        devices.addAll(list);
        notifyDataSetChanged();
    }

    public void markFaulty(int position) {
        devices.get(position).setDeviceStatus("FAULTY");
        notifyItemChanged(position);
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView imeiText, faultyText, markFaultyButton, hardwareTypeText, deviceIdText;
        ImageView warningIcon;
        ConstraintLayout layout;

        public DeviceViewHolder(View view) {
            super(view);
            imeiText = view.findViewById(R.id.imei);
            faultyText = view.findViewById(R.id.faulty_tv);
            markFaultyButton = view.findViewById(R.id.mark_faulty);
            warningIcon = view.findViewById(R.id.warning);
            hardwareTypeText = view.findViewById(R.id.hardware_type);
            deviceIdText = view.findViewById(R.id.deviceId);
            layout = view.findViewById(R.id.layout);
        }
    }

}
