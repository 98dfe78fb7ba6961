/*
 * Holds one vehicle's device, SIM, installation, sensor, timing and truck details in a mutable
 * bean built on CommonResponse, so a single object carries both the inherited response fields and
 * these values. It can be filled all at once through the positional constructor, or field by field
 * through the setters after the no-argument constructor. No method checks one field against
 * another or derives one from another. Every field is a wrapper type, so any value not supplied
 * stays null and its getter returns that null.
 */
package com.dorlevex.common.bean;

public class VehicleOperatorModel extends CommonResponse {

     /**
      * Fields are declared in the same order as the parameters of the full constructor, so adding
      * or moving a field means changing that parameter list to match.
      */
     private Long vId;
    private String vNum ;
    private String imei ;
    private String unitId;
    private String simNum;
    private String simPhoneNum;
    /**
     * The time fields are plain Long values with no unit or range enforced here; whatever the
     * caller passes, including null, is stored unchanged.
     */
    private Long activationTime;
    private Long deactivationTime;
    private String deviceModel;
    private String oNum;
    private String simNetwork;
    private Long installerId;
    private String installerCode;
    /**
     * From here to escalation runs a block of eleven Boolean fields, which become eleven adjacent
     * Boolean parameters in the full constructor; passing two of them in swapped order still
     * compiles and silently stores the wrong flags.
     */
    private Boolean relayInstalled;
    private Boolean selbeVia;
    private Boolean newDevice;
    /**
     * Accessors for the is-prefixed fields drop the prefix, so JavaBeans property names come from
     * the accessors: for example, getAcSensorInstalled and setAcSensorInstalled give the property
     * acSensorInstalled, not isAcSensorInstalled.
     */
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
    private String state ;
    private Boolean isForceLive;
    private String operatorName;
    private String reason ;
    private String details ;
    private String companyName;
    private String truckType;
    /**
     * The numeric fields are wrappers too, so a caller that unboxes getNoOfTyres into int or
     * getTonnage into float throws NullPointerException when the value was never set.
     */
    private Integer yearOfMaking ;
    private Integer noOfTyres;
    private Float vehicleSize;
    private Float tonnage;
    private Boolean hq;
    private String axlType;
    private String orderId;
    /**
     * Held as a String rather than an enum type, so this class enforces no set of allowed values
     * and accepts any text or null.
     */
    private String simStateEnum;


    /**
     * Leaves every field of this class null; it implicitly calls the no-argument CommonResponse
     * constructor, so the inherited fields hold only what that constructor sets.
     */
    public VehicleOperatorModel() {
    }

    /**
     * Takes all 42 values by position, in field-declaration order, and copies each one straight
     * into its field with no null checks or validation. Like the empty constructor, it implicitly
     * calls the no-argument CommonResponse constructor, so none of the inherited response fields
     * are set through it.
     */
    public VehicleOperatorModel(Long vId, String vNum, String imei, String unitId, String simNum, String simPhoneNum
            , Long activationTime, Long deactivationTime, String deviceModel, String oNum, String simNetwork
            , Long installerId, String installerCode, Boolean relayInstalled, Boolean selbeVia, Boolean newDevice
            , Boolean isAcSensorInstalled, Boolean isAcRelayInstalled, Boolean isIgnSensorInstalled
            , Boolean isDoorSensorInstalled, Boolean isDoorRelayInstalled, Boolean isTempSensorInstalled
            , Boolean isSosInstalled, Boolean escalation, Long boardingTime, Long deboardingTime, Long liveTime, String state
            , Boolean isForceLive, String operatorName, String reason, String details, String companyName, String truckType
            , Integer yearOfMaking, Integer noOfTyres, Float vehicleSize, Float tonnage, Boolean hq, String axlType, String orderId, String simStateEnum) {

        this.vId = vId;
        this.vNum = vNum;
        this.imei = imei;
        this.unitId = unitId;
        this.simNum = simNum;
        this.simPhoneNum = simPhoneNum;
        this.activationTime = activationTime;
        this.deactivationTime = deactivationTime;
        this.deviceModel = deviceModel;
        this.oNum = oNum;
        this.simNetwork = simNetwork;
        this.installerId = installerId;
        this.installerCode = installerCode;
        this.relayInstalled = relayInstalled;
        this.selbeVia = selbeVia;
        this.newDevice = newDevice;
        this.isAcSensorInstalled = isAcSensorInstalled;
        this.isAcRelayInstalled = isAcRelayInstalled;
        this.isIgnSensorInstalled = isIgnSensorInstalled;
        this.isDoorSensorInstalled = isDoorSensorInstalled;
        this.isDoorRelayInstalled = isDoorRelayInstalled;
        this.isTempSensorInstalled = isTempSensorInstalled;
        this.isSosInstalled = isSosInstalled;
        this.escalation = escalation;
        this.boardingTime = boardingTime;
        this.deboardingTime = deboardingTime;
        this.liveTime = liveTime;
        this.state = state;
        this.isForceLive = isForceLive;
        this.operatorName = operatorName;
        this.reason = reason;
        this.details = details;
        this.companyName = companyName;
        this.truckType = truckType;
        this.yearOfMaking = yearOfMaking;
        this.noOfTyres = noOfTyres;
        this.vehicleSize = vehicleSize;
        this.tonnage = tonnage;
        this.hq = hq;
        this.axlType = axlType;
        this.orderId = orderId;
        this.simStateEnum = simStateEnum;
    }

