/*
 * Collects a truck location and, optionally, a driver contact number, and hands them back to the
 * caller as result extras. On first start it opens LocationSearchActivity right away. The extras
 * that activity returns become bundleLocation, which is shown in counterView, kept across
 * recreation and sent back on submit. Leaving the search without a result closes this screen as
 * cancelled too.
 */
package com.dorlevex.feature.location.locationReject.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dorlevex.R
import com.dorlevex.feature.location.locationSearch.ui.LocationSearchActivity
import app.databinding.ToolbarFormBinding
import locationreject.LocationRejectViewModel
import ui.feedback.ToastUtil

class LocationRejectActivity : AppCompatActivity() {

    private lateinit var viewModel: LocationRejectViewModel
    private lateinit var bundleLocation: Bundle
    private var pocRequired: Boolean = true
    private lateinit var binding: ToolbarFormBinding

    companion object {
        /**
         * Extra key shared by createIntent and getBundleData; lazy only delays creating the
         * constant string.
         */
        private val isPOCNumberRequired by lazy { "is_poc_number_required" }
        /**
         * isPOCRequired decides whether the driver number fields are shown and whether a
         * driverNumber is sent back.
         */
        fun createIntent(context: Context, isPOCRequired: Boolean): Intent {
            val intent = Intent(context, LocationRejectActivity::class.java)
            intent.putExtra(isPOCNumberRequired, isPOCRequired)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.location_reject_activity)
        viewModel = ViewModelProvider(this).get(LocationRejectViewModel::class.java)
        // On recreation the chosen place comes back from saved state. On first start the bundle is
        // empty, so submitting before a pick only shows the toast.
        bundleLocation = savedInstanceState?.getBundle("bundleLocation") ?: Bundle()
        getBundleData()
        setupViews()
        setListeners()
        // This must follow setListeners, since the click is what opens the location search as soon
        // as the screen first starts.
        if (savedInstanceState == null) binding.counterView.performClick()
        else binding.counterView.setText(bundleLocation.getString("placeName") ?: "")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("bundleLocation", bundleLocation)
    }

    private fun getBundleData() {
        // Defaults to false when the extra is absent, so the POC fields stay hidden unless
        // createIntent asked for them; this replaces the field's initial true.
        pocRequired = getIntent().getBooleanExtra(isPOCNumberRequired, false)
    }

    private fun setupViews() {
        binding.toolbar.setTitle(String.format(getString(R.string.enter_truck_location)))
        binding.mtDriver.visibility = if (pocRequired) View.VISIBLE else View.GONE
        binding.etDriverPoc.visibility = if (pocRequired) View.VISIBLE else View.GONE
    }

    fun setListeners() {
        binding.counterView.setOnClickListener(View.OnClickListener { view: View ->
            openLocationSearch(this@LocationRejectActivity, view)
        })
        binding.submitButton.setOnClickListener(View.OnClickListener { view: View ->
            confirmLocation(
                this@LocationRejectActivity, view
            )
        })
    }

    private fun openLocationSearch(activity: LocationRejectActivity, view: View) {
        val location: Intent = Intent(activity, LocationSearchActivity::class.java)
        // 1002 must match the request code that onActivityResult checks.
        activity.startActivityForResult(location, 1002)
    }

    private fun confirmLocation(activity: LocationRejectActivity, view: View) {
        // Submitting needs a non-empty placeName, which only arrives from a search result.
        if (!TextUtils.isEmpty(activity.bundleLocation.getString("placeName", ""))) {
            val intent = Intent()
            if (pocRequired) {
                // The number goes into the same bundle, so it is also kept in saved state. An
                // empty field adds no driverNumber key.
                if (!TextUtils.isEmpty(binding.etDriverPoc.text)) bundleLocation.putString(
                    "driverNumber",
                    binding.etDriverPoc.text.toString()
                )
            }
            // The caller gets the search activity's extras (placeName, and placeState, latitude
            // and longitude when present) plus driverNumber.
            intent.putExtras(bundleLocation)
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        } else {
            ToastUtil.showLong(activity, "Please select a place")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the result is OK but data or its extras are null, the current place is kept and the
        // screen stays open.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    // The whole bundle is replaced, so nothing from the previous pick survives.
                    bundleLocation = bundle
                    binding.counterView.setText(bundleLocation.getString("placeName") ?: "")
                }
            }
        } else {
            // Any other request code, or a cancelled search such as backing out of it, also ends
            // this screen with RESULT_CANCELED.
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
    }
}
