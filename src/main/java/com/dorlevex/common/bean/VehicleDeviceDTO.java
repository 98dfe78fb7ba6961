/*
 * Carries one vehicle's tracking-device record as a mutable bean: vehicle, device and SIM
 * identifiers, install and lifecycle timestamps, flags for installed sensors and relays, operator
 * and vehicle details, and an order id. Each setter stores its argument as given with no checks,
 * and each getter returns the stored value unchanged. toString flattens all 41 declared fields
 * into one line. With no constructor declared, the implicit default constructor calls
 * CommonResponse's no-argument constructor, and every field here starts as null.
 */
package com.dorlevex.common.bean;

/**
 * Silences unused-member warnings for the whole class, so accessors without a direct caller raise
 * none.
 */
@SuppressWarnings("unused")
public class VehicleDeviceDTO extends CommonResponse {
    /**
     * Every field is a reference type, so null marks a value that was never set; the class
     * supplies no defaults and no setter rejects null.
     */
    private Long vId;
    private String vNum;
    private String imei;
    private String unitId;
    private String simNum;
    private String simPhoneNum;
    /**
     * Times are bare Long values with no unit or ordering enforced here; for example, a
     * deactivationTime smaller than activationTime, or a deboardingTime before boardingTime, is
     * stored as passed.
     */
    private Long activationTime;
    private Long deactivationTime;
    private String deviceModel;
    private String oNum;
    private String simNetwork;
    private Long installerId;
    private String installerCode;
    /**
     * relayInstalled and the other Boolean flags are three-state: TRUE, FALSE, or null when never
     * set. Unboxing one that is null into a boolean throws NullPointerException.
     */
    private Boolean relayInstalled;
    private Boolean selbeVia;
    private Boolean newDevice;
    private Boolean isAcSensorInstalled;
    private Boolean isAcRelayInstalled;
    private Boolean isIgnSensorInstalled;
    private Boolean isDoorSensorInstalled;
    private Boolean isDoorRelayInstalled;
    private Boolean isTempSensorInstalled;
    private Boolean isSosInstalled;
    private Boolean escalation;
    private Long boardingTime;
    private Long deboardingTime;
    private Long liveTime;
    /**
     * state is free text; no set of allowed values is checked here, so any String, including an
     * empty one, is kept.
     */
    private String state;
    private Boolean isForceLive;
    private String operatorName;
    private String reason;
    private String details;
    private String companyName;
    private String truckType;
    /**
     * The numeric vehicle details accept any value, including zero or negative numbers, since
     * setYearOfMaking, setNoOfTyres, setVehicleSize and setTonnage do no range checks.
     */
    private Integer yearOfMaking;
    private Integer noOfTyres;
    private Float vehicleSize;
    private Float tonnage;
    private Boolean hq;
    private String axlType;
    /**
     * Kept as a String, so the order id text is returned exactly as it was set.
     */
    private String orderId;

    /**
     * Getters return the stored reference itself: for Long and Boolean values that is the same
     * boxed object the setter received, and null when nothing was set.
     */
    public Long getActivationTime() {
        return activationTime;
    }

    public String getAxlType() {
        return axlType;
    }

