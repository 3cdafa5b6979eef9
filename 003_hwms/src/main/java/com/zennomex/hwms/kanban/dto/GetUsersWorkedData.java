/*
 * Carries organizationCode and entityInvCode from the users-worked kanban endpoint alongside
 * userName, warehouseDesp, ckQty and rkQty. It maps to sys_base_location with extension attributes
 * disabled. The controller sets only the two codes, leaving the rest null.
 */
package com.zennomex.hwms.kanban.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "sys_base_location")
public class GetUsersWorkedData extends BaseDTO {

    @NotEmpty
    @Length(max = 50)
    private String organizationCode;

    /**
     * It has no constraint, so a null or empty code passes validation.
     */
    private String entityInvCode;

    private String userName;

    /**
     * warehouseDesp must be non-empty and at most 250 characters, and ckQty must be non-null, but
     * only when bean validation runs. rkQty and userName carry no constraints.
     */
    @NotEmpty
    @Length(max = 250)
    private String warehouseDesp;
    @NotNull
    private Long ckQty;

    private Long rkQty;

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getEntityInvCode() {
        return entityInvCode;
    }

    public void setEntityInvCode(String entityInvCode) {
        this.entityInvCode = entityInvCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWarehouseDesp() {
        return warehouseDesp;
    }

    public void setWarehouseDesp(String warehouseDesp) {
        this.warehouseDesp = warehouseDesp;
    }

    public Long getCkQty() {
        return ckQty;
    }

    public void setCkQty(Long ckQty) {
        this.ckQty = ckQty;
    }

    public Long getRkQty() {
        return rkQty;
    }

    public void setRkQty(Long rkQty) {
        this.rkQty = rkQty;
    }
}
