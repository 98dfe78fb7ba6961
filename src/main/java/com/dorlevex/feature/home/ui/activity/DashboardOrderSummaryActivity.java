/*
 * Shows a dashboard summary screen. The view model loads counts and a list of entries for a set of
 * status codes, and showSummary, observing the view model, writes the counts into a header, the
 * toolbar title and five category tab labels, then replaces or appends the adapter's list. Two top
 * tabs pick a total or faulty mode through isTotalMode, and five category tabs narrow the list to
 * certain status codes within that mode, each click re-styling which category tab looks selected.
 * Scrolling near the end asks for more with a LOADMORE load, and each resume reloads in NORMAL
 * mode and resets the highlight to All.
 */
package com.dorlevex.feature.home.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.AttendanceViewModel;
import app.databinding.ListToolbarBinding;
import app.installer.EndlessScrollListener;
import dashboard.DashboardAdapter;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.feature.home.bean.DashboardModelMain;

import java.util.ArrayList;

import safeclick.SafeClickListener;

public class DashboardOrderSummaryActivity extends AppCompatActivity {

    /**
     * Binding for the dashboard_order_summary layout, set in onCreate; the toolbar and the tab row
     * under includedStatus are reached through it.
     */
    private ListToolbarBinding binding;
    private DashboardAdapter adapter;
    /**
     * Header count views, looked up by bindCountViews and filled by showSummary; they stay null
     * until onCreate has run bindCountViews.
     */
    private TextView totalCountView;
    private TextView wrongCountView;
    private TextView attendanceCountView;
    private ActionBar actionBar;
    private LinearLayoutManager layoutManager;
    /**
     * Last summary that passed showSummary's checks; it is set only there.
     */
    private DashboardModelMain dashboardModel;
    private AttendanceViewModel viewModel;
    /**
     * Status codes sent with the initial, scroll and resume loads and with the total and faulty
     * tab filters. Within this class only onCreate and the total tab write it, each time with the
     * same five codes.
     */
    private ArrayList<String> statusFilters;
    /**
     * Picks the filter name the five category tabs send: true gives "Total Installation", false
     * gives "Faulty Installation". It starts true and changes only on total and faulty tab clicks,
     * so a category tab keeps the last chosen mode.
     */
    private Boolean isTotalMode = true;

    /**
     * Renders one summary from the view model. A null summary is ignored. A non-null one that is
     * not successful or has no entry list is passed whole to the adapter's updateFromModel, and
     * nothing else changes. Otherwise it is stored, its counts go into the header, title and tabs,
     * and its entries go to the adapter.
     */
    private void showSummary(DashboardModelMain summary) {
        if (summary == null || !summary.isSuccess() || summary.getDashboardModels() == null || summary.getDashboardModels().size() < 0) {
            // The adapter still receives a failed response, while the counts and tab labels keep
            // their previous text.
            if (summary != null) {
                adapter.updateFromModel(summary);
            }
            return;
        }
        this.dashboardModel = summary;
        // Counts are written only when the count object is present; without it the header and
        // title keep their previous text.
        if (this.dashboardModel.getCountDTO() != null) {
            // The empty-string prefix turns the count into a String for setText.
            this.totalCountView.setText("" + this.dashboardModel.getCountDTO().getTic());
            this.wrongCountView.setText("" + this.dashboardModel.getCountDTO().getWic());
            // Two counts joined by a slash, e.g. Tp 8 and Ta 10 give "8/10".
            this.attendanceCountView.setText("" + this.dashboardModel.getCountDTO().getTp() + "/" + this.dashboardModel.getCountDTO().getTa());
            binding.titleView.setText(this.dashboardModel.getCountDTO().getTir());
        }
        // Each tab label shows its count in brackets when the count is present and falls back to
        // the bare label otherwise; e.g. Tic 25 gives "All(25)", and a null Tic gives "All".
        if (this.dashboardModel == null || this.dashboardModel.getCountDTO() == null || this.dashboardModel.getCountDTO().getTic() == null) {
            binding.includedStatus.allTab.setText("All");
        } else {
            binding.includedStatus.allTab.setText("All(" + this.dashboardModel.getCountDTO().getTic() + ")");
        }
        // The installation tab count comes from Ic, e.g. Ic 12 gives "Installation(12)".
        if (this.dashboardModel == null || this.dashboardModel.getCountDTO() == null || this.dashboardModel.getCountDTO().getIc() == null) {
            binding.includedStatus.installationTab.setText("Instalation");
        } else {
            binding.includedStatus.installationTab.setText("Installation(" + this.dashboardModel.getCountDTO().getIc() + ")");
        }
        // The escalation tab count comes from Ec.
        if (this.dashboardModel == null || this.dashboardModel.getCountDTO() == null || this.dashboardModel.getCountDTO().getEc() == null) {
            binding.includedStatus.escalationTab.setText("Escalation");
        } else {
            binding.includedStatus.escalationTab.setText("Escalation(" + this.dashboardModel.getCountDTO().getEc() + ")");
        }
        // mideMexTab shows the tag replacement count Trc.
        if (this.dashboardModel == null || this.dashboardModel.getCountDTO() == null || this.dashboardModel.getCountDTO().getTrc() == null) {
            binding.includedStatus.mideMexTab.setText("Tag Replacement");
        } else {
            binding.includedStatus.mideMexTab.setText("Tag Replacement(" + this.dashboardModel.getCountDTO().getTrc() + ")");
        }
        // garlaTorTab shows the B2B count B2bc.
        if (this.dashboardModel == null || this.dashboardModel.getCountDTO() == null || this.dashboardModel.getCountDTO().getB2bc() == null) {
            binding.includedStatus.garlaTorTab.setText("B2B TaltaZo");
        } else {
            binding.includedStatus.garlaTorTab.setText("B2B TaltaZo(" + this.dashboardModel.getCountDTO().getB2bc() + ")");
        }

        // The view model's load mode, compared ignoring case, decides whether the list is replaced
        // or extended. "NORMAL" replaces the adapter's items; any other mode, such as the
        // "LOADMORE" sent by scrolling, appends this page after the entries already shown.
        if (viewModel.getLoadMode().equalsIgnoreCase("NORMAL")) {
            adapter.setItems(summary.getDashboardModels());
        } else {
            adapter.appendItems(dashboardModel.getDashboardModels());
        }
    }

