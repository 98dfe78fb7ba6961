// Remark screen written for OrderStatusBottomSheet (reschedule, request 101): the time slot remarks.
package com.dorlevex.feature.orders.ui.activity;

import com.dorlevex.R;
import com.dorlevex.feature.orders.bean.OrderStatusResponse;

/**
 * Rescheduling from the order detail: sends the chosen slot (available_from_time/to_time) with a
 * time slot remark.
 */
public class SpecialRemarksActivity extends RemarksActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.special_remarks_activity;
    }

    @Override
    protected void observeRemarks() {
        viewModel.getTimeSlotRemarks2().observe(this, r -> {
            if (r != null) showReasons(r.getTimeSlotRemarks());
        });
    }

    @Override
    protected OrderStatusResponse buildStatus(String remark) {
        OrderStatusResponse status = super.buildStatus(remark);
        status.setResponse(true);
        status.setAvailableFromTime(getIntent().getLongExtra("available_from_time", 0));
        status.setAvailableToTime(getIntent().getLongExtra("available_to_time", 0));
        return status;
    }
}
