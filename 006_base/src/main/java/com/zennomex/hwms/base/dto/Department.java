/*
 * Maps one row of sys_base_department, holding a department code and name and the id of the unit
 * it belongs to; the accessors store and return values unchanged with no checks.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A department of an organisation unit.
 */
@Table(name = "sys_base_department")
public class Department extends WMSDTO {

    /**
     * Boxed Long, so the unit link may be null, and nothing here checks that the id refers to an
     * existing unit.
     */
    private Long unitId;

    private String departmentCode;

    private String departmentName;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
