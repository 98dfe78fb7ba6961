/*
 * Lists orders from OrderListViewModel in a paged RecyclerView, filters them by a state picked
 * from the search field or by typed text, and opens OssDetailActivity for a tapped order. onCreate
 * wires the toolbar, view model, list and search, makes the first fetch, then subscribes to
 * orders, loading, errors, total count and states. The stateId field is shared: picking a state
 * sets it, clearing the search field resets it to null, and paging and the refresh after a result
 * reuse it.
 */
package com.dorlevex.feature.forceLivereMove.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchListBinding2;
import app.installer.AppUtils;
import app.installer.EndlessScrollListener;

import com.dorlevex.R;
import com.dorlevex.feature.forceLivereMove.response.StateData;
import com.dorlevex.feature.oss.activity.OssDetailActivity;

import adapter.OrderListAdapter;

import handler.DefaultEventListener;

import listener.EventListener;

import viewmodel.OrderListViewModel;

import progress.ActionCallback;

import safeclick.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ActivityOrderList extends AppCompatActivity implements ActionCallback {

    private ActionBar actionBar;
    private SearchListBinding2 binding;

    private OrderListViewModel viewModel;

    private final EventListener eventListener = new DefaultEventListener();
    private OrderListAdapter orderAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Id of the state chosen from the search field's dropdown. Null means no state filter, and it
     * is null at the first fetch.
     */
    private Long stateId;

    /**
     * Every call in this class passes "NORMAL" or "LOADMORE" as the first argument, not typed
     * text.
     */
    private void fetchOrders(String searchString, Long stateId) {
        viewModel.fetchOrders(searchString, stateId);
    }

    private void searchOrders(String searchString) {
        viewModel.searchOrders(searchString);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
    }

    private void showToast(String action) {
        AppUtils.showToast(this, action);
    }

    private void setProgressVisible(Boolean isVisible) {
        binding.loadingBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private Unit onCloseMsgClick(View view) {
        findViewById(R.id.bodyMsg).setVisibility(View.GONE);
        return null;
    }

    private void observeErrors() {
        viewModel.getError().observe(this, error -> {
            showToast(error);
        });
    }

    private void observeOrders() {
        viewModel.getOrders().observe(this, orderModels -> {
            // "NORMAL", in any letter case, replaces the adapter's contents, as for a first load,
            // a state pick or a refresh. Any other load type, such as a page from scrolling, is
            // appended to what is already shown.
            if (viewModel.getLoadType().equalsIgnoreCase("NORMAL")) {
                orderAdapter.setOrders(orderModels);
            } else {
                orderAdapter.addOrders(orderModels);
            }
        });
    }

    private void observeTotalCount() {
        // Each count the view model emits is written back into it through setTotalCount.
        viewModel.getTotalCount().observe(this, integer -> {
            viewModel.setTotalCount(integer);
        });
    }

    private void observeLoading() {
        viewModel.getLoading().observe(this, aBoolean -> {
            setProgressVisible(aBoolean);
        });
    }

    private void observeStates() {
        viewModel.getStates().observe(this, states -> {
            setupStateSpinner(states);
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.dialogToolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.wire_checks));
            Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_back);
            actionBar.setHomeAsUpIndicator(drawable);
            binding.dialogToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        }

    }

    private void setupStateSpinner(List<StateData> states) {

        ArrayList<String> stateNames = new ArrayList<>();

        // Names keep the order of states, so a name's index in this list maps back to the StateData
        // it came from.
        for (int i = 0; i < states.size(); i++) {
            stateNames.add(states.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, stateNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.searchInput.setAdapter(adapter);
        binding.searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked position is resolved by name rather than used directly as an index
                // into states. The pick therefore maps to the StateData the name was built from.
                // If two states share a name, indexOf finds the first, so that state's id is used.
                stateId = states.get(stateNames.indexOf(adapter.getItem(position))).getId();
                fetchOrders("NORMAL", stateId);
            }
        });
    }

    public void setupSearch() {

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text longer than three characters searches, so "abcd" searches and "abc"
                // does not. Lengths one to three leave the list as it is. Emptying the field drops
                // the state filter and reloads with no state.
                if (s.length() > 3) {
                    searchOrders(s.toString());
                } else if (s.length() == 0) {
                    stateId = null;
                    fetchOrders("NORMAL", null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAction(int position, String type, Object object) {

        Intent intent = new Intent(this, OssDetailActivity.class);
        intent.putExtra("order", (String) object);
        startActivityForResult(intent, 1600);

    }

    public void init() {
        orderAdapter = new OrderListAdapter(this, this);
        binding.resultsList.setAdapter(orderAdapter);
        binding.resultsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        binding.resultsList.setLayoutManager(layoutManager);
        binding.resultsList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Each load-more callback fetches with the current stateId, so paging stays within
                // the chosen state. page and totalItemsCount are not passed on.
                fetchOrders("LOADMORE", stateId);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads and the banner shows only when the 1600 request returns RESULT_OK with
        // a non-null intent. A cancel or a null intent changes neither. The banner text is the
        // "oss_result" extra, and its close button hides the banner again.
        if (requestCode == 1600) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //refresh list
                    fetchOrders("NORMAL", stateId);

                    findViewById(R.id.bodyMsg).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.textMsg)).setText(data.getStringExtra("oss_result"));
                    findViewById(R.id.closeMsg).setOnClickListener(new SafeClickListener(view -> {
                        return onCloseMsgClick(view);
                    }));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every setup step below reads its views from binding.
        binding = (SearchListBinding2) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_order_list);
        setupToolbar();
        initViewModel();
        init();
        setupSearch();
        // Observers are registered after this first fetch. LiveData hands an observer the latest
        // value once the activity is started, so a result posted in between still reaches the
        // adapter.
        fetchOrders("NORMAL", stateId);
        observeOrders();
        observeLoading();
        observeErrors();
        observeTotalCount();
        observeStates();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's up arrow is handled here, as a back press; every other item goes to
        // the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
