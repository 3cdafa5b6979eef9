/*
 * Holds one rule order row of table sys_rule_order, with extension attributes turned off.
 * moduleCode, billType and tableName carry LIKE Conditions. Besides the row fields, it carries two
 * transient export fields. One is the client's column choices, read by
 * RuleOrderController.Download. The other is neededColumn, which that method fills before calling
 * getAllDate.
 */
package com.zennomex.hwms.rule.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "sys_rule_order")
public class RuleOrder extends BaseDTO {

    /**
     * Primary key, generated with the IDENTITY generator.
     */
    @Id
    @GeneratedValue(generator = "IDENTITY")
    private Long id;
    @Condition(operator = "LIKE")
    private String moduleCode;
    @Condition(operator = "LIKE")
    private String billType;
    @Condition(operator = "LIKE")
    @NotEmpty
    private String tableName;
    private String columnName;
    private String tableNameCode;
    private String prefix;
    private String format;
    /**
     * The Len fields here and numLen are nullable Long values, so an absent length stays null
     * rather than 0.
     */
    private Long unitLen;
    private Long  warehouseLen;
    private Long  ownerLen;
    private String dateformat;
    private Long numLen;
    private String remark;
    private String enabledFlag;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Transient
    @Column
    List<DocumentDownload> documentDownloadList;

    /**
     * Download writes comma-joined, ooo-prefixed codes here without a trailing comma, e.g.
     * "ooo.prefix,ooo.format", before the service call. It is omitted from JSON when null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Transient
    @Column
    private String neededColumn;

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

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setTableNameCode(String tableNameCode) {
        this.tableNameCode = tableNameCode;
    }

    public String getTableNameCode() {
        return tableNameCode;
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
    public void setUnitLen(Long unitLen){
        this.unitLen=unitLen;
    }

    public Long getUnitLen(){
        return this.unitLen;
    }
    public void setWarehouseLen (Long warehouseLen){
        this.warehouseLen =warehouseLen ;
    }

    public Long getWarehouseLen(){
        return this.warehouseLen;
    }
    public void setOwnerLen(Long ownerLen){
        this.ownerLen=ownerLen;
    }
    public Long getOwnerLen(){
        return this.ownerLen;
    }

    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;
    }

    public String getDateformat() {
        return dateformat;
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

    /**
     * Returns the field itself, and the controller iterates that list directly.
     */
    public List<DocumentDownload> getDocumentDownloadList() {
        return documentDownloadList;
    }

    public void setDocumentDownloadList(List<DocumentDownload> documentDownloadList) {
        this.documentDownloadList = documentDownloadList;
    }

    public String getNeededColumn() {
        return neededColumn;
    }

    public void setNeededColumn(String neededColumn) {
        this.neededColumn = neededColumn;
    }
}
