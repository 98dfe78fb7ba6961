/*
 * Lets the user confirm, one at a time, that serial numbers passed in through the launching intent
 * are present. onCreate wires the views, builds the list, reads a JSON map of serial to status
 * plus contact details, gathers the serials already verified and shows them. A serial that is
 * typed or scanned is checked against that map: a match turns its status to "Verified", and a miss
 * opens a popup that names the contact to call. Leaving through back or the back control returns
 * the updated map as JSON.
 */
package com.dorlevex.feature.inventory.ftagInventoryManagement.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortetec.wedroidlibbase.CallUtils
import com.dorlevex.R
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScannerTaltazo
import app.databinding.FormScreenBinding
import app.inventory.ui.ImeiVerifyAdapter
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class VerifyDevices : AppCompatActivity(), View.OnClickListener {
    /**
     * Passed to setResult when finishing, so the caller receives 4 rather than RESULT_OK.
     */
    private val resultCode = 4
    private var binding: FormScreenBinding? = null
    private var adapter: ImeiVerifyAdapter? = null
    /**
     * Maps each serial to its status string; useExtras replaces it whole, and it then changes as
     * serials are verified. Both the list and the count are drawn from it.
     */
    private var deviceStatus = HashMap<String, String>()
    /**
     * Holds the serials already counted, so entering the same serial again does not add to the
     * count. Its size is the first number in the header count.
     */
    private val verifiedDevices = ArrayList<String>()
    private var contactName: String? = null
    private var contactCode: String? = null
    private var contactPhone: String? = null
    /**
     * Matched in onActivityResult to recognise the scanner's reply.
     */
    private val scanRequestCode = 7

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Adds every key whose status is exactly "Verified". It never clears verifiedDevices, so each
     * call appends again.
     */
    private fun collectVerified() {
        val imeiList: List<String> = ArrayList(deviceStatus.keys)
        for (imei in imeiList) {
            if (deviceStatus[imei] == "Verified") {
                verifiedDevices.add(imei)
            }
        }
    }

    private fun setupList() {
        adapter = ImeiVerifyAdapter(this)
        binding?.itemList?.layoutManager = LinearLayoutManager(this)
        binding?.itemList?.adapter = adapter
    }

    /**
     * Without camera permission it requests it with code 50 instead of opening the scanner, and
     * onRequestPermissionsResult calls back here once permission is granted.
     */
    private fun launchScanner() {
        if (hasCameraPermission()) {
            val intent = Intent(this, GenericQRScannerTaltazo::class.java)
            intent.putExtra("digits", 16)
            startActivityForResult(
                intent, scanRequestCode
            )
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf<String?>(Manifest.permission.CAMERA), 50
            )
        }
    }

    /**
     * Uses priceText's current visibility as the toggle state. If it is hidden, the three views
     * are shown and statusImage turns to 90 degrees; otherwise they are hidden and it turns to
     * 270.
     */
    fun toggleDetails() {
        val isConfirm = binding?.priceText?.visibility == View.GONE
        binding?.priceText?.visibility = if (isConfirm) View.VISIBLE else View.GONE
        binding?.itemList?.visibility = if (isConfirm) View.VISIBLE else View.GONE
        binding?.noteText?.visibility = if (isConfirm) View.VISIBLE else View.GONE
        binding?.statusImage?.rotation = if (isConfirm) 90f else 270f
    }

    /**
     * Serialises the whole map, unverified entries included, so the caller gets every status.
     */
    fun returnResult() {
        val i = Intent()
        i.putExtra(
            "serialNums",
            Gson().toJson(deviceStatus)
        )
        setResult(resultCode, i)
        finish()
    }

    /**
     * Succeeds only for a serial that is in the map and not yet in verifiedDevices, and updates
     * both so the count and statuses agree. Any other input, including a repeat, opens the popup.
     * The input is cleared in both cases.
     */
    fun verifyEnteredSerial() {
        val imei = binding?.inputField?.text.toString()
        if (deviceStatus.containsKey(imei) && !verifiedDevices.contains(imei)) {
            verifiedDevices.add(imei)
            deviceStatus[imei] = "Verified"
            refreshAdapter()
        } else {
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.nameText?.text =
                "The TaltaZo " + imei + " does\n not match \n\n Contact " + contactName + " (" + contactCode + ") and\n ASK THEM TO ADD THIS TaltaZo from the\n inventory. "
            // contactName!! throws if the intent had no "name" extra.
            binding?.primaryButton?.text = "CALL " + contactName!!.uppercase(Locale.getDefault())
        }
        binding?.inputField?.setText("")
    }

    /**
     * For example, 3 of 5 serials verified shows "Fastags verified : 3/5".
     */
    fun updateVerifiedCount() {
        binding?.titleText?.text =
            "Fastags verified : " + verifiedDevices.size + "/" + deviceStatus.size
    }

    fun refreshAdapter() {
        adapter?.setImeiStatuses(deviceStatus)
        updateVerifiedCount()
    }

    @SuppressLint("SetTextI18n")
    fun useExtras() {
        val hashmapStr = intent.getStringExtra("serialNums")

        // finish does not stop onCreate, so collectVerified and refreshAdapter still run
        // afterwards on the empty initial map.
        if (hashmapStr == null) {
            Toast.makeText(this, R.string.empty_list, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        val gson = Gson()
        // The TypeToken keeps the generic type, so Gson builds a map of strings from the JSON.
        val hashType = object : TypeToken<HashMap<String?, String?>?>() {}.type
        deviceStatus = gson.fromJson(hashmapStr, hashType)

        contactName = intent.getStringExtra("name")
        contactCode = intent.getStringExtra("code")
        contactPhone = intent.getStringExtra("phone")
    }

    /**
     * Routes all seven clickable views to onClick, which dispatches by view id. It also starts
     * with the details hidden, the state toggleDetails reads first.
     */
    fun init() {
        binding?.addButton?.setOnClickListener(this)
        binding?.iconImage?.setOnClickListener(this)
        binding?.titleText?.setOnClickListener(this)
        binding?.statusImage?.setOnClickListener(this)
        binding?.removeButton?.setOnClickListener(this)
        binding?.secondaryButton?.setOnClickListener(this)
        binding?.primaryButton?.setOnClickListener(this)
        binding?.priceText?.visibility = View.GONE
        binding?.itemList?.visibility = View.GONE
        binding?.noteText?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only replies to the scan request are handled here. A reply without a "RESULT" string
        // shows a toast instead.
        if (requestCode == scanRequestCode) {
            if (data != null && data.getStringExtra("RESULT") != null) {
                binding?.inputField?.setText(data.getStringExtra("RESULT"))
                // Clicks removeButton so the scanned text goes through onClick's handling for that
                // view.
                binding?.removeButton?.performClick()
            } else {
                Toast.makeText(this, R.string.couldnt_read_qr, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes the mismatch popup if it is open; only the next back returns the
        // result.
        if (binding?.rootLayout?.visibility == View.VISIBLE) {
            binding?.rootLayout?.visibility = View.GONE
        } else {
            returnResult()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.scan -> launchScanner()
            R.id.expand -> toggleDetails()
            R.id.back -> returnResult()
            R.id.closePopup -> binding?.rootLayout?.visibility = View.GONE
            R.id.submit -> {
                // Only entries of 16 characters after trimming reach the map lookup; any other
                // length just shows a toast.
                if (binding?.inputField?.text.toString().trim().length == 16) {
                    verifyEnteredSerial()
                } else {
                    Toast.makeText(this, R.string.sno_not_16_dig, Toast.LENGTH_SHORT).show()
                }
            }

            // Any exception from dialing is caught and ignored, so the screen stays open.
            R.id.btnCallToAdd -> try {
                CallUtils.dial(
                    this, contactPhone
                )
            } catch (e: Exception) {
            }

            R.id.deviceVerifiedCount -> toggleDetails()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<FormScreenBinding>(
            this, R.layout.activity_taltazo_inventory
        )

        // This order matters, because collectVerified and refreshAdapter read the map that
        // useExtras fills, and the adapter must exist first.
        init()
        setupList()
        useExtras()
        collectVerified()
        refreshAdapter()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Relaunches the scanner only when the code 50 request comes back granted; a denial does
        // nothing.
        if (requestCode == 50 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchScanner()
        }
    }
}
