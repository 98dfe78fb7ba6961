/*
 * Shows the SIM inventory screen by inflating its data-bound layout and returning the root view;
 * it sets up no listeners, view model or arguments, and newInstance just calls the default
 * constructor.
 */
package app.sim2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorlevex.R;

public class SimInventoriesFragment extends Fragment {
    public static SimInventoriesFragment newInstance() {
        return new SimInventoriesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return DataBindingUtil.inflate(inflater, R.layout.fragment_sim_inventories, container, false).getRoot();
    }

}
