/*
 * Holds one rule order flow row of table sys_rule_order_flow: a module, unit, warehouse and owner
 * code, a bill type, a prefix and format, two Long counters, a remark and an enabled flag, all
 * with plain accessors. Unlike RuleOrder, it has no Condition annotations and no export fields.
 */
package com.zennomex.hwms.rule.dto;

import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "sys_rule_order_flow")
public class RuleOrderFlow extends BaseDTO {
    /**
     * Primary key, generated with the IDENTITY generator.
     */
    @Id
    @GeneratedValue(generator = "IDENTITY")
    private Long id;
    private String moduleCode;
    private String unitCode;
    @NotEmpty
    private String warehouseCode;
    private String ownerCode;
    private String billType;
    private String prefix;
    private String format;
    /**
     * maxnum and numLen are nullable Long values, so an unset one stays null, not 0.
     */
    private Long maxnum;
    private Long numLen;
    private String remark;
    /**
     * enabledFlag is a String, as in RuleOrder, so its type does not restrict its values.
     */
    private String enabledFlag;

    public void setId(Long id){
        this.id=id;
    }

    public Long getId(){
        return this.id;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setMaxnum(Long maxnum) {
        this.maxnum = maxnum;
    }

    public Long getMaxnum() {
        return maxnum;
    }

    public void setNumLen(Long numLen) {
        this.numLen = numLen;
    }

    public Long getNumLen() {
        return numLen;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

}
