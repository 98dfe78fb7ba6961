/*
 * Builds a visit-required request or an escalation for one order, passed in as a JSON "order"
 * extra, and returns a message to the caller. onCreate finishes at once unless the order parses
 * with a vehicle number. Otherwise it sets up the toolbar, a reason checklist chosen by
 * installation type, click and search listeners, and LiveData observers. Date-then-time dialogs
 * fill availabilityFrom and availabilityTo, typed text searches states and cities, and checked
 * reasons collect in reasons. submitRequest reads all of these, and any value from the request
 * result closes the screen with RESULT_OK.
 */
package com.dorlevex.feature.forceLivereMove.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.AvailabilityFormBaseBinding;
import app.installer.AppUtils;

import com.dorlevex.R;
import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.feature.forceLivereMove.request.VisitRequireRequest;
import com.dorlevex.feature.forceLivereMove.response.CityData;
import com.dorlevex.feature.forceLivereMove.response.StateData;

import adapter.ReasonAdapter;

import listener.ReasonCheckListener;

import viewmodel.VisitRequiredViewModel;

import safeclick.SafeClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

public class ActivityVisitRequired extends AppCompatActivity implements ReasonCheckListener {

    private ActionBar actionBar;
    private VisitRequiredViewModel viewModel;
    private OrderModel order;
    /**
     * Initial hour and minute for the next from-time dialog. Both hold 0 until showFromTimePicker
     * has run once.
     */
    private int fromHour;
    private int fromMinute;
    private int toHour;
    private int toMinute;
    /**
     * Date from the last date dialog, as day-month-year with no zero padding. The from and to
     * pickers share this field, and each date pick overwrites it just before its own time dialog
     * opens.
     */
    private String selectedDate = "";
     private final ArrayList<String> reasons = new ArrayList<>();
     private ReasonAdapter reasonAdapter;
     private AvailabilityFormBaseBinding binding;
     /**
      * Availability bounds as returned by AppUtils.parseDate, null until a time is picked. stateId
      * stays null until a state is chosen, and every city search sends it.
      */
     private Long availabilityFrom, availabilityTo,stateId;
     /**
      * Names of the chosen state and city, sent as they are in the request. Each stays null unless
      * picked from its dropdown.
      */
     private  String stateName,cityName;

    /**
     * Checks run in order. A missing from or to time shows available_time; otherwise an empty
     * reason list shows select_reason. The request is built only when both checks pass. The
     * address is whatever the field holds, possibly empty, and state and city may be null.
     */
    private void submitRequest() {

        if(availabilityFrom==null || availabilityTo==null ){
            AppUtils.showToast(this, getResources().getString(R.string.available_time));
        }else if(reasons.size()==0){
            AppUtils.showToast(this, getResources().getString(R.string.select_reason));
        }else{
            VisitRequireRequest visitRequireRequest =new VisitRequireRequest();
            visitRequireRequest.setAddress(binding.etAddress.getText().toString());
            visitRequireRequest.setState(stateName);
            visitRequireRequest.setCity(cityName);
            visitRequireRequest.setAvailabilityFromTime(availabilityFrom);
            visitRequireRequest.setAvailabilityToTime(availabilityTo);
            visitRequireRequest.setReasons(reasons);
            visitRequireRequest.setVehicleNumber(order.getVehicleNumber());
            visitRequireRequest.setOrderId(order.getOrderId());
            visitRequireRequest.setPocNumber(order.getPocNumber());

            // The installation type may be null here. "Oss Escalation", in any letter case,
            // sends a visit request keyed by order id, and every other type raises an escalation.
            // observeResult picks its message by the same test.
            if("Oss Escalation".equalsIgnoreCase(order.getInstallationType())){
                viewModel.requestVisit(order.getOrderId(),visitRequireRequest);
            }else{
                viewModel.raiseEscalation(visitRequireRequest);
            }
        }

    }

    private void loadCities(String searchString){
        viewModel.searchCities(stateId,searchString);
    }
    private void loadStates(String searchString){
        viewModel.searchStates(searchString);
    }

