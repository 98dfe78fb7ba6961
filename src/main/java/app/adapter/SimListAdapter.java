package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

import java.util.ArrayList;

import app.databinding.SimActivationItemBinding;
import app.sim.SimDTO;

/**
 * The currently active SIMs on the SIM activation tab, one item_sim_activation row each, bound
 * through the row's SIM model.
 */
public class SimListAdapter extends RecyclerView.Adapter<SimListAdapter.SimViewHolder> {
    private final ArrayList<SimDTO> sims;

    public SimListAdapter(ArrayList<SimDTO> sims) {
        this.sims = sims;
    }

    @NonNull
    @Override
    public SimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimActivationItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_sim_activation, parent, false);
        return new SimViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SimViewHolder holder, int position) {
        holder.binding.setSimModel(sims.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return sims.size();
    }

    static class SimViewHolder extends RecyclerView.ViewHolder {
        final SimActivationItemBinding binding;

        SimViewHolder(SimActivationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
