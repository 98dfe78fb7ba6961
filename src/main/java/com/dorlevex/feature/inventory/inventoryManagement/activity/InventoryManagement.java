package com.dorlevex.feature.inventory.inventoryManagement.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorlevex.R;

import app.databinding.TabsBinding;
import app.installer.TabPagerAdapter;
import app.inventory.InventoryFragment;
import app.inventory.InventoryHistoryFragment;

/**
 * Device inventory: the summary tab (my devices' counts, month slots and penalty) and the transfer
 * tabs of devices and of peripherals, in a pager on activity_inventory_management.
 */
public class InventoryManagement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_inventory_management);
        binding.titleText.setText("Inventory");
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new InventoryFragment(), "Inventory");
        pagerAdapter.addFragment(InventoryHistoryFragment.newInstance(false), "Devices");
        pagerAdapter.addFragment(InventoryHistoryFragment.newInstance(true), "Peripherals");
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        binding.tabLayout.setTabTextColors(Color.parseColor("#C7C7C7"), Color.parseColor("#ffffff"));
        binding.iconImage.setOnClickListener(v -> onBackPressed());
    }
}
