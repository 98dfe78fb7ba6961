/*
 * Wraps a list of strings together with the four CommonResponse status values, all set once in the
 * constructor and read back through getData.
 */
package com.dorlevex.common.bean;

import java.util.List;

public class VehicleTypeEnumData extends CommonResponse {
    private final List<String> data;

    public VehicleTypeEnumData(Boolean success, Long code, String message, String details, List<String> data) {
        super(success, code, message, details);
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

}
