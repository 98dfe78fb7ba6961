/*
 * Builds the small order notification layout as a RemoteViews object. buildRemoteViews inflates
 * the layout and attaches a PendingIntent that opens the full-screen order activity. It then sets
 * the optional bitmap. Only the order-received action type fills the text rows and starts a bitmap
 * load through GlideImageLoader. Other types get just the click targets and the image.
 */
package app.notification3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViews as WeRemoteView
import com.dorlevex.R
import com.dorlevex.notification.OrderNotificationData
import com.dorlevex.orderNotificationFullScreen.TransOrderReceivedFullScreenActivity
import imageloader.GlideImageLoader

class RemoteViewFactory(private val context: Context) {

    private fun createPendingIntent(
        data: OrderNotificationData,
        actionType: String
    ): PendingIntent {
        val intent: Intent = TransOrderReceivedFullScreenActivity.IntentBuilder()
            .withAction(actionType)
            .withOrderData(data)
            .createIntent(context)
        // Appending the current time makes each intent's action unique. With request code 0 and
        // FLAG_UPDATE_CURRENT, intents that are equal under Intent.filterEquals would share one
        // PendingIntent and overwrite each other's extras.
        intent.action = actionType + System.currentTimeMillis()
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Does nothing for a null or empty URL. Otherwise the bitmap from GlideImageLoader's callback
     * is set on the avOrder image view.
     */
    private fun loadOrderImage(view: WeRemoteView, imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            val imageLoader = GlideImageLoader(context)
            imageLoader.loadBitmap(imageUrl) { bitmap ->
                view.setImageViewBitmap(R.id.avOrder, bitmap)
            }
        }
    }

    /**
     * The context argument gives the package name for the layout, while createPendingIntent uses
     * the factory's own context.
     */
    fun buildRemoteViews(
        context: Context,
        orderNotificationData: OrderNotificationData,
        bitmap: Bitmap?,
        actionType: String
    ): RemoteViews {
        val remoteView =
            WeRemoteView(context.packageName, R.layout.order_small_notification_view)

        // The intent action is always NotificationActions.actionKey. The actionType argument only
        // decides below which fields get filled.
        val pendingIntent =
            createPendingIntent(orderNotificationData, NotificationActions.actionKey)

        // Tapping the whole container and tapping the accept-click view fire the same
        // PendingIntent.
        remoteView.setOnClickPendingIntent(R.id.mainContainer, pendingIntent)
        remoteView.setOnClickPendingIntent(R.id.tvAcceptButtonClick, pendingIntent)


        // A supplied bitmap is set directly. Without one, the image view is only made visible, and
        // loadOrderImage below may fill it.
        if (bitmap != null) {
            remoteView.setImageViewBitmap(R.id.avOrder, bitmap)
        } else {
            remoteView.setViewVisibility(R.id.avOrder, View.VISIBLE)
        }
        if (actionType == NotificationActions.orderReceivedType) {
            loadOrderImage(remoteView, orderNotificationData.imgUrl)

            // Each optional text follows one pattern. Because let returns Unit here, the elvis
            // branch runs only when the value is null, which hides the view with GONE.
            orderNotificationData.vehicleNumber?.let {
                remoteView.setViewVisibility(R.id.tvVehicleNo, View.VISIBLE)
                remoteView.setTextViewText(R.id.tvVehicleNo, it)
            } ?: remoteView.setViewVisibility(R.id.tvVehicleNo, View.GONE)

            orderNotificationData.orderTime?.let {
                remoteView.setViewVisibility(R.id.tvTime, View.VISIBLE)
                remoteView.setTextViewText(R.id.tvTime, it)
            } ?: remoteView.setViewVisibility(R.id.tvTime, View.GONE)

            orderNotificationData.titel?.let {
                remoteView.setViewVisibility(R.id.tvTitel, View.VISIBLE)
                remoteView.setTextViewText(R.id.tvTitel, it)
            } ?: remoteView.setViewVisibility(R.id.tvTitel, View.GONE)

            orderNotificationData.subtitel?.let {
                remoteView.setViewVisibility(R.id.tvTitel1, View.VISIBLE)
                remoteView.setTextViewText(R.id.tvTitel1, it)
            } ?: remoteView.setViewVisibility(R.id.tvTitel1, View.GONE)

            // Non-null button text shows both tvAcceptButtonClick and tvAcceptButton. Null hides
            // only tvAcceptButton and leaves the click view's visibility unchanged.
            orderNotificationData.trackBtnText?.let {
                remoteView.setViewVisibility(R.id.tvAcceptButtonClick, View.VISIBLE)
                remoteView.setViewVisibility(R.id.tvAcceptButton, View.VISIBLE)
                remoteView.setTextViewText(R.id.tvAcceptButton, it)
            } ?: remoteView.setViewVisibility(R.id.tvAcceptButton, View.GONE)
        }
        return remoteView
    }
}
