/*
 * Handles order notification actions during initData and then closes or hands off. It releases the
 * media player and reads the order data, the action string and a tray flag from the intent. When
 * the action equals actionKey, it reports a click through NotificationTracker, opens ActivityHome
 * and finishes. Any other non-null action cancels the notification and removes the task.
 * IntentBuilder writes the order data and action under the same keys that initData reads.
 */
package com.dorlevex.orderNotificationFullScreen

import app.notification2.NotificationTracker
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.base.BaseActivity
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import com.dorlevex.feature.home.ui.activity.ActivityHome
import com.dorlevex.notification.OrderNotificationData
import app.resource2.AppComponentProvider
import app.databinding.VehicleShareBinding
import injection.DaggerProviderComponent
import di.provider.TaltazoViewModelProvider
import media.ManagedMediaPlayer
import app.notify.NotificationConstants
import taltazo.inventory.viewmodel.TaltazoInventoryViewModel

class TransOrderReceivedFullScreenActivity :
    BaseActivity<VehicleShareBinding, TaltazoInventoryViewModel>() {
    override fun getVariableId(): Int = 22
    override fun getLayoutId(): Int = R.layout.full_screen_ntfcn_activity

    /**
     * These fields are set only in initData, from the launching intent.
     */
    private var action: String? = null
    private var isOpenedFromTray = false
    private var orderData: OrderNotificationData? = null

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

    override fun initData(savedInstanceState: Bundle?) {
        // Runs first so the alert sound stops whichever branch follows, including when no action
        // is present.
        ManagedMediaPlayer.getInstance().releasePlayer()
        orderData = intent.getParcelableExtra(NotificationConstants.orderDataKey)
        action = intent.getStringExtra(NotificationConstants.actionTypeKey)
        // Read from the extra stored under screenLockChannelId, and false when that extra is
        // absent.
        isOpenedFromTray =
            intent.getBooleanExtra(NotificationConstants.screenLockChannelId, false)
        // When the action extra is missing, neither branch runs and the activity stays open on its
        // layout.
        action?.let {
            when (it) {
                NotificationConstants.actionKey -> {
                    // finish inside openHomeAndFinish does not end this block, so the notification
                    // is still cancelled after ActivityHome starts.
                    openHomeAndFinish()
                    cancelNotification()
                }

                else -> {
                    cancelNotification()
                    // Unlike the plain finish in the other branch, this also removes the task from
                    // recents.
                    finishAndRemoveTask()
                }
            }
        }
    }

    private fun openHomeAndFinish() {
        // orderId is passed as null when no order data came with the intent.
        NotificationTracker.sendFullPageNotification(
            NotificationConstants.clickAction,
            orderData?.orderId
        )
        // The intent is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP brings an existing ActivityHome forward and clears the
        // activities above it.
        startActivity(Intent(MyApplication.getInstance(), ActivityHome::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ManagedMediaPlayer.getInstance().releasePlayer()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Uses the same orderNotificationId that FullScreenOrderNotificationActivity cancels, so both
     * screens remove the same notification.
     */
    private fun cancelNotification() {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
            NotificationConstants.orderNotificationId
        )
    }

    /**
     * No method here sets the screenLockChannelId extra, so intents built with this class always
     * give isOpenedFromTray false.
     */
    class IntentBuilder(private val mExtras: Bundle = Bundle()) {
        fun withOrderData(data: OrderNotificationData): IntentBuilder {
            mExtras.putParcelable(NotificationConstants.orderDataKey, data)
            return this
        }

        fun withAction(action: String): IntentBuilder {
            mExtras.putString(NotificationConstants.actionTypeKey, action)
            return this
        }

        fun createIntent(ctx: Context): Intent {
            val intent = Intent(ctx, TransOrderReceivedFullScreenActivity::class.java)
            intent.putExtras(mExtras)
            return intent
        }
    }
}
