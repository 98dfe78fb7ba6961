// Written for the build: the visit-request form's reason list, one check box a reason; each tick goes to the ReasonCheckListener with the reason's text.
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

import java.util.List;

import listener.ReasonCheckListener;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonHolder> {

    private final List<String> reasons;
    private final ReasonCheckListener listener;

    public ReasonAdapter(List<String> reasons, ReasonCheckListener listener) {
        this.reasons = reasons;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reason_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
        String reason = reasons.get(position);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(reason);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> listener.onReasonChecked(reason, checked));
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class ReasonHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ReasonHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cbReason);
        }
    }
}
