/*
 * Lets a user look up a SIM by number, see its activation state and activate it, and also lists
 * SIMs fetched through the view model's repository. onCreateView binds views, attaches the view
 * model observers and the input watcher in order, then starts the fetch. Typing at least
 * maxSimLength characters asks the view model to search; the operators it publishes fill the
 * input's dropdown, and choosing one runs updateStatus, which shows the number and sets
 * currentState. currentState is the shared gate: a tap on the status label activates only in the
 * initial state, and a successful activation switches it to active.
 */
package app.sim2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorlevex.R;
import com.dorlevex.common.bean.VehicleOperatorModel;

import api.response2.DataResponse2;
import app.adapter.SimListAdapter;
import app.databinding.SearchFormBinding;
import app.installer.AppUtils;
import safeclick.SafeClickListener;
import app.sim.SimDTO;
import app.sim.SyveLinData;
import app.simactivation.SimActivationViewModel;

import java.util.ArrayList;

public class SimActivationFragment extends Fragment implements View.OnClickListener {

    private final String title = "Sim Activation";
    private final String stateActive = "active";
    private final String stateInitial = "initial";
    private final String stateInProgress = "activation_in_progress";
    private final String stateDeactivated = "deactivated";
    private final String stateNone = "No_state";
    private final String activateLabel = "Activate Now";
    private final String inProgressMessage = "SIM activation in progress";
    private final String liveMessage = "SIM is already live";
    private final String deactivatedMessage = "SIM deactivated";
    private final String noStateMessage = "No sim state found";
    private final String liveNowMessage = "Sim is live now";

    private AutoCompleteTextView simNumberInput;
    private ImageView clearButton;
    private TextView statusView;
    private TextView simNumberView;
    private TextView detailsView;
    private ProgressBar progressBar;

    private SimActivationViewModel viewModel;
    private SimListAdapter adapter;

    /**
     * Holds one of the state constants, set by updateStatus and by a successful activation; it
     * stays null until a SIM is chosen, so status taps do nothing before that.
     */
    private String currentState;
    /**
     * Accumulates every SimDTO from successful repository results; it is created fresh in each
     * onCreateView, so a recreated view starts empty.
     */
    private ArrayList<SimDTO> operatorList;
    /**
     * Search threshold: while typing "123456" only the clear icon is updated, the seventh
     * character triggers searchSim, and each further keystroke searches again with the longer
     * text.
     */
    private final int maxSimLength = 7;
    private SearchFormBinding binding;


    public SimActivationFragment() {
    }

    public static SimActivationFragment newInstance() {
        return new SimActivationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sim_activation, container, false);

