/*
 * Gson response whose "data" key, matched by field name, holds the list of states.
 */
package com.dorlevex.feature.forceLivereMove.response;

import com.dorlevex.common.bean.CommonResponse;

import java.util.ArrayList;

public class StateResponse extends CommonResponse {
    ArrayList<StateData> data;

    public ArrayList<StateData> getData() {
        return this.data;
    }
}
