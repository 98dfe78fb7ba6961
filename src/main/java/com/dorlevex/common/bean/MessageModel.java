// Stand-in bean: a server answer whose data is one text (SMS command, upload message).
package com.dorlevex.common.bean;

public class MessageModel extends CommonResponse {
    private String data;

    public String getData() {
        return data;
    }
}
