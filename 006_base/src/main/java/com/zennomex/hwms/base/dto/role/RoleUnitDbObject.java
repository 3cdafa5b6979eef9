/*
 * Maps one row of sys_role_unit, linking a role id to a unit id and a company id. It only carries
 * the three values.
 */
package com.zennomex.hwms.base.dto.role;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A unit a role grants.
 */
@Table(name = "sys_role_unit")
public class RoleUnitDbObject extends WMSDTO {

    /**
     * All three ids are boxed Integer, so each may be null, and none can hold a value above
     * Integer.MAX_VALUE (2147483647).
     */
    private Integer roleId;

    private Integer unitId;

    private Integer companyId;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }
}
