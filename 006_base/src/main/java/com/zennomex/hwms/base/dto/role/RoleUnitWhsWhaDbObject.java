/*
 * Row object for table sys_role_unit_whs_wha, adding a parent id and a wharea id to whatever
 * WMSDTO already carries.
 */
package com.zennomex.hwms.base.dto.role;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

@Table(name = "sys_role_unit_whs_wha")
public class RoleUnitWhsWhaDbObject extends WMSDTO{
    /**
     * Boxed Integer, so an unset parent reads as null rather than zero.
     */
    private Integer parentId;
    private Integer whareaId;

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getWhareaId() {
        return whareaId;
    }

    public void setWhareaId(Integer whareaId) {
        this.whareaId = whareaId;
    }
}
