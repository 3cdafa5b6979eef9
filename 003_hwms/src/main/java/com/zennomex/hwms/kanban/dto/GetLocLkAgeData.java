/*
 * Carries organizationCode and entityInvCode from the request alongside typeName and qty fields.
 * It is bound to the sys_base_location table with extension attributes disabled.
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
public class GetLocLkAgeData extends BaseDTO {

    /**
     * The Length limits count characters. These constraints, like NotNull on qty, take effect only
     * when bean validation is run on the object, not when it is built in code.
     */
    @NotEmpty
    @Length(max = 50)
    private String organizationCode;

    private String entityInvCode;

    @NotEmpty
    @Length(max = 250)
    private String typeName;
    @NotNull
    private Long qty;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Long getQty() {
        return qty;
    }

    public void setQty(Long qty) {
        this.qty = qty;
    }

}
