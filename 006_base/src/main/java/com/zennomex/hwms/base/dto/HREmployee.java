/*
 * Maps an employee row of sys_base_employee with code, name, department code, email and mobil, and
 * declares its own key field with @Id.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An employee.
 */
@Table(name = "sys_base_employee")
public class HREmployee extends WMSDTO {

    @Id
    @GeneratedValue
    private Long employeeId;

    private String employeeCode;

    private String name;

    /**
     * Links to a department by code rather than by id, and nothing here checks that the code
     * exists.
     */
    private String departmentCode;

    private String email;

    private String mobil;

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobil() {
        return mobil;
    }

    public void setMobil(String mobil) {
        this.mobil = mobil;
    }
}
