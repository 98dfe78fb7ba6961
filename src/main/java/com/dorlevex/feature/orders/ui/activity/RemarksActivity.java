// Remark screen written for OrderStatusBottomSheet (request 101): pick a reason, send it with the order status.
package com.dorlevex.feature.orders.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.orders.bean.OrderStatusResponse;
import com.dorlevex.feature.orders.bean.RemarkDTO;

import java.util.ArrayList;
import java.util.List;

import orders.viewmodel.OrderViewModel;
import ui.feedback.ToastUtil;

/**
 * Declining a visit from the order list: the reasons are the cancellation remarks; the result is
 * RESULT_OK once the server accepts the status.
 */
public class RemarksActivity extends AppCompatActivity {
    protected OrderViewModel viewModel;
    protected Long orderId;
    private final List<String> reasons = new ArrayList<>();
    private int selected = -1;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckedTextView view = (CheckedTextView) holder.itemView;
            view.setText(reasons.get(position));
            view.setChecked(position == selected);
            view.setOnClickListener(v -> { selected = holder.getAdapterPosition(); notifyDataSetChanged(); });
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }
    };

    protected int getLayoutId() {
        return R.layout.remarks_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        orderId = getIntent().getLongExtra("orderId", 0);
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        RecyclerView list = findViewById(R.id.rvRemarks);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
        viewModel.getSuccessFlag().observe(this, ok -> {
            if (Boolean.TRUE.equals(ok)) {
                setResult(RESULT_OK);
                finish();
            } else ToastUtil.instance.showLong(this, "Could not update the order");
        });
        observeRemarks();
    }

    protected void observeRemarks() {
        viewModel.getCancellationRemarks().observe(this, r -> {
            if (r != null && r.getData() != null) showReasons(reasonsOf(r.getData().getRemarks()));
        });
    }

    protected static List<String> reasonsOf(List<RemarkDTO> remarks) {
        List<String> out = new ArrayList<>();
        if (remarks != null) for (RemarkDTO remark : remarks) out.add(remark.getReason());
        return out;
    }

    protected void showReasons(List<String> list) {
        reasons.clear();
        if (list != null) reasons.addAll(list);
        selected = -1;
        adapter.notifyDataSetChanged();
    }

    /** The status sent with the picked remark; declining by default. */
    protected OrderStatusResponse buildStatus(String remark) {
        OrderStatusResponse status = new OrderStatusResponse();
        status.setOrderId(orderId);
        status.setResponse(false);
        status.setRemarks(remark);
        return status;
    }

    private void submit() {
        if (selected < 0 || selected >= reasons.size()) {
            ToastUtil.instance.showLong(this, "Please select a remark");
            return;
        }
        viewModel.updateOrderStatus(buildStatus(reasons.get(selected)));
    }
}
