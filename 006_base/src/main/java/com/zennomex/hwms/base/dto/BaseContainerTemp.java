/*
 * Maps sys_base_container_temp rows, linking a required container id to a cid code, name and type,
 * an employee code, a warehouse id and a remark. cidName and enabledFlag must be non-empty, and
 * cidCode and cidName declare LIKE as their condition operator. The enabledFlag accessors override
 * those of WMSDTO.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "sys_base_container_temp")
public class BaseContainerTemp extends WMSDTO {
    /**
     * Required; a null container id fails validation.
     */
    @NotNull
    private Long containerId;
    private String employeeCode;
    private String remark;
    /**
     * Declares LIKE like cidName but, unlike it, may be null or empty.
     */
    @Condition(operator = "LIKE")
    private String cidCode;
    @NotEmpty
    @Condition(operator = "LIKE")
    private String cidName;
    private String cidType;
    /**
     * Carries no constraint, so a record may have no warehouse.
     */
    private Long warehouseId;
    @NotEmpty
    private String enabledFlag;

    public Long getContainerId() {
        return containerId;
    }

    public void setContainerId(Long containerId) {
        this.containerId = containerId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Overrides the base accessors to use the field declared here, which validation requires to be
     * non-empty.
     */
    @Override
    public String getEnabledFlag() {
        return enabledFlag;
    }

    @Override
    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getCidCode() {
        return cidCode;
    }

    public void setCidCode(String cidCode) {
        this.cidCode = cidCode;
    }

    public String getCidName() {
        return cidName;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public String getCidType() {
        return cidType;
    }

    public void setCidType(String cidType) {
        this.cidType = cidType;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
