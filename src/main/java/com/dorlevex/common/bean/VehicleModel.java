/*
 * Holds one vehicle's live-status snapshot as a mutable bean: vehicle and operator identity, last
 * status and GPS times, ignition, voltage and signal readings, position, device and SIM details,
 * installer data, SMS and status text, and charge and fuel readings. The only constructor fills 33
 * of the 36 fields in declaration order, leaving macIds, agIgnitionOn and simDeviceMappingCorrect
 * null until their setters run. Accessors read and write fields directly without checks, and
 * toString prints all 36 fields.
 */
package com.dorlevex.common.bean;

/**
 * Silences the inspection hint that public members could be given narrower access.
 */
@SuppressWarnings("WeakerAccess")
public class VehicleModel extends CommonResponse {
    private Long vehicleId;
    private String vehicleNum;

    private Long operatorId;
    private String operatorNum;
    private String operatorNam;

    /**
     * lastStatusTime and lastGPSTime are separate values; nothing here keeps them in step or
     * checks that either is set.
     */
    private Long lastStatusTime;
    private Long lastGPSTime;
    /**
     * Wrapper fields such as ignOn hold null when the caller passed null. volt and gsm are
     * Strings, so no numeric parsing or range check happens here.
     */
    private Boolean ignOn;
    private String volt;
    private String gsm;
    private String model;
    private String simNetwork;
    private String simNum;
    private String location;
    /**
     * Coordinates are stored as given with no range check, so any Double, or null, is accepted for
     * lat and lng.
     */
    private Double lat;
    private Double lng;
    private String imei;
    private Long installedTime;
    private Boolean live;
    private String installerName;
    private String installerNum;
    private Long smsSentTime;
    /**
     * The only field whose name starts with a capital letter. Its accessors getLongpwrCutTime and
     * setLongpwrCutTime yield the bean property longpwrCutTime, while toString labels it
     * LongpwrCutTime.
     */
    private String LongpwrCutTime;
    private String smsStatus;
    private String remark;
    private String curStatus;
    private String suggestion;
    private String action;
    private String region;
    private Boolean chargeOn;
    private Double fuelVolt;
    /**
     * The only primitive among the flags: it cannot hold null, it is false before assignment, and
     * isFuelOn boxes it into a Boolean that is never null.
     */
    private boolean fuelOn;
    private Float extVolt;
    /**
     * macIds, agIgnitionOn and simDeviceMappingCorrect are not constructor parameters, so they
     * remain null until the matching setter is called.
     */
    private String macIds;
    private Boolean agIgnitionOn;
    /**
     * Exposed through getIsSimDeviceMappingCorrect and setIsSimDeviceMappingCorrect, so bean tools
     * see the property as isSimDeviceMappingCorrect, the same label toString prints, rather than
     * under the field's own name.
     */
    private Boolean simDeviceMappingCorrect;

    /**
     * Declaring this constructor removes the default one, so every instance needs all 33 arguments
     * in this exact order. It implicitly calls CommonResponse's no-argument constructor, so
     * inherited response fields are not set here.
     */
    public VehicleModel(Long vehicleId, String vehicleNum, Long operatorId, String operatorNum, String operatorNam, Long lastStatusTime, Long lastGPSTime, Boolean ignOn, String volt, String gsm, String model, String simNetwork, String simNum, String location, Double lat, Double lng, String imei, Long installedTime, Boolean live, String installerName, String installerNum, Long smsSentTime, String longpwrCutTime, String smsStatus, String remark, String curStatus, String suggestion, String action, String region, Boolean chargeOn, Double fuelVolt, Boolean fuelOn, Float extVolt) {
        this.vehicleId = vehicleId;
        this.vehicleNum = vehicleNum;
        this.operatorId = operatorId;
        this.operatorNum = operatorNum;
        this.operatorNam = operatorNam;
        this.lastStatusTime = lastStatusTime;
        this.lastGPSTime = lastGPSTime;
        this.ignOn = ignOn;
        this.volt = volt;
        this.gsm = gsm;
        this.model = model;
        this.simNetwork = simNetwork;
        this.simNum = simNum;
        this.location = location;
        this.lat = lat;
        this.lng = lng;
        this.imei = imei;
        this.installedTime = installedTime;
        this.live = live;
        this.installerName = installerName;
        this.installerNum = installerNum;
        this.smsSentTime = smsSentTime;
        // The parameter is lowercase and the field uppercase, so this plain assignment already
        // targets the field without a this qualifier.
        LongpwrCutTime = longpwrCutTime;
        this.smsStatus = smsStatus;
        this.remark = remark;
        this.curStatus = curStatus;
        this.suggestion = suggestion;
        this.action = action;
        this.region = region;
        this.chargeOn = chargeOn;
        this.fuelVolt = fuelVolt;
        // Unboxes the Boolean argument into the primitive field, so passing null for fuelOn throws
        // NullPointerException here and the object is never created.
        this.fuelOn = fuelOn;
        this.extVolt = extVolt;
    }

    public String getAction() {
        return action;
    }

    public Boolean getAgIgnitionOn() {
        return agIgnitionOn;
    }

    public String getCurStatus() {
        return curStatus;
    }

    public Float getExtVolt() {
        return extVolt;
    }

    public Double getFuelVolt() {
        return fuelVolt;
    }

    public String getGsm() {
        return gsm;
    }

    public String getImei() {
        return imei;
    }

    public Long getInstalledTime() {
        return installedTime;
    }

    public String getInstallerName() {
        return installerName;
    }

    public String getInstallerNum() {
        return installerNum;
    }

    public Boolean getIsSimDeviceMappingCorrect() {
        return simDeviceMappingCorrect;
    }

