/*
 * Shows link items as image cards in a RecyclerView and loads each item's url with Glide when a
 * card is bound. The context comes from the fragment passed in. A null fragment therefore leaves
 * cards without images and logs no events. Each bind also logs a carousel scroll analytics event.
 */
package app.banner.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorlevex.R
import app.analytics.AnalyticsEventBuilder
import app.installer.AppUtils
import app.model.LinkItem
import app.orders.ui.OrdersFragment

class BannerAdapter(fragment: OrdersFragment?) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {
    private val context = fragment?.requireContext()
    private var items: List<LinkItem>? = null


    /**
     * A null list is ignored and the current items stay. A non-null list replaces them and redraws
     * every row.
     */
    fun setItems(items: List<LinkItem>?) {
        if (items != null) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        context?.let {
            Glide.with(it)
                .load(items?.get(holder.adapterPosition)?.url)
                .into(holder.imageView)
            // This runs on every bind, so one event is logged per card bound, not per scroll
            // gesture.
            trackCarouselScroll(context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.banner_card_view, parent, false)
        return BannerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (items != null && items!!.size > 0) items!!.size else 0
    }


    /**
     * Any exception from building or logging the event goes to AppUtils.reportException instead of
     * escaping into binding.
     */
    private fun trackCarouselScroll(context: Context) {
        try {
            AnalyticsEventBuilder(
                eventAction = "scroll",
                eventCategory = "carousel",
                screenName = "banner_page"
            ).logEvent(context, "carousel_scroll")
        } catch (e: Exception) {
            AppUtils.reportException(e)
        }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.ivCardContent)
    }


}
