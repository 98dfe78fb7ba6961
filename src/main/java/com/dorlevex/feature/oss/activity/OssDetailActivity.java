/*
 * Shows one service order passed in as JSON, fills the screen from it, and offers four actions:
 * calling the operator number, calling the contact number, opening the wire checks screen and
 * opening the visit-required screen. The order is parsed once in onCreate and then read by the
 * toolbar, detail, click and result code; if it can't be parsed, the activity closes before any of
 * that runs. Both child screens are started for a result, and a RESULT_OK from either is passed
 * straight back to this activity's caller before it finishes. A call that needs the phone
 * permission is parked in pendingCallNumber until the permission answer arrives. The view model
 * drives the progress bar, the toasts, and a request-initiated flag that also closes the screen
 * with a result message.
 */
package com.dorlevex.feature.oss.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;
import com.dorlevex.R;
import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.feature.forceLivereMove.ui.activity.ActivityVisitRequired;

import app.databinding.EscalationDetailBaseBinding;
import app.installer.AppUtils;
import json.JsonHelper;
import ossdetail.OssDetailViewModel;

public class OssDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The two codes differ so that onActivityResult can tell which child screen answered.
     */
    private static final int WIRE_CHECK_REQUEST_CODE = 1601;
    private static final int VISIT_REQ_CODE = 1602;

    private EscalationDetailBaseBinding binding;

    private ActionBar actionBar;

    private OrderModel order;

    private OssDetailViewModel viewModel;

    /**
     * Number chosen in onClick, kept so the call can still be placed once the permission dialog
     * returns in onRequestPermissionsResult.
     */
    private String pendingCallNumber;

    private final String yesText = "Yes";
    private final String noText = "No";

    /**
     * Returns false for a missing or empty "order" extra and for JSON that parses to null;
     * onCreate finishes the activity in either case, so the later methods read order without a
     * null check.
     */
    private boolean loadOrderFromIntent() {
        String orderJson = getIntent().getStringExtra("order");
        if (TextUtils.isEmpty(orderJson)) {
            return false;
        }
        order = new JsonHelper().fromJson(orderJson, OrderModel.class);
        return order != null;
    }

    private void bindClickListeners() {
        binding.tvVisitRequire.setOnClickListener(this);
        binding.tvStartWireCheck.setOnClickListener(this);
        binding.ivOpNum.setOnClickListener(this);
        binding.ivPocNum.setOnClickListener(this);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(OssDetailViewModel.class);
    }

    /**
     * Returns true only when CALL_PHONE is already granted; otherwise it shows the system
     * permission request with code 103 and returns false, so the caller must not dial now and the
     * call is placed later by onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private Boolean checkCallPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    103);
            return false;
        }
    }

    /**
     * Observer of the view model's request flag. It always re-enables the visit button, and only
     * on true does it return RESULT_OK with a message made of the request-initiated string, the
     * vehicle number and a full stop, set the flag back to false and close the screen.
     */
    private void onRequestInitiated(Boolean result) {
        binding.tvVisitRequire.setEnabled(true);
        if (result) {
            Intent intent = new Intent();
            intent.putExtra("oss_result", getString(R.string.request_initiated) + order.getVehicleNumber() + ".");
            setResult(RESULT_OK, intent);
            viewModel.setRequestInitiated(false);
            finish();
        }
    }

    private void showMessage(String it) {
        AppUtils.showToast(this, it);
    }

    private void setLoadingVisible(Boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills up to ten fixed image views in reverse list order, so slot one gets the last URL. With
     * 12 URLs, count is 10 and index runs from 11 down to 2, so the first two URLs are not shown;
     * with 3 URLs only the first three views are made visible and the rest keep their layout
     * visibility. A null list leaves every view untouched.
     */
    private void loadVehicleImages(OrderModel order) {
        if (order.getVehicleImageUrls() == null) return;
        int count = Math.min(order.getVehicleImageUrls().size(), 10);
        int index = order.getVehicleImageUrls().size() - 1;
        for (int i = 0; order.getVehicleImageUrls() != null && i < count; i++, index--) {
            switch (i) {
                case 0:
                    binding.vehicleImage1.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage1);
                    break;
                case 1:
                    binding.vehicleImage2.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage2);
                    break;
                case 2:
                    binding.vehicleImage3.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage3);
                    break;
                case 3:
                    binding.vehicleImage4.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage4);
                    break;
                case 4:
                    binding.vehicleImage5.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage5);
                    break;
                case 5:
                    binding.vehicleImage6.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage6);
                    break;
                case 6:
                    binding.vehicleImage7.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage7);
                    break;
                case 7:
                    binding.vehicleImage8.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage8);
                    break;
                case 8:
                    binding.vehicleImage9.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage9);
                    break;
                case 9:
                    binding.vehicleImage10.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getVehicleImageUrls().get(index)).into(binding.vehicleImage10);
                    break;
            }
        }
    }

    /**
     * ACTION_CALL places the call at once instead of opening the dialer, so it needs CALL_PHONE;
     * without it startActivity throws the declared SecurityException.
     */
    private void dialPhone(String phoneNumber) throws SecurityException {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Observers are tied to this activity's lifecycle, so they get updates only while it is active
     * and are removed when it is destroyed.
     */
    private void observeRequestResult() {
        viewModel.getRequestInitiated().observe(this, this::onRequestInitiated);
    }

    private void observeMessages() {
        viewModel.getMessage().observe(this, this::showMessage);
    }

    private void observeLoading() {
        viewModel.getLoading().observe(this, this::setLoadingVisible);
    }

    /**
     * The installation slot is written only when both times exist, as the date, a line break and
     * "(from - to)"; otherwise the view keeps its layout text. A null relay flag shows as "No",
     * the same as false.
     */
    private void populateOrderDetails() {
        if (order.getInstallationFromTime() != null && order.getInstallationToTime() != null) {
            String installationDateTime = AppUtils.formatDate(order.getInstallationFromTime()) + "\n (" + AppUtils.formatTime(order.getInstallationFromTime()) +
                    " - " + AppUtils.formatTime(order.getInstallationToTime()) + ")";
            binding.tvInstallationTime.setText(installationDateTime);
        }
        binding.tvVehicleNumber.setText(order.getVehicleNumber());
        binding.tvInstallationType.setText(order.getInstallationType());
        binding.tvSalesDepartment.setText(order.getSalesDepartment());
        binding.tvAddress.setText(order.getAddress() + ", \n " + order.getCity() + ", \n" + order.getState());
        binding.tvOperatorNumber.setText(order.getOperatorNumber());
        // String.valueOf turns the contact number into text before it is shown.
        binding.tvPocNumber.setText(String.valueOf(order.getPocNumber()));
        binding.tvTeammateName.setText(order.getTeammateName());
        String relay = (order.getRelayRequired() == null || !order.getRelayRequired()) ?
                noText : yesText;
        binding.tvRelayRequired.setText(relay);
        binding.tvIssue.setText(order.getIssue());
        loadVehicleImages(order);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Title and subtitle depend on a case-insensitive match of the installation type
            // against "Oss Escalation": a match gets the online service support title and no
            // subtitle, and anything else gets the wire checks title with the vehicle number as
            // subtitle. The installation type must be non-null here.
            String installationType = order.getInstallationType().equalsIgnoreCase("Oss Escalation") ? getString(R.string.online_service_support_title) :
                    getString(R.string.wire_checks);
            actionBar.setTitle(installationType);
            Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_back);
            actionBar.setHomeAsUpIndicator(upArrow);
            binding.toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            if (!order.getInstallationType().equalsIgnoreCase("Oss Escalation")) {
                actionBar.setSubtitle(order.getVehicleNumber());
                binding.toolbar.setSubtitleTextColor(getResources().getColor(android.R.color.white));
            }
        }
    }

    /**
     * The order goes out as JSON under the same "order" key this activity reads, and the answer
     * comes back to onActivityResult under WIRE_CHECK_REQUEST_CODE.
     */
    private void openWireChecks() {
        Intent intent = new Intent(this, WireChecksActivity.class);
        intent.putExtra("order", new JsonHelper().toJson(order));
        startActivityForResult(intent, WIRE_CHECK_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves this screen open; on
        // RESULT_OK the child's data intent, which may be null, becomes this activity's result.
        boolean finishActivity = false;
        if (requestCode == WIRE_CHECK_REQUEST_CODE) {
            finishActivity = resultCode == RESULT_OK;
        } else if (requestCode == VISIT_REQ_CODE) {
            finishActivity = resultCode == RESULT_OK;
        }

        if (finishActivity) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is loaded before setupToolbar and populateOrderDetails, which read it, and the
        // view model is created before the three observers that subscribe to it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_oss_detail);
        if (!loadOrderFromIntent()) {
            finish();
            return;
        }
        setupToolbar();
        bindClickListeners();
        initViewModel();
        populateOrderDetails();
        observeRequestResult();
        observeLoading();
        observeMessages();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_op_num:
                // The number is saved before the permission check so that, if a request dialog is
                // shown, onRequestPermissionsResult can still dial it.
                pendingCallNumber = order.getOperatorNumber();
                if (checkCallPermission())
                    dialPhone(order.getOperatorNumber());
                break;
            case R.id.iv_poc_num:
                // Concatenating with "" turns the contact number into the text the tel: URI needs.
                pendingCallNumber = order.getPocNumber() + "";
                if (checkCallPermission())
                    dialPhone(order.getPocNumber() + "");
                break;
            case R.id.tv_start_wire_check:
                openWireChecks();
                break;
            case R.id.tv_visit_require:
                // Passes the order as JSON and waits for a result under VISIT_REQ_CODE, which
                // onActivityResult treats like the wire checks result.
                Intent intent = new Intent(this, ActivityVisitRequired.class);
                intent.putExtra("order", new JsonHelper().toJson(order));
                startActivityForResult(intent, VISIT_REQ_CODE);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 103 is the code used in checkCallPermission; only a grant of the first requested
        // permission dials the saved number, and a denial changes nothing.
        if (requestCode == 103) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialPhone(pendingCallNumber);
            }

        }
    }
}
