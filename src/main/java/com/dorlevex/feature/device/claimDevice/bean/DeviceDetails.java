/*
 * Device record from the claim lookup, kept Serializable so ActivityClaimDevice can pass it to its
 * dialog through a Bundle.
 */
package com.dorlevex.feature.device.claimDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.io.Serializable;

public class DeviceDetails extends CommonResponse implements Serializable {


    private Long deviceId;
    /**
     * ActivityClaimDevice overwrites this with the scanned value before it opens the dialog,
     * whatever the lookup returned.
     */
    private String mIMEI;
    private String currentOwnerName;


    public String getCurrentOwnerName() {
        return currentOwnerName;
    }
    public Long getDeviceId() {
        return deviceId;
    }
    public String getmIMEI() {
        return mIMEI;
    }
    public void setCurrentOwnerName(String currentOwnerName) {
        this.currentOwnerName = currentOwnerName;
    }
    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }
    public void setmIMEI(String mIMEI) {
        this.mIMEI = mIMEI;
    }

}
