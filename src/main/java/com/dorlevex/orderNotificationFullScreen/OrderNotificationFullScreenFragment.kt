package com.dorlevex.orderNotificationFullScreen

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.databinding.DialogAlertBinding
import app.notification2.NotificationTracker
import app.notify.NotificationConstants
import com.dorlevex.R
import com.dorlevex.notification.OrderNotificationData
import media.ManagedMediaPlayer
import taltazo.inventory.viewmodel.TaltazoInventoryViewModel

/**
 * The full-screen new-order alert: the order's title, vehicle, installer, time and address from the pushed order data,
 * its action button (the same action as the notification's: open home through the trampoline) and, when the payload
 * allows it, a close button that silences the alert and dismisses the screen.
 */
class OrderNotificationFullScreenFragment : BaseFragment<DialogAlertBinding, TaltazoInventoryViewModel>() {

    private var orderData: OrderNotificationData? = null

    override fun preInit() {
        viewModel = ViewModelProvider(requireActivity())[TaltazoInventoryViewModel::class.java]
        orderData = arguments?.getParcelable(NotificationConstants.orderDataKey)
    }

    override fun getVariableId(): Int = 6

    override fun getLayoutId(): Int = R.layout.fragment_order_full_screen_ui

    override fun initViews() {
    }

    override fun initData(view: View) {
        val data = orderData
        NotificationTracker.sendFullPageNotification(NotificationConstants.viewAction, data?.orderId)
        binding.headingText.text = listOfNotNull(data?.subtitel, data?.titel).joinToString(" ")
        binding.vehicleNumberText.text = data?.vehicleNumber
        binding.userNameText.text = data?.userName
        binding.timeText.text = data?.orderTime
        binding.addressText.text = data?.addressText
        binding.actionButton.text = data?.trackBtnText
        binding.closeButton.visibility = if (data?.closeBtn == "true") View.VISIBLE else View.GONE
        binding.actionButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
    }

    override fun onSafeClick(v: View) {
        if (v == binding.actionButton) {
            val builder = TransOrderReceivedFullScreenActivity.IntentBuilder().withAction(NotificationConstants.actionKey)
            orderData?.let { builder.withOrderData(it) }
            startActivity(builder.createIntent(requireContext()))
            requireActivity().finish()
        } else if (v == binding.closeButton) {
            ManagedMediaPlayer.getInstance().releasePlayer()
            requireActivity().finishAndRemoveTask()
        }
    }

    companion object {
        fun newInstance(orderData: OrderNotificationData?): OrderNotificationFullScreenFragment {
            val fragment = OrderNotificationFullScreenFragment()
            fragment.arguments = Bundle().apply { putParcelable(NotificationConstants.orderDataKey, orderData) }
            return fragment
        }
    }
}