    private void showFromTimePicker(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // The time dialog is built with fromHour and fromMinute before this call updates them. It
        // therefore opens at 0:00 the first time, and later at the clock time of the previous
        // opening.
        final TimePickerDialog timePicker= new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String timeSet = "";
                // There is no zero padding: hour 9 and minute 5 give "9:5". The field shows the
                // date, a space and that text, and the same string goes to parseDate. hourOfDay
                // runs 0 to 23 even though the dialog shows a 12-hour clock.
                timeSet += hourOfDay + ":" + minute;
                binding.etFromTime.setText(selectedDate+" "+timeSet);
                availabilityFrom=AppUtils.parseDate(selectedDate+" "+timeSet);
            }
        }, fromHour, fromMinute, false);

        DatePickerDialog pickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence month + 1: day 7 of month index 2 gives
                // "7-3-" followed by the year. The time dialog opens only after a date is set, so
                // cancelling the date leaves the stored time unchanged.
                selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                timePicker.show();
            }
        }, year, month, day);
        // The minimum is the current moment, so earlier days cannot be picked; the time dialog has
        // no such limit.
        pickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        pickerDialog.show();
        fromHour = calendar.get(Calendar.HOUR_OF_DAY);
        fromMinute = calendar.get(Calendar.MINUTE);
    }

    private void showToTimePicker(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Works like the from picker, but uses toHour and toMinute and fills etToTime and
        // availabilityTo.
        final TimePickerDialog timePicker= new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String timeSet = "";
                timeSet += hourOfDay + ":" + minute;
                binding.etToTime.setText(selectedDate+" "+timeSet);
                availabilityTo=AppUtils.parseDate(selectedDate+" "+timeSet);
            }
        }, toHour, toMinute, false);

        DatePickerDialog pickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                timePicker.show();
            }
        }, year, month, day);
        pickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        pickerDialog.show();
        toHour = calendar.get(Calendar.HOUR_OF_DAY);
        toMinute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Returns false for a missing or empty extra. Otherwise it parses the JSON and accepts the
     * order only when both the parsed order and its vehicle number are non-null, since later steps
     * read order without null checks.
     */
    private boolean loadOrderFromIntent() {
        String jsonData = getIntent().getStringExtra("order");
        if (TextUtils.isEmpty(jsonData))
            return false;
        else {
            order = new json.JsonHelper().fromJson(jsonData, OrderModel.class);
        }
        return order != null && order.getVehicleNumber() != null;
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VisitRequiredViewModel.class);
    }

    private Unit onFromButtonClick(View view) {
        showFromTimePicker();
        return null;
    }

    private Unit onToButtonClick(View view) {
        showToTimePicker();
        return null;
    }

    private Unit onSubmitClick(View view) {
        submitRequest();
        return null;
    }

    private Unit onFromFieldClick(View view) {
        showFromTimePicker();
        return null;
    }

    private Unit onToFieldClick(View view) {
        showToTimePicker();
        return null;
    }

    private void showToast(String action) {
        AppUtils.showToast(this, action);
    }

    private void setLoadingVisible(Boolean isVisible) {
        binding.progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The position indexes straight into the list this adapter was built from. Only the city name
     * is kept, not an id.
     */
    private void onCitySelected(List<CityData> cities, AdapterView<?> parent, View view, int position, long id) {
        cityName=cities.get(position).getName();
        binding.etCity.setText(cities.get(position).getName());
    }

    private void onStateSelected(List<StateData> states, AdapterView<?> parent, View view, int position, long id) {
        // The state's id is kept for city searches. Writing the name into etState fires that
        // field's text watcher, so a name longer than three characters starts another state
        // search.
        stateId=states.get(position).getId();
        stateName=states.get(position).getName();

        binding.etState.setText(states.get(position).getName());
    }

    private void setupClickListeners() {
        // For each bound, the calendar button and the text field open the same picker.
        binding.ibFromCalendar.setOnClickListener(new SafeClickListener(v -> {
            return onFromButtonClick(v);
        }));

        binding.ibToCalendar.setOnClickListener(new SafeClickListener(v -> {
            return onToButtonClick(v);
        }));

        binding.btnSubmit.setOnClickListener(new SafeClickListener(v -> {
            return onSubmitClick(v);
        }));

        binding.etFromTime.setOnClickListener(new SafeClickListener(v -> {
            return onFromFieldClick(v);
        }));

        binding.etToTime.setOnClickListener(new SafeClickListener(v -> {
            return onToFieldClick(v);
        }));
    }

    private void observeCities() {
        viewModel.getCities().observe(this, cityData -> {
            showCities(cityData);
        });
    }

    private void observeErrors() {
        viewModel.getError().observe(this, error -> {
            showToast(error);
        });
    }

    private void observeLoading() {
        viewModel.getLoading().observe(this, aBoolean -> {
            setLoadingVisible(aBoolean);
        });
    }

    private void observeStates() {
        viewModel.getStates().observe(this, stateData -> {
            showStates(stateData);
        });
    }

    private void observeResult() {
        // The Boolean value is not inspected. Any emission sets RESULT_OK with an "oss_result"
        // text and finishes. The text is the matching string resource, then the vehicle number,
        // then a full stop.
        viewModel.getRequestResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Intent intent = new Intent();
                if("Oss Escalation".equalsIgnoreCase(order.getInstallationType()))
                    intent.putExtra("oss_result", getString(R.string.request_initiated)+order.getVehicleNumber()+".");
                else
                    intent.putExtra("oss_result", getString(R.string.escalation_raised)+order.getVehicleNumber()+".");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.visit_required_request));
            actionBar.setSubtitle(order.getVehicleNumber());
            Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_back);
            actionBar.setHomeAsUpIndicator(drawable);
            binding.toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            binding.toolbar.setSubtitleTextColor(getResources().getColor(android.R.color.white));
        }

    }

    /**
     * Rebuilds the city dropdown for each search result. The item listener captures this exact
     * list, so a pick maps back to the batch it was shown from.
     */
    private void showCities(List<CityData> cities) {

        ArrayList<String> cityNames = new ArrayList<>();

        for (int i = 0; i < cities.size(); i++) {
            cityNames.add(cities.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, cityNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.etCity.setAdapter(adapter);
        binding.etCity.setOnItemClickListener((parent, view, position, id) -> onCitySelected(cities, parent, view, position, id));

    }

    private void showStates(List<StateData> states) {

        ArrayList<String> stateNames = new ArrayList<>();

        for (int i = 0; i < states.size(); i++) {
            stateNames.add(states.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, stateNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.etState.setAdapter(adapter);
        binding.etState.setOnItemClickListener((parent, view, position, id) -> onStateSelected(states, parent, view, position, id));
    }

    @Override
    public void onReasonChecked(String id, boolean isChecked) {

        // Ids arrive from ReasonAdapter's check callbacks. A check appends the id, and an uncheck
        // removes only the first equal entry. submitRequest only tests whether the list is empty.
        if (isChecked)
            reasons.add(id);
        else
            reasons.remove(id);

    }

    public void setupSearchListeners(){
        binding.etState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // States are searched only for text longer than three characters; shorter text
                // does nothing.
                if (s.length() > 3) {
                    loadStates(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cities are searched with the current stateId, which stays null until a state is
                // chosen from the dropdown.
                if (s.length() > 3) {
                    loadCities(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void init() {

        ArrayList<String> reasonList = new ArrayList<>();


        // "Oss Escalation", in any letter case, gets seven reasons. Every other installation type,
        // null included, gets the eight wire and device reasons. This activity is passed as the
        // adapter's listener, so checks reach onReasonChecked.
        if("Oss Escalation".equalsIgnoreCase(order.getInstallationType())){
            reasonList.add(getResources().getString(R.string.sim_issue));
            reasonList.add(getResources().getString(R.string.location_issue));
            reasonList.add(getResources().getString(R.string.device_not_working));
            reasonList.add(getResources().getString(R.string.support_issue));
            reasonList.add(getResources().getString(R.string.wiring_issue));
            reasonList.add(getResources().getString(R.string.tools_issue));
            reasonList.add(getResources().getString(R.string.video_call_issue));

        }else{
            reasonList.add(getResources().getString(R.string.pending_wire_check));
            reasonList.add(getResources().getString(R.string.wire_cut));
            reasonList.add(getResources().getString(R.string.device_tampered));
            reasonList.add(getResources().getString(R.string.wire_loose));
            reasonList.add(getResources().getString(R.string.relay_installation_request));
            reasonList.add(getResources().getString(R.string.device_change));
            reasonList.add(getResources().getString(R.string.device_not_responding));
            reasonList.add(getResources().getString(R.string.sim_tampered));
        }

        reasonAdapter = new ReasonAdapter(reasonList,this);
        binding.rvReasons.setAdapter(reasonAdapter);
        binding.rvReasons.setHasFixedSize(true);

        binding.rvReasons.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AvailabilityFormBaseBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_visit_required);

        // setupToolbar and init read order, so they run only after it loads. An unusable extra
        // finishes without building the screen.
        if (loadOrderFromIntent()) {
            setupToolbar();
            initViewModel();
            init();
            setupClickListeners();
            setupSearchListeners();
            observeLoading();
            observeErrors();
            observeStates();
            observeCities();
            observeResult();
        } else
            finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts as a back press, which leaves without setting any result.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
