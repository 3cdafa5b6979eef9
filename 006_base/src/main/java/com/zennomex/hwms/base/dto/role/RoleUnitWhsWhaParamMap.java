/*
 * Carries the values of one saved privilege tree node: ids of the node, its unit and its role, two
 * free text tags, and the codes and names of the unit, warehouse and area it shows. It has no
 * @Table, so it maps to no table of its own and only moves data.
 */
package com.zennomex.hwms.base.dto.role;

import com.zennomex.hap.system.dto.BaseDTO;

/**
 * A node of the privilege tree as the page saves it.
 */
public class RoleUnitWhsWhaParamMap extends BaseDTO {

    private Long id;

    private Long unitId;

    private Long roleId;

    /**
     * type and uwhwa are plain strings, and nothing in this class checks or limits their values.
     * Any meaning they have is given by the code that reads them.
     */
    private String type;

    private String uwhwa;

    private String name;

    /**
     * These six text fields, name included, bear the same names as the six filter fields of
     * WmsPrivilege. Each is a nullable String with no validation here, so an empty or null value
     * passes unchanged.
     */
    private String unitCode;

    private String warehouseCode;

    private String warehouseName;

    private String whareaCode;

    private String whareaName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUwhwa() {
        return uwhwa;
    }

    public void setUwhwa(String uwhwa) {
        this.uwhwa = uwhwa;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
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
