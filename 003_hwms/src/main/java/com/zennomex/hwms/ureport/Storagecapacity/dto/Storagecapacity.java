/*
 * Carries storage capacity report data in both directions: the controller binds it as filter
 * criteria from request parameters, a JSON body or session JSON, and the mapper returns it as
 * result rows. Besides its own warehouse, location, area, quantity and lock fields, it relies on
 * WMSDTO for the selected-field list, the needed-column string and the status value the export
 * uses as its key. Its members are plain get/set pairs with no validation or derived values.
 */
package com.zennomex.hwms.ureport.Storagecapacity.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

public class Storagecapacity extends WMSDTO {

    /**
     * Numeric fields are boxed Long, so an unset value stays null rather than 0 and can be told
     * apart from an explicit zero.
     */
    private Long warehouseId;
    private String warehouseCode;
    private String warehouseName;
    private Long locationId;
    private String locationCode;
    private String whareaCode;
    private String whareaName;

    /**
     * Quantity fields are held exactly as set or loaded; nothing here computes one from another.
     */
    private Long qty;
    private Long qtyed;
    private Long qtyvalid;
    private Long qtyvalidFm;

    private Long qtyvalidTo;

    private Long tasksjQty;
    private Long inStockQty;

    /**
     * The lock flags are strings, not booleans, so any text value is kept as given.
     */
    private String isLock;
    private String isTasksjLock;


    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWhareaName() {
        return whareaName;
    }

    public void setWhareaName(String whareaName) {
        this.whareaName = whareaName;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public Long getQtyed() {
        return qtyed;
    }

    public void setQtyed(Long qtyed) {
        this.qtyed = qtyed;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }


    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }


    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }


    public Long getLocationId() {
        return locationId;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }


    public String getLocationCode() {
        return locationCode;
    }

    public void setQty(Long qty) {
        this.qty = qty;
    }


    public Long getQty() {
        return qty;
    }

    public void setQtyvalid(Long qtyvalid) {
        this.qtyvalid = qtyvalid;
    }


    public Long getQtyvalid() {
        return qtyvalid;
    }

    public Long getQtyvalidFm() {
        return qtyvalidFm;
    }

    public void setQtyvalidFm(Long qtyvalidFm) {
        this.qtyvalidFm = qtyvalidFm;
    }

    public Long getQtyvalidTo() {
        return qtyvalidTo;
    }

    public void setQtyvalidTo(Long qtyvalidTo) {
        this.qtyvalidTo = qtyvalidTo;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public Long getTasksjQty() {
        return tasksjQty;
    }

    public void setTasksjQty(Long tasksjQty) {
        this.tasksjQty = tasksjQty;
    }


    public Long getInStockQty() {
        return inStockQty;
    }


    public void setInStockQty(Long inStockQty) {
        this.inStockQty = inStockQty;
    }

    public String getIsTasksjLock() {
        return isTasksjLock;
    }


    public void setIsTasksjLock(String isTasksjLock) {
        this.isTasksjLock = isTasksjLock;
    }

}
