// Stand-in bean: a server answer whose data is a list of texts (image URLs, escalation reasons).
package com.dorlevex.common.bean;

import java.util.ArrayList;

public class ImageResponse extends CommonResponse {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
