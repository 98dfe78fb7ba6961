/*
 * Tag record holding a numeric id, bank, tag id, tid, tag class, active flag and serial number,
 * with plain getters and setters. There is no constructor besides the implicit default one, so
 * every field starts unset.
 */
package com.dorlevex.common.bean;

public class TagDetails extends CommonResponse {
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String bank;
    private String tagId;
    private String tid;
    private String tagClass;
    /**
     * A boxed Boolean: null when unset, and unboxing it in a condition then throws
     * NullPointerException.
     */
    private Boolean active;
    private String serialNumber;

    public Boolean getActive() {
        return active;
    }

    public String getBank() {
        return bank;
    }

    public int getId() {
        return id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTagClass() {
        return tagClass;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTid() {
        return tid;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTagClass(String tagClass) {
        this.tagClass = tagClass;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
