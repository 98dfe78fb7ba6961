// Written for the build: the escalation form's reason list (each group's title, then a check box per reason); every
// change hands the whole selection to the listener.
package escalation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import progress.ActionCallback;

public class EscalationReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int GROUP = 0;
    private static final int REASON = 1;
    private final String prefix;
    private final ActionCallback listener;
    private final Context context;
    /** Group titles and reasons in display order; groups are told apart by {@link #groups}. */
    private final List<String> rows = new ArrayList<>();
    private final List<Integer> groups = new ArrayList<>();
    private final ArrayList<String> selectedReasons = new ArrayList<>();

    public EscalationReasonAdapter(String prefix, Map<String, List<String>> reasons, ActionCallback listener, Context context) {
        this.prefix = prefix;
        this.listener = listener;
        this.context = context;
        for (Map.Entry<String, List<String>> group : reasons.entrySet()) {
            groups.add(rows.size());
            rows.add(group.getKey());
            rows.addAll(group.getValue());
        }
    }

    /** Checks the reasons saved earlier. */
    public void setSelectedReasons(ArrayList<String> reasons) {
        selectedReasons.clear();
        selectedReasons.addAll(reasons);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return groups.contains(position) ? GROUP : REASON;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = viewType == GROUP
                ? inflater.inflate(R.layout.spinner_text, parent, false)
                : inflater.inflate(R.layout.multi_select_list, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String text = rows.get(position);
        if (getItemViewType(position) == GROUP) {
            ((TextView) holder.itemView).setText(text);
            ((TextView) holder.itemView).setTypeface(null, Typeface.BOLD);
            return;
        }
        CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(text);
        checkBox.setChecked(selectedReasons.contains(text));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectedReasons.add(text);
            } else {
                selectedReasons.remove(text);
            }
            listener.onAction(holder.getAdapterPosition(), prefix, new ArrayList<>(selectedReasons));
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
