/*
 * Maps a row of sys_base_employee_warehouse that ties one employee to a company, unit, warehouse,
 * area and owner by their ids. Each persisted id has a @Transient code partner that JPA leaves
 * unmapped, so a row holds six Long columns and six in-memory strings. No accessor keeps an id and
 * its code in step, and nothing here checks that the unit, warehouse and area ids agree with one
 * another.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A company, unit, warehouse and area an employee works in.
 */
@Table(name = "sys_base_employee_warehouse")
public class EmployeeWarehouse extends WMSDTO {

    /**
     * All six ids are boxed Long, so any of them may be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Long employeeId;

    private Long companyId;

    private Long unitId;

    private Long warehouseId;

    /**
     * whareaId pairs with whareaCode below, and the accessors keep this exact spelling, so
     * property binding uses whareaId.
     */
    private Long whareaId;

    private Long ownerId;

    @Transient
    private String employeeCode;

    @Transient
    private String companyCode;

    @Transient
    private String unitCode;

    @Transient
    private String warehouseCode;

    @Transient
    private String whareaCode;

    @Transient
    private String ownerCode;

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWhareaId() {
        return whareaId;
    }

    public void setWhareaId(Long whareaId) {
        this.whareaId = whareaId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }
}
