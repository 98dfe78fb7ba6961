/*
 * Collects a vehicle number and type for an order, has the view model verify them, then moves the
 * host activity to the next form step. Builder stores the operator number, order id and known
 * vehicle numbers in the arguments. initData resolves the ids, preferring the host's order model,
 * and wires the number suggestions and the submit button. initViews observes two LiveData streams:
 * vehicle types fill the spinner, and verify results drive navigation. Submitting calls
 * submitVerification only when both ids are known, and a positive result hands the entered number
 * to TaltazoFormFragment.
 */
package garlator.kycupload

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import app.base.BaseBindingFragment
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import com.dorlevex.common.bean.VehicleTypeEnumData
import com.dorlevex.feature.garlaTor.bean.VerifyNumbers
import com.dorlevex.feature.garlaTor.ui.activity.ActivityTaltazoOrder
import app.databinding.AutoCompleteFormBinding
import safeclick.setSafeClickListener
import ui.feedback.ToastUtil
import app.inject.FragmentViewModels
import app.installer.AppUtils
import java.util.Locale
import app.listener.DataInjectorImpl
import app.resource2.AppComponentProvider
import app.resource2.Resource
import app.sticker.TaltazoViewModel

/**
 * Vehicle entry step of the TaltaZo order flow. It expects to be hosted by ActivityTaltazoOrder,
 * because the casts below throw under any other host.
 */
class VehInfoFragment : BaseBindingFragment<AutoCompleteFormBinding, TaltazoViewModel>() {

    /**
     * Bundle keys shared by Builder, which writes them, and by initData and
     * setupVehicleNumberInput, which read them.
     */
    companion object {
        private const val OP_NUM = "OP_NUM"
        private const val ORDER_ID = "orderId"
        private const val VEHICLE_NUMBERS = "VEH_NUMBERS"

    }

    /**
     * Both ids must be non-null for the submit button to send a verification.
     */
    private var operatorNumber: String? = null
    private var orderId: String? = null



     /**
      * Expose the values resolved in initData.
      */
     fun getOperatorNumber(): String? = operatorNumber
    fun getOrderId(): String? = orderId

    override fun getLayoutId(): Int = R.layout.fragment_veh_info
    override fun getVariableId(): Int = 1

    /**
     * Builds the injector from the application-wide component and a view-model source scoped to
     * this fragment, then hands this fragment to it.
     */
    override fun preInit() {
        val appInjector = DataInjectorImpl.newBuilder().setNetworkModule(AppComponentProvider.getAppComponent(MyApplication.getInstance()))
            .setComponent(FragmentViewModels(this)).build()
        appInjector.onThirdAction(this)
    }

    override fun initViews() {
        // Both observers use the fragment as lifecycle owner. A SUCCESS with a type list fills the
        // spinner. A SUCCESS whose inner list is null shows the inner message. A SUCCESS with no
        // data, or any other status, shows the resource message.
        viewModel.getVehicleTypeLiveData().observe(this) { c:Resource<VehicleTypeEnumData> ->
            if (c.status == Resource.Status.SUCCESS) {
                c.data?.let { data ->
                    data.data?.let { setupVehicleTypeSpinner(it) } ?: run {
                        ToastUtil.showLong(context, data.message)
                    }
                } ?: run {
                    ToastUtil.showLong(context, c.message)
                }

            } else
                ToastUtil.showLong(context, c.message)
        }
        viewModel.getVerifyNumbersLiveData().observe(this) { c ->
            handleVerifyResult(c)
        }
    }

    override fun initData(view: View) {
        setupToolbar()
        // Runs only when arguments exist; with none, both ids stay null and the submit button
        // never reaches the view model.
        arguments?.let {
            operatorNumber = it.getString(OP_NUM) ?: operatorNumber
            orderId = it.getString(ORDER_ID) ?: orderId
            // These overwrite the values just read from the arguments with the host's order model.
            // A null model or field keeps the value read from the arguments.
            operatorNumber = (activity as ActivityTaltazoOrder).getOrderModel()?.operatorNumber?.toString() ?: operatorNumber
            orderId = (activity as ActivityTaltazoOrder).getOrderModel()?.orderId?.toString() ?: orderId


        }

        viewModel.clearKycState()
        setupVehicleNumberInput()
        setupSubmitButton()
    }

