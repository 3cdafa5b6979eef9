/*
 * Maps one row of sys_base_area, where an area belongs to a warehouse and has a code and a name.
 * Both the code and the name must be non-empty and declare LIKE as their condition operator.
 * locationCode is transient: it travels with the object but is not mapped to a column.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "sys_base_area")
public class Area extends WMSDTO {
    @NotEmpty
    @Condition(operator = "LIKE")
    private String areaCode;

    @NotEmpty
    @Condition(operator = "LIKE")
    private String areaName;

    /**
     * Required; bean validation rejects a null warehouse id.
     */
    @NotNull
    private Long warehouseId;

    @Transient
    private String locationCode;

    @Transient
    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }
}
