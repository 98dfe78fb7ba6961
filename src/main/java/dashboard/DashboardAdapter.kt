/*
 * Shows dashboard orders in a RecyclerView, one DashboardOrderListBinding row per DashboardModel,
 * with the rows read from the items list. setItems replaces that list, appendItems extends it and
 * updateFromModel empties it when the model has no list; each change notifies the adapter so rows
 * are rebound. Binding fills the status, order number, type badge and time. When a faulty reason
 * exists, binding also adds a more/less toggle that shows or hides the reason.
 */
package dashboard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardOrderListBinding
import app.installer.AppUtils
import com.dorlevex.R
import com.dorlevex.feature.home.bean.DashboardModel
import com.dorlevex.feature.home.bean.DashboardModelMain
import safeclick.setSafeClickListener

class DashboardAdapter(context: Context) : RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder>() {
    /**
     * Backing list for every row; the position given to onBindViewHolder indexes straight into it.
     */
    private var items: ArrayList<DashboardModel> = ArrayList<DashboardModel>()
    /**
     * Only the null case acts: a null dashboardModels empties the list and redraws everything,
     * while a non-null list changes nothing here.
     */
    fun updateFromModel(dashboardModelMain: DashboardModelMain) {
        if (dashboardModelMain.dashboardModels == null) {
            items.clear()
            notifyDataSetChanged()
        }
    }


    fun appendItems(dashboardModels: ArrayList<DashboardModel>) {
        // The old size is the first new position, e.g. with 5 rows and 3 appended, positions 5 to
        // 7 are reported as inserted.
        val startIndex = items.size
        items.addAll(dashboardModels)
        notifyItemRangeInserted(startIndex, dashboardModels.size)
    }

    inner class DashboardViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val v = DashboardOrderListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DashboardViewHolder(v)
    }

    override fun onBindViewHolder(holder: DashboardViewHolder , position: Int) {
        val itemBinding = holder.binding
        if (itemBinding is DashboardOrderListBinding) {
            // Visibility is reset on every bind because holders are reused, so a row does not keep
            // the toggle state of the item it showed before.
            itemBinding.viewLess.visibility = View.GONE
            itemBinding.titleView.visibility = View.GONE
            itemBinding.viewMore.visibility = View.GONE
            itemBinding.statusView.text = items[position].vn
            items[position].oi?.let {
                itemBinding.dateView.text = "ORD" + items[position].oi
            }

            // When ot is present the badge gets the first color pair; the next block overwrites it
            // with the second pair only if a faulty reason is also present.
            items[position].ot?.let {
                itemBinding.typeView.text = items[position].ot
                itemBinding.typeView.setBackgroundColor(Color.parseColor("#E5F3E5"))
                itemBinding.typeView.setTextColor(Color.parseColor("#008800"))
            }
           if(items[position].ot!=null && items[position].faultyReason!=null){
               itemBinding.typeView.text = items[position].ot
               itemBinding.typeView.setBackgroundColor(Color.parseColor("#FFE6EB"))
               itemBinding.typeView.setTextColor(Color.parseColor("#FC0834"))
           }
            // The subtitle is set only when itime is non-null, formatted by
            // AppUtils.formatDateLong.
            items[position].itime?.let {
                itemBinding.subtitleView.text = AppUtils.formatDateLong(it)
            }

                // With a faulty reason, only the more button appears; the reason text is loaded
                // into titleView but stays hidden until that button is tapped.
                if (items[position] != null && items[position].faultyReason != null) {
                    itemBinding.viewMore.visibility = View.VISIBLE
                    itemBinding.titleView.text = items[position].faultyReason


                } else {
                    itemBinding.titleView.visibility = View.GONE
                    itemBinding.viewMore.visibility = View.GONE

            }
            // Listeners are set again on each bind, so they act on this holder's binding; more
            // shows the reason and the less button, and less reverses that.
            itemBinding.viewMore.setSafeClickListener {
                    itemBinding.titleView.visibility = View.VISIBLE
                    itemBinding.viewLess.visibility = View.VISIBLE
                    itemBinding.viewMore.visibility = View.GONE

            }
            itemBinding.viewLess.setSafeClickListener {
                itemBinding.titleView.visibility = View.GONE
                itemBinding.viewMore.visibility = View.VISIBLE
                itemBinding.viewLess.visibility = View.GONE
            }
            // Both toggle buttons get a 3-pixel colorGrey stroke and a white fill; this requires
            // their backgrounds to be GradientDrawable, or the cast throws.
            val denyshape = itemBinding.viewMore.background as GradientDrawable
            denyshape.setStroke(3, ContextCompat.getColor(holder.itemView.context, R.color.colorGrey))
            denyshape.setColor(ContextCompat.getColor(holder.itemView.context, R.color.white))

            val acceptshape = itemBinding.viewLess.background as GradientDrawable
            acceptshape.setStroke(3, ContextCompat.getColor(holder.itemView.context, R.color.colorGrey))
            acceptshape.setColor(ContextCompat.getColor(holder.itemView.context, R.color.white))

        }
    }

    /**
     * Replaces the whole list and redraws every row, unlike appendItems, which reports only the
     * added range.
     */
    fun setItems(dashboardModels: ArrayList<DashboardModel>) {
        items.clear()
        items.addAll(dashboardModels)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size

    }

    }
