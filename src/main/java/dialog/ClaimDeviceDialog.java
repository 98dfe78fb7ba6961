// Written for the build: the claim-device confirmation that ActivityClaimDevice shows with the looked-up device
// ("device_details"); its buttons run through app.claim2.DialogViewModel, which calls back here.
package dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.activity.InventoryManagement;
import com.dorlevex.feature.device.claimDevice.bean.DeviceDetails;

import app.claim2.DialogViewModel;
import app.databinding.GuidelineDialogBinding;
import callbacks.ClaimCallback;

public class ClaimDeviceDialog extends DialogFragment implements ClaimCallback {

    private DialogViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        GuidelineDialogBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.bottom_sheet_claim_device_confirmation, container, false);
        viewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        viewModel.setCallback(this);
        if (getArguments() != null && getArguments().getSerializable("device_details") != null) {
            viewModel.setDeviceDetails((DeviceDetails) getArguments().getSerializable("device_details"));
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onClaimed() {
        dismiss();
        requireActivity().finish();
    }

    @Override
    public void onClose() {
        dismiss();
    }

    // Opens the device inventory screen.
    @Override
    public void onOpenInventory() {
        startActivity(new Intent(requireContext(), InventoryManagement.class));
        dismiss();
    }
}
