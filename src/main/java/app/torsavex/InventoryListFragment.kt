/*
 * Shows a tabbed inventory list that is driven by InventoryListViewModel. onCreateView inflates
 * the layout, binds views, gets the view model, wires click and scroll listeners and subscribes to
 * LiveData, and only then triggers loads. The selected tab is kept in the string field state,
 * which picks both the button colors and the list that loadInventory requests. List emissions go
 * to the adapter, while a separate taltazo emission fills countText, fastags and serialNumbers,
 * which are later sent as JSON to the send and devices screens. Child activities start with
 * request code 11, and a result of 11 reloads the inventory.
 */
package app.torsavex

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditableCardBaseBinding
import app.inventory.ui.InventoryDetailsAdapter
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import com.dorlevex.feature.inventory.ftagInventoryManagement.InventoryStateEnums
import com.dorlevex.feature.inventory.ftagInventoryManagement.activity.DevicesWithMe
import com.dorlevex.feature.inventory.ftagInventoryManagement.activity.ReceivedInventoryDetails
import com.dorlevex.feature.inventory.ftagInventoryManagement.activity.SendInventory
import com.dorlevex.feature.inventory.ftagInventoryManagement.activity.SentInventoryDetails
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TaltazoDTOList
import viewmodel.InventoryListViewModel
import json.JsonHelper
import progress.ActionCallback

/**
 * Serves as the click listener for its buttons and as the ActionCallback that setupRecyclerView
 * hands to the adapter.
 */
class InventoryListFragment : Fragment(), View.OnClickListener, ActionCallback {

  /**
   * Set in onCreateView; every view access uses safe calls on it, so calls made before inflation
   * do nothing.
   */
  private  var binding: EditableCardBaseBinding? = null
    /**
     * Must be assigned in initViewModel before observeViewModel or any load runs, or access
     * throws.
     */
    private lateinit  var inventoryListViewModel: InventoryListViewModel
    /**
     * Stored in onAttach and used for intents, toasts and the adapter.
     */
    private  var context: Context? = null
    private  var adapter: InventoryDetailsAdapter? = null
    private  var recyclerView: RecyclerView? = null
    private  var countText: TextView? = null
    /**
     * Holds the toString of the selected tab's enum; loadInventory and updateTabColors compare
     * against these same strings. It starts as TO_BE_INSCANNED, the same tab that
     * selectReceivedTab selects at startup.
     */
    private var state: String = InventoryStateEnums.TO_BE_INSCANNED.toString()
    /**
     * Filled only by the taltazo observer, and only from non-null serialNo values, so it can be
     * shorter than fastags.
     */
    private val serialNumbers: MutableList<String> = mutableListOf()
    private var fastags: MutableList<TaltazoDTOList> = mutableListOf()

    // PAGINATION
    private val pageThreshold = 2

    companion object

    /**
     * The three show methods differ only in the enum passed to loadInventoryList; their results
     * arrive through the observers set up in observeViewModel.
     */
    private fun showMyInventory() {
        inventoryListViewModel.loadInventoryList(InventoryStateEnums.MY_INVENTORY)
    }

    private fun showToBeScanned() {
        inventoryListViewModel.loadInventoryList(InventoryStateEnums.TO_BE_INSCANNED)
    }

    private fun showOutscanned() {
        inventoryListViewModel.loadInventoryList(InventoryStateEnums.OUTSCANNED)
    }