    /**
     * Starts a load in the given mode with the shared statusFilters. The result arrives later
     * through the observer registered in onCreate, not as a return value.
     */
    private void fetchSummary(String mode) {
        viewModel.loadSummary(mode, statusFilters);
    }

    /**
     * Looks up the three header count views inside the horizontalView container. The content view
     * must already be set, so onCreate calls this right after creating the binding.
     */
    private void bindCountViews() {
        View header = findViewById(R.id.horizontalView);
        totalCountView = (TextView) header.findViewById(R.id.tvTotalVehicleCount);
        wrongCountView = (TextView) header.findViewById(R.id.tvWrongVehicleCount);
        attendanceCountView = (TextView) header.findViewById(R.id.tvAttendanceCount);
    }

    /**
     * Navigation click handler; it forwards to the activity's back handling.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Installs the binding's toolbar as the action bar with a back arrow, the summary title and
     * white title text, and routes its navigation click to onBackClicked. The display options are
     * applied only when getSupportActionBar returns non-null, but the navigation listener is set
     * either way.
     */
    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.dashboard_summary));
            // Replaces the default up arrow with the ic_back drawable.
            actionBar.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_back));
            binding.toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before bindCountViews and any findViewById, which look inside this
        // layout.
        binding = DataBindingUtil.setContentView(this, R.layout.dashboard_order_summary);
        bindCountViews();
        this.layoutManager = new LinearLayoutManager(this);
        // The default filter holds all five status codes, the same set the total tab and the All
        // tab send.
        this.statusFilters = new ArrayList();
        this.statusFilters.add("GPS_INST");
        this.statusFilters.add("GPS_SIM_CHANGE");
        this.statusFilters.add("ESCALATION");
        this.statusFilters.add("B2B_TALTAZO");
        this.statusFilters.add("TAG_REPLACEMENT");
        // Scoped to this activity, so the same view model instance survives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dashboardSummaryView);
        this.adapter = new DashboardAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // Registered with this activity as lifecycle owner, so each summary the view model
        // publishes is rendered through showSummary.
        this.viewModel.getSummary().observe(this, summary -> showSummary(summary));

        // The first load uses NORMAL mode, so its result replaces the adapter's list.
        this.viewModel.loadSummary("NORMAL", statusFilters);
        setupToolbar(binding.toolbar);

        // Initial highlight: All gets the selected look (light-blue stroke, grey fill, light-blue
        // text), and the other four tabs get a white stroke and fill. The tab backgrounds must be
        // GradientDrawable shapes or these casts throw ClassCastException. The click handlers
        // below capture these five drawables and restyle them on each tab click.
        GradientDrawable gradientDrawable = (GradientDrawable)binding.includedStatus.allTab.getBackground();
        gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
        binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

        GradientDrawable gradientDrawable2 = (GradientDrawable) binding.includedStatus.installationTab.getBackground();
        gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
        gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.white));

        GradientDrawable gradientDrawable3 = (GradientDrawable)binding.includedStatus.escalationTab.getBackground();
        gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
        gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.white));

        GradientDrawable gradientDrawable4 = (GradientDrawable)binding.includedStatus.mideMexTab.getBackground();
        gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
        gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.white));

        GradientDrawable gradientDrawable5 = (GradientDrawable)binding.includedStatus.garlaTorTab.getBackground();
        gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
        gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.white));

        // Total tab: switches to total mode, resets the shared filter to all five codes, and
        // applies the "Total Installation" filter. It shows only the total indicator and returns
        // the category highlight to All, because the filter now covers every code.
        binding.includedStatus.totalInstallationTab.setOnClickListener(new SafeClickListener(e -> {
            isTotalMode = true;
            // Refills the shared filter list that later loads also use
            statusFilters.clear();
            statusFilters.add("GPS_INST");
            statusFilters.add("GPS_SIM_CHANGE");
            statusFilters.add("ESCALATION");
            statusFilters.add("B2B_TALTAZO");
            statusFilters.add("TAG_REPLACEMENT");
            viewModel.applyFilter("Total Installation", true, statusFilters);

            // After this click only the total indicator is visible.
            binding.includedStatus.totalIndicator.setVisibility(View.VISIBLE);
            binding.includedStatus.faultyIndicator.setVisibility(View.GONE);
            binding.includedStatus.otherIndicator.setVisibility(View.GONE);

            gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
            binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

            gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.mideMexTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.garlaTorTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.escalationTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.installationTab.setTextColor(getResources().getColor(R.color.black));
            // The SafeClickListener callback returns a value, so each handler ends with return
            // null.
            return null;
        }));

        // Faulty tab: switches to faulty mode and applies "Faulty Installation" with the shared
        // statusFilters as they stand, then shows only the faulty indicator and highlights All.
        // Unlike the total tab, it does not refill the list first.
        binding.includedStatus.faultyInstallationTab.setOnClickListener(new SafeClickListener(e -> {
            isTotalMode = false;
            viewModel.applyFilter("Faulty Installation", true, statusFilters);

            binding.includedStatus.faultyIndicator.setVisibility(View.VISIBLE);
            binding.includedStatus.otherIndicator.setVisibility(View.GONE);
            binding.includedStatus.totalIndicator.setVisibility(View.GONE);

            gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
            binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

            gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.mideMexTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.garlaTorTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.escalationTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.installationTab.setTextColor(getResources().getColor(R.color.black));
            return null;
        }));



        // All tab: builds a fresh list with all five codes, leaving statusFilters as it is, and
        // sends it under the current mode's filter name.
        binding.includedStatus.allTab.setOnClickListener(new SafeClickListener(s -> {
            ArrayList<String> filterList = new ArrayList();
            filterList.add("GPS_INST");
            filterList.add("GPS_SIM_CHANGE");
            filterList.add("ESCALATION");
            filterList.add("B2B_TALTAZO");
            filterList.add("TAG_REPLACEMENT");

            // isTotalMode holds the last total or faulty choice; e.g. after a faulty tab click
            // this sends "Faulty Installation" with the five codes.
            if (isTotalMode){
                viewModel.applyFilter("Total Installation", true, filterList);
            }else {
                viewModel.applyFilter("Faulty Installation", true, filterList);
            }

            // Selected look on All, and plain white with black text on the other four.
            gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
            binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

            gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.mideMexTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.garlaTorTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.escalationTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.installationTab.setTextColor(getResources().getColor(R.color.black));
            return null;
        }));

        // Installation tab: it covers both GPS_INST and GPS_SIM_CHANGE, so its filter holds two
        // codes.
        binding.includedStatus.installationTab.setOnClickListener(new SafeClickListener(s -> {
            ArrayList<String> filterList = new ArrayList();
            filterList.add("GPS_INST");
            filterList.add("GPS_SIM_CHANGE");

            if (isTotalMode) {
                viewModel.applyFilter("Total Installation", true, filterList);
            }else {
                viewModel.applyFilter("Faulty Installation", true, filterList);
            }

            // The selected look moves to the installation tab; All and the other three go plain.
            gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
            gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
            binding.includedStatus.installationTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

            gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.mideMexTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.garlaTorTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.escalationTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.black));
            return null;
        }));

        // Escalation tab: filters on ESCALATION alone under the current mode.
        binding.includedStatus.escalationTab.setOnClickListener(new SafeClickListener(s -> {
            ArrayList<String> filterList = new ArrayList();
            filterList.add("ESCALATION");

            if (isTotalMode) {
                viewModel.applyFilter("Total Installation", true, filterList);
            }else {
                viewModel.applyFilter("Faulty Installation", true, filterList);
            }

            // Selected look on the escalation tab, plain on the rest.
            gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
            gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
            binding.includedStatus.escalationTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

            gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.mideMexTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.garlaTorTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.installationTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.black));
            return null;
        }));

        // mideMexTab filters on TAG_REPLACEMENT alone, matching the tag replacement count its
        // label shows.
        binding.includedStatus.mideMexTab.setOnClickListener(new SafeClickListener(s -> {
            ArrayList<String> filterList = new ArrayList();
            filterList.add("TAG_REPLACEMENT");

            if (isTotalMode) {
                viewModel.applyFilter("Total Installation", true, filterList);
            }else {
                viewModel.applyFilter("Faulty Installation", true, filterList);
            }

            // Selected look on mideMexTab, plain on the rest.
            gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
            gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
            binding.includedStatus.mideMexTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

            gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.garlaTorTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.escalationTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.installationTab.setTextColor(getResources().getColor(R.color.black));
            return null;
        }));

        // Narrows the list to B2B TaltaZo entries within the current mode.
        binding.includedStatus.garlaTorTab.setOnClickListener(new SafeClickListener(s -> {
            // A one-code list; e.g. in faulty mode this sends "Faulty Installation" with just
            // B2B_TALTAZO.
            ArrayList<String> filterList = new ArrayList();
            filterList.add("B2B_TALTAZO");

            if (isTotalMode) {
                viewModel.applyFilter("Total Installation", true, filterList);
            }else {
                viewModel.applyFilter("Faulty Installation", true, filterList);
            }

            // Selected look on garlaTorTab, plain on the rest.
            gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
            gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
            binding.includedStatus.garlaTorTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

            gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.mideMexTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.escalationTab.setTextColor(getResources().getColor(R.color.black));

            gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
            gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.white));
            binding.includedStatus.installationTab.setTextColor(getResources().getColor(R.color.black));
            return null;
        }));

        // When the list nears its end, the listener calls onLoadMore, which starts a LOADMORE
        // load; showSummary then appends the returned entries instead of replacing them. The page
        // and count arguments are not passed on, and the load carries the shared statusFilters.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                DashboardOrderSummaryActivity.this.triggerLoad("LOADMORE");
            }
        });
    }

    /**
     * Called by the scroll listener; it only forwards to fetchSummary.
     */
    private void triggerLoad(String mode) {
        this.fetchSummary(mode);
    }

    @Override
    public void onResume() {
        super.onResume();
        Toast.makeText(MyApplication.getInstance(), R.string.loading_data, Toast.LENGTH_SHORT).show();
        this.fetchSummary("NORMAL");
        // Reset the tab highlight to "All"
        GradientDrawable gradientDrawable = (GradientDrawable)binding.includedStatus.allTab.getBackground();
        gradientDrawable.setStroke(2, ContextCompat.getColor(this, R.color.colorLightBlueHeader)); // set stroke width and stroke color
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.color_grey_13));
        binding.includedStatus.allTab.setTextColor(getResources().getColor(R.color.colorLightBlueHeader));

        GradientDrawable gradientDrawable2 = (GradientDrawable) binding.includedStatus.installationTab.getBackground();
        gradientDrawable2.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
        gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.white));
        // Unlike the setup in onCreate, this also sets the text of the four non-selected tabs back
        // to black.
        binding.includedStatus.installationTab.setTextColor(getResources().getColor(R.color.black));

        GradientDrawable gradientDrawable3 = (GradientDrawable)binding.includedStatus.escalationTab.getBackground();
        gradientDrawable3.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
        gradientDrawable3.setColor(ContextCompat.getColor(this, R.color.white));
        binding.includedStatus.escalationTab.setTextColor(getResources().getColor(R.color.black));

        GradientDrawable gradientDrawable4 = (GradientDrawable)binding.includedStatus.mideMexTab.getBackground();
        gradientDrawable4.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
        gradientDrawable4.setColor(ContextCompat.getColor(this, R.color.white));
        binding.includedStatus.mideMexTab.setTextColor(getResources().getColor(R.color.black));

        GradientDrawable gradientDrawable5 = (GradientDrawable)binding.includedStatus.garlaTorTab.getBackground();
        gradientDrawable5.setStroke(2, ContextCompat.getColor(this, R.color.colorWhite)); // set stroke width and stroke color
        gradientDrawable5.setColor(ContextCompat.getColor(this, R.color.white));
        binding.includedStatus.garlaTorTab.setTextColor(getResources().getColor(R.color.black));
    }

}