    private fun setupSubmitButton() {
        binding.btnSubmitVehInfo.setSafeClickListener {
            val makeInput = binding.makeInput.text.toString().uppercase(Locale.getDefault())
            // Blocks submit when no type is chosen, when the Select placeholder at index 0 is
            // still selected, or when the upper-cased number fails AppUtils.isValidPassword. The
            // toast reports the number first: an invalid number with no type gives Invalid vehicle
            // number, and a valid number with Select still chosen gives Missing data.
            if (binding.typeSpinner.selectedItem == null || binding.typeSpinner.selectedItem.toString() == "Select" || !AppUtils.isValidPassword(makeInput)) {
                ToastUtil.showLong(context, if(!AppUtils.isValidPassword(makeInput)) "Invalid vehicle number" else "Missing data")
                return@setSafeClickListener
            }
            // If either id is null, the click ends here with no message.
            operatorNumber?.let { operatorNum ->
                orderId?.let { orderId ->
                    val vehicleNumber = binding.makeInput.text.toString()
                    viewModel.submitVerification(vehicleNumber, operatorNum, orderId)
                }
            }
        }
    }

    private fun setupToolbar() {
        (activity as ActivityTaltazoOrder).setHeader("New Request", true)
        (activity as ActivityTaltazoOrder).hideCallButton()
    }


    /**
     * Only a SUCCESS whose data has success set to true moves on. In that case the keyboard is
     * hidden, the entered number goes to the host as the pending tag, and the form step is shown
     * with that number. A success flag that is false or null does nothing, while missing data or a
     * non-SUCCESS status shows the resource message.
     */
    private fun handleVerifyResult(c: Resource<VerifyNumbers>) {
        if (c.status == Resource.Status.SUCCESS) {
            c.data?.let {
                if (it.success == true) {
                    AppUtils.hideKeyboard(context,view?.findFocus())
                    (activity as ActivityTaltazoOrder).setPendingTag(binding.makeInput.text.toString())
                   val builder= TaltazoFormFragment.Builder()
                    builder.setVehicleNumber( binding.makeInput.text.toString())
                    val fragment=builder
                        ?.build()
                    if (fragment != null) {
                        (activity as ActivityTaltazoOrder).showFragment(fragment, "")
                    }
                }
            } ?: run {
                ToastUtil.showLong(context, c.message)
            }
        } else {
            ToastUtil.showLong(context, c.message)
        }
    }


    /**
     * Fills the number field's suggestions from the list passed through Builder.setVehicleNumbers.
     * Without the arguments or the list nothing is set, and with no attached activity a null
     * adapter is set.
     */
    private fun setupVehicleNumberInput() {
        arguments?.let {
            val list = it.getStringArrayList(VEHICLE_NUMBERS)
            list?.let { numbers ->
                val adapter = activity?.let { it1 -> ArrayAdapter(it1, R.layout.spinner_item, numbers) }
                adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.makeInput.setAdapter(adapter)
                binding.makeInput.setThreshold(0)
            }
        }
    }

    /**
     * Works on a copy so the caller's list is untouched, and puts the Select placeholder first,
     * which the submit check rejects; for example Car, Bike becomes Select, Car, Bike.
     */
    private fun setupVehicleTypeSpinner(list:List<String>) {
        val   data=list.toMutableList()
        data.add(0, "Select")
        val adapter = activity?.let { ArrayAdapter(it, R.layout.spinner_text, data) }
        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.typeSpinner.setAdapter(adapter)
    }

    /**
     * Reapplies the host header and hides the call button on every resume, not only when the view
     * is first set up.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    /**
     * Each setter ignores null and leaves its key absent, so initData keeps its fallback. reset
     * returns a fresh Builder and leaves this one's arguments as they are.
     */
    class Builder {
        private val args: Bundle = Bundle()

        fun reset(): Builder = Builder()

        fun setOperatorNumber(number: String?): Builder = apply {
            number?.let { args.putString(OP_NUM, it) }
        }

        fun setOrderId(id: String?): Builder = apply {
            id?.let { args.putString(ORDER_ID, it) }
        }

        fun setVehicleNumbers(list: ArrayList<String>?): Builder = apply {
            list?.let { args.putStringArrayList(VEHICLE_NUMBERS, it) }
        }

        fun build(): VehInfoFragment = VehInfoFragment().apply {
            arguments = args
        }
    }
}