    public Long getLastGPSTime() {
        return lastGPSTime;
    }

    public Long getLastStatusTime() {
        return lastStatusTime;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public String getLongpwrCutTime() {
        return LongpwrCutTime;
    }

    public String getMacIds() {
        return macIds;
    }

    public String getModel() {
        return model;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public String getOperatorNam() {
        return operatorNam;
    }

    public String getOperatorNum() {
        return operatorNum;
    }

    public String getRegion() {
        return region;
    }

    public String getRemark() {
        return remark;
    }

    public String getSimNetwork() {
        return simNetwork;
    }

    public String getSimNum() {
        return simNum;
    }

    public Long getSmsSentTime() {
        return smsSentTime;
    }

    public String getSmsStatus() {
        return smsStatus;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public String getVolt() {
        return volt;
    }

    /**
     * Returns the wrapper as stored, so the result is null when chargeOn was null, and using it
     * directly in a condition then throws NullPointerException; isIgnOn and isLive behave the
     * same.
     */
    public Boolean isChargeOn() {
        return chargeOn;
    }

    public Boolean isFuelOn() {
        return fuelOn;
    }

    public Boolean isIgnOn() {
        return ignOn;
    }

    public Boolean isLive() {
        return live;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAgIgnitionOn(Boolean agIgnitionOn) {
        this.agIgnitionOn = agIgnitionOn;
    }

    public void setChargeOn(Boolean chargeOn) {
        this.chargeOn = chargeOn;
    }

    public void setCurStatus(String curStatus) {
        this.curStatus = curStatus;
    }

    public void setExtVolt(Float extVolt) {
        this.extVolt = extVolt;
    }

    /**
     * Same unboxing as in the constructor: a null argument throws NullPointerException before the
     * store, so the previous value stays in place.
     */
    public void setFuelOn(Boolean fuelOn) {
        this.fuelOn = fuelOn;
    }

    public void setFuelVolt(Double fuelVolt) {
        this.fuelVolt = fuelVolt;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setIgnOn(Boolean ignOn) {
        this.ignOn = ignOn;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInstalledTime(Long installedTime) {
        this.installedTime = installedTime;
    }

    public void setInstallerName(String installerName) {
        this.installerName = installerName;
    }

    public void setInstallerNum(String installerNum) {
        this.installerNum = installerNum;
    }

    /**
     * Stores the value read back by getIsSimDeviceMappingCorrect; null is stored as given.
     */
    public void setIsSimDeviceMappingCorrect(Boolean simDeviceMappingCorrect) {
        this.simDeviceMappingCorrect = simDeviceMappingCorrect;
    }

    public void setLastGPSTime(Long lastGPSTime) {
        this.lastGPSTime = lastGPSTime;
    }

    public void setLastStatusTime(Long lastStatusTime) {
        this.lastStatusTime = lastStatusTime;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongpwrCutTime(String longpwrCutTime) {
        LongpwrCutTime = longpwrCutTime;
    }

    public void setMacIds(String macIds) {
        this.macIds = macIds;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorNam(String operatorNam) {
        this.operatorNam = operatorNam;
    }

    public void setOperatorNum(String operatorNum) {
        this.operatorNum = operatorNum;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSimNetwork(String simNetwork) {
        this.simNetwork = simNetwork;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    public void setSmsSentTime(Long smsSentTime) {
        this.smsSentTime = smsSentTime;
    }

    public void setSmsStatus(String smsStatus) {
        this.smsStatus = smsStatus;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public void setVolt(String volt) {
        this.volt = volt;
    }

    /**
     * Appends all 36 declared fields in declaration order; fields of CommonResponse are left out
     * because super.toString is not called.
     */
    @Override
    public String toString() {
        // Most String fields are wrapped in single quotes, so a null remark prints as
        // remark='null'. macIds is appended without quotes, and the last entry carries the label
        // isSimDeviceMappingCorrect from its accessors rather than the field name.
        return "VehicleModel{" +
                "vehicleId=" + vehicleId +
                ", vehicleNum='" + vehicleNum + '\'' +
                ", operatorId=" + operatorId +
                ", operatorNum='" + operatorNum + '\'' +
                ", operatorNam='" + operatorNam + '\'' +
                ", lastStatusTime=" + lastStatusTime +
                ", lastGPSTime=" + lastGPSTime +
                ", ignOn=" + ignOn +
                ", volt='" + volt + '\'' +
                ", gsm='" + gsm + '\'' +
                ", model='" + model + '\'' +
                ", simNetwork='" + simNetwork + '\'' +
                ", simNum='" + simNum + '\'' +
                ", location='" + location + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", imei='" + imei + '\'' +
                ", installedTime=" + installedTime +
                ", live=" + live +
                ", installerName='" + installerName + '\'' +
                ", installerNum='" + installerNum + '\'' +
                ", smsSentTime=" + smsSentTime +
                ", LongpwrCutTime='" + LongpwrCutTime + '\'' +
                ", smsStatus='" + smsStatus + '\'' +
                ", remark='" + remark + '\'' +
                ", curStatus='" + curStatus + '\'' +
                ", suggestion='" + suggestion + '\'' +
                ", action='" + action + '\'' +
                ", region='" + region + '\'' +
                ", chargeOn=" + chargeOn +
                ", fuelVolt=" + fuelVolt +
                ", fuelOn=" + fuelOn +
                ", extVolt=" + extVolt +
                ", macIds=" + macIds +
                ", agIgnitionOn=" + agIgnitionOn +
                ", isSimDeviceMappingCorrect=" + simDeviceMappingCorrect +
                '}';
    }
}
