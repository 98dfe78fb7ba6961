/*
 * Runs a multi-step fulfilment flow driven by SelbeViaNavigator. initData reads the launch data,
 * resets the order draft to this vehicle and order, and registers the navigator's result
 * listeners. initViews observes the view model's draft: each emission updates the view model,
 * fills in missing vehicle details, sets the toolbar title and opens either the tank-filling step
 * or the mapping screen. Bluetooth follows the resume/pause cycle: onResume registers a state
 * receiver, asks for Bluetooth to be enabled and starts advertising, and onPause unregisters the
 * receiver. When the receiver reports Bluetooth disabled, a two-button sheet offers to restart
 * advertising.
 */
package com.dorlevex.feature.selbeViaFulfilment

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import app.databinding.StepBarBinding
import app.di2.DaggerSelbeViaFulfilmentComponent
import app.di2.SelbeViaActivityModule
import app.logging.AppConstants
import app.logging.BluetoothStateReceiver
import app.sensor.nav.SelbeViaNavigator

import status.FuelGuardStatus

import bluetooth.BleAdvertiser

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import com.dorlevex.R
import com.dorlevex.feature.home.ui.activity.ActivityHome

import selbevia.bottomsheet.BottomSheetFactory
import selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet
import selbevia.viewmodel.SelbeViaFulfilmentViewModel

import ui.base.BaseProgressActivity

import orderdraft.OrderDraftReader
import orderdraft.OrderDraftWriter

class SelbeViaFulfilmentActivity : BaseProgressActivity<StepBarBinding, SelbeViaFulfilmentViewModel>() {

    companion object{
        /**
         * Extra name shared by start and initData; both sides must use the same key or the launch
         * data is lost.
         */
        private const val key = "data"
        /**
         * A null data argument still launches the activity, but initData then finishes it.
         */
        fun start(context : Context, data : SelbeViaFullFilmentActivityInitData?){
            val intent = Intent(context, SelbeViaFulfilmentActivity::class.java)
            intent.putExtra(key,data)
            context.startActivity(intent)
        }
    }

    internal val selbeViaController by lazy {
        SelbeViaNavigator(this)
    }
    private var initData : SelbeViaFullFilmentActivityInitData? = null

////////////////////////--Code for enabling bluetooth----------------///////////////