    /**
     * Subscriptions are tied to viewLifecycleOwner, so they stop when the view is destroyed; if a
     * getter returns null, that subscription is skipped.
     */
    private fun observeViewModel() {
        inventoryListViewModel.toastMessage()?.observe(viewLifecycleOwner, Observer {
            // Uses the application instance instead of the fragment's context, so the toast does
            // not need the fragment to be attached.
            Toast.makeText(MyApplication.getInstance(), "Inventory: $it", Toast.LENGTH_SHORT).show()
        })

        // Smoothly scrolls to the emitted index; a null emission is ignored.
        inventoryListViewModel.scrollPosition()?.observe(viewLifecycleOwner, Observer {

            it?.let { index ->
                binding?.resultsList?.smoothScrollToPosition(index)

            }
        })


        // Only a true value shows the progress bar; false or null hides it.
        inventoryListViewModel.isLoading()?.observe(viewLifecycleOwner, Observer { ib ->
            binding?.progressBar?.visibility = if (ib == true) View.VISIBLE else View.GONE
        })

        // Items are paired with the view model's current state, not the fragment's state field, so
        // the adapter renders for whichever list was requested last; if currentState is null, the
        // update is dropped.
        inventoryListViewModel.inventoryList()?.observe(viewLifecycleOwner, Observer { inventories ->
            Log.e("weye2", "observe mState: ${inventoryListViewModel.currentState()?.value}, btn: ${state}, L: ${inventories?.size.toString()}")

            // A null list shows a toast and leaves the adapter as it was.
            if (inventories == null) {
                Toast.makeText(context, "No Data.", Toast.LENGTH_SHORT).show()
                return@Observer
            }

            Log.e("weye", inventoryListViewModel.currentState()?.value + JsonHelper().toJson(inventories))

            Log.e("weye", "Tab(i.e. non my inventory) mState: ${inventoryListViewModel.currentState()?.value}")

            inventoryListViewModel.currentState()?.value?.let { adapter?.updateItems(inventories, it) }
        })

        inventoryListViewModel.taltazoList()?.observe(viewLifecycleOwner, Observer { it ->

            if (it == null) {
                Toast.makeText(context, "No Data.", Toast.LENGTH_SHORT).show()
                return@Observer
            }

            Log.e("weye", inventoryListViewModel.currentState()?.value + JsonHelper().toJson(it))



            // The count and serialNumbers come only from the first element's taltazoDTOList;
            // serialNumbers is refilled on every emission.
            if (it.isNotEmpty()  &&  it[0] != null &&  it[0]?.taltazoDTOList != null) {
                // fastags is replaced by the first element's list; openDevicesWithMe later
                // serializes it.
                fastags = it[0]?.taltazoDTOList as MutableList<TaltazoDTOList>

                // For example, three entries display as "3".
                countText!!.text = fastags.size.toString() +""
                serialNumbers.clear()
                fastags.forEach {
                    it.serialNo?.let { it1 -> serialNumbers.add(it1) }
                }


            }

            else{
                // With no usable first element, the count shows 0 and both lists are emptied, so
                // the send and devices screens receive empty JSON arrays.
                countText!!.text = "0"
                serialNumbers.clear()
                fastags.clear()
            }



        })
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the view model survives configuration changes and is not
        // shared with other fragments.
        inventoryListViewModel = ViewModelProvider(this).get(InventoryListViewModel::class.java)
    }


    /**
     * Must run after binding is set and before setupRecyclerView, which dereferences recyclerView
     * with !!.
     */
    private fun bindViews() {
        countText = binding?.hintText
        recyclerView = binding?.resultsList

    }

    /**
     * Hides the cancel button, which selectSentTab shows.
     */
    private fun selectReceivedTab() {
        binding?.cancelButton?.visibility = View.GONE
        state =  InventoryStateEnums.TO_BE_INSCANNED.toString()
        updateTabColors()

        loadInventory(false)

    }

    /**
     * Clears the adapter first so that old items do not stay visible while loading. When
     * isReloading is true, MY_INVENTORY is requested before the tab's own list, and both results
     * pass through the same observers. A state that matches neither enum requests nothing beyond
     * that reload.
     */
    private fun loadInventory(isReloading: Boolean){
        adapter?.updateItems(ArrayList(), state)

        if(isReloading)
        showMyInventory()

        if(state== InventoryStateEnums.OUTSCANNED.toString()){
            showOutscanned()
        }

        else if(state== InventoryStateEnums.TO_BE_INSCANNED.toString()){
            showToBeScanned()
        }
    }

    private fun selectSentTab() {
        binding?.cancelButton?.visibility = View.VISIBLE
        state =  InventoryStateEnums.OUTSCANNED.toString()
        updateTabColors()

        loadInventory(false)


    }


    /**
     * The adapter stays null if context is null, that is, before onAttach.
     */
    private fun setupRecyclerView() {
        adapter = context?.let {
            InventoryDetailsAdapter(it,  "", this)
        }
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        recyclerView!!.adapter = adapter

        // Loads the next page when fewer than pageThreshold (2) items remain below the last
        // visible one. For example, with 20 items and the last visible at index 19, 20 - 19 = 1 <
        // 2, so loadNextPage runs.
        val state: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                try {

                    // Reads the fragment's recyclerView field rather than the callback parameter;
                    // any exception is caught and logged.
                    val layoutManager: LinearLayoutManager = this@InventoryListFragment.recyclerView!!.getLayoutManager() as LinearLayoutManager

                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    // Only downward scrolling, with a positive dy, can trigger paging.
                    if (dy > 0) { // scrolling down

                        val itemCount: Int = adapter?.getItemCount() ?:  0

                        // Paging is skipped while a load is running, and a null value counts as
                        // not loading, which prevents duplicate page requests.
                        val isLoading: Boolean = inventoryListViewModel.isLoading()?.value ?: false

                        if (!isLoading && itemCount - lastVisibleItem < pageThreshold) {
                            inventoryListViewModel.loadNextPage()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("weye", e.message!!)
                }
            }
        }


        recyclerView!!.addOnScrollListener(state)
    }

