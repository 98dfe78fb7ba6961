/*
 * Groups orders under date-bucket header rows and binds each order to a card in a RecyclerView.
 * submitOrders labels every order with dateLabel, which turns its installation start time in
 * seconds into a local day number and compares it with today. It then mixes header rows into items
 * and refreshes the whole list. getItemViewType tells headers from orders by whether title is set,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder branches on that
 * binding's type. Card taps and the call and status buttons report through one listener kept in
 * the companion object, which setListener must set before the status button or card is tapped.
 */
package app.banner.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardViewHeaderBinding
import app.databinding.CardViewRequestBinding
import app.installer.AppUtils
import safeclick.setSafeClickListener
import com.dorlevex.R
import com.dorlevex.common.bean.OrderModel
import helpers.DeviceListFormatter
import json.JsonHelper
import java.util.TimeZone

class OrderAdapter() :
    RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {
    private var items = ArrayList<OrderModel>()
    /**
     * Headers are added only where the label differs from the previous order's, so grouping
     * follows input order. For example, labels Today, Today, Tomorrow give [Today header, o1, o2,
     * Tomorrow header, o3], while Today, Tomorrow, Today give a second Today header.
     */
    fun submitOrders(myDataset: ArrayList<OrderModel>) {
        val finalList = ArrayList<OrderModel>()
        // currentDate starts with a value dateLabel never returns, since it always yields one of
        // four non-empty labels, so the first order always gets a header.
        var currentDate = ""

        // Insert a header row whenever the date label changes
        for (item in myDataset) {
            val itemDate = dateLabel(item.installationFromTime.toLong())
            if (currentDate != itemDate) {
                val headerModel = OrderModel(itemDate)
                currentDate = itemDate
                finalList.add(headerModel)
            }
            finalList.add(item)
        }

        // items is replaced whole rather than changed in place, and notifyDataSetChanged rebinds
        // every row, headers included.
        items = finalList
        notifyDataSetChanged()
    }


    inner class OrderViewHolder internal constructor(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * onBindViewHolder checks the concrete type of this binding to decide whether to fill a
         * header or an order card.
         */
        fun getBinding(): ViewDataBinding {
            return binding
        }
    }

    /**
     * These scratch fields are overwritten by every dateLabel call and hold only the day numbers
     * of the last call.
     */
    private var today: Long? = null
    private var orderDay: Long? = null
    private var tomorrow: Long? = null
    /**
     * date is in seconds since the epoch, the same unit as currentDate below, and the result is a
     * bucket label rather than a formatted date.
     */
    fun dateLabel(date: Long): String {
        val currentDate = System.currentTimeMillis() / 1000
        var label = ""
        // Days are counted from the epoch in the device's time zone, so the month and year are
        // part of the comparison.
        orderDay = localDayNumber(date)
        today = localDayNumber(currentDate)
        // For example, if today is day 19000, an order on day 18999 is "Old Orders", day 19000 is
        // "Today", day 19001 is "Tomorrow", and day 19002 or later is "Future".
        tomorrow = today!! + 1
        label = if (orderDay!! < today!!) {
            "Old Orders"
        } else if (orderDay == today) {
            "Today"
        } else if (orderDay == tomorrow) {
            "Tomorrow"
        } else if (orderDay!! > today!! + 1) {
            "Future"
        } else {
            ""
        }
        return label
    }

    /**
     * The zone offset in effect at that instant is added before dividing by 86,400,000 ms, so days
     * roll over at local midnight. In UTC+5:30 (offset 19,800,000 ms), 66,600 s gives 66,600,000 +
     * 19,800,000 = 86,400,000, which is day 1, though it is still day 0 in UTC. floorDiv keeps
     * instants before the epoch on the earlier day: -1 ms gives day -1, not 0.
     */
    private fun localDayNumber(seconds: Long): Long {
        val millis = seconds * 1000
        return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), 86400000L)
    }

    /**
     * The row is hidden for a null or empty name, but the text is assigned either way.
     */
    private fun bindPackageName(binding: CardViewRequestBinding, packageName: String?) {
        if (!packageName.isNullOrEmpty()) {
            binding.llPackageName.visibility = View.VISIBLE
        } else {
            binding.llPackageName.visibility = View.GONE
        }
        binding.tvPackageName.text = packageName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // Type 1 is the header type returned by getItemViewType, and every other value inflates an
        // order card.
        return if (viewType == 1) {
            // Inflate the header layout
            val binding = CardViewHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            OrderViewHolder(binding)
        } else {
            // Inflate the order layout
            val binding = CardViewRequestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            OrderViewHolder(binding)
        }

    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // A position outside items binds nothing, so the holder keeps whatever it showed before.
        if (items.isNotEmpty() && items.size > position) {
            val binding = holder.getBinding()
            val orders = items[position]
            if (binding is CardViewRequestBinding) {

                // bindPaymentStatus is an extension brought into scope by
                // with(PaymentStatusHelper).
                with(PaymentStatusHelper) { binding.bindPaymentStatus(
                    orders.pendingPaymentAmount,
                    orders.orderType
                ) }

                // Both branches set text, background, enabled state and indicator visibility,
                // because a recycled card would otherwise keep the previous order's status
                // styling. Confirmed orders get a disabled grey button, and pending ones get a
                // tappable yellow button with a 3-pixel white border.
                if (orders.response) {
                    binding.btnStatus.setText(R.string.order_confirmed)
                    binding.btnStatus.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.colorGreyBtnConfirmed
                        )
                    )
                    binding.btnStatus.isEnabled = false
                    binding.ivStatusIndicator.visibility = View.GONE
                } else {
                    binding.btnStatus.setText(R.string.order_status)
                    binding.btnStatus.setBackgroundResource(R.drawable.rounded_rectangle_drawable)
                    // The cast assumes rounded_rectangle_drawable inflates to a GradientDrawable.
                    // Mutating the background gives each row its own drawable state to restyle.
                    val drawable =
                        (binding.btnStatus.background.mutate() as GradientDrawable)
                    drawable.setStroke(
                        3, ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.colorWhite
                        )
                    )
                    drawable.setColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.colorYellow
                        )
                    )
                    binding.btnStatus.isEnabled = true
                    binding.ivStatusIndicator.visibility = View.VISIBLE
                }
                if (orders.ats != null) {
                    binding.tvAts.text = orders.ats
                } else {
                    binding.tvAts.text = ""
                }

                // Only these two installation types, matched case-sensitively, get the hardware
                // type appended. For example, "Gps Installation" with hardware "HW" shows "Gps
                // Installation - HW".
                if (orders != null && orders.hardwareType != null && "Gps Installation".equals(orders.installationType)) {
                    binding.tvInstallationType.text =
                        orders.installationType + " - " + orders.hardwareType
                } else if (orders.hardwareType != null && "Anti-Theft GPS Installation".equals(
                        orders.installationType
                    )
                ) {
                    binding.tvInstallationType.text =
                        orders.installationType + " - " + orders.hardwareType
                } else {
                    binding.tvInstallationType.text = "" + orders.installationType
                }

                // Set text color based on breach status
                val breachStatusColor = orders.breachStatusColor
                // Matching ignores case, so "red" or "Red" picks colorNewRed, and null or any
                // other value falls back to black. The chosen color goes to the type, order id and
                // ATS text, and the else branch resets all three to black for recycled views.
                val textColorRes = when {
                    breachStatusColor == null -> null
                    breachStatusColor.equals("RED", ignoreCase = true) -> R.color.colorNewRed
                    breachStatusColor.equals("YELLOW", ignoreCase = true) -> R.color.color_yellow_seekbar
                    else -> null
                }

                if (textColorRes != null) {
                    val textColor = ContextCompat.getColor(holder.itemView.context, textColorRes)
                    binding.tvInstallationType.setTextColor(textColor)
                    binding.tvOrderId.setTextColor(textColor)
                    binding.tvAts.setTextColor(textColor)
                } else {
                    // Set default colors
                    binding.tvInstallationType.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.black
                        )
                    )
                    binding.tvOrderId.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.black
                        )
                    )
                    binding.tvAts.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.black
                        )
                    )
                }

                binding.tvOperatorName.text = "" + orders.operatorName

                // When either city or state is null, the location text is cleared. The address
                // below works the same way.
                if (orders.city != null && orders.state != null) {
                    binding.tvLocation.text = orders.city + ", " + orders.state
                } else {
                    binding.tvLocation.text = ""
                }

                if (orders.address != null) {
                    binding.tvAddress.text = "" + orders.address
                } else {
                    binding.tvAddress.text = ""
                }

                // The container is hidden when the formatted list is null or blank. Its text is
                // replaced only when the list is non-null, so a null result leaves the old text
                // inside a hidden row.
                val deviceList = DeviceListFormatter.formatRequiredDevices(orders.requiredDevices)

                // Toggle visibility
                binding.llDeviceDetails.visibility = if (!deviceList.isNullOrBlank()) View.VISIBLE else View.GONE

                if (deviceList != null) {
                    binding.tvRequiredDevices.text = deviceList
                }

                if (orders.orderId != null) {
                    binding.tvOrderId.visibility = View.VISIBLE
                    // For example, orderId "1234" shows as "ORD1234".
                    binding.tvOrderId.text = "ORD" + orders.orderId
                } else {
                    binding.tvOrderId.visibility = View.GONE
                }

                // Set Vehicle Numbers
                val vehicleNumbers = orders.vehicleNumbers
                // One number shows alone, and two are joined with a comma. With three or more, the
                // extra count comes from remainingOrderCount minus 2, not from the list size:
                // numbers A, B, C with remainingOrderCount 5 show "A,B + 3 more ".
                if (!vehicleNumbers.isNullOrEmpty()) {
                    if (vehicleNumbers.size == 1) {
                        // Just one vehicle number
                        binding.tvVehicleNumbers.text = vehicleNumbers[0]
                    } else if (vehicleNumbers.size == 2) {
                        // Two vehicle numbers:
                        val first = vehicleNumbers[0]
                        val second = vehicleNumbers[1]
                        binding.tvVehicleNumbers.text = "$first,$second"
                    } else if (vehicleNumbers.size > 1) {

                        val count = orders.remainingOrderCount
                        val remainingCount = count - 2

                        val twoNumbers = vehicleNumbers[0] + "," + vehicleNumbers[1]

                        binding.tvVehicleNumbers.text = "$twoNumbers + $remainingCount more "

                    }
                } else {
                    binding.tvVehicleNumbers.text = "-"
                }

