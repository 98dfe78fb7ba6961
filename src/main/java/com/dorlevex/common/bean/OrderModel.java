/*
 * Installation order bean whose @SerializedName annotations map server JSON keys onto private
 * fields, with getters and setters for most of them and the CommonResponse status fields
 * inherited. Some fields hold nested types: a list of calling options, a command description, and
 * two GenericConfirmationBtData payloads keyed separately. Two constructors also build it in app
 * code. A title-only form sets nothing else. A 21-argument form copies order details and leaves
 * the hardware, SIM, tag, bottom-sheet and inherited status fields at their defaults.
 */
package com.dorlevex.common.bean;

import api.response.CommandDescription;

import com.google.gson.annotations.SerializedName;
import com.dorlevex.feature.orders.bean.CallingOptions;
import com.dorlevex.feature.orders.bean.GenericConfirmationBtData;

import java.util.ArrayList;
import java.util.List;

public class OrderModel extends CommonResponse  {

    @SerializedName("address")
    private String address;

    @SerializedName("aon")
    private  String aon;

    @SerializedName("ats")
    private String ats;

    @SerializedName("bm")
    private String bm;

    /**
     * The Java name tagID differs in case from its JSON key tagId. Neither this field nor tagClass
     * has a setter or a constructor argument, so code outside the class can read them but not
     * change them.
     */
    @SerializedName("tagId")
    private String tagID;
    @SerializedName("tagClass")
    private String tagClass;

    @SerializedName("hardwareType")
    private String hardwareType;

    @SerializedName("city")
    private String city;

    /**
     * Boxed Long, so an absent key leaves it null rather than 0.
     */
    @SerializedName("headInstallerTime")
    private Long headInstallerTime;

    @SerializedName("deviceModel")
    private String deviceModel;

    /**
     * Kept as the string the server sends, not as a number; any arithmetic on it needs the caller
     * to parse it first.
     */
    @SerializedName("pendingPaymentAmount")
    private String pendingPaymentAmount;


    @SerializedName("imei")
    private String imei;
    @SerializedName("simNumber")
    private String simNumber;

    /**
     * Primitive boolean, so an absent osc key and an explicit false both read as false.
     */
    @SerializedName("osc")
    private boolean osc;

    @SerializedName("orderType")
    private String orderType;

    private String title;

    /**
     * Null when the key is absent or when the title-only constructor is used. Callers must
     * null-check before iterating.
     */
    @SerializedName("vehicleImageUrls")
    private List<String> vehicleImageUrls;

    /**
     * The Java name isRelay maps to the key relay. It is a separate flag from isRelayRequired,
     * which maps to its own key, and nothing here keeps the two in step.
     */
    @SerializedName("relay")
    private Boolean isRelay;

    public Boolean getIsRelay() {
        return isRelay;
    }

    public void setIsRelay(Boolean isRelay) {
        this.isRelay = isRelay;
    }

    public String getBreachStatusColor() {
        return breachStatusColor;
    }

    public void setBreachStatusColor(String breachStatusColor) {
        this.breachStatusColor = breachStatusColor;
    }

    /**
     * The colour arrives as a raw string; this class neither parses nor validates it.
     */
    @SerializedName("breachStatusColor")
    private String breachStatusColor;

    /**
     * Public, unlike the other fields, so callers can read or replace the list directly as well as
     * through getCo and setCo. Both routes share the same reference.
     */
    @SerializedName("co")
    public ArrayList<CallingOptions> co;

    /**
     * The nested JSON object under key comd is parsed into a CommandDescription.
     */
    @SerializedName("comd")
    private CommandDescription comd;
    /**
     * The Java name bankName maps to the JSON key bank.
     */
    @SerializedName("bank")
    private String bankName;


    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public CommandDescription getComd() {
        return comd;
    }

    public void setComd(CommandDescription comd) {
        this.comd = comd;
    }

    /**
     * Named getResponse rather than isResponse even though the field is a primitive boolean.
     */
    public boolean getResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    /**
     * Unannotated and primitive: it is matched by its field name and reads false when absent.
     */
    private boolean response;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The key orderStartWarningBottomSheet feeds onStartingOrderBottomSheetMsgData; the Java name
     * differs from the key.
     */
    @SerializedName("orderStartWarningBottomSheet")
    private GenericConfirmationBtData onStartingOrderBottomSheetMsgData;
    public GenericConfirmationBtData getOnStartingOrderBottomSheetMsgData() {
        return onStartingOrderBottomSheetMsgData;
    }