    private val permissionManager by lazy {
        // Created lazily and shared by onResume, the permission callback and the reconnect button.
        BleAdvertiser(this, null)
    }

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * starts. It is handed to requestBluetoothEnable, and any result other than RESULT_OK, such as
     * a cancelled request, closes the flow.
     */
    private val activityResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK ) {
            finish()
        }
    }

    /**
     * Assigned in onResume and released in onPause; unregistering before any onResume would throw
     * on the uninitialized property.
     */
    private lateinit var bluetoothStateReceiver: BluetoothStateReceiver

    /**
     * Only the disabled state acts; an enabled report does nothing, and an already open sheet is
     * not dismissed.
     */
    private fun handleBluetoothState(isEnabled: Boolean) {
        if(!isEnabled){
            showBluetoothPrompt()
        }
    }

    private fun showBluetoothPrompt() {

        // Registering again for the same key replaces the earlier listener, so repeated prompts
        // don't stack callbacks. Advertising restarts only when the sheet's id matches the
        // reconnect constant.
        supportFragmentManager.setFragmentResultListener(ConfigurableTwoCtaBottomSheet.rightCtaClickKeyValue, this) { key, bundle ->
            if (bundle.getString(ConfigurableTwoCtaBottomSheet.idKeyValue) == AppConstants.instance.selbeViaBleReconnect)
                permissionManager.restartAdvertising()
        }
        val configurableBottomSheet = ConfigurableTwoCtaBottomSheet.newInstance(BottomSheetFactory.createBluetoothRequiredSheet())
        configurableBottomSheet.show(supportFragmentManager, ConfigurableTwoCtaBottomSheet.tagKeyValue)

    }

    private fun registerBluetoothReceiver() {
        bluetoothStateReceiver = BluetoothStateReceiver(::handleBluetoothState)
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The overload that takes an export flag exists from API 33; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothStateReceiver, filter,RECEIVER_EXPORTED)
        } else {
            registerReceiver(bluetoothStateReceiver, filter)
        }
    }

    private fun unregisterBluetoothReceiver() {
        unregisterReceiver(bluetoothStateReceiver)
    }




    override fun preInit() {
        // Builds the Dagger component with this activity as the module argument and injects the
        // activity's fields.
        DaggerSelbeViaFulfilmentComponent.builder()
            .module(SelbeViaActivityModule(this))
            .build()
            .inject(this)
    }

    // data binding variable id of the view model
    override fun getVariableId(): Int = 21

    override fun getLayoutId(): Int = R.layout.activity_fuel_sensor_fulfilment_layout

    override fun initViews() {
        // Runs again on every draft change, so each step below repeats whenever the draft updates.
        viewModel.draft.observe(this){
            viewModel.updateFromDraft(it)

            // When the draft has no vehicle id, details are saved again from the launch data,
            // using the reader's stored vehicle id when the launch data has none.
            OrderDraftReader.getVehicleIdFromDetails(it).let { vehicleId ->
                if(vehicleId.isNullOrBlank()){
                    viewModel.saveVehicleDetails(
                        enableAC = initData?.vehicleNumber,
                        enableAux = initData?.vehicleId ?: OrderDraftReader.vehicleId,
                        diesel2TankFuelCapacity = initData?.imeiDeviceNumber
                    ) {}
                }
            }

            selbeViaController.setupToolbar(OrderDraftReader.getVehicleNumber(it))

            // A draft whose last screen is tank filling resumes the flow through start(); any
            // other value, including none, opens the mapping screen.
            if(OrderDraftReader.getLatestScreenName(it) == FuelGuardStatus.TANK_FILLING.key)
                selbeViaController.start()
            else
                selbeViaController.showMappingScreen(initData?.vehicleId.toString(), initData?.orderId.toString())

            // Cached only after navigation has been chosen from this draft.
            viewModel.cacheDraftDetails(it)
        }
    }

    override fun initData(bundle: Bundle?) {
        selbeViaController.styleStepper()
        // Cast to the nullable type, so a missing extra yields null rather than an exception.
        initData = intent.extras?.getParcelable(key) as SelbeViaFullFilmentActivityInitData?
        if(initData == null) finish()
        // finish() does not return, so these steps still run when initData is null. The draft is
        // then saved with empty ids, because the elvis defaults below turn null into "".
        viewModel.setInitData(initData)

        // Clearing first keeps fields from an earlier order's draft out of this one.
        OrderDraftWriter.clear()
        OrderDraftWriter.save(
            vehicleId = initData?.vehicleId ?: "",
            orderId = initData?.orderId ?: ""
        )

        viewModel.saveVehicleDetails(
            enableAC = initData?.vehicleNumber,
            enableAux = initData?.vehicleId,
            diesel2TankFuelCapacity = initData?.imeiDeviceNumber
        )

        // Registered after the draft and view model are seeded with this order's data.
        selbeViaController.registerResultListeners()
    }

    override fun onBackPressed() {
        // The navigator steps back first. With one back-stack entry left, the activity goes to
        // home and finishAffinity clears this task instead of popping the last step.
        selbeViaController.stepBack()
        if(supportFragmentManager.backStackEntryCount == 1){
            startActivity(Intent(this, ActivityHome::class.java))
            finishAffinity()
        }
        else
            super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is active only while the
        // activity is in the foreground.
        unregisterBluetoothReceiver()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so BleAdvertiser can act on the permissions it requested.
        permissionManager.handlePermissionsResult(requestCode, permissions, grantResults)
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the Bluetooth enable screen registers the
        // receiver again and retries enabling and advertising.
        registerBluetoothReceiver()
        permissionManager.requestBluetoothEnable(activityResultLauncher)
        permissionManager.startAdvertising()
    }
}
