// Stand-in bean: the claimed peripheral's details, passed as an extra to the detail dialog (its fields come with that dialog).
package com.dorlevex.feature.peripheralClaim;

import java.io.Serializable;

public class PeripheralClaimDetail implements Serializable {
}
