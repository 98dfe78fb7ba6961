/*
 * Hosts a two-tab pager that pairs InventoryListFragment and TorsaVexFragment with a tab layout,
 * and gives it a white indicator with grey text for unselected tabs and white for the selected
 * one. setupTabs reads binding, so onCreate has to inflate the layout first, and the image button
 * returns through onBackPressed.
 */
package com.dorlevex.feature.inventory.ftagInventoryManagement.activity

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.TabPagerBinding
import app.torsavex.TorsaVexFragment
import app.torsavex.InventoryListFragment
import app.installer.TabPagerAdapter
import com.dorlevex.R
import safeclick.SafeClickListener

class FtagInventoryManagement : AppCompatActivity() {
    private var binding: TabPagerBinding? = null
    private var pagerAdapter: TabPagerAdapter? = null


    private fun setupTabs() {
        pagerAdapter =
            TabPagerAdapter(supportFragmentManager)
        // The order of the addFragment calls sets the tab order, so the inventory list is the
        // first tab.
        pagerAdapter!!.addFragment(InventoryListFragment(), "\uD83C\uDFF7 Inventories")
        pagerAdapter!!.addFragment(TorsaVexFragment(), "\uD83D\uDDC2 Inventory History")
        binding?.viewPager?.adapter = pagerAdapter
        binding?.tabLayout?.setupWithViewPager(binding!!.viewPager)
        binding?.tabLayout?.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        // The first color is for unselected tab text and the second for the selected tab.
        binding?.tabLayout?.setTabTextColors(Color.parseColor("#C7C7C7"), Color.parseColor("#ffffff"));

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ft_inventory_management)
        setupTabs()
        binding?.imageButton?.setOnClickListener(SafeClickListener {
            onBackPressed()
        })
    }

}
