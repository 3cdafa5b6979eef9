/*
 * Carries the six text filters of the privilege tree: unit code, name, warehouse code and name,
 * and area code and name. It has no table mapping and only holds values.
 */
package com.zennomex.hwms.base.dto.role;

import com.zennomex.hap.system.dto.BaseDTO;

/**
 * The filter of the privilege tree.
 */
public class WmsPrivilege extends BaseDTO {

    /**
     * Each filter is a nullable String, and nothing here trims, checks or combines them. How an
     * empty or null filter narrows the tree is left to the code that reads them.
     */
    private String unitCode;

    private String name;

    private String warehouseCode;

    private String warehouseName;

    private String whareaCode;

    private String whareaName;

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public String getWhareaName() {
        return whareaName;
    }

    public void setWhareaName(String whareaName) {
        this.whareaName = whareaName;
    }
}
