// Remark screen written for OrderStatusBottomSheet (detail mode, request 101): the order status remarks.
package com.dorlevex.feature.orders.ui.activity;

/**
 * Declining from the order detail: the reasons are the order status remarks the server enables.
 */
public class RejectionRemarksActivity extends RemarksActivity {
    @Override
    protected void observeRemarks() {
        viewModel.getOrderStatus().observe(this, r -> {
            if (r == null || r.getData() == null) return;
            java.util.List<String> enabled = new java.util.ArrayList<>();
            for (String reason : reasonsOf(r.getData().getRemarks())) {
                if (viewModel.isRemarkEnabled(reason)) enabled.add(reason);
            }
            showReasons(enabled);
        });
    }
}
