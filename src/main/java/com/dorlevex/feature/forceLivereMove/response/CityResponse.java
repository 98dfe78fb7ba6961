/*
 * Gson response whose "data" key, matched by field name, holds the list of cities.
 */
package com.dorlevex.feature.forceLivereMove.response;

import com.dorlevex.common.bean.CommonResponse;

import java.util.ArrayList;

public class CityResponse extends CommonResponse {
    ArrayList<CityData> data;

    public ArrayList<CityData> getData() {
        return this.data;
    }
}
