/*
 * Flat holder that keeps three link ids (roleUnitId, roleUnitWhsId, parentRoleUnitId) and five
 * entity ids (company, role, unit, warehouse, area) in one object. It has no table mapping and
 * carries values only.
 */
package com.zennomex.hwms.base.dto.role;

/**
 * A granted unit, warehouse and area of a role.
 */
public class WarehouseWhareaMap {

    /**
     * Every field is a primitive int, so an id that was never set reads 0 and cannot be told apart
     * from a stored id of 0. A null can never be stored here.
     */
    private int roleUnitId;

    private int roleUnitWhsId;

    private int parentRoleUnitId;

    private int companyId;

    private int roleId;

    private int unitId;

    private int warehouseId;

    /**
     * whareaId sits at the same level as warehouseId, so one object holds a single area. Several
     * areas of one warehouse need several objects.
     */
    private int whareaId;

    public int getRoleUnitId() {
        return roleUnitId;
    }

    public void setRoleUnitId(int roleUnitId) {
        this.roleUnitId = roleUnitId;
    }

    public int getRoleUnitWhsId() {
        return roleUnitWhsId;
    }

    public void setRoleUnitWhsId(int roleUnitWhsId) {
        this.roleUnitWhsId = roleUnitWhsId;
    }

    public int getParentRoleUnitId() {
        return parentRoleUnitId;
    }

    public void setParentRoleUnitId(int parentRoleUnitId) {
        this.parentRoleUnitId = parentRoleUnitId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getWhareaId() {
        return whareaId;
    }

    public void setWhareaId(int whareaId) {
        this.whareaId = whareaId;
    }
}
