/*
 * Holds one row of sys_grid_template: function and employee IDs, the employee code and
 * description, the column template and hidden-column strings, a remark and an enabled flag. It
 * also holds four @Transient layout fields that travel with the object but are not table columns.
 * The controllers bind lists of this type from request bodies, so any property here can arrive
 * from a client.
 */
package com.zennomex.hwms.print.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 表格自定义模板.
 *
 */
@ExtensionAttribute(disable = true)
@Table(name= "sys_grid_template")
public class GridTemplate extends BaseDTO {

    @Id
    @GeneratedValue
    // 主键ID
    private Long id;
    // 功能ID
    private Long functionId;
    // 员工ID
    private Long employeeId;

    // 员工代码
    private String temployeeCode;
    // 员工简介
    private String temployeeExplain;
    // 列模板
    private String columnTemplate;
    // 列隐藏
    private String columnHidden;
    // 备注
    private String remark;
    // 是否可用标记，Y:是，N:否
    private String enabledFlag;
    // 列布局信息，不持久化
    @Transient
    private String columnfield;
    @Transient
    private Long columnnumber;
    @Transient
    private Long columnwidth;
    /**
     * Boxed, so it has three states: true, false, or null when a client omits it.
     */
    @Transient
    private Boolean columnlocked;
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setFunctionId(Long functionId) {
        this.functionId = functionId;
    }

    public Long getFunctionId() {
        return functionId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setTemployeeCode(String temployeeCode) {
        this.temployeeCode = temployeeCode;
    }

    public String getTemployeeCode() {
        return temployeeCode;
    }

    public void setTemployeeExplain(String temployeeExplain) {
        this.temployeeExplain = temployeeExplain;
    }

    public String getTemployeeExplain() {
        return temployeeExplain;
    }

    public void setColumnTemplate(String columnTemplate) {
        this.columnTemplate = columnTemplate;
    }

    public String getColumnTemplate() {
        return columnTemplate;
    }

    public void setColumnHidden(String columnHidden) {
        this.columnHidden = columnHidden;
    }

    public String getColumnHidden() {
        return columnHidden;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Stores any string unchecked. Nothing in this class limits the value to the Y or N named in
     * the field comment.
     */
    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * Binding goes by property name, so the all-lower-case names of these transient fields are the
     * keys a request must use.
     */
    public String getColumnfield() {
        return columnfield;
    }

    public void setColumnfield(String columnfield) {
        this.columnfield = columnfield;
    }

    public Long getColumnnumber() {
        return columnnumber;
    }

    public void setColumnnumber(Long columnnumber) {
        this.columnnumber = columnnumber;
    }

    public Long getColumnwidth() {
        return columnwidth;
    }

    public void setColumnwidth(Long columnwidth) {
        this.columnwidth = columnwidth;
    }

    public Boolean getColumnlocked() {
        return columnlocked;
    }

    public void setColumnlocked(Boolean columnlocked) {
        this.columnlocked = columnlocked;
    }
}