    /**
     * The two buttons swap between the same two colors depending on the tab; any other state
     * leaves the colors unchanged.
     */
    private fun updateTabColors() {
        if (state == InventoryStateEnums.OUTSCANNED.toString()) {
            binding?.confirmButton?.setBackgroundColor(Color.parseColor("#ea9c1a"))
            binding?.primaryButton?.setBackgroundColor(Color.parseColor("#FBB033"))

        } else if (state == InventoryStateEnums.TO_BE_INSCANNED.toString()) {
            binding?.confirmButton?.setBackgroundColor(Color.parseColor("#FBB033"))
            binding?.primaryButton?.setBackgroundColor(Color.parseColor("#ea9c1a"))

        }
    }

    /**
     * onClick dispatches on the ids it lists; a click on a view whose id is not listed there does
     * nothing.
     */
    private fun setClickListeners() {
        binding?.confirmButton?.setOnClickListener(this)
        binding?.primaryButton?.setOnClickListener(this)
        binding?.footerText?.setOnClickListener(this)
        binding?.cancelButton?.setOnClickListener(this)
        binding?.cardView?.setOnClickListener(this)
    }

    private fun openSendInventory() {

        // Uses request code 11, so onActivityResult can reload when the activity returns.
        val myIntent = Intent(context, SendInventory::class.java)
        // SendInventory receives only the serial numbers as JSON, while DevicesWithMe receives the
        // full taltazo objects.
        myIntent.putExtra("FASTags", JsonHelper().toJson(serialNumbers))
        startActivityForResult(myIntent, 11)

    }

    private fun openDevicesWithMe(){
        val intent = Intent(context, DevicesWithMe::class.java)
        intent.putExtra("FASTags", JsonHelper().toJson(fastags))
        startActivityForResult(intent, 11)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when both the request code and the result code are 11; passing true fetches
        // MY_INVENTORY again before the current tab.
        if (requestCode == 11 && resultCode == 11) {
            loadInventory(true)

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This field is what intents, toasts and the adapter use afterwards.
        this.context = context
    }

    /**
     * Received and Sent switch tabs and reload; cardView and viewTaltaZo open DevicesWithMe;
     * sendInventory opens SendInventory.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.received ->
            {
                Log.e("weye2", "BTN Received")
                selectReceivedTab()
            }

            R.id.sent ->
            {
                selectSentTab()
                Log.e("weye2", "BTN Sent")
            }

            R.id.cardView,R.id.viewTaltaZo ->  openDevicesWithMe()
            R.id.sendInventory ->  openSendInventory()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false; the fragment manager attaches the returned root
        // view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ft_tab_inventories, container, false)
        /* Setting content view */
        val view: View? = binding?.root

        /* Initializations */

        bindViews()
        // The view model must exist before the observers and loads, and the recycler must be set
        // up before the observers deliver items to the adapter.
        initViewModel()
        setClickListeners()
        setupRecyclerView()

        /* Setting Live data observers & listeners */
        observeViewModel()


        /* UI Tasks */
        Log.e("weye2", "INIT My Inventory")
        // At start, MY_INVENTORY is requested first, then selectReceivedTab requests
        // TO_BE_INSCANNED, so two loads run one after the other.
        showMyInventory()

        Log.e("weye2", "INIT Receive")
        selectReceivedTab()

        return view
    }

    /**
     * Called by the adapter through ActionCallback; requestCode is not read, and any screen name
     * other than the two below returns without starting an activity.
     */
    override fun onAction(
        requestCode: Int,
        screenName: String?,
        bundle: Any?
    ) {
        val i: Intent

        if ("SentInventoryDetails" == screenName) {
            i = Intent(context, SentInventoryDetails::class.java)

        } else if ("ReceivedInventoryDetails" == screenName) {
            i = Intent(context, ReceivedInventoryDetails::class.java)

        } else {
            return
        }


        // bundle must be a String or null, because it is cast to String? and passed under the
        // "details" key.
        i.putExtra("details", bundle as String?)
        startActivityForResult(i, 11)
    }
}