    public Boolean getAcRelayInstalled() {
        return isAcRelayInstalled;
    }

    public Boolean getAcSensorInstalled() {
        return isAcSensorInstalled;
    }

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

    public Boolean getDoorRelayInstalled() {
        return isDoorRelayInstalled;
    }

    public Boolean getDoorSensorInstalled() {
        return isDoorSensorInstalled;
    }

    public Boolean getEscalation() {
        return escalation;
    }

    /**
     * Reads isForceLive; the getForceLive and setForceLive pair makes the bean property forceLive.
     */
    public Boolean getForceLive() {
        return isForceLive;
    }

    public Boolean getSelbeVia() {
        return selbeVia;
    }

    public Boolean getHq() {
        return hq;
    }

    public Boolean getIgnSensorInstalled() {
        return isIgnSensorInstalled;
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

    public String getSimStateEnum() {
        return simStateEnum;
    }

    public Boolean getSosInstalled() {
        return isSosInstalled;
    }

    public String getState() {
        return state;
    }

    public Boolean getTempSensorInstalled() {
        return isTempSensorInstalled;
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
     * Keeping the letter after get in lowercase makes the JavaBeans property name oNum; renaming
     * this to getONum would make introspection report ONum, because a name whose first two letters
     * are capitals is not decapitalized.
     */
    public String getoNum() {
        return oNum;
    }

    /**
     * The same rule applies here: getvId yields the property vId, while getVId would yield VId.
     */
    public Long getvId() {
        return vId;
    }

    public String getvNum() {
        return vNum;
    }

    /**
     * Assigns without this. because the parameter name acRelayInstalled differs from the field
     * isAcRelayInstalled, so nothing is shadowed; the other setters for is-prefixed fields follow
     * the same pattern.
     */
    public void setAcRelayInstalled(Boolean acRelayInstalled) {
        isAcRelayInstalled = acRelayInstalled;
    }

    public void setAcSensorInstalled(Boolean acSensorInstalled) {
        isAcSensorInstalled = acSensorInstalled;
    }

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

    public void setDoorRelayInstalled(Boolean doorRelayInstalled) {
        isDoorRelayInstalled = doorRelayInstalled;
    }

    public void setDoorSensorInstalled(Boolean doorSensorInstalled) {
        isDoorSensorInstalled = doorSensorInstalled;
    }

    public void setEscalation(Boolean escalation) {
        this.escalation = escalation;
    }

    public void setForceLive(Boolean forceLive) {
        isForceLive = forceLive;
    }

    public void setSelbeVia(Boolean selbeVia) {
        this.selbeVia = selbeVia;
    }

    public void setHq(Boolean hq) {
        this.hq = hq;
    }

    public void setIgnSensorInstalled(Boolean ignSensorInstalled) {
        isIgnSensorInstalled = ignSensorInstalled;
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

    public void setSimStateEnum(String simStateEnum) {
        this.simStateEnum = simStateEnum;
    }

    public void setSosInstalled(Boolean sosInstalled) {
        isSosInstalled = sosInstalled;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTempSensorInstalled(Boolean tempSensorInstalled) {
        isTempSensorInstalled = tempSensorInstalled;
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
     * Matches the capitalization of getoNum so both accessors resolve to one oNum property;
     * setONum would be seen as a separate ONum property with no getter.
     */
    public void setoNum(String oNum) {
        this.oNum = oNum;
    }

    public void setvId(Long vId) {
        this.vId = vId;
    }

    /**
     * Pairs with getvNum under the same lowercase-after-get rule, so both map to the property
     * vNum.
     */
    public void setvNum(String vNum) {
        this.vNum = vNum;
    }
}