    public Long getBoardingTime() {
        return boardingTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Long getDeactivationTime() {
        return deactivationTime;
    }

    public Long getDeboardingTime() {
        return deboardingTime;
    }

    public String getDetails() {
        return details;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public Boolean getEscalation() {
        return escalation;
    }

    public Boolean getSelbeVia() {
        return selbeVia;
    }

    public Boolean getHq() {
        return hq;
    }

    public String getImei() {
        return imei;
    }

    public String getInstallerCode() {
        return installerCode;
    }

    public Long getInstallerId() {
        return installerId;
    }

    /**
     * The getIs prefix on these Boolean getters makes JavaBeans derive the property name
     * isAcRelayInstalled, matching both the field and the label toString prints; the setIs setters
     * below map to the same property.
     */
    public Boolean getIsAcRelayInstalled() {
        return isAcRelayInstalled;
    }

    public Boolean getIsAcSensorInstalled() {
        return isAcSensorInstalled;
    }

    public Boolean getIsDoorRelayInstalled() {
        return isDoorRelayInstalled;
    }

    public Boolean getIsDoorSensorInstalled() {
        return isDoorSensorInstalled;
    }

    public Boolean getIsForceLive() {
        return isForceLive;
    }

    public Boolean getIsIgnSensorInstalled() {
        return isIgnSensorInstalled;
    }

    public Boolean getIsSosInstalled() {
        return isSosInstalled;
    }

    public Boolean getIsTempSensorInstalled() {
        return isTempSensorInstalled;
    }

    public Long getLiveTime() {
        return liveTime;
    }

    public Boolean getNewDevice() {
        return newDevice;
    }

    public Integer getNoOfTyres() {
        return noOfTyres;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReason() {
        return reason;
    }

    public Boolean getRelayInstalled() {
        return relayInstalled;
    }

    public String getSimNetwork() {
        return simNetwork;
    }

    public String getSimNum() {
        return simNum;
    }

    public String getSimPhoneNum() {
        return simPhoneNum;
    }

    public String getState() {
        return state;
    }

    public Float getTonnage() {
        return tonnage;
    }

    public String getTruckType() {
        return truckType;
    }

    public String getUnitId() {
        return unitId;
    }

    public Float getVehicleSize() {
        return vehicleSize;
    }

    public Integer getYearOfMaking() {
        return yearOfMaking;
    }

    /**
     * The lowercase letter after get keeps the derived bean property name as oNum. Spelled getONum
     * it would become ONum, because JavaBeans leaves a name unchanged when its first two letters
     * are both capitals. getvId, getvNum and the matching setters use the same spelling.
     */
    public String getoNum() {
        return oNum;
    }

    public Long getvId() {
        return vId;
    }

    public String getvNum() {
        return vNum;
    }

    /**
     * Setters overwrite the field unconditionally, so setting a value twice keeps only the last
     * one, and passing null clears it.
     */
    public void setActivationTime(Long activationTime) {
        this.activationTime = activationTime;
    }

    public void setAxlType(String axlType) {
        this.axlType = axlType;
    }

    public void setBoardingTime(Long boardingTime) {
        this.boardingTime = boardingTime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDeactivationTime(Long deactivationTime) {
        this.deactivationTime = deactivationTime;
    }

    public void setDeboardingTime(Long deboardingTime) {
        this.deboardingTime = deboardingTime;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEscalation(Boolean escalation) {
        this.escalation = escalation;
    }

    public void setSelbeVia(Boolean selbeVia) {
        this.selbeVia = selbeVia;
    }

    public void setHq(Boolean hq) {
        this.hq = hq;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInstallerCode(String installerCode) {
        this.installerCode = installerCode;
    }

    public void setInstallerId(Long installerId) {
        this.installerId = installerId;
    }

    /**
     * The parameter drops the is prefix, so the bare field name on the left refers to the field
     * without a this qualifier; null is stored like any other value.
     */
    public void setIsAcRelayInstalled(Boolean acRelayInstalled) {
        isAcRelayInstalled = acRelayInstalled;
    }

    public void setIsAcSensorInstalled(Boolean acSensorInstalled) {
        isAcSensorInstalled = acSensorInstalled;
    }

    public void setIsDoorRelayInstalled(Boolean doorRelayInstalled) {
        isDoorRelayInstalled = doorRelayInstalled;
    }

    public void setIsDoorSensorInstalled(Boolean doorSensorInstalled) {
        isDoorSensorInstalled = doorSensorInstalled;
    }

    public void setIsForceLive(Boolean forceLive) {
        isForceLive = forceLive;
    }

    public void setIsIgnSensorInstalled(Boolean ignSensorInstalled) {
        isIgnSensorInstalled = ignSensorInstalled;
    }

    public void setIsSosInstalled(Boolean sosInstalled) {
        isSosInstalled = sosInstalled;
    }

    public void setIsTempSensorInstalled(Boolean tempSensorInstalled) {
        isTempSensorInstalled = tempSensorInstalled;
    }

    public void setLiveTime(Long liveTime) {
        this.liveTime = liveTime;
    }

    public void setNewDevice(Boolean newDevice) {
        this.newDevice = newDevice;
    }

    public void setNoOfTyres(Integer noOfTyres) {
        this.noOfTyres = noOfTyres;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRelayInstalled(Boolean relayInstalled) {
        this.relayInstalled = relayInstalled;
    }

    public void setSimNetwork(String simNetwork) {
        this.simNetwork = simNetwork;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    public void setSimPhoneNum(String simPhoneNum) {
        this.simPhoneNum = simPhoneNum;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTonnage(Float tonnage) {
        this.tonnage = tonnage;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setVehicleSize(Float vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public void setYearOfMaking(Integer yearOfMaking) {
        this.yearOfMaking = yearOfMaking;
    }

    /**
     * Pairs with getoNum so that setter and getter resolve to one bean property, oNum; the same
     * holds for setvId and setvNum.
     */
    public void setoNum(String oNum) {
        this.oNum = oNum;
    }

    public void setvId(Long vId) {
        this.vId = vId;
    }

    public void setvNum(String vNum) {
        this.vNum = vNum;
    }

    /**
     * Lists only the fields declared here, in declaration order; nothing from CommonResponse
     * appears because super.toString is not called.
     */
    @Override
    public String toString() {
        // Concatenation turns a null field into the text null. String fields are also wrapped in
        // single quotes, so a null vNum prints as vNum='null', which reads the same as the
        // four-letter string null, while a null installerId prints as installerId=null.
        return "VehicleDeviceDTO{" +
                "vId=" + vId +
                ", vNum='" + vNum + '\'' +
                ", imei='" + imei + '\'' +
                ", unitId='" + unitId + '\'' +
                ", simNum='" + simNum + '\'' +
                ", simPhoneNum='" + simPhoneNum + '\'' +
                ", activationTime=" + activationTime +
                ", deactivationTime=" + deactivationTime +
                ", deviceModel='" + deviceModel + '\'' +
                ", oNum='" + oNum + '\'' +
                ", simNetwork='" + simNetwork + '\'' +
                ", installerId=" + installerId +
                ", installerCode='" + installerCode + '\'' +
                ", relayInstalled=" + relayInstalled +
                ", selbeVia=" + selbeVia +
                ", newDevice=" + newDevice +
                ", isAcSensorInstalled=" + isAcSensorInstalled +
                ", isAcRelayInstalled=" + isAcRelayInstalled +
                ", isIgnSensorInstalled=" + isIgnSensorInstalled +
                ", isDoorSensorInstalled=" + isDoorSensorInstalled +
                ", isDoorRelayInstalled=" + isDoorRelayInstalled +
                ", isTempSensorInstalled=" + isTempSensorInstalled +
                ", isSosInstalled=" + isSosInstalled +
                ", escalation=" + escalation +
                ", boardingTime=" + boardingTime +
                ", deboardingTime=" + deboardingTime +
                ", liveTime=" + liveTime +
                ", state='" + state + '\'' +
                ", isForceLive=" + isForceLive +
                ", operatorName='" + operatorName + '\'' +
                ", reason='" + reason + '\'' +
                ", details='" + details + '\'' +
                ", companyName='" + companyName + '\'' +
                ", truckType='" + truckType + '\'' +
                ", yearOfMaking=" + yearOfMaking +
                ", noOfTyres=" + noOfTyres +
                ", vehicleSize=" + vehicleSize +
                ", tonnage=" + tonnage +
                ", hq=" + hq +
                ", axlType='" + axlType + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
