/*
 * Lets the user choose scanned FASTags and send them to an installer looked up by a 10-character
 * number. onCreate binds the layout, gets the view model, wires the listeners, list and observers,
 * then reads the serial list from the intent extras. Typing exactly ten characters starts an
 * installer lookup, and the installerInfo observer stores the installer id in sePhoneNumber.
 * sendInventory needs that id and a non-empty fastTags list. fastTags is filled only from the
 * AddDevices result for request code 8; a successful send sets result 11 and closes the screen.
 */
package com.dorlevex.feature.inventory.ftagInventoryManagement.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorlevex.R
import app.databinding.SendInventoryBaseBinding
import app.inventory.ui.ImeiListAdapter
import safeclick.SafeClickListener
import viewmodel.InventoryViewModel
import model.InventorySummary

class SendInventory : AppCompatActivity(), View.OnClickListener {
    private var binding: SendInventoryBaseBinding? = null
    private var viewModel: InventoryViewModel? = null
    /**
     * Tags picked in AddDevices; the whole list is replaced on each result, and the same list
     * object is shown by the adapter and passed to the send call.
     */
    private val fastTags: MutableList<String> = ArrayList()
    /**
     * Decoded from the JSON in the "FASTags" extra and forwarded to AddDevices as "mySerialNos".
     */
    private var serialNumbers: List<String> = ArrayList()
    /**
     * Set only when a lookup returns an installer id. It is cleared when the lookup finds none or
     * the input length is not ten, and while it is null no send is made.
     */
    private var sePhoneNumber: String? = null
    private var adapter: ImeiListAdapter? = null

    private fun setupRecyclerView() {
        adapter = ImeiListAdapter(this)
        binding?.devicesAddedList?.layoutManager = LinearLayoutManager(this)
        binding?.devicesAddedList?.adapter = adapter
    }

    private fun readIntentExtras() {
        if (intent.extras != null) {
            val sharedPreferences = intent.extras!!

            val storedData = sharedPreferences.getString("FASTags")

            val gson = Gson()
            // The TypeToken gives Gson the generic list type, so the JSON array decodes into
            // strings.
            val listType = object : TypeToken<List<String?>?>() {}.getType()
            this.serialNumbers = gson.fromJson(storedData, listType)
        } else {
            // With no extras, the activity closes straight after setup.
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel?.statusMessage?.observe(this, Observer { statusMessage: String? ->
            Toast.makeText(
                this,
                "Send Inventory: $statusMessage",
                Toast.LENGTH_SHORT
            ).show()

        })
        viewModel?.loading?.observe(this, Observer { isLoading: Boolean? ->
            binding?.loadingIndicator?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        })
        viewModel?.installerInfo?.observe(this, Observer { info: InventorySummary? ->

            if (info != null && info.installerId != null) {
                binding?.sendToDetailsText?.visibility = View.VISIBLE
                binding?.sendToDetailsText?.text = (info.name ?: "") + "(" + info.installerId + ")"
                binding?.sendToInput?.setBackgroundColor(Color.parseColor("#a2fbd7"))
                // The installer id becomes the send target; the name only fills the details text.
                this.sePhoneNumber = info.installerId
            } else {
                binding?.sendToInput?.setBackgroundColor(Color.parseColor("#fba2c6"))
                binding?.sendToDetailsText?.visibility = View.GONE
                this.sePhoneNumber = null
                Toast.makeText(this, "Installer not found", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel?.sendResult?.observe(this, Observer { success: Boolean? ->
            if (success == true) {
                // Result code 11 tells the caller that a send succeeded. On failure the screen
                // stays open so the user can send again.
                setResult(11)
                Toast.makeText(this, "Successfully Sent ✅", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this, "Failed to send \uD83D\uDE1E", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(InventoryViewModel::class.java)
    }


    private fun sendInventory() {
        // Checks run in order: a missing installer comes first, then an empty tag list. For
        // example, a matched number with no tags shows "Scan FASTags first!". An empty string
        // means the request was issued, so no toast is shown.
        val errorMsg = if (sePhoneNumber == null) {
            "Enter Valid SE phone number"
        } else if (fastTags.isEmpty()) {
            "Scan FASTags first!"
        } else {
            viewModel?.sendInventory(sePhoneNumber!!, fastTags)
            ""
        }
        if (errorMsg.isNotEmpty()) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupListeners() {
        binding?.sendInventoryButton?.setOnClickListener(SafeClickListener { v: View? -> sendInventory() })
        // Both buttons go to onClick, which acts on the view id.
        binding?.addTaltazoButton?.setOnClickListener(this)
        binding?.imageButton?.setOnClickListener(this)

        binding?.sendToInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val userInput = charSequence.toString()

                // A full 10-digit number triggers the installer lookup
                if (userInput.length == 10) {
                    try {
                        // Any non-digit character makes toLong throw. The exception is ignored, so
                        // no lookup runs and sePhoneNumber keeps its earlier value.
                        viewModel!!.fetchInstallerInfo(userInput.trim { it <= ' ' }.toLong())
                    } catch (_: Exception) {

                    }
                } else {
                    // Any length other than ten resets the colour, hides the details and clears
                    // the target, so editing a matched number stops sends until a new lookup
                    // succeeds.
                    binding?.sendToInput?.setBackgroundColor(Color.parseColor("#ffffff"))
                    binding?.sendToDetailsText?.visibility = View.GONE
                    sePhoneNumber = null
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8) {
            if (data != null) {
                val receivedImeis = data.getStringArrayListExtra("FASTags")
                if (receivedImeis != null) {
                    // The returned list replaces the current selection instead of being added to
                    // it.
                    fastTags.clear()
                    fastTags.addAll(receivedImeis)
                    // adapter is set in onCreate through setupRecyclerView, before any result can
                    // arrive.
                    adapter!!.setImeis(fastTags)
                    binding?.deviceAddedCountText?.text = "FASTags Added :" + fastTags.size
                }
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.addTaltazo) {
            val addDevices = Intent(this, AddDevices::class.java)
            addDevices.putStringArrayListExtra("mySerialNos", this.serialNumbers as ArrayList<String>)
            addDevices.putStringArrayListExtra("FASTags", this.fastTags as ArrayList<String>)
            // Request code 8 is the one onActivityResult checks before it reads the returned tags.
            startActivityForResult(addDevices, 8)
        } else if (id == R.id.imageButton) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.taltazo_send_inventory)
        // Sets the content view again and returns the binding that every other method uses.
        binding = DataBindingUtil.setContentView<SendInventoryBaseBinding>(this, R.layout.taltazo_send_inventory)

        initViewModel()
        setupListeners()
        setupRecyclerView()
        observeViewModel()
        // Runs last, so a finish() call for missing extras comes only after setup is complete.
        readIntentExtras()
    }

    companion object
}
