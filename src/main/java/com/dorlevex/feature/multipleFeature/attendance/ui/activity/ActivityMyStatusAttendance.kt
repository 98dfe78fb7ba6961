/*
 * Screen where the user marks themselves working or on leave, picks a leave remark from a bottom
 * sheet, and saves. onCreate builds the views, the view model and the sheet, asks the view model
 * to load the remark options and the current status, and observes the results. The remarks
 * observer fills the sheet's arguments, and the status observer fills the status label. Radio
 * changes, the sheet callback and the save button all read and write the shared selectedStatus and
 * selectedRemarks. Saving submits the status and remark, then sends a timestamped attendance
 * record built from stored coordinates.
 */
package com.dorlevex.feature.multipleFeature.attendance.ui.activity

import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.attendance.AttendanceViewModel
import safeclick.SafeClickListener
import app.databinding.MyStatusBinding
import app.installer.PrefsManager
import app.network.ApiClient
import app.network.InstallerApi
import app.remarks.RemarksBottomSheet
import analytics.Tracker
import com.dorlevex.R
import com.dorlevex.common.base.MyApplication
import com.dorlevex.common.bean.DataResponse
import com.dorlevex.common.bean.StatusResponse
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarks
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarksBody
import com.dorlevex.feature.multipleFeature.attendance.bean.AttendanceRemarksResponse
import ui.feedback.ToastUtil

/**
 * Implementing RemarksListener is what gives the activity its onRemarkSelected callback.
 */
class ActivityMyStatusAttendance : AppCompatActivity(), RemarksBottomSheet.RemarksListener {
    private lateinit var binding: MyStatusBinding
    private lateinit var appContainer: Tracker
    private lateinit var apiService: InstallerApi
    private var locationHelper: PrefsManager? = null
    private lateinit var remarksSheet: RemarksBottomSheet
    /**
     * Each successful remarks response is appended with addAll rather than replacing the list, so
     * the list grows with every such response.
     */
    private lateinit var reasonsList: ArrayList<String>
    private var category = "INSTALLER_ATTENDANCE"
    /**
     * A null selectedStatus makes the save button skip submitRemarks, though sendAttendance still
     * runs.
     */
    var selectedRemarks: String? = null
    var selectedStatus: String? = null
    private var presentStatus = "PRESENT"
    val absentStatus = "ABSENT"
    val defaultRemark = "No Remark Selected"
    private var viewModel: AttendanceViewModel? = null


    private fun dismissRemarksSheet() {
        // Check if the bottom sheet exists and is currently added to the activity
        if (::remarksSheet.isInitialized && remarksSheet.isAdded) {
            // Dismiss the bottom sheet if it's visible
            remarksSheet.dismiss()
        }
    }

    private fun observeViewModel() {
        // Remarks dropdown
        viewModel?.getRemarks()?.observe(this) { response ->
            if(response.isSuccess){
                // The sheet receives the list under the key "list" only after a successful
                // response; until then its arguments stay unset.
                reasonsList.addAll(response.data.remarks)

                val args = Bundle()
                args.putStringArrayList("list", reasonsList)
                remarksSheet.arguments = args
            }

        }

        // Status
        viewModel?.getStatus()?.observe(this) { response ->
            if (response != null && response.isSuccess && response.data != null) {
                binding.tvShowRemarks.text = response.data
            } else {
                // When a failed response carries no message, the label keeps its previous text.
                if(response.message == null)return@observe
                binding.tvShowRemarks.text = "Error Fetching. ${response.message}"
            }
        }


    }

    /**
     * Working clears the remark and closes the sheet, so the label reads "Remarks: null" because a
     * Kotlin template prints null as that text. Leave only sets ABSENT and opens the sheet; the
     * remark is filled in later by onRemarkSelected.
     */
    private fun onStatusChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_working -> {
                selectedStatus = presentStatus
                selectedRemarks = null
                binding.tvMyStatus.text = "Remarks: $selectedRemarks"
                dismissRemarksSheet()
            }
            R.id.rb_leave -> {
                selectedStatus = absentStatus
                showRemarksSheet()
            }
        }
    }

    /**
     * Builds the record from coordinate strings in PrefsManager. A null or empty string leaves
     * that coordinate unassigned here, and the check before the submit then stops the send. For
     * example, latitude "12.5" with longitude "" leaves longitude unset, so nothing is submitted.
     */
    private fun sendAttendance() {
        val data = DataResponse()

        locationHelper?.let {
            val latStr = it.latitude

            if (latStr?.isNotEmpty() == true) {
                data.latitude = latStr.toDouble()
            }
            val longStr = it.longitude

            if (longStr?.isNotEmpty() == true) {
                data.longitude = longStr.toDouble()
            }
        }

        // Epoch milliseconds at the moment of saving, not at the moment the status was picked.
        data.time = System.currentTimeMillis()
        data.category = category

        if (data.latitude != null && data.longitude != null && data.category != null) {
            viewModel?.submitData(data)
        }
    }

    private fun showRemarksSheet() {
        remarksSheet.show(supportFragmentManager, "BottomSheet")
    }

    /**
     * Any chosen remark also forces ABSENT, so a remark is always paired with leave status.
     */
    override fun onRemarkSelected(remarks: String) {
        selectedStatus = absentStatus
        binding.tvMyStatus.text = "Remarks: $remarks"
        selectedRemarks = remarks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        apiService = ApiClient.getRetrofit().create(InstallerApi::class.java)
        val statusGroup = findViewById<RadioGroup>(R.id.rg_status)
        locationHelper = PrefsManager(this)
        appContainer = (application as MyApplication).tracker
        // Both must be assigned before observeViewModel, because its remarks observer writes into
        // reasonsList and remarksSheet.
        reasonsList = ArrayList<String>()
        remarksSheet = RemarksBottomSheet()

        viewModel = ViewModelProvider(this).get(AttendanceViewModel::class.java)
        viewModel?.loadRemarks()
        observeViewModel()

        // Result of sending data
        viewModel?.getRemarksMessage()?.observe(this) { message ->
            if (message == "OK") {
                ToastUtil.instance.showLong(this, "Data Sent")
            }
        }
        viewModel?.loadStatus()

        // Working status selected: no remarks
        if (binding.rbWorking.isChecked) {
            selectedStatus = presentStatus
            selectedRemarks = null
            binding.tvMyStatus.text = "Remarks: $selectedRemarks"
        }


        // If ABSENT is chosen without a remark, the label shows the default text but the body is
        // still sent with a null remark, for example ("ABSENT", null).
        binding.btnSaveStatus.setOnClickListener(SafeClickListener {
            // Handle attendance submission based on selectedStatus and selectedRemarks
            selectedStatus?.let { status ->
                if (status == absentStatus && selectedRemarks == null) {
                    binding.tvMyStatus.text = "Remarks: $defaultRemark"
                }
                viewModel?.submitRemarks(AttendanceRemarksBody(status, selectedRemarks))
            }
            sendAttendance()
        })
        viewModel?.getRemarksResponse()?.observe(this) { response ->
            ToastUtil.instance.showLong(this,response?.message.toString())
        }
        binding.tvStatus.setOnClickListener(SafeClickListener {
            finish()
        })

        // The listener is attached last, so the manual initial setup above does not go through
        // onStatusChanged.
        statusGroup.setOnCheckedChangeListener { group, checkedId ->
            onStatusChanged(group, checkedId)
        }
    }
}
