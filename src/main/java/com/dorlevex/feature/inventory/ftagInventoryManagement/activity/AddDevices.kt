/*
 * Lets the user build a list of 16-digit device numbers, typed in or read by a QR scan, and
 * returns it to the caller. onCreate binds the layout, wires clicks, creates the list adapter and
 * then loads two string lists from the launch intent: the devices already added and the inventory
 * a new entry must belong to. Each accepted entry goes into addedDevices and the adapter together.
 * On back, the list is set as the result under the same extra key it was read from.
 */
package com.dorlevex.feature.inventory.ftagInventoryManagement.activity

import app.inventory.ui.ImeiListAdapter
import android.Manifest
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
import com.dorlevex.R
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScannerTaltazo
import app.databinding.FormScreenBinding
import java.util.Objects

class AddDevices : AppCompatActivity(), View.OnClickListener {

    /**
     * This list is what gets returned, and it is kept in step with the adapter so the shown list
     * and the result match.
     */
    private val addedDevices: MutableList<String> = ArrayList()
    /**
     * Holds the allowed numbers. It stays empty unless the intent supplies both this list and the
     * added list; while empty, every entry is rejected.
     */
    private var inventoryDevices: List<String> = ArrayList()
    // Binding
    private var binding: FormScreenBinding? = null
    private var adapter: ImeiListAdapter? = null

    companion object {

        private const val fastagsExtraKey = "FASTags"
        private const val serialNosExtraKey = "mySerialNos"
    }

  private fun toggleExpandSection() {
        if (binding != null) {
            // The visibility of priceText decides the direction, so the three views always flip
            // together; the arrow turns to 90 when the section is shown and 270 when it is hidden.
            if (binding?.priceText?.visibility == View.GONE) {
                binding?.priceText?.visibility = View.VISIBLE
                binding?.itemList?.visibility = View.VISIBLE
                binding?.statusImage?.rotation = 90F
            } else {
                binding?.priceText?.visibility = View.GONE
                binding?.itemList?.visibility = View.GONE
                binding?.statusImage?.rotation = 270F
            }
        }
    }

   private fun setupRecyclerView() {
        adapter = ImeiListAdapter(this)
        binding?.itemList?.layoutManager = LinearLayoutManager(this)
        binding?.itemList?.adapter = adapter
    }

   private fun hasCameraPermission(): Boolean {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
    }

   private fun loadIntentExtras() {
        if (intent != null) {
            if (intent.getStringArrayListExtra(fastagsExtraKey) != null) {
                addedDevices.clear()
                addedDevices.addAll(Objects.requireNonNull(intent.getStringArrayListExtra(fastagsExtraKey))!!)
                adapter?.setImeis(addedDevices)
                updateCount()
                // Receiving this list in order to check the details
                if (intent.getStringArrayListExtra(serialNosExtraKey) != null) {
                    inventoryDevices = intent.getStringArrayListExtra(serialNosExtraKey)!!
                }
            }
        }
    }

   private fun setupClickListeners() {
        binding?.iconImage?.setOnClickListener(this)
        binding?.titleText?.setOnClickListener(this)
        binding?.statusImage?.setOnClickListener(this)
        binding?.removeButton?.setOnClickListener(this)
        binding?.addButton?.setOnClickListener(this)
    }

   /**
    * The cast to ArrayList is needed by putStringArrayListExtra; it holds because the field is
    * created as an ArrayList.
    */
   private fun sendResult() {
        val resultIntent = Intent()
        resultIntent.putStringArrayListExtra(
            fastagsExtraKey,
            addedDevices as ArrayList<String>
        )
        setResult(RESULT_OK, resultIntent)
    }

   /**
    * Without camera permission, it requests it with code 50, and onRequestPermissionsResult calls
    * back here once granted. With permission, it opens the scanner asking for 16 digits under
    * request code 11.
    */
   private fun startQrScan() {
        if (hasCameraPermission()) {
            val intent = Intent(this@AddDevices, GenericQRScannerTaltazo::class.java)
            intent.putExtra("digits",16)
            startActivityForResult(intent, 11)
        } else {
            // Permissions hasn't been granted so requesting for the same
            ActivityCompat.requestPermissions(
                this@AddDevices, arrayOf<String>(Manifest.permission.CAMERA), 50
            )
        }
    }

   private fun addDeviceFromInput() {
        val scannedImei = binding?.inputField?.getText().toString()
        // Checks run in this order: a number not in the inventory is rejected and the typed text
        // is kept; a duplicate is rejected and the field is cleared; anything else is added to
        // both the list and the adapter.
        if (!inventoryDevices.contains(scannedImei)) {
            Toast.makeText(this, getString(R.string.not_in_your_inventory) + scannedImei, Toast.LENGTH_SHORT)
                .show()
            return
        } else if (!addedDevices.contains(scannedImei)) {
            addedDevices.add(scannedImei)
            adapter?.addImei(scannedImei)
            updateCount()
        } else {
            Toast.makeText(this, getString(R.string.already_added_for_outscan) + scannedImei, Toast.LENGTH_SHORT)
                .show()
        }
        binding?.inputField?.setText("")
    }

   private fun updateCount() {
        // The count follows the label text directly; with three entries, the title ends in 3.
        val text = resources.getString(R.string.fastags_added) + addedDevices.size
        binding?.titleText?.setText(text)
    }

    @Override
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // QR Scan
        if (requestCode == 11) {
            // A missing result or a missing RESULT string counts as an unreadable code. Otherwise
            // the text goes into the input field and removeButton's click handler is triggered.
            if (data == null || data.getStringExtra("RESULT") == null) {
                Toast.makeText(this, R.string.couldnt_read_qr, Toast.LENGTH_SHORT).show()
            } else {
                binding?.inputField?.setText(data.getStringExtra("RESULT"))
                binding?.removeButton?.performClick()
            }
        }
    }

    @Override
    override fun onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive the list.
        sendResult()
        super.onBackPressed()
    }

    @Override
    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> onBackPressed()
            R.id.deviceAddedCount, R.id.expand -> toggleExpandSection()
            R.id.scan -> startQrScan()
            R.id.submit -> {
                // The length is measured after trimming and must be exactly 16; for example, 15
                // characters shows the error and leaves the list unchanged.
                val inputLength: Int =
                    binding?.inputField?.getText().toString().trim().length
                if (inputLength == 16) {
                    addDeviceFromInput()
                } else {
                    Toast.makeText(this, R.string.sno_not_16_dig, Toast.LENGTH_SHORT).show()
                }
                return
            }
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_taltazo_inventory)
        binding = DataBindingUtil.setContentView(
            this@AddDevices,
            R.layout.activity_taltazo_inventory
        ) as FormScreenBinding
        // Click listeners
        setupClickListeners()
        setupRecyclerView()
        // Extras load after the adapter exists, since loadIntentExtras pushes the list into it.
        loadIntentExtras()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 50) {
            // Only the first result is checked, since only the camera permission is requested.
            if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If permission is granted properly
                    startQrScan()
                }
            }
        }
    }
}
