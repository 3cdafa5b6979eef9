/*
 * Serializable holder of one unit a role grants, with the warehouse items nested below it. Its
 * company, role and unit ids are primitive ints, so each reads 0 until set.
 */
package com.zennomex.hwms.base.dto.role;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A unit a role grants, with its warehouses.
 */
public class UserUnitRoleItem implements Serializable {

    private int companyId;

    private int roleId;

    private int unitId;

    /**
     * Starts as an empty ArrayList, so the getter returns a live list, not null, unless a setter
     * stores null. Adding to the returned list changes this item.
     */
    private List<UserUnitWhareaRoleItem> warehouseDetail = new ArrayList<>();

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

    public List<UserUnitWhareaRoleItem> getWarehouseDetail() {
        return warehouseDetail;
    }

    public void setWarehouseDetail(List<UserUnitWhareaRoleItem> warehouseDetail) {
        this.warehouseDetail = warehouseDetail;
    }
}
