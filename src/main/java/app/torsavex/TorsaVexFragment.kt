/*
 * Shows a paged history list with a search box and a progress bar, driven by a view model.
 * Inflating the view calls setupViews, which creates the view model and subscribes to its loading,
 * list, toast and scroll data. It then requests the first page and wires up the list and a scroll
 * listener. Scrolling down near the end of the list asks the view model for the next page while no
 * load is running.
 */
package app.torsavex

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlevex.R
import app.databinding.AbstractSearchBinding
import app.inventory.ui.TorsaVexAdapter
import com.dorlevex.common.base.MyApplication

class TorsaVexFragment : Fragment() {
    var binding: AbstractSearchBinding?=null
        private set
    private var activityContext:Context?=null
    var viewModel: TorsaVexViewModel?=null
        private set
    /**
     * Created with the fragment, so the same adapter is reattached if the view is recreated.
     */
    val historyAdapter = TorsaVexAdapter()

    fun observeViewModel() {
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed; the
        // toast uses the application instance rather than this fragment's context.
        viewModel?.inventoryToast?.observe(viewLifecycleOwner){ msg ->
            Toast.makeText(
                MyApplication.getInstance(),
                "Inventory History: $msg",
                Toast.LENGTH_SHORT
            ).show()
        }
        viewModel?.isLoading?.observe(viewLifecycleOwner) { isLoading ->
            binding?.progressBar?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }

        viewModel?.histories?.observe(viewLifecycleOwner) { newList ->
            historyAdapter.setHistories(newList)
        }

        // A null position is ignored; otherwise the list jumps to that index.
        viewModel?.scrollPosition?.observe(viewLifecycleOwner) { position ->
            position?.let {
                binding?.recyclerView?.scrollToPosition(position)
            }
        }
        // Requests the first page right after the observers are in place, before any scrolling has
        // happened.
        loadNextPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityContext = activity
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ft_tab_device_history,
            container,
            false
        )

        // setupViews runs once the layout is inflated (binding has its root).
        var root: Any? = binding?.root
        if(root != null){
            setupViews()
        }

        return root as View
    }

    fun createViewModel() {
        viewModel = ViewModelProvider(this).get(TorsaVexViewModel::class.java)
    }

    fun setupViews() {
        // The view model must exist before observeViewModel runs, or its safe calls would silently
        // skip every subscription.
        createViewModel()
        observeViewModel()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activityContext)
        binding?.recyclerView?.adapter = historyAdapter
        binding?.searchInput?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable) {
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

            })
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // Holds the last visible index, not a count; a layout manager of another type
                    // throws here and lands in the catch.
                    val visibleItemCount =
                        (binding?.recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (dy > 0) {
                        val totalHistoryCount = viewModel?.histories?.value?.size ?: 0

                        // Check if not loading and then fetch the next page
                        if (!viewModel?.isLoading?.value!!
                            && totalHistoryCount - visibleItemCount < 2
                        ) {
                            loadNextPage()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("weye", e.message ?: e.toString())
                }
            }
        })
    }

    fun loadNextPage() {
       viewModel?.loadNextPage()
    }
}
