/*
 * Holds a company id and a unit id as boxed Integers, which stay null until set. It has no base
 * class and no table mapping, and it is not Serializable.
 */
package com.zennomex.hwms.base.dto.role;

/**
 * A unit a role grants.
 */
public class WarehouseRoleMap {

    private Integer companyId;

    private Integer unitId;

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }
}
