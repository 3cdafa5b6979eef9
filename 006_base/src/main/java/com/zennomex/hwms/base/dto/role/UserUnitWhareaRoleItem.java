/*
 * Serializable holder of one warehouse id and the list of its area ids. The warehouse id is a
 * primitive int, so it reads 0 when unset.
 */
package com.zennomex.hwms.base.dto.role;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A warehouse a role grants, with its area ids.
 */
public class UserUnitWhareaRoleItem implements Serializable {

    private int warehouseId;

    /**
     * Starts as an empty ArrayList, and the getter returns that same live list. Adding to what the
     * getter returns therefore changes this item.
     */
    private List<Integer> warehouseDetail = new ArrayList<>();

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public List<Integer> getWarehouseDetail() {
        return warehouseDetail;
    }

    public void setWarehouseDetail(List<Integer> warehouseDetail) {
        this.warehouseDetail = warehouseDetail;
    }
}
