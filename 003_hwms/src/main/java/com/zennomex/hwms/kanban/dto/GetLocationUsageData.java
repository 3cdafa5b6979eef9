/*
 * Carries organizationCode and entityInvCode from the kanban location endpoints together with
 * xData, warehouseDesp, lrow, lcolumn and category. It is bound to sys_base_location with
 * extension attributes disabled. Every numeric field is a boxed Long, so it can be null.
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
public class GetLocationUsageData extends BaseDTO {

    @NotEmpty
    @Length(max = 50)
    private String organizationCode;

    /**
     * Unconstrained, unlike organizationCode, so a null, empty or over-long value passes
     * validation.
     */
    private String entityInvCode;

    private String xData;

    @NotEmpty
    @Length(max = 250)
    private String warehouseDesp;
    /**
     * lrow is the only numeric field marked NotNull; lcolumn and category may be null even under
     * validation.
     */
    @NotNull
    private Long lrow;

    private Long lcolumn;

    private Long category;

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

    public String getWarehouseDesp() {
        return warehouseDesp;
    }

    public void setWarehouseDesp(String warehouseDesp) {
        this.warehouseDesp = warehouseDesp;
    }

    public Long getLrow() {
        return lrow;
    }

    public void setLrow(Long lrow) {
        this.lrow = lrow;
    }

    public Long getLcolumn() {
        return lcolumn;
    }

    public void setLcolumn(Long lcolumn) {
        this.lcolumn = lcolumn;
    }

    public Long getCategory() {
        return category;
    }

    public void setCategory(Long category) {
        this.category = category;
    }

    /**
     * The accessor names keep a lowercase x, and JavaBeans naming maps them to the property xData.
     */
    public String getxData() {
        return xData;
    }

    public void setxData(String xData) {
        this.xData = xData;
    }
}
