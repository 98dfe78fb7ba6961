/*
 * Shows one level of user-guide entries, either loaded by the view model or handed in through the
 * "DATA" extra, as a list or a two-column grid picked from the first entry's view type. A tap
 * stores the entry in selectedChild and asks the view model for either a resource URL or a further
 * level of entries. The resource observer opens a PDF viewer. The dropdown observer opens the
 * filter screen or another instance of this activity for the deeper level. Both observers read
 * selectedChild's title, so a tap must come before either one fires.
 */
package com.dorlevex.feature.multipleFeature.userGuide.ui.activity;

import app.userguide.ChildrenListAdapter;
import app.userguide.TileAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEventBuilder;
import app.base.BaseViewModelActivity;
import app.databinding.ItemsListBinding;
import app.installer.AppUtils;
import app.installer.PrefsManager;
import app.resource.FormViewModel;

import com.dorlevex.R;
import com.dorlevex.bean.ChildrenDTO;
import com.dorlevex.bean.DataDTO;
import com.dorlevex.bean.ResourceUrl;
import com.dorlevex.common.base.MyApplication;

import di.provider.UserGuideComponent2;
import di.provider.ViewModelModule;
import app.resource2.AppComponentProvider;

import java.util.ArrayList;

public class UserGuideActivity extends BaseViewModelActivity<ItemsListBinding, FormViewModel> {

    private ChildrenListAdapter childrenAdapter;
    private TileAdapter tileAdapter;

    /**
     * The entry tapped last, set by showChildGuide before any load starts; it supplies the next
     * screen's title.
     */
    private ChildrenDTO selectedChild;

    private PrefsManager userSession;

    @Override
    public void preInit() {
        // Builds a new injection component for each activity instance, from the app-wide component
        // plus a view-model module bound to this activity, and injects this activity.
        UserGuideComponent2.builder()
                .appComponent(AppComponentProvider.getAppComponent(getApplicationContext()))
                .viewModelModule(new ViewModelModule(this))
                .build().injectUserGuideActivity(this);
    }

    @Override
    public int getVariableId() {
        return 8;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide2;
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();

        // Only the first DataDTO is used, and only its children are shown; each emission builds a
        // new adapter, replacing the previous one.
        viewModel.childrenLiveData.observe(this, new Observer<ArrayList<DataDTO>>() {
            @Override
            public void onChanged(ArrayList<DataDTO> data) {
                if (data != null) {
                    // Returns with nothing shown when the list or the first entry's children are
                    // empty, or when the first child of the first entry has no title.
                    if (data.isEmpty() || data.get(0).getChildren() == null || data.get(0).getChildren().isEmpty()
                            || TextUtils.isEmpty(data.get(0).getChildren().get(0).getTitle())) {
                        return;
                    }
                    // The view match is case-sensitive: "LIST" gives a vertical list with
                    // emptyText hidden, "TILE" gives a grid, and any other value, such as "list",
                    // leaves the RecyclerView as it was.
                    if ("LIST".equals(data.get(0).getView()) && data.get(0).getChildren() != null) {
                        binding.emptyText.setVisibility(View.GONE);
                        childrenAdapter = new ChildrenListAdapter(UserGuideActivity.this, data.get(0).getChildren());
                        childrenAdapter.setOnItemClickListener(new ChildrenListAdapter.OnChildClickListener() {
                            @Override
                            public void onItemClick(ChildrenDTO data) {
                                showChildGuide(data);
                            }
                        });
                        binding.itemsList.setLayoutManager(new LinearLayoutManager(UserGuideActivity.this));
                        binding.itemsList.setAdapter(childrenAdapter);
                    } else if ("TILE".equals(data.get(0).getView()) && data.get(0).getChildren() != null) {
                        binding.emptyText.setVisibility(View.VISIBLE);
                        tileAdapter = new TileAdapter(UserGuideActivity.this, data.get(0).getChildren());
                        // The tile adapter takes ChildrenListAdapter's listener type, so taps in
                        // both layouts reach showChildGuide the same way.
                        tileAdapter.setOnItemClickListener(new ChildrenListAdapter.OnChildClickListener() {
                            @Override
                            public void onItemClick(ChildrenDTO data) {
                                showChildGuide(data);
                            }
                        });
                        // Two spans, vertical, not reversed: for example, five children fill three
                        // rows, the last holding one tile.
                        binding.itemsList.setLayoutManager(new GridLayoutManager(UserGuideActivity.this, 2, RecyclerView.VERTICAL, false));
                        binding.itemsList.setAdapter(tileAdapter);
                    }
                }
            }
        });

        viewModel.resourceUrlLiveData.observe(this, new Observer<ResourceUrl>() {
            @Override
            public void onChanged(ResourceUrl data) {

                if (data != null) {
                    // The type is compared ignoring case, so "pdf" also opens the viewer; the
                    // title comes from the entry whose tap started this load.
                    if ("PDF".equalsIgnoreCase(data.getType())) {
                        Intent pdf = new Intent(getApplicationContext(), UserGuidePDFViewActivity.class);
                        pdf.putExtra("URL", data.getUrl());
                        pdf.putExtra("TITLE", selectedChild.getTitle());
                        startActivity(pdf);
                    } else if ("VIDEO".equalsIgnoreCase(data.getType())) {
                        // Video resources are not opened here.
                    }
                }

            }
        });

        // A null or empty list is ignored; otherwise the whole list goes on as the "DATA" extra,
        // which the next screen reads in its initView.
        viewModel.dropdownLiveData.observe(this, new Observer<ArrayList<DataDTO>>() {
            @Override
            public void onChanged(ArrayList<DataDTO> data) {
                if (data == null || data.isEmpty()) {
                    return;
                }

                Intent intent;
                // The first entry's view decides: "DROPDOWN" in any case opens the filter screen,
                // and anything else opens this activity again, which renders the list through its
                // "DATA" branch without loading.
                if ("DROPDOWN".equalsIgnoreCase(data.get(0).getView())) {
                    intent = new Intent(getApplicationContext(), UserGuideFilterActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), UserGuideActivity.class);
                }
                intent.putExtra("DATA", data);
                intent.putExtra("TITLE", selectedChild.getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        // With "DATA", the caller's list is put straight into childrenLiveData, so the children
        // observer renders it with no fetch; without it, the top level is loaded and the default
        // title is used.
        if (getIntent() != null && getIntent().hasExtra("DATA")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));
            viewModel.childrenLiveData.setValue((ArrayList<DataDTO>) getIntent().getSerializableExtra(("DATA")));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.user_guide_title));
            viewModel.loadChildren();
        }

        userSession = new PrefsManager(MyApplication.getInstance().getApplicationContext());
        // Any exception from building or logging the analytics event is printed and reported, so
        // it never stops the screen from opening.
        try {
            AnalyticsEventBuilder event = new AnalyticsEventBuilder("button_click", "user_guide", "hamburger_menu");
            event.setUserCode(userSession.getCode());
            event.logEvent(MyApplication.getInstance().getApplicationContext(), "user_guide_open");

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back, returning to the previous level; true marks the
        // event handled.
        onBackPressed();
        return true;
    }

    private void showChildGuide(ChildrenDTO selected) {

        if (selected == null) {
            return;
        }
        selectedChild = selected;

        // getResources() here is the entry's Boolean flag; only Boolean.TRUE loads a resource URL,
        // while false or null loads the next level through loadUrl.
        if (Boolean.TRUE.equals(selected.getResources())) {
            viewModel.loadResourceUrl(selected.getId());
        } else {
            viewModel.loadUrl(selected.getId());
        }
    }

}
