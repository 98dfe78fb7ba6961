// Written for the build: the claimed peripheral's details (the claim's answer), passed as an extra to the detail dialog.
package com.dorlevex.feature.peripheralClaim;

import java.io.Serializable;

public class PeripheralClaimDetail implements Serializable {
    private String serialNumber;
    private String peripheralType;
    private String previousOwnerName;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getPeripheralType() {
        return peripheralType;
    }

    public String getPreviousOwnerName() {
        return previousOwnerName;
    }
}
