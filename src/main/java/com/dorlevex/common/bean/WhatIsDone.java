/*
 * Pairs the four CommonResponse status values with a WhatIsDoneDTO payload, which stays null until
 * setData is called after construction.
 */
package com.dorlevex.common.bean;

public class WhatIsDone extends CommonResponse{
    private WhatIsDoneDTO data;

    public WhatIsDone(Boolean success, Long statusCode, String message, String path) {
        super(success, statusCode, message, path);
    }

    public WhatIsDoneDTO getData() {
        return data;
    }

    public void setData(WhatIsDoneDTO data) {
        this.data = data;
    }
}
