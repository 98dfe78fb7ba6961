/*
 * Holds one page of vehicle results together with the shared response fields that the constructor
 * hands to CommonResponse. The paging counters, the VehicleModel list and an untyped map are set
 * once by the constructor and can be replaced later through setters. Every getter returns the
 * stored reference, so a caller that changes the returned list or map also changes this model.
 */
package com.dorlevex.feature.device.checkInstallation.bean;

import com.dorlevex.common.bean.CommonResponse;
import com.dorlevex.common.bean.VehicleModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceHealthModel extends CommonResponse {

    private Integer pageNo;

    /**
     * Page size is kept as a String while the other paging counters are Integer, so callers must
     * parse it before doing any arithmetic with it.
     */
    private String pageSize;

    private Integer totalPages;

    private Integer totalCount;

    private ArrayList<VehicleModel> list;

    private HashMap<Object,Object> map ;


    public DeviceHealthModel(boolean actuallyData, long currentTimeInMillis, String success, String msg, Integer pageNo, String pageSize, Integer totalPages, Integer totalCount, ArrayList<VehicleModel> list, HashMap<Object, Object> map) {
        super(actuallyData, currentTimeInMillis, success, msg);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.totalPages = totalPages;
        this.totalCount = totalCount;
        this.list = list;
        this.map = map;
    }

    public ArrayList<VehicleModel> getList() {
        return list;
    }

    public HashMap<Object, Object> getMap() {
        return map;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setList(ArrayList<VehicleModel> list) {
        this.list = list;
    }

    public void setMap(HashMap<Object, Object> map) {
        this.map = map;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
