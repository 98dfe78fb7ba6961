// Written for the build: the claim-FASTag confirmation that ActivityClaimTaltazo shows with the looked-up tag
// ("device_details"); its buttons run through app.claim2.ActionViewModel, which calls back here.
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
import com.dorlevex.feature.inventory.ftagInventoryManagement.activity.FtagInventoryManagement;
import com.dorlevex.feature.device.claimDevice.bean.TaltazoDetails;

import app.claim2.ActionViewModel;
import app.databinding.ActionButtonsBaseBinding;
import callbacks.ClaimCallback;

public class ClaimFastagDialog extends DialogFragment implements ClaimCallback {

    private ActionViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ActionButtonsBaseBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.bottom_sheet_claim_taltazo_confirmation, container, false);
        viewModel = new ViewModelProvider(this).get(ActionViewModel.class);
        viewModel.setCallback(this);
        if (getArguments() != null && getArguments().getSerializable("device_details") != null) {
            viewModel.setTaltazoDetails((TaltazoDetails) getArguments().getSerializable("device_details"));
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

    // Opens the FASTag inventory screen.
    @Override
    public void onOpenInventory() {
        startActivity(new Intent(requireContext(), FtagInventoryManagement.class));
        dismiss();
    }
}
