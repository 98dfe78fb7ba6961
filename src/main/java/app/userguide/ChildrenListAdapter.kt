/*
 * RecyclerView adapter that shows each ChildrenDTO as a row with its title and description. Taps
 * are forwarded to the OnChildClickListener given through setOnItemClickListener, which must be
 * called before any row is tapped.
 */
package app.userguide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.R
import com.dorlevex.bean.ChildrenDTO
import safeclick.setSafeClickListener

class ChildrenListAdapter(ctx: Context, private val dataList: ArrayList<ChildrenDTO>) :
    RecyclerView.Adapter<ChildrenListAdapter.OptionViewHolder>() {

    /**
     * Late-initialised, so a tap before setOnItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClick:OnChildClickListener



    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.titleView.text = dataList[position].title
        holder.subTitleView.text = dataList[position].desc
        // The lambda captures the position from bind time and reads dataList at that index when
        // the row is tapped.
        holder.itemView.setSafeClickListener {
            itemClick.onItemClick(dataList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_guide_selection_option, parent, false)
        return OptionViewHolder(itemView)
    }

    fun setOnItemClickListener(listener: OnChildClickListener) {
        this.itemClick = listener
    }
    override fun getItemCount(): Int = dataList.size

    /**
     * Looks up the row's text views once per holder, so binding only has to set text.
     */
    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        val titleView: TextView = view.findViewById(R.id.title)
        val subTitleView: TextView = view.findViewById(R.id.sub_title)
    }
    interface OnChildClickListener {
        fun onItemClick(item: ChildrenDTO)
    }
}
