/*
 * Maps a layout resource id and its inflated root view to a new binding object, and maps a
 * layout's tag string back to its resource id. getDataBinder turns the resource id into an
 * internal id through INTERNAL_LAYOUT_ID_LOOKUP and reads the root view's tag. It then calls a
 * dispatcher that picks one of several switch methods by internal id. Each case builds its binding
 * only when the tag names the expected layout, and throws otherwise. getLayoutId reads a separate
 * string-keyed map that is built the first time it is used, and collectDependencies lists four
 * further mappers.
 */
package com.dorlevex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AadhaarPanBinding;
import app.databinding.AbstractSearchBindingImpl;
import app.databinding.ActionDialogBinding;
import app.databinding.CardViewHeaderBindingImpl;
import app.databinding.DetailsPanelBindingImpl;
import app.databinding.DeviceSelectBinding;
import app.databinding.DeviceSummaryBinding;
import app.databinding.DeviceVerificationBindingImpl;
import app.databinding.FuelLevelBinding;
import app.databinding.ImageViewModelActionBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.LocationBinding;
import app.databinding.PeripheralClaimBindingImpl;
import app.databinding.RemarksDialogBindingImpl;
import app.databinding.ShapeSelectionBindingImpl;
import app.databinding.TagInputBindingImpl;
import app.databinding.TankReadingBinding;
import app.databinding.TilesBinding;
import app.databinding.VehicleDetailsBinding;
import app.databinding.VehicleDetailsBindingImpl;
import app.databinding.VehicleStatusBinding;
import app.databinding.ActivityForgotPasswordBinding;
import app.databinding.AddMoreBinding;
import app.databinding.AvailabilityFormBinding;
import app.databinding.ButtonLayoutBinding;
import app.databinding.CalibrationBindingImpl;
import app.databinding.CalibrationStartBinding;
import app.databinding.CameraPreviewBinding;
import app.databinding.CaptureBinding;
import app.databinding.CheckboxItemBindingImpl;
import app.databinding.CheckingProgressBinding;
import app.databinding.ComingSoonBindingImpl;
import app.databinding.CommonVsBinding;
import app.databinding.ConfirmDialogBinding;
import databinding.ConfirmPeripheralClaimBinding;
import app.databinding.ContactCardBinding;
import app.databinding.ContactOptionsBindingImpl;
import app.databinding.DashboardCountsBinding;
import app.databinding.DashboardSummaryBinding;
import app.databinding.DeviceAddBinding;
import app.databinding.DeviceOrderBinding;
import app.databinding.DeviceVerifyBindingImpl;
import app.databinding.DialogAlertBinding;
import app.databinding.ErrorDialogFragmentBindingImpl;
import app.databinding.ErrorDoneBinding;
import app.databinding.EscalationDetailBinding;
import databinding.FastagSendInventoryBinding;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.SelbeViaBinding;
import databinding.FuelSensorOffsetBinding;
import app.databinding.ImageRecyclerBindingImpl;
import app.databinding.ImageSelectionBinding;
import app.databinding.InputBottomSheetBindingImpl;
import app.databinding.InstallationMenuBindingImpl;
import app.databinding.InventoryBinding;
import app.databinding.InventoryBinding2;
import app.databinding.InventoryFragmentBindingImpl;
import app.databinding.InventoryOrderBinding;
import app.databinding.InventorySummaryBinding;
import app.databinding.IrreversibleActionBinding;
import app.databinding.IrreversibleActionBindingImpl;
import app.databinding.ItemImageUploadViewsBinding;
import app.databinding.LoadingDialogFragmentBindingImpl;
import app.databinding.LocationItemBinding;
import app.databinding.LocationRejectBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MyStatusRemarksBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.OrderItemBinding;
import app.databinding.OrderSummaryBinding;
import app.databinding.OtpVerificationBinding;
import app.databinding.OwnInventoryBinding;
import app.databinding.PdfViewerBinding;
import app.databinding.PopularSearchBinding;
import app.databinding.PositiveNegativeBinding;
import app.databinding.RadioButtonBindingImpl;
import app.databinding.ReadingBinding;
import app.databinding.RemarksBinding;
import app.databinding.RemarksBinding2;
import app.databinding.RequestCardBinding;
import app.databinding.SearchActivityBinding;
import app.databinding.SendInventoryBinding;
import app.databinding.SensorCheckBinding;
import app.databinding.SensorCheckBinding2;
import app.databinding.SensorCheckBindingImpl;
import app.databinding.ServiceActionsBinding;
import app.databinding.SimDataBinding;
import app.databinding.SingleImageUploadComponentBinding;
import app.databinding.SlotItemBinding;
import app.databinding.StatusDialogBinding;
import app.databinding.StepBarBinding3;
import app.databinding.TabPagerBindingImpl;
import app.databinding.TabToolbarBindingImpl;
import app.databinding.TabsBinding;
import app.databinding.TagDetailsBinding;
import app.databinding.TankSettingsBinding;
import app.databinding.TimeSlotSelectionBinding;
import app.databinding.TitleDialogBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.ToolbarContainerBinding;
import app.databinding.UploadImageBindingImpl;
import app.databinding.VehicleAssignItemBindingImpl;
import app.databinding.VehicleFormBinding;
import app.databinding.VehicleInfoBinding;
import app.databinding.VehicleListBinding;
import app.databinding.VehicleShareBindingImpl;
import app.databinding.VehicleStatusBindingImpl;
import app.databinding.ViewSimBinding;
import app.databinding.ViewTitleEditTextHintBindingImpl;
import app.databinding.WaitResponseBinding;
import app.databinding.WireAssignBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: both lookup tables are static, are filled once in class initialisers
 * and are only read afterwards, so every instance of this mapper shares them. Every method returns
 * either a fresh binding object, null, 0, or a fresh list; nothing produced is cached between
 * calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 114 with no gaps, and none of them is 0. That matters because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not a
   * layout of this mapper". The numeric value of each constant also fixes which switch method must
   * hold its case, through the grouping in internalGetViewDataBinding, so renumbering a constant
   * can require moving its case.
   */
  private static final int LAYOUT_ACIVITYTEST = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICES = 2;

  private static final int LAYOUT_ACTIVITYADDPICTUREWIRECHECKS = 3;

  private static final int LAYOUT_ACTIVITYCAMERA = 4;

  private static final int LAYOUT_ACTIVITYCLAIMDEVICE = 5;

  private static final int LAYOUT_ACTIVITYCLAIMDEVICENEW = 6;

  private static final int LAYOUT_ACTIVITYCLAIMFASTAG = 7;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 8;

  private static final int LAYOUT_ACTIVITYDEVICESWITHME = 9;

  private static final int LAYOUT_ACTIVITYFASTAGINVENTORY = 10;

  private static final int LAYOUT_ACTIVITYFASTAGORDER = 11;

  private static final int LAYOUT_ACTIVITYFASTAGWITHME = 12;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 13;

  private static final int LAYOUT_ACTIVITYFORMS = 14;

  private static final int LAYOUT_ACTIVITYFTINVENTORYMANAGEMENT = 15;

  private static final int LAYOUT_ACTIVITYFUELSENSORFULFILMENTLAYOUT = 16;

  private static final int LAYOUT_ACTIVITYINVENTORYMANAGEMENT = 17;

  private static final int LAYOUT_ACTIVITYLOGINOTPVERIFICATION = 18;

  private static final int LAYOUT_ACTIVITYMYSTATUS = 19;

  private static final int LAYOUT_ACTIVITYORDERALERT = 20;

  private static final int LAYOUT_ACTIVITYORDERLIST = 21;

  private static final int LAYOUT_ACTIVITYOSSDETAIL = 22;

  private static final int LAYOUT_ACTIVITYPERIPHERALCLAIM = 23;

  private static final int LAYOUT_ACTIVITYRECEIVEDFTINVENTORYDETAILS = 24;

  private static final int LAYOUT_ACTIVITYRECEIVEDINVENTORYDETAILS = 25;

  private static final int LAYOUT_ACTIVITYSENDINVENTORY = 26;

  private static final int LAYOUT_ACTIVITYSENTINVENTORYDETAILS = 27;

  private static final int LAYOUT_ACTIVITYSIMMANAGEMENT = 28;

  private static final int LAYOUT_ACTIVITYSTICKER = 29;

  private static final int LAYOUT_ACTIVITYSTICKERFORM = 30;

  private static final int LAYOUT_ACTIVITYTAGREPLACEMENTNEW = 31;

  private static final int LAYOUT_ACTIVITYTRAININGMANUAL = 32;

  private static final int LAYOUT_ACTIVITYUNDERMAINTENANCE = 33;

  private static final int LAYOUT_ACTIVITYUSERGUIDE2 = 34;

  private static final int LAYOUT_ACTIVITYUSERGUIDEFILTERACTIVITY = 35;

  private static final int LAYOUT_ACTIVITYUSERGUIDEPDFLANDSCAPEVIEW = 36;

  private static final int LAYOUT_ACTIVITYUSERGUIDEPDFVIEW = 37;

  private static final int LAYOUT_ACTIVITYUSERGUIDESELECTIONOPTIONLISTACTIVITY = 38;

  private static final int LAYOUT_ACTIVITYVERIFYDEVICES = 39;

  private static final int LAYOUT_ACTIVITYVISITREQUIRED = 40;

  private static final int LAYOUT_ACTIVITYWIRECHECKS = 41;

  private static final int LAYOUT_ADDMOREREADINGSVIEWSTUBLAYOUT = 42;

  private static final int LAYOUT_ADDSENSORREADINGVIEWSTUBLAYOUT = 43;

  private static final int LAYOUT_BOTTOMATTENDANCEREMARKS = 44;

  private static final int LAYOUT_BOTTOMSHEETCALLOPERATOR = 45;

  private static final int LAYOUT_BOTTOMSHEETCHECKBOX = 46;

  private static final int LAYOUT_BOTTOMSHEETCLAIMDEVICECONFIRMATION = 47;

  private static final int LAYOUT_BOTTOMSHEETCLAIMFASTAGCONFIRMATION = 48;

  private static final int LAYOUT_BOTTOMSHEETORDERSTATUS = 49;

  private static final int LAYOUT_CARDVIEWHEADER = 50;

  private static final int LAYOUT_CARDVIEWREQUEST = 51;

  private static final int LAYOUT_CHECKBOXITEMVIEW = 52;

  private static final int LAYOUT_CONFIGURABLEERRORBOTTOMSHEET = 53;

  private static final int LAYOUT_CONFIRMPERIPHERALCLAIMBTLAYOUT = 54;

  private static final int LAYOUT_CURRENTREADINGVIEWSTUBLAYOUT = 55;

  private static final int LAYOUT_DASHBOARDORDERLIST = 56;

  private static final int LAYOUT_DASHBOARDORDERSUMMARY = 57;

  private static final int LAYOUT_ERRORDIALOGFRAGMENTLAYOUT = 58;

  private static final int LAYOUT_FASTAGFORMFRAGMENT = 59;

  private static final int LAYOUT_FASTAGSENDINVENTORY = 60;

  private static final int LAYOUT_FASTAGSENTINVENTORYDETAILS = 61;

  private static final int LAYOUT_FRAGMENTADDTANKCAPACITYLAYOUT = 62;

  private static final int LAYOUT_FRAGMENTFTTABDEVICEHISTORY = 63;

  private static final int LAYOUT_FRAGMENTFTTABINVENTORIES = 64;

  private static final int LAYOUT_FRAGMENTFUELSENSORMAPPING = 65;

  private static final int LAYOUT_FRAGMENTIMAGEUPLOAD = 66;

  private static final int LAYOUT_FRAGMENTOPDOCS = 67;

  private static final int LAYOUT_FRAGMENTORDERFULLSCREENUI = 68;

  private static final int LAYOUT_FRAGMENTSENSORCHECKPASSLAYOUT = 69;

  private static final int LAYOUT_FRAGMENTSIMACTIVATION = 70;

  private static final int LAYOUT_FRAGMENTSIMINVENTORIES = 71;

  private static final int LAYOUT_FRAGMENTTABDEVICEHISTORY = 72;

  private static final int LAYOUT_FRAGMENTTABINVENTORIES = 73;

  private static final int LAYOUT_FRAGMENTVEHINFO = 74;

  private static final int LAYOUT_FUELFULFILMENTBOTTOMSHEETLAYOUT = 75;

  private static final int LAYOUT_FUELSENSOROFFSETFRAGMENT = 76;

  private static final int LAYOUT_FUELSENSOROFFSETWITHSAVECARDVIEW = 77;

  private static final int LAYOUT_FULLSCREENNOTIFICATIONBOTTOMSHEET = 78;

  private static final int LAYOUT_FULLSCREENNTFCNACTIVITY = 79;

  private static final int LAYOUT_FULLSTATUSDIALOGLAYOUT = 80;

  private static final int LAYOUT_IMAGECONFIRMATIONBOTTOMSHEETLAYOUT = 81;

  private static final int LAYOUT_IMAGEPICKERACTIVITY = 82;

  private static final int LAYOUT_IMAGEVIEWITEM = 83;

  private static final int LAYOUT_INPUTBOTTOMSHEETLAYOUT = 84;

  private static final int LAYOUT_ITEMFUELSENSORMAPPING = 85;

  /**
   * One of four ids, with 102, 110 and 112, that have a case both in the single-view switch and in
   * the View[] switch of internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMIMAGEUPLOAD = 86;

  private static final int LAYOUT_ITEMSAVEDSENSORREADINGLAYOUT = 87;

  private static final int LAYOUT_ITEMSENSORREADINGLAYOUT = 88;

  private static final int LAYOUT_ITEMSIMACTIVATION = 89;

  private static final int LAYOUT_ITEMTANKSIMAGEUPLOAD = 90;

  private static final int LAYOUT_ITEMUSERGUIDESELECTIONOPTION = 91;

  private static final int LAYOUT_LOADINGDIALOGFRAGMENTLAYOUT = 92;

  private static final int LAYOUT_LOCATIONREJECTACTIVITY = 93;

  private static final int LAYOUT_LOCATIONSEARCHACTIVITY = 94;

  private static final int LAYOUT_PERMISSIONDISCLOSUREBOTTOMSHEET = 95;

  private static final int LAYOUT_POSTCALIBRATIONLAYOUT = 96;

  private static final int LAYOUT_PROGRESSBAR = 97;

  private static final int LAYOUT_REMARKSACTIVITY = 98;

  private static final int LAYOUT_REMARKSADAPTER = 99;

  /**
   * Highest id handled by internalGetViewDataBinding1: (100 - 1) / 50 = 1, while the next id gives
   * (101 - 1) / 50 = 2 and so lands in the third method.
   */
  private static final int LAYOUT_SEARCHCARD = 100;

  /**
   * Lowest id of the third group: (101 - 1) / 50 = 2, so its case belongs in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SENSORTESTINGVIEWSTUB = 101;

  private static final int LAYOUT_SINGLEIMAGEUPLOADCOMPONENT = 102;

  private static final int LAYOUT_SINGLELAYOUTWIRECHECK = 103;

  private static final int LAYOUT_SPECIALREMARKSACTIVITY = 104;

  private static final int LAYOUT_SQUARECAMERALAYOUT = 105;

  private static final int LAYOUT_STANDARDCOMPONENTBOTTOMSHEET = 106;

  private static final int LAYOUT_TAGREPLACEMENTFORM = 107;

  private static final int LAYOUT_TANKCAPACITYVIEWSTUBLAYOUT = 108;

  private static final int LAYOUT_TIMESLOTADAPTER = 109;

  private static final int LAYOUT_TWOIMAGEUPLOADVIEW = 110;

  private static final int LAYOUT_VIEWSTEPBAR = 111;

  private static final int LAYOUT_VIEWTITLEEDITTEXTHINT = 112;

  private static final int LAYOUT_WEDOUBELBUTTONCOMPONENT = 113;

  /**
   * Highest internal id, 114, so its case must stay in internalGetViewDataBinding2. Its put calls
   * sit in the middle of both lookup lists rather than at the end; only the numeric value and the
   * map keys matter, not where the declaration or the puts appear.
   */
  private static final int LAYOUT_SENSORSCANLAYOUT = 114;

  /**
   * Maps an R.layout resource id to one of the internal ids above, keeping int keys without
   * boxing. The constructor argument is only an initial capacity, because SparseIntArray grows on
   * put. A lookup of any layout not put here yields 0, which getDataBinder uses to return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(113);

  static {
    // Each put pairs one layout resource with its internal id. The order of the puts does not
    // affect lookups, since SparseIntArray keeps its keys sorted and searches them. If the same
    // resource key were put twice, only the later value would remain.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acivity_test, LAYOUT_ACIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_devices, LAYOUT_ACTIVITYADDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_picture_wire_checks, LAYOUT_ACTIVITYADDPICTUREWIRECHECKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_device, LAYOUT_ACTIVITYCLAIMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_device_new, LAYOUT_ACTIVITYCLAIMDEVICENEW);
    // The pairing of resource and constant is made only by this put and by the case that checks
    // the matching tag. Id 7 is compared against layout/activity_claim_taltazo_0 in
    // internalGetViewDataBinding0, whatever the constant's name says.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_taltazo, LAYOUT_ACTIVITYCLAIMFASTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devices_with_me, LAYOUT_ACTIVITYDEVICESWITHME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_taltazo_inventory, LAYOUT_ACTIVITYFASTAGINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_taltazo_order, LAYOUT_ACTIVITYFASTAGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_taltazo_with_me, LAYOUT_ACTIVITYFASTAGWITHME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forms, LAYOUT_ACTIVITYFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ft_inventory_management, LAYOUT_ACTIVITYFTINVENTORYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fuel_sensor_fulfilment_layout, LAYOUT_ACTIVITYFUELSENSORFULFILMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inventory_management, LAYOUT_ACTIVITYINVENTORYMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_otp_verification, LAYOUT_ACTIVITYLOGINOTPVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_status, LAYOUT_ACTIVITYMYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_alert, LAYOUT_ACTIVITYORDERALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oss_detail, LAYOUT_ACTIVITYOSSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_peripheral_claim, LAYOUT_ACTIVITYPERIPHERALCLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_received_ft_inventory_details, LAYOUT_ACTIVITYRECEIVEDFTINVENTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_received_inventory_details, LAYOUT_ACTIVITYRECEIVEDINVENTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_inventory, LAYOUT_ACTIVITYSENDINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sent_inventory_details, LAYOUT_ACTIVITYSENTINVENTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sim_management, LAYOUT_ACTIVITYSIMMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sticker, LAYOUT_ACTIVITYSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sticker_form, LAYOUT_ACTIVITYSTICKERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_replacement_new, LAYOUT_ACTIVITYTAGREPLACEMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_training_manual, LAYOUT_ACTIVITYTRAININGMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_under_maintenance, LAYOUT_ACTIVITYUNDERMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_guide2, LAYOUT_ACTIVITYUSERGUIDE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_guide_filteractivity, LAYOUT_ACTIVITYUSERGUIDEFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_guide_pdf_landscape_view, LAYOUT_ACTIVITYUSERGUIDEPDFLANDSCAPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_guide_pdf_view, LAYOUT_ACTIVITYUSERGUIDEPDFVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_guide_selection_option_list_activity, LAYOUT_ACTIVITYUSERGUIDESELECTIONOPTIONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_devices, LAYOUT_ACTIVITYVERIFYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visit_required, LAYOUT_ACTIVITYVISITREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wire_checks, LAYOUT_ACTIVITYWIRECHECKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_more_readings_view_stub_layout, LAYOUT_ADDMOREREADINGSVIEWSTUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_sensor_reading_view_stub_layout, LAYOUT_ADDSENSORREADINGVIEWSTUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_attendance_remarks, LAYOUT_BOTTOMATTENDANCEREMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_call_operator, LAYOUT_BOTTOMSHEETCALLOPERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_check_box, LAYOUT_BOTTOMSHEETCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_claim_device_confirmation, LAYOUT_BOTTOMSHEETCLAIMDEVICECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_claim_taltazo_confirmation, LAYOUT_BOTTOMSHEETCLAIMFASTAGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_order_status, LAYOUT_BOTTOMSHEETORDERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_header, LAYOUT_CARDVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_view_request, LAYOUT_CARDVIEWREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkbox_item_view, LAYOUT_CHECKBOXITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configurable_error_bottom_sheet, LAYOUT_CONFIGURABLEERRORBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_peripheral_claim_bt_layout, LAYOUT_CONFIRMPERIPHERALCLAIMBTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_reading_view_stub_layout, LAYOUT_CURRENTREADINGVIEWSTUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_order_list, LAYOUT_DASHBOARDORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_order_summary, LAYOUT_DASHBOARDORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_dialog_fragment_layout, LAYOUT_ERRORDIALOGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.taltazo_form_fragment, LAYOUT_FASTAGFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.taltazo_send_inventory, LAYOUT_FASTAGSENDINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.taltazo_sent_inventory_details, LAYOUT_FASTAGSENTINVENTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_tank_capacity_layout, LAYOUT_FRAGMENTADDTANKCAPACITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ft_tab_device_history, LAYOUT_FRAGMENTFTTABDEVICEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ft_tab_inventories, LAYOUT_FRAGMENTFTTABINVENTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fuel_sensor_mapping, LAYOUT_FRAGMENTFUELSENSORMAPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_upload, LAYOUT_FRAGMENTIMAGEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_op_docs, LAYOUT_FRAGMENTOPDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_full_screen_ui, LAYOUT_FRAGMENTORDERFULLSCREENUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sensor_check_pass_layout, LAYOUT_FRAGMENTSENSORCHECKPASSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sim_activation, LAYOUT_FRAGMENTSIMACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sim_inventories, LAYOUT_FRAGMENTSIMINVENTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_device_history, LAYOUT_FRAGMENTTABDEVICEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_inventories, LAYOUT_FRAGMENTTABINVENTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_veh_info, LAYOUT_FRAGMENTVEHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_fulfilment_bottomsheet_layout, LAYOUT_FUELFULFILMENTBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_sensor_offset_fragment, LAYOUT_FUELSENSOROFFSETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_sensor_offset_with_save_card_view, LAYOUT_FUELSENSOROFFSETWITHSAVECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_notification_bottom_sheet, LAYOUT_FULLSCREENNOTIFICATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_ntfcn_activity, LAYOUT_FULLSCREENNTFCNACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_status_dialog_layout, LAYOUT_FULLSTATUSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_confirmation_bottom_sheet_layout, LAYOUT_IMAGECONFIRMATIONBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_picker_activity, LAYOUT_IMAGEPICKERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_view_item, LAYOUT_IMAGEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_bottomsheet_layout, LAYOUT_INPUTBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fuel_sensor_mapping, LAYOUT_ITEMFUELSENSORMAPPING);
    // Placed between the entries for ids 85 and 86, yet it stores 114. Because keys are kept
    // sorted, this position in the list changes nothing for getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensor_scan_layout, LAYOUT_SENSORSCANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_upload, LAYOUT_ITEMIMAGEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_sensor_reading_layout, LAYOUT_ITEMSAVEDSENSORREADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sensor_reading_layout, LAYOUT_ITEMSENSORREADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sim_activation, LAYOUT_ITEMSIMACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tanks_image_upload, LAYOUT_ITEMTANKSIMAGEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_guide_selection_option, LAYOUT_ITEMUSERGUIDESELECTIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_dialog_fragment_layout, LAYOUT_LOADINGDIALOGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_reject_activity, LAYOUT_LOCATIONREJECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_search_activity, LAYOUT_LOCATIONSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_disclosure_bottom_sheet, LAYOUT_PERMISSIONDISCLOSUREBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_calibration_layout, LAYOUT_POSTCALIBRATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_bar, LAYOUT_PROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remarks_activity, LAYOUT_REMARKSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remarks_adapter, LAYOUT_REMARKSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_card, LAYOUT_SEARCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensor_testing_view_stub, LAYOUT_SENSORTESTINGVIEWSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_image_upload_component, LAYOUT_SINGLEIMAGEUPLOADCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_layout_wire_check, LAYOUT_SINGLELAYOUTWIRECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_remarks_activity, LAYOUT_SPECIALREMARKSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.square_camera_layout, LAYOUT_SQUARECAMERALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standard_component_bottom_sheet, LAYOUT_STANDARDCOMPONENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_replacement_form, LAYOUT_TAGREPLACEMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tank_capacity_view_stub_layout, LAYOUT_TANKCAPACITYVIEWSTUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_slot_adapter, LAYOUT_TIMESLOTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_image_upload_view, LAYOUT_TWOIMAGEUPLOADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_step_bar, LAYOUT_VIEWSTEPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_edit_text_hint, LAYOUT_VIEWTITLEEDITTEXTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.we_doubel_button_component, LAYOUT_WEDOUBELBUTTONCOMPONENT);
  }

  /**
   * Handles internal ids 1 to 50. For an id with a case, it returns a new binding when the tag
   * equals that layout's exact string and throws IllegalArgumentException otherwise, so such an id
   * never yields null from this method. Any id without a case here falls past the switch to null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACIVITYTEST: {
        // The literal is the receiver of equals, so a tag that is not a String, or is any other
        // string, just fails the check. That leads to the throw below rather than a
        // ClassCastException. getDataBinder has already turned a null tag into its own exception
        // before this point.
        if ("layout/acivity_test_0".equals(tag)) {
          // The binding is constructed over the whole inflated root view; the root's tag is the
          // only thing tying that view to this layout. This line alone decides which binding class
          // a layout gets, and a class name need not resemble its layout's name.
          return new FragmentContainerBindingImpl(component, view);
        }
        // Worked case: internal id 1 arriving with tag layout/activity_camera_0 fails the equals
        // check, and this throws with that tag in the message. No binding is built over views from
        // a different layout. Every other case in the three single-view methods follows the same
        // pattern.
        throw new IllegalArgumentException("The tag for acivity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICES: {
        if ("layout/activity_add_devices_0".equals(tag)) {
          return new DeviceAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPICTUREWIRECHECKS: {
        if ("layout/activity_add_picture_wire_checks_0".equals(tag)) {
          return new WireAssignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_picture_wire_checks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new CaptureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLAIMDEVICE: {
        if ("layout/activity_claim_device_0".equals(tag)) {
          // Ids 5 and 7 build two different classes: IrreversibleActionBindingImpl here and
          // IrreversibleActionBinding for id 7. Changing one of them leaves the other layout's
          // binding as it is.
          return new IrreversibleActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_claim_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLAIMDEVICENEW: {
        if ("layout/activity_claim_device_new_0".equals(tag)) {
          return new TagInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_claim_device_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLAIMFASTAG: {
        if ("layout/activity_claim_taltazo_0".equals(tag)) {
          return new IrreversibleActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_claim_taltazo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARD: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new DashboardCountsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESWITHME: {
        if ("layout/activity_devices_with_me_0".equals(tag)) {
          // Builds InventoryBinding2, a class distinct from the InventoryBinding built for ids 38
          // and 72.
          return new InventoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_devices_with_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFASTAGINVENTORY: {
        if ("layout/activity_taltazo_inventory_0".equals(tag)) {
          return new DeviceVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_taltazo_inventory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFASTAGORDER: {
        if ("layout/activity_taltazo_order_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_taltazo_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFASTAGWITHME: {
        if ("layout/activity_taltazo_with_me_0".equals(tag)) {
          return new OwnInventoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_taltazo_with_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORMS: {
        if ("layout/activity_forms_0".equals(tag)) {
          return new ServiceActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFTINVENTORYMANAGEMENT: {
        if ("layout/activity_ft_inventory_management_0".equals(tag)) {
          return new TabPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ft_inventory_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUELSENSORFULFILMENTLAYOUT: {
        if ("layout/activity_fuel_sensor_fulfilment_layout_0".equals(tag)) {
          return new SelbeViaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fuel_sensor_fulfilment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVENTORYMANAGEMENT: {
        if ("layout/activity_inventory_management_0".equals(tag)) {
          return new TabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inventory_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINOTPVERIFICATION: {
        if ("layout/activity_login_otp_verification_0".equals(tag)) {
          return new OtpVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_otp_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSTATUS: {
        if ("layout/activity_my_status_0".equals(tag)) {
          return new MyStatusRemarksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERALERT: {
        if ("layout/activity_order_alert_0".equals(tag)) {
          return new WaitResponseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERLIST: {
        if ("layout/activity_order_list_0".equals(tag)) {
          return new VehicleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOSSDETAIL: {
        if ("layout/activity_oss_detail_0".equals(tag)) {
          return new EscalationDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_oss_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERIPHERALCLAIM: {
        if ("layout/activity_peripheral_claim_0".equals(tag)) {
          return new PeripheralClaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_peripheral_claim is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIVEDFTINVENTORYDETAILS: {
        if ("layout/activity_received_ft_inventory_details_0".equals(tag)) {
          return new OrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_received_ft_inventory_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIVEDINVENTORYDETAILS: {
        if ("layout/activity_received_inventory_details_0".equals(tag)) {
          return new DeviceOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_received_inventory_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDINVENTORY: {
        if ("layout/activity_send_inventory_0".equals(tag)) {
          return new SendInventoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_inventory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENTINVENTORYDETAILS: {
        if ("layout/activity_sent_inventory_details_0".equals(tag)) {
          return new InventoryOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sent_inventory_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMMANAGEMENT: {
        if ("layout/activity_sim_management_0".equals(tag)) {
          return new TabToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sim_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTICKER: {
        if ("layout/activity_sticker_0".equals(tag)) {
          return new ToolbarContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTICKERFORM: {
        if ("layout/activity_sticker_form_0".equals(tag)) {
          // Id 30 builds VehicleDetailsBinding, while id 31 in the next case builds
          // VehicleDetailsBindingImpl; each class is tied to its own tag.
          return new VehicleDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sticker_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAGREPLACEMENTNEW: {
        if ("layout/activity_tag_replacement_new_0".equals(tag)) {
          return new VehicleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tag_replacement_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAININGMANUAL: {
        if ("layout/activity_training_manual_0".equals(tag)) {
          return new InstallationMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_training_manual is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNDERMAINTENANCE: {
        if ("layout/activity_under_maintenance_0".equals(tag)) {
          return new ErrorDoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_under_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERGUIDE2: {
        if ("layout/activity_user_guide2_0".equals(tag)) {
          return new TilesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_guide2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERGUIDEFILTERACTIVITY: {
        if ("layout/activity_user_guide_filteractivity_0".equals(tag)) {
          return new DeviceSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_guide_filteractivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERGUIDEPDFLANDSCAPEVIEW: {
        if ("layout/activity_user_guide_pdf_landscape_view_0".equals(tag)) {
          return new PdfViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_guide_pdf_landscape_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERGUIDEPDFVIEW: {
        if ("layout/activity_user_guide_pdf_view_0".equals(tag)) {
          return new SearchActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_guide_pdf_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERGUIDESELECTIONOPTIONLISTACTIVITY: {
        if ("layout/activity_user_guide_selection_option_list_activity_0".equals(tag)) {
          // InventoryBinding is built for two layouts: for id 38 here and for id 72 in
          // internalGetViewDataBinding1. Each layout is guarded by its own tag string, so one
          // class serves both layouts.
          return new InventoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_guide_selection_option_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYDEVICES: {
        if ("layout/activity_verify_devices_0".equals(tag)) {
          return new DeviceVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVISITREQUIRED: {
        if ("layout/activity_visit_required_0".equals(tag)) {
          return new AvailabilityFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_visit_required is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIRECHECKS: {
        if ("layout/activity_wire_checks_0".equals(tag)) {
          // Id 41 builds VehicleStatusBinding, and id 75 in internalGetViewDataBinding1 builds
          // VehicleStatusBindingImpl.
          return new VehicleStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wire_checks is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDMOREREADINGSVIEWSTUBLAYOUT: {
        if ("layout/add_more_readings_view_stub_layout_0".equals(tag)) {
          return new AddMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_more_readings_view_stub_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDSENSORREADINGVIEWSTUBLAYOUT: {
        if ("layout/add_sensor_reading_view_stub_layout_0".equals(tag)) {
          return new FuelLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_sensor_reading_view_stub_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMATTENDANCEREMARKS: {
        if ("layout/bottom_attendance_remarks_0".equals(tag)) {
          return new RemarksDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_attendance_remarks is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCALLOPERATOR: {
        if ("layout/bottom_sheet_call_operator_0".equals(tag)) {
          return new ContactOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_call_operator is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCHECKBOX: {
        if ("layout/bottom_sheet_check_box_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_check_box is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCLAIMDEVICECONFIRMATION: {
        if ("layout/bottom_sheet_claim_device_confirmation_0".equals(tag)) {
          return new ImageViewModelActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_claim_device_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCLAIMFASTAGCONFIRMATION: {
        if ("layout/bottom_sheet_claim_taltazo_confirmation_0".equals(tag)) {
          return new ActionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_claim_taltazo_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETORDERSTATUS: {
        if ("layout/bottom_sheet_order_status_0".equals(tag)) {
          return new TimeSlotSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_order_status is invalid. Received: " + tag);
      }
      // Id 50 is the last id that the dispatcher passes to this method. Its neighbour, 51, is
      // handled by internalGetViewDataBinding1, so a case added for 51 here would never be reached
      // through getDataBinder.
      case  LAYOUT_CARDVIEWHEADER: {
        if ("layout/card_view_header_0".equals(tag)) {
          return new CardViewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_view_header is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. Through getDataBinder this method sees only ids 1
    // to 50, and each has a case, so null comes back from here only on a direct call with some
    // other id.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same check-then-build-or-throw pattern as
   * internalGetViewDataBinding0. It also holds one of the four ids, 86, whose binding takes a
   * View[] even on the single-view path.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_CARDVIEWREQUEST: {
        if ("layout/card_view_request_0".equals(tag)) {
          return new RequestCardBinding(component, view);
        }
        // Worked case: id 51 with a null-free tag such as layout/card_view_header_0, which belongs
        // to id 50, fails the check and throws. It does not fall through to null or to the
        // neighbouring case.
        throw new IllegalArgumentException("The tag for card_view_request is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKBOXITEMVIEW: {
        if ("layout/checkbox_item_view_0".equals(tag)) {
          return new CheckboxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkbox_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGURABLEERRORBOTTOMSHEET: {
        if ("layout/configurable_error_bottom_sheet_0".equals(tag)) {
          return new TitleDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for configurable_error_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMPERIPHERALCLAIMBTLAYOUT: {
        if ("layout/confirm_peripheral_claim_bt_layout_0".equals(tag)) {
          // ConfirmPeripheralClaimBinding comes from the databinding package imported at the top,
          // not from app.databinding. The same holds for the classes built for ids 60 and 76, so
          // the import lines decide which class each of these names resolves to.
          return new ConfirmPeripheralClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_peripheral_claim_bt_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CURRENTREADINGVIEWSTUBLAYOUT: {
        if ("layout/current_reading_view_stub_layout_0".equals(tag)) {
          return new ReadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for current_reading_view_stub_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDORDERLIST: {
        if ("layout/dashboard_order_list_0".equals(tag)) {
          return new OrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDORDERSUMMARY: {
        if ("layout/dashboard_order_summary_0".equals(tag)) {
          return new DashboardSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ERRORDIALOGFRAGMENTLAYOUT: {
        if ("layout/error_dialog_fragment_layout_0".equals(tag)) {
          return new ErrorDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for error_dialog_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FASTAGFORMFRAGMENT: {
        if ("layout/taltazo_form_fragment_0".equals(tag)) {
          return new VehicleFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for taltazo_form_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FASTAGSENDINVENTORY: {
        if ("layout/taltazo_send_inventory_0".equals(tag)) {
          return new FastagSendInventoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for taltazo_send_inventory is invalid. Received: " + tag);
      }
      case  LAYOUT_FASTAGSENTINVENTORYDETAILS: {
        if ("layout/taltazo_sent_inventory_details_0".equals(tag)) {
          return new InventorySummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for taltazo_sent_inventory_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDTANKCAPACITYLAYOUT: {
        if ("layout/fragment_add_tank_capacity_layout_0".equals(tag)) {
          return new CalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_tank_capacity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFTTABDEVICEHISTORY: {
        if ("layout/fragment_ft_tab_device_history_0".equals(tag)) {
          return new AbstractSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ft_tab_device_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFTTABINVENTORIES: {
        if ("layout/fragment_ft_tab_inventories_0".equals(tag)) {
          return new InventoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ft_tab_inventories is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUELSENSORMAPPING: {
        if ("layout/fragment_fuel_sensor_mapping_0".equals(tag)) {
          return new CalibrationStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fuel_sensor_mapping is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGEUPLOAD: {
        if ("layout/fragment_image_upload_0".equals(tag)) {
          return new ImageRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPDOCS: {
        if ("layout/fragment_op_docs_0".equals(tag)) {
          return new AadhaarPanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_op_docs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERFULLSCREENUI: {
        if ("layout/fragment_order_full_screen_ui_0".equals(tag)) {
          return new DialogAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_full_screen_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENSORCHECKPASSLAYOUT: {
        if ("layout/fragment_sensor_check_pass_layout_0".equals(tag)) {
          return new SensorCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sensor_check_pass_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMACTIVATION: {
        if ("layout/fragment_sim_activation_0".equals(tag)) {
          return new SimDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sim_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMINVENTORIES: {
        if ("layout/fragment_sim_inventories_0".equals(tag)) {
          return new ComingSoonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sim_inventories is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABDEVICEHISTORY: {
        if ("layout/fragment_tab_device_history_0".equals(tag)) {
          // Second layout served by InventoryBinding, after id 38; the two are told apart only by
          // their tag strings.
          return new InventoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_device_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABINVENTORIES: {
        if ("layout/fragment_tab_inventories_0".equals(tag)) {
          return new DeviceSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_inventories is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHINFO: {
        if ("layout/fragment_veh_info_0".equals(tag)) {
          return new VehicleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_veh_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELFULFILMENTBOTTOMSHEETLAYOUT: {
        if ("layout/fuel_fulfilment_bottomsheet_layout_0".equals(tag)) {
          // Id 75 builds VehicleStatusBindingImpl, distinct from the VehicleStatusBinding built
          // for id 41.
          return new VehicleStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fuel_fulfilment_bottomsheet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELSENSOROFFSETFRAGMENT: {
        if ("layout/fuel_sensor_offset_fragment_0".equals(tag)) {
          return new FuelSensorOffsetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fuel_sensor_offset_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FUELSENSOROFFSETWITHSAVECARDVIEW: {
        if ("layout/fuel_sensor_offset_with_save_card_view_0".equals(tag)) {
          return new DetailsPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fuel_sensor_offset_with_save_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENNOTIFICATIONBOTTOMSHEET: {
        if ("layout/full_screen_notification_bottom_sheet_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for full_screen_notification_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSCREENNTFCNACTIVITY: {
        if ("layout/full_screen_ntfcn_activity_0".equals(tag)) {
          return new VehicleShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_screen_ntfcn_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FULLSTATUSDIALOGLAYOUT: {
        if ("layout/full_status_dialog_layout_0".equals(tag)) {
          return new StatusDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for full_status_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGECONFIRMATIONBOTTOMSHEETLAYOUT: {
        if ("layout/image_confirmation_bottom_sheet_layout_0".equals(tag)) {
          return new CheckingProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_confirmation_bottom_sheet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEPICKERACTIVITY: {
        if ("layout/image_picker_activity_0".equals(tag)) {
          return new LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_picker_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEVIEWITEM: {
        if ("layout/image_view_item_0".equals(tag)) {
          return new ImageSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INPUTBOTTOMSHEETLAYOUT: {
        if ("layout/input_bottomsheet_layout_0".equals(tag)) {
          return new InputBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for input_bottomsheet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFUELSENSORMAPPING: {
        if ("layout/item_fuel_sensor_mapping_0".equals(tag)) {
          // SlotItemBinding is built for two layouts: for id 85 here and for id 109 in
          // internalGetViewDataBinding2.
          return new SlotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fuel_sensor_mapping is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGEUPLOAD: {
        if ("layout/item_image_upload_0".equals(tag)) {
          // This binding's constructor takes a View[], so the single root view is wrapped in a new
          // one-element array. The View[] path builds the same class from the caller's own array
          // in internalGetViewDataBinding3.
          return new ItemImageUploadViewsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for item_image_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEDSENSORREADINGLAYOUT: {
        if ("layout/item_saved_sensor_reading_layout_0".equals(tag)) {
          return new TankReadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_saved_sensor_reading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSENSORREADINGLAYOUT: {
        if ("layout/item_sensor_reading_layout_0".equals(tag)) {
          // Three related classes serve three layouts: SensorCheckBinding for id 69,
          // SensorCheckBindingImpl here for id 88, and SensorCheckBinding2 for id 101.
          return new SensorCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sensor_reading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIMACTIVATION: {
        if ("layout/item_sim_activation_0".equals(tag)) {
          return new ViewSimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sim_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTANKSIMAGEUPLOAD: {
        if ("layout/item_tanks_image_upload_0".equals(tag)) {
          return new ShapeSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tanks_image_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERGUIDESELECTIONOPTION: {
        if ("layout/item_user_guide_selection_option_0".equals(tag)) {
          return new TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_guide_selection_option is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGDIALOGFRAGMENTLAYOUT: {
        if ("layout/loading_dialog_fragment_layout_0".equals(tag)) {
          return new LoadingDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_dialog_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONREJECTACTIVITY: {
        if ("layout/location_reject_activity_0".equals(tag)) {
          return new LocationRejectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for location_reject_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONSEARCHACTIVITY: {
        if ("layout/location_search_activity_0".equals(tag)) {
          return new PopularSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for location_search_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PERMISSIONDISCLOSUREBOTTOMSHEET: {
        if ("layout/permission_disclosure_bottom_sheet_0".equals(tag)) {
          return new LocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_disclosure_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTCALIBRATIONLAYOUT: {
        if ("layout/post_calibration_layout_0".equals(tag)) {
          return new UploadImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_calibration_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSBAR: {
        if ("layout/progress_bar_0".equals(tag)) {
          return new ButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_REMARKSACTIVITY: {
        if ("layout/remarks_activity_0".equals(tag)) {
          return new RemarksBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for remarks_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_REMARKSADAPTER: {
        if ("layout/remarks_adapter_0".equals(tag)) {
          return new RadioButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for remarks_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCARD: {
        if ("layout/search_card_0".equals(tag)) {
          // Id 100 is the last id this method receives; 101 and above go to
          // internalGetViewDataBinding2.
          return new LocationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_card is invalid. Received: " + tag);
      }
    }
    // Through getDataBinder this method receives only ids 51 to 100, all of which have a case
    // above, so null here comes only from a direct call with another id.
    return null;
  }

  /**
   * Builds the binding for internal ids 101–114, the last and partial group.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_SENSORTESTINGVIEWSTUB: {
        if ("layout/sensor_testing_view_stub_0".equals(tag)) {
          // The third of the sensor check bindings, alongside SensorCheckBinding for id 69 and
          // SensorCheckBindingImpl for id 88.
          return new SensorCheckBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for sensor_testing_view_stub is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLEIMAGEUPLOADCOMPONENT: {
        if ("layout/single_image_upload_component_0".equals(tag)) {
          // Wraps the single root view in a one-element array, as for ids 86, 110 and 112. This
          // gives the same constructor shape that internalGetViewDataBinding3 uses with the
          // caller's array.
          return new SingleImageUploadComponentBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for single_image_upload_component is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLELAYOUTWIRECHECK: {
        if ("layout/single_layout_wire_check_0".equals(tag)) {
          return new VehicleAssignItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for single_layout_wire_check is invalid. Received: " + tag);
      }
      case  LAYOUT_SPECIALREMARKSACTIVITY: {
        if ("layout/special_remarks_activity_0".equals(tag)) {
          return new RemarksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for special_remarks_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SQUARECAMERALAYOUT: {
        if ("layout/square_camera_layout_0".equals(tag)) {
          return new CameraPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for square_camera_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_STANDARDCOMPONENTBOTTOMSHEET: {
        if ("layout/standard_component_bottom_sheet_0".equals(tag)) {
          return new CommonVsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for standard_component_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_TAGREPLACEMENTFORM: {
        if ("layout/tag_replacement_form_0".equals(tag)) {
          return new TagDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_replacement_form is invalid. Received: " + tag);
      }
      case  LAYOUT_TANKCAPACITYVIEWSTUBLAYOUT: {
        if ("layout/tank_capacity_view_stub_layout_0".equals(tag)) {
          return new TankSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tank_capacity_view_stub_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMESLOTADAPTER: {
        if ("layout/time_slot_adapter_0".equals(tag)) {
          // Same class as for id 85; each of the two layouts keeps its own tag check.
          return new SlotItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for time_slot_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOIMAGEUPLOADVIEW: {
        if ("layout/two_image_upload_view_0".equals(tag)) {
          // ContactCardBinding takes a View[], so the lone root view is wrapped. On the array path
          // the caller's array is passed through unchanged.
          return new ContactCardBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for two_image_upload_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTEPBAR: {
        if ("layout/view_step_bar_0".equals(tag)) {
          return new StepBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLEEDITTEXTHINT: {
        if ("layout/view_title_edit_text_hint_0".equals(tag)) {
          // Another View[] binding; wrapping the single view keeps this path and the array path
          // building the same class.
          return new ViewTitleEditTextHintBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_title_edit_text_hint is invalid. Received: " + tag);
      }
      // This case for id 114 comes before the one for 113. A switch matches on value, so the order
      // of cases has no effect on which one runs.
      case  LAYOUT_SENSORSCANLAYOUT: {
        if ("layout/sensor_scan_layout_0".equals(tag)) {
          // Written with its full package name instead of an import; it names a class in
          // app.databinding, like most imports above.
          return new app.databinding.SensorScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sensor_scan_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEDOUBELBUTTONCOMPONENT: {
        if ("layout/we_doubel_button_component_0".equals(tag)) {
          return new PositiveNegativeBinding(component, view);
        }
        // Worked case: id 113 with tag layout/view_step_bar_0, which is id 111's tag, throws here
        // rather than building a PositiveNegativeBinding over the wrong views.
        throw new IllegalArgumentException("The tag for we_doubel_button_component is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101–114.
    return null;
  }

  // Layout ids are handled in groups of 50, one method per group.
  @SuppressWarnings("unchecked")
  private ViewDataBinding internalGetViewDataBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    ViewDataBinding binding;
    // Maps each internal id to the method that holds its case: ids 1–50 go to group 0, 51–100 to
    // group 1, 101–114 to group 2. For example, 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1, and
    // 113 gives 112 / 50 = 2. An id moved across a 50 boundary must also move its case into the
    // matching method, or it falls through to null.
    switch((internalId - 1) / 50) {
      // Returns whatever internalGetViewDataBinding0 produced. That is a new binding, or an
      // IllegalArgumentException from a tag mismatch that propagates out of this method untouched.
      case 0: {
        binding = internalGetViewDataBinding0(component, view, internalId, tag); if(binding != null) {
          return binding;
        } else {
          return null;
        }
      }
      // Ids 51 to 100: the result of internalGetViewDataBinding1 is returned as is, and a thrown
      // tag mismatch propagates to the caller of getDataBinder.
      case 1: {
        binding = internalGetViewDataBinding1(component, view, internalId, tag); if(binding != null) {
          return binding;
        } else {
          return null;
        }
      }
      // Ids 101 to 114: the result of internalGetViewDataBinding2 is returned as is.
      case 2: {
        binding = internalGetViewDataBinding2(component, view, internalId, tag); if(binding != null) {
          return binding;
        } else {
          return null;
        }
      }
    }
    // Reached when the quotient is not 0, 1 or 2. For example, id 151 gives 150 / 50 = 3. The
    // lookup table holds no value above 114, so getDataBinder never gets here.
    return null;
  }

  /**
   * Serves the View[] path. Only four layouts have a case here: ids 86, 102, 110 and 112. Each
   * passes the caller's array straight to the binding constructor after the same tag check as the
   * single-view cases. Any other id, even one that the lookup table knows, gets null.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View[] view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMIMAGEUPLOAD: {
        if ("layout/item_image_upload_0".equals(tag)) {
          return new ItemImageUploadViewsBinding(component, view);
        }
        // Worked case: id 86 on the array path with tag layout/two_image_upload_view_0, which
        // belongs to id 110, throws rather than building the wrong binding over the array.
        throw new IllegalArgumentException("The tag for item_image_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLEIMAGEUPLOADCOMPONENT: {
        if ("layout/single_image_upload_component_0".equals(tag)) {
          return new SingleImageUploadComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_image_upload_component is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOIMAGEUPLOADVIEW: {
        if ("layout/two_image_upload_view_0".equals(tag)) {
          return new ContactCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for two_image_upload_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLEEDITTEXTHINT: {
        if ("layout/view_title_edit_text_hint_0".equals(tag)) {
          return new ViewTitleEditTextHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_title_edit_text_hint is invalid. Received: " + tag);
      }
    }
    // Reached for the 110 known ids that have no array case, for example id 1. For those,
    // getDataBinder with a View[] returns null even though the single-view overload would build a
    // binding for the same layout.
    return null;
  }

  /**
   * Unlike the single-view overload there is no range grouping here. All four array cases live in
   * one method, so every id goes straight to internalGetViewDataBinding3.
   */
  @SuppressWarnings("unchecked")
  private ViewDataBinding internalGetViewDataBinding(DataBindingComponent component, View[] view,
      int internalId, Object tag) {
    return internalGetViewDataBinding3(component, view, internalId, tag);
  }

  /**
   * Builds a new ArrayList holding four new mapper instances on every call: the data binding
   * library's base adapters mapper and the mappers of three other packages. The list has capacity
   * for exactly those four. The caller receives a mutable list that is not shared with any other
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alnelix.DataBinderMapperImpl());
    result.add(new com.tortetec.notification.DataBinderMapperImpl());
    result.add(new com.tortetec.wedroidlibbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. A layoutId not in INTERNAL_LAYOUT_ID_LOOKUP
   * returns null, not an exception. For a known layout, the view must carry a non-null tag. A tag
   * naming a different layout throws IllegalArgumentException from the switch methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, and no internal id is 0. For example,
    // R.layout.activity_camera yields 4, while a layout id never put in the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values come from the table. This test is what sends layouts this mapper does
    // not know to the null at the end, instead of into the switches.
    if(localizedLayoutId > 0) {
      // The view is dereferenced only for a known layout. A null view with a known layoutId throws
      // NullPointerException here, while a null view with an unknown layoutId simply returns null.
      final Object tag = view.getTag();
      // A missing tag is reported as a RuntimeException. This is a different type from the
      // IllegalArgumentException thrown for a tag that names the wrong layout, so callers can tell
      // "no tag" from "wrong tag".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Passes the internal id, not the resource id, because the switch cases compare against the
      // LAYOUT_ constants.
      return internalGetViewDataBinding(component, view, localizedLayoutId, tag);
    }
    // Unknown layout id: null, with no exception and without reading the view.
    return null;
  }

  /**
   * Same flow as the single-view overload, over an array of root views. It reaches a binding only
   * for the four layouts with an array case and returns null for every other known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Checked before the lookup, so a null or empty array returns null even for a known layout,
    // and nothing in it is read.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not one of this mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. Elements after index 0 are not checked for a tag,
      // and a null first element throws NullPointerException here for a known layout.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Goes to the View[] dispatcher, which builds a binding only for ids 86, 102, 110 and 112.
      return internalGetViewDataBinding(component, view, localizedLayoutId, tag);
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout resource id. It returns 0 for a
   * null tag or an unknown string; neither case throws. The result is a resource id, not an
   * internal id, so it can be passed back as the layoutId of getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before sKeys is read means a null tag does not trigger the initialisation of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initialises InnerLayoutIdLookup and builds the whole map. Matching
    // is exact and case-sensitive: layout/activity_camera_0 is found, while
    // layout/activity_camera_1 or activity_camera is not.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when the key was present. An absent key gives 0 instead of a
    // NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag map in its own nested class. By Java's class initialisation rules, the map is
   * then built on the first read of sKeys rather than when DataBinderMapperImpl itself is loaded.
   * Its keys must stay identical to the tag strings the switch cases compare against. A tag that
   * getLayoutId resolves should also pass its case's check in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings of the form layout/<name>_0 and values are R.layout ids. This is the
     * opposite direction to INTERNAL_LAYOUT_ID_LOOKUP, which goes from R.layout id to internal id.
     * The map is filled during class initialisation, which completes before any thread can read
     * it, and it is only read after that.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(113);

    static {
      // Each key here matches the string in one switch case and the R.layout id in one
      // INTERNAL_LAYOUT_ID_LOOKUP put. Renaming a layout means changing the tag key here, the put
      // there, and the string and message in its case, all together.
      sKeys.put("layout/acivity_test_0", R.layout.acivity_test);
      sKeys.put("layout/activity_add_devices_0", R.layout.activity_add_devices);
      sKeys.put("layout/activity_add_picture_wire_checks_0", R.layout.activity_add_picture_wire_checks);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_claim_device_0", R.layout.activity_claim_device);
      sKeys.put("layout/activity_claim_device_new_0", R.layout.activity_claim_device_new);
      // Key and value follow the layout's resource name. The LAYOUT_ constant paired with this
      // layout elsewhere carries a different word, and neither lookup uses constant names.
      sKeys.put("layout/activity_claim_taltazo_0", R.layout.activity_claim_taltazo);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_devices_with_me_0", R.layout.activity_devices_with_me);
      sKeys.put("layout/activity_taltazo_inventory_0", R.layout.activity_taltazo_inventory);
      sKeys.put("layout/activity_taltazo_order_0", R.layout.activity_taltazo_order);
      sKeys.put("layout/activity_taltazo_with_me_0", R.layout.activity_taltazo_with_me);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_forms_0", R.layout.activity_forms);
      sKeys.put("layout/activity_ft_inventory_management_0", R.layout.activity_ft_inventory_management);
      sKeys.put("layout/activity_fuel_sensor_fulfilment_layout_0", R.layout.activity_fuel_sensor_fulfilment_layout);
      sKeys.put("layout/activity_inventory_management_0", R.layout.activity_inventory_management);
      sKeys.put("layout/activity_login_otp_verification_0", R.layout.activity_login_otp_verification);
      sKeys.put("layout/activity_my_status_0", R.layout.activity_my_status);
      sKeys.put("layout/activity_order_alert_0", R.layout.activity_order_alert);
      sKeys.put("layout/activity_order_list_0", R.layout.activity_order_list);
      sKeys.put("layout/activity_oss_detail_0", R.layout.activity_oss_detail);
      sKeys.put("layout/activity_peripheral_claim_0", R.layout.activity_peripheral_claim);
      sKeys.put("layout/activity_received_ft_inventory_details_0", R.layout.activity_received_ft_inventory_details);
      sKeys.put("layout/activity_received_inventory_details_0", R.layout.activity_received_inventory_details);
      sKeys.put("layout/activity_send_inventory_0", R.layout.activity_send_inventory);
      sKeys.put("layout/activity_sent_inventory_details_0", R.layout.activity_sent_inventory_details);
      sKeys.put("layout/activity_sim_management_0", R.layout.activity_sim_management);
      sKeys.put("layout/activity_sticker_0", R.layout.activity_sticker);
      sKeys.put("layout/activity_sticker_form_0", R.layout.activity_sticker_form);
      sKeys.put("layout/activity_tag_replacement_new_0", R.layout.activity_tag_replacement_new);
      sKeys.put("layout/activity_training_manual_0", R.layout.activity_training_manual);
      sKeys.put("layout/activity_under_maintenance_0", R.layout.activity_under_maintenance);
      sKeys.put("layout/activity_user_guide2_0", R.layout.activity_user_guide2);
      sKeys.put("layout/activity_user_guide_filteractivity_0", R.layout.activity_user_guide_filteractivity);
      sKeys.put("layout/activity_user_guide_pdf_landscape_view_0", R.layout.activity_user_guide_pdf_landscape_view);
      sKeys.put("layout/activity_user_guide_pdf_view_0", R.layout.activity_user_guide_pdf_view);
      sKeys.put("layout/activity_user_guide_selection_option_list_activity_0", R.layout.activity_user_guide_selection_option_list_activity);
      sKeys.put("layout/activity_verify_devices_0", R.layout.activity_verify_devices);
      sKeys.put("layout/activity_visit_required_0", R.layout.activity_visit_required);
      sKeys.put("layout/activity_wire_checks_0", R.layout.activity_wire_checks);
      sKeys.put("layout/add_more_readings_view_stub_layout_0", R.layout.add_more_readings_view_stub_layout);
      sKeys.put("layout/add_sensor_reading_view_stub_layout_0", R.layout.add_sensor_reading_view_stub_layout);
      sKeys.put("layout/bottom_attendance_remarks_0", R.layout.bottom_attendance_remarks);
      sKeys.put("layout/bottom_sheet_call_operator_0", R.layout.bottom_sheet_call_operator);
      sKeys.put("layout/bottom_sheet_check_box_0", R.layout.bottom_sheet_check_box);
      sKeys.put("layout/bottom_sheet_claim_device_confirmation_0", R.layout.bottom_sheet_claim_device_confirmation);
      sKeys.put("layout/bottom_sheet_claim_taltazo_confirmation_0", R.layout.bottom_sheet_claim_taltazo_confirmation);
      sKeys.put("layout/bottom_sheet_order_status_0", R.layout.bottom_sheet_order_status);
      sKeys.put("layout/card_view_header_0", R.layout.card_view_header);
      sKeys.put("layout/card_view_request_0", R.layout.card_view_request);
      sKeys.put("layout/checkbox_item_view_0", R.layout.checkbox_item_view);
      sKeys.put("layout/configurable_error_bottom_sheet_0", R.layout.configurable_error_bottom_sheet);
      sKeys.put("layout/confirm_peripheral_claim_bt_layout_0", R.layout.confirm_peripheral_claim_bt_layout);
      sKeys.put("layout/current_reading_view_stub_layout_0", R.layout.current_reading_view_stub_layout);
      sKeys.put("layout/dashboard_order_list_0", R.layout.dashboard_order_list);
      sKeys.put("layout/dashboard_order_summary_0", R.layout.dashboard_order_summary);
      sKeys.put("layout/error_dialog_fragment_layout_0", R.layout.error_dialog_fragment_layout);
      sKeys.put("layout/taltazo_form_fragment_0", R.layout.taltazo_form_fragment);
      sKeys.put("layout/taltazo_send_inventory_0", R.layout.taltazo_send_inventory);
      sKeys.put("layout/taltazo_sent_inventory_details_0", R.layout.taltazo_sent_inventory_details);
      sKeys.put("layout/fragment_add_tank_capacity_layout_0", R.layout.fragment_add_tank_capacity_layout);
      sKeys.put("layout/fragment_ft_tab_device_history_0", R.layout.fragment_ft_tab_device_history);
      sKeys.put("layout/fragment_ft_tab_inventories_0", R.layout.fragment_ft_tab_inventories);
      sKeys.put("layout/fragment_fuel_sensor_mapping_0", R.layout.fragment_fuel_sensor_mapping);
      sKeys.put("layout/fragment_image_upload_0", R.layout.fragment_image_upload);
      sKeys.put("layout/fragment_op_docs_0", R.layout.fragment_op_docs);
      sKeys.put("layout/fragment_order_full_screen_ui_0", R.layout.fragment_order_full_screen_ui);
      sKeys.put("layout/fragment_sensor_check_pass_layout_0", R.layout.fragment_sensor_check_pass_layout);
      sKeys.put("layout/fragment_sim_activation_0", R.layout.fragment_sim_activation);
      sKeys.put("layout/fragment_sim_inventories_0", R.layout.fragment_sim_inventories);
      sKeys.put("layout/fragment_tab_device_history_0", R.layout.fragment_tab_device_history);
      sKeys.put("layout/fragment_tab_inventories_0", R.layout.fragment_tab_inventories);
      sKeys.put("layout/fragment_veh_info_0", R.layout.fragment_veh_info);
      sKeys.put("layout/fuel_fulfilment_bottomsheet_layout_0", R.layout.fuel_fulfilment_bottomsheet_layout);
      sKeys.put("layout/fuel_sensor_offset_fragment_0", R.layout.fuel_sensor_offset_fragment);
      sKeys.put("layout/fuel_sensor_offset_with_save_card_view_0", R.layout.fuel_sensor_offset_with_save_card_view);
      sKeys.put("layout/full_screen_notification_bottom_sheet_0", R.layout.full_screen_notification_bottom_sheet);
      sKeys.put("layout/full_screen_ntfcn_activity_0", R.layout.full_screen_ntfcn_activity);
      sKeys.put("layout/full_status_dialog_layout_0", R.layout.full_status_dialog_layout);
      sKeys.put("layout/image_confirmation_bottom_sheet_layout_0", R.layout.image_confirmation_bottom_sheet_layout);
      sKeys.put("layout/image_picker_activity_0", R.layout.image_picker_activity);
      sKeys.put("layout/image_view_item_0", R.layout.image_view_item);
      sKeys.put("layout/input_bottomsheet_layout_0", R.layout.input_bottomsheet_layout);
      sKeys.put("layout/item_fuel_sensor_mapping_0", R.layout.item_fuel_sensor_mapping);
      // Placed in the same spot as in INTERNAL_LAYOUT_ID_LOOKUP. HashMap ignores insertion order,
      // so this tag still resolves to R.layout.sensor_scan_layout.
      sKeys.put("layout/sensor_scan_layout_0", R.layout.sensor_scan_layout);
      sKeys.put("layout/item_image_upload_0", R.layout.item_image_upload);
      sKeys.put("layout/item_saved_sensor_reading_layout_0", R.layout.item_saved_sensor_reading_layout);
      sKeys.put("layout/item_sensor_reading_layout_0", R.layout.item_sensor_reading_layout);
      sKeys.put("layout/item_sim_activation_0", R.layout.item_sim_activation);
      sKeys.put("layout/item_tanks_image_upload_0", R.layout.item_tanks_image_upload);
      sKeys.put("layout/item_user_guide_selection_option_0", R.layout.item_user_guide_selection_option);
      sKeys.put("layout/loading_dialog_fragment_layout_0", R.layout.loading_dialog_fragment_layout);
      sKeys.put("layout/location_reject_activity_0", R.layout.location_reject_activity);
      sKeys.put("layout/location_search_activity_0", R.layout.location_search_activity);
      sKeys.put("layout/permission_disclosure_bottom_sheet_0", R.layout.permission_disclosure_bottom_sheet);
      sKeys.put("layout/post_calibration_layout_0", R.layout.post_calibration_layout);
      sKeys.put("layout/progress_bar_0", R.layout.progress_bar);
      sKeys.put("layout/remarks_activity_0", R.layout.remarks_activity);
      sKeys.put("layout/remarks_adapter_0", R.layout.remarks_adapter);
      sKeys.put("layout/search_card_0", R.layout.search_card);
      sKeys.put("layout/sensor_testing_view_stub_0", R.layout.sensor_testing_view_stub);
      sKeys.put("layout/single_image_upload_component_0", R.layout.single_image_upload_component);
      sKeys.put("layout/single_layout_wire_check_0", R.layout.single_layout_wire_check);
      sKeys.put("layout/special_remarks_activity_0", R.layout.special_remarks_activity);
      sKeys.put("layout/square_camera_layout_0", R.layout.square_camera_layout);
      sKeys.put("layout/standard_component_bottom_sheet_0", R.layout.standard_component_bottom_sheet);
      sKeys.put("layout/tag_replacement_form_0", R.layout.tag_replacement_form);
      sKeys.put("layout/tank_capacity_view_stub_layout_0", R.layout.tank_capacity_view_stub_layout);
      sKeys.put("layout/time_slot_adapter_0", R.layout.time_slot_adapter);
      sKeys.put("layout/two_image_upload_view_0", R.layout.two_image_upload_view);
      sKeys.put("layout/view_step_bar_0", R.layout.view_step_bar);
      sKeys.put("layout/view_title_edit_text_hint_0", R.layout.view_title_edit_text_hint);
      // Last of 114 puts, one for each LAYOUT_ constant and each put in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/we_doubel_button_component_0", R.layout.we_doubel_button_component);
    }
  }
}
