/*
 * Shows one sent inventory, passed in as JSON in the "details" intent extra, and lists its serial
 * numbers in an editable adapter. In edit mode the user can remove serials and submit the removed
 * ones through the view model. onCreate must create the binding, view model, listeners, observers
 * and adapter before loadDetails, which relies on the adapter already existing. The activity and
 * the adapter both use the `imeis` list, which onAction shrinks, while `removedImeis` collects
 * every removal. A successful submit is reported back to the caller when the user presses back.
 */
package com.dorlevex.feature.inventory.ftagInventoryManagement.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ReportDetailBinding
import app.inventory.ui.EditableImeiAdapter
import viewmodel.InventoryViewModel
import json.JsonHelper
import com.tortetec.wedroidlibbase.CallUtils
import com.dorlevex.R
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.InventoryDetailsResponse
import progress.ActionCallback
import java.util.ArrayList
import java.util.Objects

class SentInventoryDetails : AppCompatActivity(), View.OnClickListener, ActionCallback {

    /**
     * Publicly readable but set only in onCreate; it is null before then, so every access uses
     * safe calls.
     */
    var binding: ReportDetailBinding? = null
        private set

    private var viewModel: InventoryViewModel? = null
    private var toolbar: Toolbar? = null
    /**
     * Set only when the details carry both a name and a code; onUpdateClicked refuses to submit
     * while it is null.
     */
    private var seCode: String? = null

    private var inventoryDetails: InventoryDetailsResponse? = null

    private var editMode: Boolean = false
    private var adapter: EditableImeiAdapter? = null
    /**
     * Set only by a successful submit result and read on back press to choose the result code.
     */
    private var isUpdated: Boolean = false

