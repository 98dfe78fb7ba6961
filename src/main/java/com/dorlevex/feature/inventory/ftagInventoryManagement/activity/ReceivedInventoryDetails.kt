package com.dorlevex.feature.inventory.ftagInventoryManagement.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AbstractOrderSummaryBinding
import app.inventory.ui.ImeiVerifyAdapter
import com.dorlevex.R
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryDetailsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortetec.wedroidlibbase.CallUtils
import json.JsonHelper
import viewmodel.InventoryViewModel

/**
 * A FASTag transfer sent to me: its sender and tags. Each tag is verified on VerifyDevices (by
 * serial or scan); once all are verified, "received" in-scans them into my inventory.
 */
class ReceivedInventoryDetails : AppCompatActivity(), View.OnClickListener {
    private val verifyRequestCode = 4
    private var binding: AbstractOrderSummaryBinding? = null
    private var viewModel: InventoryViewModel? = null
    private var adapter: ImeiVerifyAdapter? = null
    private var details: InventoryDetailsResponse? = null
    private var serialStatus = HashMap<String, String>()
    private var isReceived = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_received_ft_inventory_details)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.title = "Received Inventory details"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter = ImeiVerifyAdapter(this)
        binding?.rvAddedInventory?.layoutManager = LinearLayoutManager(this)
        binding?.rvAddedInventory?.adapter = adapter
        binding?.btnVerifyDevice?.setOnClickListener(this)
        binding?.btnInventoryReceived?.setOnClickListener(this)
        binding?.ivCall?.setOnClickListener(this)
        viewModel = ViewModelProvider(this).get(InventoryViewModel::class.java)
        observeViewModel()
        loadDetails()
    }

    private fun loadDetails() {
        val json = intent.getStringExtra("details")
        if (json == null) {
            finish()
            return
        }
        details = JsonHelper().fromJson(json, InventoryDetailsResponse::class.java)
        details?.taltazoDTOList?.forEach { tag -> tag.serialNo?.let { serialStatus[it] = "Not Verified" } }
        binding?.tvDeviceCount?.text = "" + serialStatus.size
        binding?.tvInstallerName?.text = details?.name + " (" + details?.code + ")"
        if (!TextUtils.isEmpty(details?.initiationTime)) binding?.tvInstallationTime?.text = details?.initiationTime
        showStatuses()
    }

    private fun verifiedCount() = serialStatus.values.count { it == "Verified" }

    private fun showStatuses() {
        adapter?.setImeiStatuses(serialStatus)
        binding?.tvDeviceAddedCount?.text = "" + verifiedCount() + "/" + serialStatus.size
    }

    private fun observeViewModel() {
        viewModel?.statusMessage?.observe(this) { Toast.makeText(this, "Receive Inventory: $it", Toast.LENGTH_SHORT).show() }
        viewModel?.loading?.observe(this) { binding?.btnInventoryReceived?.isEnabled = it != true }
        viewModel?.sendResult?.observe(this) { success ->
            if (success == true) {
                isReceived = true
                Toast.makeText(this, "Received ✅", Toast.LENGTH_SHORT).show()
                onBackPressed()
            } else {
                Toast.makeText(this, "Failure 😞", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openVerify() {
        val intent = Intent(this, VerifyDevices::class.java)
        intent.putExtra("serialNums", Gson().toJson(serialStatus))
        intent.putExtra("name", details?.name)
        intent.putExtra("code", details?.code)
        intent.putExtra("phone", details?.phoneNumber)
        startActivityForResult(intent, verifyRequestCode)
    }

    private fun receive() {
        val code = details?.code
        if (code == null || serialStatus.isEmpty()) {
            Toast.makeText(this, R.string.invalid_installer_code, Toast.LENGTH_SHORT).show()
        } else if (verifiedCount() < serialStatus.size) {
            Toast.makeText(this, "Verify all FASTags first!", Toast.LENGTH_SHORT).show()
        } else {
            viewModel?.receive(code, ArrayList(serialStatus.keys))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = data?.getStringExtra("serialNums")
        if (requestCode == verifyRequestCode && resultCode == 4 && json != null) {
            serialStatus = Gson().fromJson(json, object : TypeToken<HashMap<String, String>>() {}.type)
            showStatuses()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_verify_device -> openVerify()
            R.id.btn_inventory_received -> receive()
            R.id.iv_call -> CallUtils.dial(this, details?.phoneNumber)
        }
    }

    override fun onBackPressed() {
        // 11 tells the inventory list that the transfer was received.
        setResult(if (isReceived) 11 else RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