        operatorList = new ArrayList<>();
        // Views must be bound before listeners and the text watcher are attached, and the view
        // model must exist before any observe call, or those fields would still be null.
        bindViews();
        setupClickListeners();
        initViewModel();
        observeOperators();
        bindSimInputWatcher();
        observeActivation();
        observeMessages();
        observeVisibility();
        // The repository is attached to the view model before fetchSyveLin is observed.
        viewModel.repository.fetchSims(viewModel);
        observeData();
        return binding.getRoot();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SimActivationViewModel.class);
    }

    private void bindViews() {
        simNumberInput = binding.autoCompleteInput;
        clearButton = binding.iconView;
        simNumberView = binding.statusText; // sim number
        statusView = binding.secondaryLabel;  // activation status
        detailsView = binding.primaryLabel;
        progressBar = binding.progressBar;
    }

    private void observeOperators() {
        viewModel.operators().observe(getViewLifecycleOwner(), this::populateDropdown);
    }

    private void observeActivation() {
        viewModel.activationResult().observe(getViewLifecycleOwner(), response -> {
            // Only a successful response changes the screen; on failure currentState keeps its
            // value, so an initial SIM can still be tapped again.
            if (response.isSuccess()) {
                // Marking the state active also stops the status tap handler from sending another
                // activation for this SIM.
                currentState = stateActive;
                statusView.setText(liveNowMessage);
                statusView.setTextColor(getResources().getColor(R.color.green_light));
                statusView.setBackground(getResources().getDrawable(R.drawable.ic_sim_corner));
            }
        });
    }

    private void observeMessages() {
        viewModel.errorMessage().observe(getViewLifecycleOwner(), msg -> AppUtils.showToast(getContext(), msg));
    }

    private void observeVisibility() {
        // true shows the progress bar and false removes it from layout with GONE rather than just
        // hiding it.
        viewModel.isLoading().observe(getViewLifecycleOwner(), visible -> progressBar.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    private void observeData() {
        viewModel.repository.getResult().observe(getViewLifecycleOwner(), this::appendData);
    }
    private void updateStatus(VehicleOperatorModel operator) {
        simNumberView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        detailsView.setVisibility(View.VISIBLE);

        simNumberView.setText(operator.getSimNum());
        if (operator.getSimStateEnum() != null) {
            // Matching is case-insensitive against the lowercase state constants; an unknown state
            // shows the no-state message and cannot be activated.
            switch (operator.getSimStateEnum().toLowerCase()) {
                case stateActive:
                    currentState = stateActive;
                    statusView.setText(liveMessage);
                    statusView.setTextColor(getResources().getColor(R.color.green_light));
                    statusView.setBackground(getResources().getDrawable(R.drawable.ic_sim_corner));
                    break;
                // The initial case is the only one styled with black text and the live-now
                // background; every other case uses green text on the corner background.
                case stateInitial:
                    currentState = stateInitial;
                    statusView.setText(activateLabel);
                    statusView.setTextColor(getResources().getColor(R.color.colorBlack));
                    statusView.setBackground(getResources().getDrawable(R.drawable.ic_live_now_background));
                    break;
                case stateInProgress:
                    currentState = stateInProgress;
                    statusView.setText(inProgressMessage);
                    statusView.setTextColor(getResources().getColor(R.color.green_light));
                    statusView.setBackground(getResources().getDrawable(R.drawable.ic_sim_corner));
                    break;
                case stateDeactivated:
                    currentState = stateDeactivated;
                    statusView.setText(deactivatedMessage);
                    statusView.setTextColor(getResources().getColor(R.color.green_light));
                    statusView.setBackground(getResources().getDrawable(R.drawable.ic_sim_corner));
                    break;
                default:
                    currentState = stateNone;
                    statusView.setText(noStateMessage);
                    statusView.setTextColor(getResources().getColor(R.color.green_light));
                    statusView.setBackground(getResources().getDrawable(R.drawable.ic_sim_corner));
                    break;
            }
        } else {
            // A null state is treated like a fresh SIM: it gets the same label and styling as the
            // initial case and can be activated.
            currentState = stateInitial;
            statusView.setText(activateLabel);
            statusView.setTextColor(getResources().getColor(R.color.colorBlack));
            statusView.setBackground(getResources().getDrawable(R.drawable.ic_live_now_background));
        }
    }

    private void bindSimInputWatcher() {
        simNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the length reaches the threshold the clear icon is left as it was; below it
                // the icon is visible only while the field is empty.
                if (s.length() >= maxSimLength) {
                    // Offline, the search is skipped without any message, so it only runs again on
                    // a later text change.
                    if (!AppUtils.isNetworkAvailable(getContext()))
                        return;
                    viewModel.searchSim(s.toString());
                } else {
                    clearButton.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupClickListeners() {
        clearButton.setOnClickListener(this);
        simNumberInput.setOnClickListener(this);
        statusView.setOnClickListener(new SafeClickListener(view -> {
            // Activation uses the number shown by updateStatus, not the raw input text, and is
            // skipped silently when offline.
            if (currentState != null && currentState.equalsIgnoreCase(stateInitial)) {
                if (!AppUtils.isNetworkAvailable(getContext()))
                    return null;
                viewModel.activateSim(simNumberView.getText().toString());
            }
            return null;
        }));
    }

    @Override
    public void onClick(View view) {
    }

    private void setupOperatorList() {
        if (operatorList != null) {
            binding.firstHint.setText(R.string.currently_active);
            // The count shown is the cumulative size of operatorList, since appendData adds rather
            // than replaces.
            binding.secondHint.setText(String.valueOf(operatorList.size()));
            // A new SimListAdapter and LinearLayoutManager replace the previous ones on every
            // append.
            adapter = new SimListAdapter(operatorList);
            binding.resultsList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.resultsList.setAdapter(adapter);
        }
    }

    private void appendData(DataResponse2<SyveLinData> response) {
        // Boolean.TRUE.equals treats a null success flag as failure; any failed or empty response
        // leaves the list and count untouched.
        if (Boolean.TRUE.equals(response.getSuccess()) && response.getData() != null && response.getData().getSimDTOS() != null) {
            operatorList.addAll(response.getData().getSimDTOS());
            setupOperatorList();
        }
    }

    private void populateDropdown(ArrayList<VehicleOperatorModel> models) {
        simNumberInput.invalidate();
        // simArray holds the numbers in the same order as models, so an index in one is valid in
        // the other.
        ArrayList<String> simArray = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            simArray.add(models.get(i).getSimNum());
            AppUtils.logWarning("Sim Activation", simArray.get(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.sim_item, simArray);
        adapter.setDropDownViewResource(R.layout.sim_item);
        simNumberInput.setAdapter(adapter);
        // Any exception from opening the dropdown is reported instead of propagating out of the
        // observer.
        try {
            simNumberInput.showDropDown();
        } catch (Exception e) {
            AppUtils.reportException(e);
        }
        // The listener is replaced on each result and captures that call's models and simArray;
        // indexOf returns the first match, so when two models share a number the first one is
        // shown.
        simNumberInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the possibly filtered adapter, so the chosen number is
                // looked up in the full list.
                updateStatus(models.get(simArray.indexOf(adapter.getItem(position))));
            }
        });
    }

}
