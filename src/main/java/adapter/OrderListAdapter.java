// Written for the build: the wire-check order list's rows (vehicle, order type, address); a tap hands the order, as JSON, to the ActionCallback.
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.common.bean.OrderModel;

import java.util.ArrayList;
import java.util.List;

import json.JsonHelper;
import progress.ActionCallback;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {

    private final Context context;
    private final ActionCallback callback;
    private final List<OrderModel> orders = new ArrayList<>();
    private final JsonHelper jsonHelper = new JsonHelper();

    public OrderListAdapter(Context context, ActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setOrders(List<OrderModel> list) {
        orders.clear();
        addOrders(list);
    }

    public void addOrders(List<OrderModel> list) {
        if (list != null) orders.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        OrderModel order = orders.get(position);
        holder.vehicleNumber.setText(order.getVehicleNumber());
        holder.orderType.setText(order.getInstallationType());
        holder.address.setText(order.getAddress());
        holder.itemView.setOnClickListener(view -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) callback.onAction(at, "order", jsonHelper.toJson(orders.get(at)));
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView vehicleNumber;
        final TextView orderType;
        final TextView address;

        OrderHolder(View view) {
            super(view);
            vehicleNumber = view.findViewById(R.id.tvOrderVehicle);
            orderType = view.findViewById(R.id.tvOrderType);
            address = view.findViewById(R.id.tvOrderAddress);
        }
    }
}
