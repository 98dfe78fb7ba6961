/*
 * Runs an order flow in one container. It reads an OrderModel from the intent's "order" JSON
 * extra, opens a KycDocsFragment built from it, and stacks later fragments on the back stack
 * through showFragment. Both back presses and the header back image pop one fragment, then
 * updateTitle picks the header from the remaining depth. The icon dials the order's operator
 * number.
 */
package com.dorlevex.feature.garlaTor.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.base.BaseActivity
import app.base.BaseBindingFragment
import app.databinding.OverlayBinding
import app.inject.ActivityViewModels
import app.installer.PrefsManager
import app.listener.ActivityInjectorImpl
import app.resource2.AppComponentProvider
import app.sticker.TaltazoViewModel
import garlator.kycupload.KycDocsFragment
import com.google.gson.Gson
import com.tortetec.wedroidlibbase.CallUtils
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import com.dorlevex.common.bean.OrderModel
import safeclick.setSafeClickListener

/**
 * Hosts the taltazo order flow in one container; the header title and code visibility follow the
 * back stack depth.
 */
class ActivityTaltazoOrder : BaseActivity<OverlayBinding, TaltazoViewModel>() {

    companion object

    /**
     * Set only by loadOrderFromIntent; stays null when the intent has no extras.
     */
    private var orderModel: OrderModel? = null
    private var headerHelper: PrefsManager? = null
    private var pendingTag: String? = null

    fun getPendingTag(): String? = pendingTag

    final override fun getVariableId() = 1

    final override fun getLayoutId() = R.layout.activity_taltazo_order

    final override fun preInit() {
        ActivityInjectorImpl.newBuilder()
            .setNetworkModule(
                AppComponentProvider.getAppComponent(MyApplication.getInstance())
            )
            .setComponent(ActivityViewModels(this))
            .build()
            .onTaltazoOrderSelected(this)
    }

    override fun initViews() {

    }

    override fun initData(bundle: Bundle?) {
        setHeader("", false)
        bindClickListeners()
        // The order must be loaded before showOrderFragment, or the builder receives only null
        // fields.
        loadOrderFromIntent()
        showOrderFragment()
    }

    private fun loadOrderFromIntent() {
        intent?.extras?.let {
            // If the "order" key is missing, getString gives null and Gson returns null, so
            // orderModel stays null.
            orderModel = Gson().fromJson(it.getString("order"),
                    OrderModel::class.java)
        }
    }

    private fun showOrderFragment() {
        // Each builder step is chained with ?., so if any step returns null the whole chain yields
        // null and no fragment is shown.
        val fragment = KycDocsFragment.FragmentBuilder()
            .withOperatorNumber(orderModel?.operatorNumber)
            ?.withVehicleNumbers(orderModel?.vehicleNumbers)
            ?.withOrderId(orderModel?.orderId)
            ?.build()

        if (fragment != null)  showFragment(fragment, "")
    }

    fun showFragment(frag: BaseBindingFragment<*, *>, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        // Each shown fragment is pushed under its tag, so the first one makes the depth 1;
        // popFragment and updateTitle count on this.
        ft.addToBackStack(tag)
        ft.replace(R.id.view_pager, frag, tag)
        ft.commit()
    }

    // Title Text Setup -------------------------------------------------------------------------------------------------------

    fun setHeader(title: String, visible: Boolean) {
        binding.titleText.text = title
        headerHelper = PrefsManager(MyApplication.getInstance())
        val code = headerHelper?.code
        binding.subtitleText.text = code.toString() + ""
        binding.subtitleText.visibility = if(visible) View.VISIBLE else View.GONE
    }

    //  Back Button Pressed ---------------------------------------------------------------------------------------------------

    fun setPendingTag(s: String) { pendingTag = s }
    @JvmName("orderModelOrNull") fun getOrderModel(): OrderModel? = orderModel

    fun hideCallButton() { binding.iconView.visibility = View.GONE }

    private fun bindClickListeners() {
        with(binding) {
            iconView.setSafeClickListener {
                // Nothing happens until an order with an operator number has been loaded.
                getOrderModel()?.operatorNumber?.let { dialNumber(it) }
            }
            imageView.setSafeClickListener {
                popFragment()
                updateTitle()
            }
        }
    }


    private fun dialNumber(number: String) {
        if (!TextUtils.isEmpty(number)) CallUtils.dial(this, number)
    }

    private fun popFragment() {
        // Above depth 1, the pop runs at once so the following updateTitle sees the new depth. At
        // depth 1 the last entry is popped, and the inherited back handling runs through super,
        // which skips this class's override and so does not call popFragment again.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            if (supportFragmentManager.backStackEntryCount == 1) supportFragmentManager.popBackStack()
            super.onBackPressed()
        }
    }

    /**
     * Going back from a deeper step, popFragment pops at once, so the depth read here is the one
     * now shown. Depths other than 1 to 3 leave the header unchanged.
     */
    private fun updateTitle() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        // For example, a back press at depth 3 pops to 2, which sets "New Request" and shows the
        // subtitle.
        when (backStackCount) {
            1 -> setHeader("Upload Documents", false)
            2 -> setHeader("New Request", true)
            3 -> setHeader("Taltazo", false)
        }
    }

    override fun onBackPressed() {
        popFragment()
        updateTitle()
    }

}
