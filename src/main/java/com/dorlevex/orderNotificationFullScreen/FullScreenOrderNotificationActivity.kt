/*
 * Shows an incoming order full screen. On first start and on each new intent it cancels the order
 * notification and puts an OrderNotificationFullScreenFragment, built from the parceled
 * OrderNotificationData, into the content container. preInit injects dependencies through a Dagger
 * component. Pressing volume down releases the shared media player. IntentBuilder stores the order
 * data under orderDataKey, the same key showOrderFragment reads back.
 */
package com.dorlevex.orderNotificationFullScreen

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import app.base.BaseActivity
import com.dorlevex.R
import com.dorlevex.notification.OrderNotificationData
import app.resource2.AppComponentProvider
import app.databinding.VehicleShareBinding
import injection.DaggerProviderComponent
import di.provider.TaltazoViewModelProvider
import media.ManagedMediaPlayer
import app.notify.NotificationConstants
import ui.PermissionUtils
import taltazo.inventory.viewmodel.TaltazoInventoryViewModel

class FullScreenOrderNotificationActivity :
    BaseActivity<VehicleShareBinding, TaltazoInventoryViewModel>() {
    override fun getVariableId(): Int = 21
    override fun getLayoutId(): Int = R.layout.full_screen_ntfcn_activity

    override fun preInit() {
        DaggerProviderComponent.builder().appComponent(AppComponentProvider.getAppComponent(applicationContext)).viewModelProvider(
            TaltazoViewModelProvider(
                this
            )
        )
            .build().inject(this)
    }

    override fun initViews() {
    }

    /**
     * Sets up the toolbar with an empty title, then handles the launching intent.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val toolbar = binding.toolbar

        PermissionUtils.setupToolbar(this, "", toolbar)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        PermissionUtils.unregister(this)
    }


    /**
     * Volume down silences the alert by releasing the singleton player, and the key event is still
     * passed on to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ManagedMediaPlayer.getInstance().releasePlayer()
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs when an existing instance is reused, and the fragment is replaced from the new intent.
     * handleIntent cancels again, and cancelling an id that is already gone has no effect.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        cancelNotification()
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        cancelNotification()
        showOrderFragment(intent)
    }

    /**
     * The safe cast means nothing is cancelled if the service is absent or has another type. The
     * shared orderNotificationId targets the order notification.
     */
    private fun cancelNotification() {
        (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
            NotificationConstants.orderNotificationId
        )
    }

    /**
     * orderData is null when the extra is missing, and the fragment is still created with it.
     * replace swaps out any fragment left from an earlier intent.
     */
    private fun showOrderFragment(intent: Intent?) {
        val orderData =
            intent?.extras?.getParcelable<OrderNotificationData>(NotificationConstants.orderDataKey)
        supportFragmentManager.beginTransaction()
            .replace(
                binding.fmContainer.id,
                OrderNotificationFullScreenFragment.newInstance(orderData)
            )
            .commit()
    }

    /**
     * Extras collect in the given bundle or a new one. Call withOrderData before createIntent,
     * which copies the bundle into an intent aimed at this activity.
     */
    class IntentBuilder(private val mExtras: Bundle = Bundle()) {
        fun withOrderData(orderData: OrderNotificationData): IntentBuilder {
            mExtras.putParcelable(NotificationConstants.orderDataKey, orderData)
            return this
        }

        fun createIntent(ctx: Context): Intent {
            val intent = Intent(ctx, FullScreenOrderNotificationActivity::class.java)
            intent.putExtras(mExtras)
            return intent
        }
    }
}