// Set Relay or Tag/Bank based on installation type
                if (orders.installationType.equals("Tag Replacement", ignoreCase = true)) {
                    // Hide Relay details
                    binding.llRelayDetails.visibility = View.GONE
                    // The "Tag Replacement" match ignores case, and only this type shows the tag
                    // class and bank name rows.
                    binding.llTagClass.visibility = View.VISIBLE
                    binding.llBankName.visibility = View.VISIBLE
                    binding.tvTagClass.text = "Tag Class: " + orders.tagClass
                    binding.tvBankName.text = "Bank Name:" + orders.bankName

                } else {
                    // Show Relay details
                    binding.llRelayDetails.visibility = View.VISIBLE

                    // Hide Tag/Bank
                    binding.llTagClass.visibility = View.GONE
                    binding.llBankName.visibility = View.GONE

                    // Set relay value
                    binding.tvRelay.setText(
                        if (orders.relayRequired == true) {
                            R.string.relay_yes
                        } else {
                            R.string.relay_no
                        }
                    )
                }

                // This check runs after the branch above, so "B2B Taltazo" always hides the relay
                // row. Unlike the check above, this comparison is case-sensitive.
                if (orders.installationType.equals("B2B Taltazo")) {
                    binding.llRelayDetails.visibility = View.GONE
                }

                // The call and status buttons are shown or hidden together, so when isOsc is false
                // the card offers neither.
                if (orders.isOsc) {
                    binding.btnCall.visibility = View.VISIBLE
                    binding.btnStatus.visibility = View.VISIBLE
                } else {
                    binding.btnCall.visibility = View.GONE
                    binding.btnStatus.visibility = View.GONE
                }
                // The call button is styled as the reverse of the pending status button, with a
                // white fill and a yellow stroke. mutate keeps this restyling from reaching other
                // views that share the drawable.
                binding.btnCall.setBackgroundResource(R.drawable.rounded_rectangle_drawable)
                val drawable =
                    (binding.btnCall.background.mutate() as GradientDrawable)
                drawable.setColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorWhite
                    )
                )
                drawable.setStroke(
                    3, ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorYellow
                    )
                )
                // Each handler captures position at bind time but reads items when clicked. The
                // status and card handlers use listener!! and throw if setListener was never
                // called, while the call handler does nothing in that case. The date sent to
                // onSchedule is the bucket label, recomputed at click time, such as "Today".
                binding.btnStatus.setSafeClickListener {
                    listener!!.onSchedule(
                        items[position].orderId,
                        items[position].bm,
                        items[position].address,
                        dateLabel(items[position].installationFromTime.toLong())
                    )
                }
                binding.btnCall.setSafeClickListener {
                    listener?.onCall(items[position])
                }

                binding.cardViewRequest.setSafeClickListener {
                    // The same order is serialized twice, once for the listener and once for the
                    // warning log.
                    listener!!.onSendTag(JsonHelper().toJson(items[position]))
                    AppUtils.logWarning(
                        "TAG sent ",
                        "" + JsonHelper().toJson(items[position])
                    )
                }

                bindPackageName(binding, orders.packageName)
            } else if (binding is CardViewHeaderBinding) {
                // A header row shows the label stored in title.
                binding.headerText.text = items[position].title
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Any row whose title is non-null counts as a header, which matches type 1 in
            // onCreateViewHolder.
            items[position].title != null -> 1 // header

            else -> 2 // order
        }
    }

    companion object {
        /**
         * The listener lives in the companion object, so every OrderAdapter instance shares it,
         * and setListener on one replaces it for all.
         */
        private var listener: OrderActionListener? = null
    }

    fun setListener(orderListener: OrderActionListener) {
        listener = orderListener
    }

    override fun getItemCount(): Int {
        // The count includes header rows as well as orders.
        return items.size
    }

    interface OrderActionListener {

        /**
         * date carries a bucket label from dateLabel, such as "Tomorrow", not a time value.
         */
        fun onSchedule(orderId: String?,bm : String?, address: String, date: String?)
        fun onSendTag(data: String?)
        fun onCall(model: OrderModel)

    }

}