    public void setOnStartingOrderBottomSheetMsgData(GenericConfirmationBtData onStartingOrderBottomSheetMsgData) {
        this.onStartingOrderBottomSheetMsgData = onStartingOrderBottomSheetMsgData;
    }

    public String getPendingPaymentAmount() {
        return pendingPaymentAmount;
    }

    public void setPendingPaymentAmount(String pendingPaymentAmount) {
        this.pendingPaymentAmount = pendingPaymentAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getHardwareType() {
        return hardwareType;
    }



    public Long getHeadInstallerTime() {
        return headInstallerTime;
    }

    public void setHeadInstallerTime(Long headInstallerTime) {
        this.headInstallerTime = headInstallerTime;
    }

    public String getAon() {
        return aon;
    }

    public void setAon(String aon) {
        this.aon = aon;
    }

    public String getAts() {
        return ats;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public String getBm() {
        return bm;
    }

    public boolean isOsc() {
        return osc;
    }

    public String getImei() {
        return imei;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHardwareType(String hardwareType) {
        this.hardwareType = hardwareType;
    }



    public void setCity(String city) {
        this.city = city;
    }

    public void setOsc(boolean osc) {
        this.osc = osc;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public String getTagID() {
        return tagID;
    }

    public String getTagClass() {
        return tagClass;
    }


    /**
     * Declared after its accessors. Field order in the class has no effect on how Gson maps keys,
     * which goes by name.
     */
    @SerializedName("operatorCode")
    private String operatorCode;


    /**
     * The key warningBottomSheet feeds beforeCallBottomSheetMsgData, a second
     * GenericConfirmationBtData independent of the order-start one, so the two sheets can carry
     * different content.
     */
    @SerializedName("warningBottomSheet")
    private GenericConfirmationBtData beforeCallBottomSheetMsgData;

    public GenericConfirmationBtData getBeforeCallBottomSheetMsgData() {
        return beforeCallBottomSheetMsgData;
    }

    public void setBeforeCallBottomSheetMsgData(GenericConfirmationBtData beforeCallBottomSheetMsgData) {
        this.beforeCallBottomSheetMsgData = beforeCallBottomSheetMsgData;
    }

    @SerializedName("state")
    private String state;

    @SerializedName("packageName")
    private String packageName;

    /**
     * Held as a Long, unlike operatorNumber and teammateNumber, which are strings. A leading zero
     * or a plus sign therefore cannot be represented; for example, a value written as 0981 would
     * hold 981.
     */
    @SerializedName("pocNumber")
    private  Long pocNumber;

    @SerializedName("installationType")
    private String installationType;

    @SerializedName("teammateName")
    private String teammateName;

    @SerializedName("operatorNumber")
    private String operatorNumber;

    /**
     * Boxed, so null means the key was absent. No code here checks that remainingOrderCount stays
     * at or below totalOrderCount.
     */
    @SerializedName("remainingOrderCount")
    private Long remainingOrderCount;

    @SerializedName("teammateNumber")
    private String teammateNumber;

    /**
     * A single vehicle number kept beside the vehicleNumbers list. The two are independent fields,
     * and nothing in this class keeps them consistent.
     */
    @SerializedName("vehicleNumber")
    private String vehicleNumber;

    /**
     * Declared as List, while vehicleNumbers is an ArrayList. Setters and the 21-argument
     * constructor store the caller's list by reference, so later changes to that list show through
     * these getters.
     */
    @SerializedName("requiredDevices")
    private List<String> requiredDevices;

    @SerializedName("salesDepartment")
    private String salesDepartment;

    @SerializedName("vehicleNumbers")
    private ArrayList<String> vehicleNumbers;

    public List<String> getRequiredDevices() {
        return requiredDevices;
    }

    public void setRequiredDevices(List<String> requiredDevices) {
        this.requiredDevices = requiredDevices;
    }

    public ArrayList<String> getVehicleNumbers() {
        return vehicleNumbers;
    }

    public void setVehicleNumbers(ArrayList<String> vehicleNumbers) {
        this.vehicleNumbers = vehicleNumbers;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    @SerializedName("issue")
    private String issue;

    public String getSalesDepartment() {
        return salesDepartment;
    }

    public void setSalesDepartment(String salesDepartment) {
        this.salesDepartment = salesDepartment;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    @SerializedName("orderId")
    private String orderId;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getPocNumber() {
        return pocNumber;
    }

    public void setPocNumber(Long pocNumber) {
        this.pocNumber = pocNumber;
    }

    public Boolean getRelayRequired() {
        return isRelayRequired;
    }

    public void setRelayRequired(Boolean relayRequired) {
        isRelayRequired = relayRequired;
    }

    /**
     * Its accessors drop the is prefix: getRelayRequired and setRelayRequired.
     */
    @SerializedName("isRelayRequired")
    private Boolean isRelayRequired;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @SerializedName("totalOrderCount")
    private Long totalOrderCount;

    public Long getRemainingOrderCount() {
        return remainingOrderCount;
    }

    public void setRemainingOrderCount(Long remainingOrderCount) {
        this.remainingOrderCount = remainingOrderCount;
    }

    public Long getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(Long totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }



    @SerializedName("operatorName")
    private String operatorName;
    /**
     * installationFromTime and installationToTime bound the installation window as boxed Longs.
     * Either may be null, and no code here checks that from precedes to.
     */
    @SerializedName("installationFromTime")
    private Long installationFromTime;

    public ArrayList<CallingOptions> getCo() {
        return co;
    }

    public void setCo(ArrayList<CallingOptions> co) {
        this.co = co;
    }

    public void setVehicleImageUrls(List<String> vehicleImageUrls) {
        this.vehicleImageUrls = vehicleImageUrls;
    }

    @SerializedName("installationToTime")
    private Long installationToTime;

    public List<String> getVehicleImageUrls() {
        return vehicleImageUrls;
    }



    /**
     * Sets only the title. Every other field keeps its default: null for references and false for
     * osc and response. The explicit null for vehicleImageUrls matches that default.
     */
    public OrderModel(String title){
        vehicleImageUrls=null;
        this.title=title;
    }

    /**
     * Copies the 21 arguments in the order listed. The parameter vehiclesNumber fills the
     * vehicleNumbers list, while vehicleNumber fills the single string. imei, simNumber, tag,
     * hardware, device, osc, co, comd, the bottom sheets, the breach colour, bank, pending payment
     * and the inherited status fields keep their defaults, as does title, which stays null.
     */
    public OrderModel( String operatorName, String operatorNumber, Long installationFromTime, Long installationToTime, String city, String state, String address, Long totalOrderCount, Long remainingOrderCount, Long pocNumber,String installationType, Boolean isRelayRequired, String teammateName, String teammateNumber, String salesDepartment, String orderId, String vehicleNumber,String issue,ArrayList<String> vehiclesNumber,List<String> vehicleImageUrls,String packageName) {

        this.operatorName=operatorName;
        this.operatorNumber=operatorNumber;
        this.installationFromTime=installationFromTime;
        this.installationToTime=installationToTime;
        this.city=city;
        this.state=state;
        this.address=address;
        this.totalOrderCount=totalOrderCount;
        this.remainingOrderCount=remainingOrderCount;
        this.pocNumber=pocNumber;
        this.installationType=installationType;
        this.isRelayRequired=isRelayRequired;
        this.teammateName=teammateName;
        this.teammateNumber=teammateNumber;
        this.salesDepartment=salesDepartment;
        this.orderId=orderId;
        this.vehicleNumber =vehicleNumber;
        this.issue=issue;
        // The list is stored as given, not copied.
        this.vehicleNumbers=vehiclesNumber;
        this.vehicleImageUrls=vehicleImageUrls;
        this.packageName=packageName;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public Long getInstallationToTime() {
        return installationToTime;
    }

    public void setInstallationToTime(Long installationToTime) {
        this.installationToTime = installationToTime;
    }

    public String getInstallationType() {
        return installationType;
    }

    public void setInstallationType(String installationType) {
        this.installationType = installationType;
    }

    public Long getInstallationFromTime() {
        return installationFromTime;
    }

    public void setInstallationFromTime(Long installationFromTime) {
        this.installationFromTime = installationFromTime;
    }

    public String getOperatorNumber() {
        return operatorNumber;
    }

    public void setOperatorNumber(String operatorNumber) {
        this.operatorNumber = operatorNumber;
    }

    public String getTeammateName() {
        return teammateName;
    }

    public void setTeammateName(String teammateName) {
        this.teammateName = teammateName;
    }





    public String getTeammateNumber() {
        return teammateNumber;
    }

    public void setTeammateNumber(String teammateNumber) {
        this.teammateNumber = teammateNumber;
    }

}