    private var imeis: MutableList<String> = ArrayList<String>()
    /**
     * Never cleared in this class, so removals from every edit session build up and each submit
     * sends all of them.
     */
    private val removedImeis: MutableList<String> = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.taltazo_sent_inventory_details)
        createViewModel()
        bindViews()
        observeViewModel()
        // Must run before loadDetails, which dereferences the adapter with !!.
        setupRecyclerView()
        setupToolbar()

        loadDetails()
    }

    private fun setupRecyclerView() {
        // editMode is still false here, so the list starts in view mode until toggleEditMode flips
        // it.
        adapter = EditableImeiAdapter(this, editMode)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
    }

    private fun loadDetails() {
        // With no extras at all, nothing is loaded and the activity stays open with the layout
        // defaults; only a missing "details" string finishes it.
        if (intent.extras != null) {

            if (intent.extras!!.getString("details") != null) {
                inventoryDetails = JsonHelper().fromJson(intent.extras!!.getString("details"),
                    InventoryDetailsResponse::class.java
                )
            } else {
                finish()
                return
            }
            // If the list is null, `imeis` stays the empty list from its initializer and the
            // adapter gets no list until toggleEditMode.
            if (inventoryDetails!!.taltazoDTOList != null) {
                binding?.statusText?.setText("" + inventoryDetails!!.taltazoDTOList?.size)

                // A fresh list replaces the field, so the adapter and onAction share this instance
                // from here on; entries with a null serialNo are skipped, so the count can be
                // smaller than taltazoDTOList.size.
                imeis = ArrayList<String>()
                inventoryDetails!!.taltazoDTOList!!.forEach { imei ->
                    imei.serialNo?.let { (imeis as ArrayList<String>).add(it) }
                }
                adapter!!.setImeis(imeis, editMode)
                // For example, three DTOs with one null serialNo give statusText 3 and
                // subtitleText 2.
                binding?.subtitleText?.text = "" + imeis.size

            }
            // Both values must be non-null; otherwise detailText keeps its layout value and seCode
            // stays null, which blocks updates.
            if (inventoryDetails!!.name != null && inventoryDetails!!.code != null) {
                binding?.detailText?.text = inventoryDetails!!.name + " (" + inventoryDetails!!.code + ")"
                seCode = inventoryDetails!!.code
            }
            if (!TextUtils.isEmpty(inventoryDetails!!.initiationTime)) {
                binding?.stateText?.setText(inventoryDetails!!.initiationTime)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun requestCallPermission() {
        // Asks only when the permission is not yet granted, with request code 103. This class has
        // no onRequestPermissionsResult, so the user has to tap call again after granting.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf<String>(Manifest.permission.CALL_PHONE),
                103
            )
        }
    }


    private fun observeViewModel() {
        viewModel?.updateMessage()?.observe(this) {
            Toast.makeText(
                this,
                "Update Inventory: " + it,
                Toast.LENGTH_SHORT
            ).show()
        }

        viewModel?.loading()?.observe(this) {
            // The loading value is asserted non-null; while it is true, the button is disabled and
            // the progress bar is shown.
            binding?.button?.isEnabled = !it!!
            binding?.progressBar?.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        viewModel?.submitResult()?.observe(this) {
            if (it == true) {
                // On success editMode is left as it was, so if it was true, the next toggle
                // switches it off and keeps the button hidden.
                isUpdated = true
                // Throws if there is no action bar; setupToolbar installs one in onCreate.
                Objects.requireNonNull<ActionBar>(supportActionBar).title = "Sent Inventory details"
                binding?.timeText?.visibility = View.VISIBLE
                binding?.button?.visibility = View.GONE
                Toast.makeText(this, "Success ✅", Toast.LENGTH_SHORT).show()
            } else
                Toast.makeText(this, "Failure 😞", Toast.LENGTH_SHORT).show()
        }
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(this).get(InventoryViewModel::class.java)
    }

    private fun bindViews() {
        toolbar = binding?.toolbar
        binding?.imageView?.setOnClickListener(this)
        binding?.button?.setOnClickListener(this)
        binding?.timeText?.setOnClickListener(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        Objects.requireNonNull<ActionBar>(supportActionBar).title = "Sent Inventory details"
        Objects.requireNonNull<ActionBar>(supportActionBar).setDisplayHomeAsUpEnabled(true)
    }


    fun toggleEditMode() {
        // Each call hands the same `imeis` instance to the adapter again, with the new mode.
        editMode = !editMode

        if (editMode) {
            Objects.requireNonNull<ActionBar>(supportActionBar).title = "Edit Inventory details"
            binding?.timeText?.visibility = View.GONE
            binding?.button?.visibility = View.VISIBLE

        } else {
            binding?.timeText?.visibility = View.VISIBLE
            binding?.button?.visibility = View.GONE
        }
        adapter?.setImeis(imeis, editMode)
        binding?.subtitleText?.text = "" + imeis.size
    }

    fun onUpdateClicked() {
        if (seCode == null) {
            Toast.makeText(this, "InValid SE Code", Toast.LENGTH_SHORT).show()
            return
        }
        // Only the removed serials are passed; seCode serves here only as a guard.
        viewModel?.submit(removedImeis)
    }

    /**
     * `postion` is an index into `imeis`. Each step reads `imeis[postion]` before the removal, so
     * the order is record, tell the adapter, then remove. For example, removing position 1 of [A,
     * B, C] records B, leaves [A, C] and sets both counters to 2.
     */
    override fun onAction(postion: Int, ActionContext: String, obj: Any?) {
        if (ActionContext == "REMOVE") {
            removedImeis.add(imeis[postion])
            adapter?.removeImei(imeis[postion], postion)
            imeis.remove(imeis[postion])

            // Both counters are set from imeis after removal, so statusText no longer shows the
            // original taltazoDTOList size once an item is removed.
            binding?.subtitleText?.text = "" + imeis.size
            binding?.statusText?.text = "" + imeis.size
        }
    }

    override fun onBackPressed() {
        // 11 tells the caller that the inventory was updated
        setResult(if (isUpdated) 11 else RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Dispatches by view id; clicks on views with any other id do nothing.
        when (v.id) {
            R.id.btn_update_inventory -> onUpdateClicked()
            R.id.iv_call -> try {
                // A SecurityException is caught to show a toast and ask for CALL_PHONE;
                // phoneNumber is passed as is, even when it is null.
                CallUtils.dial(this, inventoryDetails?.phoneNumber)
            } catch (e: SecurityException) {
                Toast.makeText(
                    this, "Please give permission", Toast.LENGTH_SHORT
                ).show()
                requestCallPermission()
            }
            R.id.tv_edit -> toggleEditMode()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so the same result code is set as for
        // the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
