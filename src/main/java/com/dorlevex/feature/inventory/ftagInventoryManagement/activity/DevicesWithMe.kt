/*
 * Shows the TaltazoDTOList devices passed in as a JSON extra, lets the user mark one faulty after
 * a yes/no dialog, and tells the caller on exit whether any row was updated. onCreate has to run
 * its steps in order: view model, observers, views, adapter, toolbar, then the extras. The adapter
 * reports taps through onAction. The yes button sends serialNo and position to
 * viewModel.markFaulty. The refreshedPosition observer then redraws that row and sets hasChanged,
 * which onBackPressed turns into the activity result.
 */
package com.dorlevex.feature.inventory.ftagInventoryManagement.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarListBaseBinding
import app.inventory.ui.MyDeviceTaltazoAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorlevex.R
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TaltazoDTOList
import viewmodel.DevicesWithMeViewModel
import progress.ActionCallback

class DevicesWithMe : AppCompatActivity(), ActionCallback {

    //binding
    private var binding: ToolbarListBaseBinding? = null

    //view Models
    private var viewModel: DevicesWithMeViewModel? = null


    //view
    private var recyclerView: RecyclerView? = null
    private var toolbar: Toolbar? = null

    //adapter
    private var adapter: MyDeviceTaltazoAdapter? = null
    /**
     * Only the refreshedPosition observer sets this, and it is never reset, so one successful
     * update is enough for onBackPressed to report a change.
     */
    private var hasChanged = false
    private var devices: MutableList<TaltazoDTOList> = mutableListOf()


    /**
     * Key of the extra that holds the JSON array of devices.
     */
    private val extrasKey: String = "FASTags"

    /**
     * Event handlers
     * */
    private fun onMarkFaultyConfirmed(auxiliary: Any, position: Int, di: DialogInterface, i2: Int) {
        // auxiliary is the TaltazoDTOList the dialog was opened for, and position is passed along
        // so refreshedPosition can redraw that row.
        viewModel!!.markFaulty(
            (auxiliary as TaltazoDTOList).serialNo, position
        )
        di.dismiss()
    }

    private fun onMarkFaultyCancelled(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * utility methods
     * */

    private fun loadDevicesFromExtras() {
        //load data from extras if exists
        if (intent.extras != null) {
            val extras = intent.extras
            val taltazoDTOListObj = extras!!.getString(extrasKey)
            val type = object : TypeToken<List<TaltazoDTOList>>() {}.type
            // The extra holds a JSON array of TaltazoDTOList under extrasKey, and it replaces the
            // devices list before that list goes to the adapter.
            devices = Gson().fromJson(taltazoDTOListObj, type)
            adapter!!.setDevices(devices)
        } else {
            // Without any extras there is nothing to list, so the activity closes right away.
            finish()
        }
    }


    /**
     * Observers
     * */
    private fun observeViewModel() {
        // The message is joined straight onto the my_devices string with no separator between
        // them.
        viewModel?.toastMessage?.observe(this) { message: String? ->
            Toast.makeText(this, getString(R.string.my_devices) + message, Toast.LENGTH_SHORT)
                .show()
        }
        // A null or false value hides the progress bar, and only true shows it.
        viewModel?.loading?.observe(this) { loading: Boolean? ->
            binding?.progressBar?.visibility =
                if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel?.refreshedPosition?.observe(
            this
        ) { adapterPosition: Int? ->
            hasChanged = true

            // A null position still sets hasChanged and shows the success toast, but no row is
            // redrawn.
            if (adapterPosition != null) {
                adapter!!.refreshItem(adapterPosition)
            }
            Toast.makeText(applicationContext, R.string.success, Toast.LENGTH_SHORT).show()

        }
    }


    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DevicesWithMeViewModel::class.java)

    }

    private fun bindViews() {
        toolbar = binding?.toolbar
        recyclerView = binding?.listView
    }

    private fun setupRecyclerView() {
        adapter = MyDeviceTaltazoAdapter(this)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.adapter = adapter
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // The title is a fixed string, not a string resource.
        supportActionBar!!.title = "TaltaZo With Me"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onAction(
        position: Int, device: String?, auxiliary: Any
    ) {
        // The device argument is not read here, while auxiliary and position are handed to the yes
        // handler unchanged.
        AlertDialog.Builder(this).setTitle(R.string.mark_faulty)
            .setPositiveButton(R.string.YES) { di: DialogInterface, i2: Int ->
                onMarkFaultyConfirmed(
                    auxiliary, position, di, i2
                )
            }.setNegativeButton(R.string.NO) { di: DialogInterface, i: Int ->
                onMarkFaultyCancelled(
                    di, i
                )
            }.show()
    }

    /**Overrides methods*/

    override fun onBackPressed() {
        // Result code 11 is set only after refreshedPosition has fired at least once, and
        // RESULT_CANCELED otherwise.
        setResult(if (hasChanged) 11 else RESULT_CANCELED)
        super.onBackPressed()
    }

    /**Life cycle methods*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be set here before bindViews reads toolbar and listView from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_taltazo_with_me)
        initViewModel()
        observeViewModel()
        bindViews()
        // This must run before loadDevicesFromExtras, which calls adapter!! and would throw if the
        // adapter were still null.
        setupRecyclerView()
        setupToolbar()
        loadDevicesFromExtras()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it sets the same result as the back
            // button.
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }


}
