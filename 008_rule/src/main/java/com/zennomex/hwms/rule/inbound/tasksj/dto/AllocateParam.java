/*
 * Carries three Long ids, warehouseId, inWhareaId and cidId, as a serializable parameter object
 * built on BaseDTO; each setter stores its argument as given, and null is accepted because no
 * field is checked.
 */
package com.zennomex.hwms.rule.inbound.tasksj.dto;

import com.zennomex.hap.system.dto.BaseDTO;

import java.io.Serializable;

public class AllocateParam extends BaseDTO implements Serializable {

    private Long warehouseId;
    private Long inWhareaId;
    private Long cidId;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getCidId() {
        return cidId;
    }

    public void setCidId(Long cidId) {
        this.cidId = cidId;
    }

    public Long getInWhareaId() {
        return inWhareaId;
    }

    public void setInWhareaId(Long inWhareaId) {
        this.inWhareaId = inWhareaId;
    }

}
