/*
 * Screen with two tabs, SIM activation and Inventory, under a toolbar titled SIM Inventory.
 * onCreate inflates the layout through data binding, then sets up the action bar, then fills a
 * TabPagerAdapter that the ViewPager and TabLayout show. The toolbar's home button hides the
 * keyboard and goes back.
 */
package com.dorlevex.feature.inventory.simInventory.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.dorlevex.R;

import app.databinding.TabToolbarBinding;

import app.installer.AppUtils;
import app.installer.TabPagerAdapter;

import app.sim2.SimActivationFragment;
import app.sim2.SimInventoriesFragment;

public class SyveLinActivity extends AppCompatActivity {

    //region Variables
    private TabToolbarBinding binding;
    /**
     * Set in setupToolbar from getSupportActionBar; it can be null, and the null check there
     * guards against that.
     */
    private ActionBar actionBar;
    private TabPagerAdapter pagerAdapter;
    private final String activationTabTitle = "SIM activation";
    private final String inventoryTabTitle = "Inventory";
    private final String toolbarTitle = "SIM Inventory";
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run first, because both setup methods read views from binding, which is null
        // until this call returns.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sim_management);
        setupToolbar();
        setupTabs();
    }

    private void setupToolbar() {
        // Registering the toolbar first is what makes getSupportActionBar return an action bar
        // tied to it.
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(toolbarTitle);
            final Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_back);
            actionBar.setHomeAsUpIndicator(upArrow);
            binding.toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        }
    }

    private void setupTabs() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The adapter is filled before it is set on the ViewPager and linked to the TabLayout,
        // which builds its tabs from the adapter's pages.
        pagerAdapter.addFragment(SimActivationFragment.newInstance(),activationTabTitle);
        pagerAdapter.addFragment(SimInventoriesFragment.newInstance(),inventoryTabTitle);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorWhite));
        // The first color is for the text of unselected tabs and the second is for the selected
        // tab.
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.title_tab_color), getResources().getColor(R.color.colorWhite));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow arrives as android.R.id.home. The keyboard helper gets the focused view,
        // which is null when nothing has focus, before going back. Returning true stops further
        // handling, and any other item goes to super.
        if (id == android.R.id.home) {
            AppUtils.hideKeyboard(binding.getRoot().getContext(), getCurrentFocus());
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
