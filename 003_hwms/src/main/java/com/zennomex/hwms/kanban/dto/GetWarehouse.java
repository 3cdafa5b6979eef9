/*
 * Describes a row of sys_base_warehouse: organization code and name, entityWarehouse and
 * warehouseDesp. Extension attributes are disabled, and each field has a plain getter and setter.
 */
package com.zennomex.hwms.kanban.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "sys_base_warehouse")
public class GetWarehouse extends BaseDTO {

    /**
     * The 40-character limit is tighter than the 50 allowed on organizationCode in the location
     * DTOs, so a code accepted there can fail validation here.
     */
    @NotEmpty
    @Length(max = 40)
    private String organizationCode;

    @Length(max = 40)
    private String entityWarehouse;

    /**
     * Optional, because Length alone allows null and limits only non-null values to 240
     * characters.
     */
    @Length(max = 240)
    private String organizationName;

    /**
     * This is the only field without any validation annotation.
     */
    private String warehouseDesp;

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setEntityWarehouse(String entityWarehouse) {
        this.entityWarehouse = entityWarehouse;
    }

    public String getEntityWarehouse() {
        return entityWarehouse;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
    public void setWarehouseDesp(String warehouseDesp) {
        this.warehouseDesp = warehouseDesp;
    }

    public String getWarehouseDesp() {
        return warehouseDesp;
    }
}
