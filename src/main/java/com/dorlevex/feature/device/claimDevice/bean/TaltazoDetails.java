package com.dorlevex.feature.device.claimDevice.bean;

import com.dorlevex.common.bean.CommonResponse;

import java.io.Serializable;

/**
 * TaltaZo record returned by the claim lookup, kept Serializable for the same Bundle hand-off to
 * its dialog.
 */
public class TaltazoDetails extends CommonResponse implements Serializable {


    private Long taltazoId;
    /**
     * This field is filled on the client from the scanned value.
     */
    private String mIMEI;
    private String currentOwnerName;


    public String getCurrentOwnerName() {
        return currentOwnerName;
    }
    public Long getTaltazoId() {
        return taltazoId;
    }
    public String getmIMEI() {
        return mIMEI;
    }
    public void setCurrentOwnerName(String currentOwnerName) {
        this.currentOwnerName = currentOwnerName;
    }
    public void setTaltazoId(Long taltazoId) {
        this.taltazoId = taltazoId;
    }
    public void setmIMEI(String mIMEI) {
        this.mIMEI = mIMEI;
    }

}
