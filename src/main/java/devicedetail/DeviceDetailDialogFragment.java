// Written for the build: the peripheral claim's result dialog that PeripheralClaimActivity shows with the claimed
// device ("device_details"); OK closes it and the claim screen.
package devicedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dorlevex.R;
import com.dorlevex.feature.peripheralClaim.PeripheralClaimDetail;

import databinding.ConfirmPeripheralClaimBinding;

public class DeviceDetailDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ConfirmPeripheralClaimBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.confirm_peripheral_claim_bt_layout, container, false);
        PeripheralClaimDetail detail = getArguments() == null ? null
                : (PeripheralClaimDetail) getArguments().getSerializable("device_details");
        if (detail != null) {
            binding.detailText.setText(getString(R.string.peripheral_claimed, detail.getPeripheralType(),
                    detail.getSerialNumber(), detail.getPreviousOwnerName()));
        }
        binding.okButton.setOnClickListener(v -> {
            dismiss();
            requireActivity().finish();
        });
        return binding.getRoot();
    }
}
