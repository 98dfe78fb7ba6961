/*
 * Binds vehicle health cards in a RecyclerView. Each row shows ignition, charge, location, GPS
 * time, fuel voltage and installation time, with NO INFO in place of missing values, plus Live and
 * Leave buttons or a LIVE/NOT LIVE label. Which controls appear depends on static flags in
 * ActivityHome and SelmeLinFragment that are read at bind time, so a flag change only shows once
 * rows are rebound. Button taps and refresh requests go to one listener held in a static field,
 * which every instance of the adapter shares.
 */
package vehicle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.installer.AppUtils;

import com.dorlevex.R;
import com.dorlevex.common.bean.VehicleModel;
import com.dorlevex.feature.home.ui.activity.ActivityHome;

import java.util.ArrayList;

import safeclick.SafeClickListener;

import selmelin.SelmeLinFragment;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleHealthViewHolder> {
    /**
     * Because this field is static, constructing any adapter or calling setListener replaces the
     * listener that every instance uses.
     */
    private static VehicleAdapterListener listener;
    private final ArrayList<VehicleModel> vehicles = new ArrayList<>();
    public VehicleAdapter(Context context, ArrayList<VehicleModel> vList, VehicleAdapterListener listener) {
        VehicleAdapter.listener = listener;
        // Builds a new VehicleModel from each item's getter values, so the adapter keeps its own
        // list; adding or removing items in vList later does not change the rows. vList must not
        // be null.
        for (VehicleModel v : vList) {
            vehicles.add(new VehicleModel(v.getVehicleId(), v.getVehicleNum(), v.getOperatorId(), v.getOperatorNum(),
                    v.getOperatorNam(), v.getLastStatusTime(), v.getLastGPSTime(), v.isIgnOn(), v.getVolt(), v.getGsm(),
                    v.getModel(), v.getSimNetwork(), v.getSimNum(), v.getLocation(), v.getLat(), v.getLng(),
                    v.getImei(),v.getInstalledTime(), v.isLive(), v.getInstallerName(), v.getInstallerNum(),
                    v.getSmsSentTime(), v.getLongpwrCutTime(), v.getSmsStatus(), v.getRemark(), v.getCurStatus(),
                    v.getSuggestion(), v.getAction(), v.getRegion(), v.isChargeOn(), v.getFuelVolt(), v.isFuelOn(),
                    v.getExtVolt()));
        }
    }

    @NonNull
    @Override
    public VehicleHealthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater view = LayoutInflater.from(parent.getContext());
        return new VehicleHealthViewHolder(view.inflate(R.layout.card_view_device_health, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final VehicleHealthViewHolder holder, int position) {
        String chargeStatus = "NO INFO";
        String ignitionStatus = "NO INFO";

        // The isIgnOn value is a nullable Boolean; null keeps NO INFO, and true or false become ON
        // or OFF. The null check comes before the unboxing.
        if (vehicles.get(position).isIgnOn() != null)
            ignitionStatus = vehicles.get(position).isIgnOn() ? "ON": "OFF";

        if (vehicles.get(position).isChargeOn() != null)
            chargeStatus = vehicles.get(position).isChargeOn() ? "ON": "OFF";

        String location = "NO INFO";
        if (!TextUtils.isEmpty(vehicles.get(position).getLocation()))
            location = vehicles.get(position).getLocation();

        String locationTime = "NO INFO";
        // Timestamps are formatted only when they are present; otherwise NO INFO is kept.
        if (vehicles.get(position).getLastGPSTime() != null)
            locationTime = AppUtils.formatDateTime(vehicles.get(position).getLastGPSTime());

        String fuelVolt = "NO INFO";
        if (vehicles.get(position).getFuelVolt() != null)
            fuelVolt = String.valueOf(vehicles.get(position).getFuelVolt());

        String installationTime = "NO INFO";
        if (vehicles.get(position).getInstalledTime() != null)
            installationTime = AppUtils.formatDateTime(vehicles.get(position).getInstalledTime());

        // Concatenating with an empty string turns a null value into the text "null" instead of
        // throwing.
        holder.vehicleNum.setText("" + vehicles.get(position).getVehicleNum());
        holder.ignitionStatus.setText("" + ignitionStatus);
        holder.chargeStatus.setText("" + chargeStatus);
        holder.location.setText("" + location);
        holder.locationTime.setText("" + locationTime);
        holder.fuelVolt.setText("" + fuelVolt);
        holder.installationTime.setText("" + installationTime);

        // Outside installation-check mode the status label is hidden, and the buttons depend on
        // the live flag and SelmeLinFragment's static state.
        if (!ActivityHome.checkInstallation) {
            holder.statusLayout.setVisibility(View.GONE);
            // A live vehicle shows neither button. The null check before the second isLive call
            // keeps a null Boolean from being unboxed.
            if (vehicles.get(position).isLive() != null && vehicles.get(position).isLive()) {
                holder.liveButton.setVisibility(View.GONE);
                holder.leaveButton.setVisibility(View.GONE);
            } else {
                // When checks have not passed and a relay retry is pending, only Leave is shown;
                // otherwise only Live is shown.
                if (!SelmeLinFragment.checksPassed && SelmeLinFragment.relayRetryPending) {
                    holder.liveButton.setVisibility(View.GONE);
                    holder.leaveButton.setVisibility(View.VISIBLE);
                } else {
                    holder.liveButton.setVisibility(View.VISIBLE);
                    holder.leaveButton.setVisibility(View.GONE);
                }
                // Live becomes clickable when the charge is unknown or on. When the charge is off,
                // the clickable state the view already had stays as it is.
                if (vehicles.get(position).isChargeOn() == null || vehicles.get(position).isChargeOn())
                    holder.liveButton.setClickable(true);

                // Live is made unclickable when either coordinate turns into empty text.
                if (TextUtils.isEmpty("" + vehicles.get(position).getLat()) ||
                        TextUtils.isEmpty("" + vehicles.get(position).getLng()))
                    holder.liveButton.setClickable(false);
            }
            // While antiTheftRefresh is set, Live is hidden and onRefresh is called on every bind
            // of a row.
            if (SelmeLinFragment.antiTheftRefresh) {
                holder.liveButton.setVisibility(View.GONE);
                listener.onRefresh();
            }
        } else {
            // Installation-check mode hides Live and shows the LIVE/NOT LIVE label instead.
            holder.liveButton.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.VISIBLE);
            if (vehicles.get(position).isLive() != null && vehicles.get(position).isLive())
                holder.status.setText("LIVE");
            else
                holder.status.setText("NOT LIVE");
        }

        // Re-enabled on each bind because a tap disables it, and a recycled holder would otherwise
        // keep the disabled state.
        holder.liveButton.setEnabled(true);
        // Saved before the listener is set and restored after it, because setOnClickListener makes
        // the view clickable and would undo a false value set above.
        boolean liveClickable = holder.liveButton.isClickable();
        holder.liveButton.setOnClickListener(new SafeClickListener(view -> {
            // Disabling the button on tap blocks repeat requests until the row is bound again.
            holder.liveButton.setClickable(false);
            holder.liveButton.setEnabled(false);
            // Looks up the vehicle id with the position captured at bind time. The list never
            // changes after construction, so that index stays valid.
            listener.onLiveRequested(vehicles.get(position).getVehicleId());
            return null;
        }));
        holder.liveButton.setClickable(liveClickable);

        // Reports the row's vehicle id. The lambda returns null because SafeClickListener's
        // callback type has a return value.
        holder.leaveButton.setOnClickListener(new SafeClickListener(view -> {
            listener.onLeaveRequested(vehicles.get(position).getVehicleId());
            return null;
        }));
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    /**
     * Replaces the shared static listener, which affects every adapter instance.
     */
    public void setListener(VehicleAdapterListener listener) {
        VehicleAdapter.listener = listener;
    }

    public static class VehicleHealthViewHolder extends RecyclerView.ViewHolder {
        TextView vehicleNum;
        TextView ignitionStatus;
        TextView chargeStatus;
        TextView location;
        TextView locationTime;
        TextView fuelVolt;
        TextView installationTime;
        TextView status;
        LinearLayout statusLayout;
        Button liveButton;
        Button leaveButton;

        /**
         * Every id must exist in card_view_device_health, because findViewById returns null for a
         * missing id and binding that row would then fail.
         */
        public VehicleHealthViewHolder(@NonNull View v) {
            super(v);
            vehicleNum = v.findViewById(R.id.tv_vehicle_num);
            chargeStatus = v.findViewById(R.id.tv_charge);
            ignitionStatus = v.findViewById(R.id.tv_ignition);
            location = v.findViewById(R.id.tv_location);
            locationTime = v.findViewById(R.id.tv_location_time);
            fuelVolt = v.findViewById(R.id.tv_fuel_volt);
            installationTime = v.findViewById(R.id.tv_installation_time);
            status = v.findViewById(R.id.tv_status);
            statusLayout = v.findViewById(R.id.ll_status);
            liveButton = v.findViewById(R.id.btn_live);
            leaveButton = v.findViewById(R.id.btn_leave);
        }
    }

    /**
     * Live and Leave pass the vehicle id. onRefresh is called during binding while the anti-theft
     * refresh flag is set.
     */
    public interface VehicleAdapterListener {
        void onLiveRequested(Long vehicleId);
        void onLeaveRequested(Long vehicleId);
        void onRefresh();
    }
}
