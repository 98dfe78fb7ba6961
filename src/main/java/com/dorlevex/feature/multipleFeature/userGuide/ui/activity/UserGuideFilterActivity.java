/*
 * Narrows a dropdown-type user-guide entry with three spinners (device type, make and model),
 * whose options come from the first child of the first DataDTO in the "DATA" extra. Each option
 * list gets a prompt at position 0, and each spinner listener stores the chosen text, or "" when
 * the prompt is picked. The save button asks the view model for a filtered resource only when all
 * three choices are non-empty. The resource observer then opens a PDF viewer titled with that
 * child's title and subtitled with the three choices.
 */
package com.dorlevex.feature.multipleFeature.userGuide.ui.activity;

import adapter.FilterSpinnerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import app.base.BaseViewModelActivity;
import app.databinding.ToolbarSpinnersBinding;
import app.resource.ResourceUrlViewModel;
import app.resource2.AppComponentProvider;

import com.dorlevex.R;
import com.dorlevex.bean.DataDTO;
import com.dorlevex.bean.ResourceUrl;

import di.provider.UserGuideComponent2;
import di.provider.ViewModelModule;

import java.util.ArrayList;
import java.util.List;

import safeclick.SafeClickListener;

public class UserGuideFilterActivity extends BaseViewModelActivity<ToolbarSpinnersBinding, ResourceUrlViewModel> {

    /**
     * The first DataDTO from "DATA"; it stays null without that extra, and then the save button
     * does nothing.
     */
    private DataDTO selectedData;
    /**
     * make, model and deviceType stay null until their spinner reports a selection; null and ""
     * both count as empty in the save check.
     */
    private String make;
    private String model;
    private String deviceType;


    @Override
    public void preInit() {
        UserGuideComponent2.builder()
                .appComponent(AppComponentProvider.getAppComponent(getApplicationContext()))
                .viewModelModule(new ViewModelModule(this))
                .build().injectUserGuideFilterActivity(this);
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide_filteractivity;
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();

        // Observing LiveData for resource URL
        viewModel.getResourceUrlLiveData().observe(this, new Observer<ResourceUrl>() {
            @Override
            public void onChanged(ResourceUrl data) {
                // Handling the URL only if it's not empty
                if (!TextUtils.isEmpty(data.getUrl())) {
                    if ("PDF".equalsIgnoreCase(data.getType())) {
                        // Joins the choices as make, separator, model, separator, device type;
                        // this order differs from the spinners' order.
                        String subTitle = make + getString(R.string.separator) +
                                model + getString(R.string.separator) + deviceType;
                        Intent pdf = new Intent(getApplicationContext(), UserGuidePDFViewActivity.class);
                        pdf.putExtra("URL", data.getUrl());
                        // The title comes from the same first child whose id was sent in
                        // fetchFilterResource.
                        pdf.putExtra("TITLE", selectedData.getChildren().get(0).getTitle());
                        pdf.putExtra("SUBTITLE", subTitle);
                        startActivity(pdf);
                    } else if ("VIDEO".equalsIgnoreCase(data.getType())) {
                        // Video resources are not opened here.
                    }
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Toolbar setup
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        if (getIntent() != null && getIntent().hasExtra("TITLE")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.user_guide_title));
        }

        // Without "DATA" the spinners get no adapters and selectedData stays null.
        if (getIntent().hasExtra("DATA")) {
            selectedData = ((ArrayList<DataDTO>) getIntent().getSerializableExtra("DATA")).get(0);

            // addPrompt changes the child's own make list, so the adapter and the listener index
            // the same list: options [X, Y] become [prompt, X, Y], and position 2 sets make to Y.
            addPrompt(selectedData.getChildren().get(0).getDropdownFields().getMake(), getString(R.string.make_filter_option));
            FilterSpinnerAdapter makeAdapter = new FilterSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, selectedData.getChildren().get(0).getDropdownFields().getMake());
            binding.spinnerTwo.setAdapter(makeAdapter);
            // Shows the prompt first, without animation.
            binding.spinnerTwo.setSelection(0, false);
            binding.spinnerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the prompt, so it maps to "" and never counts as a choice.
                    make = position == 0 ? "" : selectedData.getChildren().get(0).getDropdownFields().getMake().get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    make = "";
                }
            });

            addPrompt(selectedData.getChildren().get(0).getDropdownFields().getModel(), getString(R.string.model_filter_option));
            FilterSpinnerAdapter modelAdapter = new FilterSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, selectedData.getChildren().get(0).getDropdownFields().getModel());
            binding.spinnerThree.setAdapter(modelAdapter);
            binding.spinnerThree.setSelection(0, false);
            binding.spinnerThree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    model = position == 0 ? "" : selectedData.getChildren().get(0).getDropdownFields().getModel().get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    model = "";
                }
            });

            addPrompt(selectedData.getChildren().get(0).getDropdownFields().getDeviceType(), getString(R.string.device_type_filter_option));
            FilterSpinnerAdapter deviceTypeAdapter = new FilterSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, selectedData.getChildren().get(0).getDropdownFields().getDeviceType());
            // spinnerOne holds device types, even though it is set up last.
            binding.spinnerOne.setAdapter(deviceTypeAdapter);
            binding.spinnerOne.setSelection(0, false);
            binding.spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    deviceType = position == 0 ? "" : selectedData.getChildren().get(0).getDropdownFields().getDeviceType().get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    deviceType = "";
                }
            });
        }
        binding.saveButton.setOnClickListener(new SafeClickListener(view1 -> {
            if (selectedData == null) {
                return null;
            }
            // If any of the three is empty, the tap does nothing and shows no message.
            if (!TextUtils.isEmpty(make) && !TextUtils.isEmpty(model) && !TextUtils.isEmpty(deviceType)) {
                // Uses the first child's id; the result arrives through the resource observer
                // above.
                viewModel.fetchFilterResource(selectedData.getChildren().get(0).getId(), make, model, deviceType);
            }
            return null;
        }));
    }

    /** Puts the prompt at position 0, unless a recreated screen's list already starts with it. */
    private void addPrompt(List<String> options, String prompt) {
        // indexOf returns -1 for a missing prompt, so an empty list becomes just [prompt]; a
        // prompt found at a later index still gets a new copy at 0.
        if (options.indexOf(prompt) != 0) {
            options.add(0, prompt);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back and returns to the list screen; true marks the event handled.
        onBackPressed();
        return true;
    }
}
