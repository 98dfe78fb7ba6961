/*
 * Grid form of the user guide list. Each ChildrenDTO becomes a tile showing title, description and
 * an icon loaded with Glide. onBindViewHolder passes the item to GridViewHolder.bind and attaches
 * the click handler through setSafeClickListener. Taps go to ChildrenListAdapter's
 * OnChildClickListener, so one listener type serves both adapters.
 */
package app.userguide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorlevex.R
import com.dorlevex.bean.ChildrenDTO
import safeclick.setSafeClickListener

class TileAdapter(private val ctx: Context, private val dataList: ArrayList<ChildrenDTO>) :
    RecyclerView.Adapter<TileAdapter.GridViewHolder>() {

    /**
     * Must be set through setOnItemClickListener before a tile is tapped, or reading this lateinit
     * property throws.
     */
    lateinit var itemClick: ChildrenListAdapter.OnChildClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_guide_grid_view, parent, false)
        return GridViewHolder(itemView)
    }



    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item)
        // The click uses the position captured at bind time to look up the item passed to the
        // listener.
        holder.itemView.setSafeClickListener {
            itemClick.onItemClick(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size

    fun setOnItemClickListener(listener: ChildrenListAdapter.OnChildClickListener) {
        this.itemClick = listener
    }

    class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        private val titleView: TextView = view.findViewById(R.id.title)
        private val subTitleView: TextView = view.findViewById(R.id.sub_title)
        private val iconView: ImageView = view.findViewById(R.id.icon)

        /**
         * Fills the tile's cached views from one item.
         */
        fun bind(dataCto: ChildrenDTO) {
            titleView.text = dataCto.title
            subTitleView.text = dataCto.desc
            // The Glide request is sized to the icon view's width and height as read at bind time.
            Glide.with(iconView.context).load(dataCto.icon)
                .override(iconView.width, iconView.height).into(iconView)

        }
    }
}
