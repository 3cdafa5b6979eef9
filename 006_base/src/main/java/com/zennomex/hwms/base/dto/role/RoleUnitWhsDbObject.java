/*
 * Maps one row of sys_role_unit_whs, pairing a parent id with a warehouse id. It carries the two
 * values and nothing else.
 */
package com.zennomex.hwms.base.dto.role;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A warehouse a role grants under a granted unit.
 */
@Table(name = "sys_role_unit_whs")
public class RoleUnitWhsDbObject extends WMSDTO {

    /**
     * Only this parent id ties the row to its unit grant, because no role or unit id is held here.
     */
    private Integer parentId;

    private Integer warehouseId;

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Integer warehouseId) {
        this.warehouseId = warehouseId;
    }
}
