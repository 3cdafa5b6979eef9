/*
 * Maps a row of sys_base_employee_owners that pairs an employee id with an owner id; only the two
 * ids are persisted columns. The @Transient code and name fields sit outside the column mapping
 * and carry readable values next to the ids.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An owner an employee works for.
 */
@Table(name = "sys_base_employee_owners")
public class EmployeeOwners extends WMSDTO {

    private Long employeeId;

    private Long ownerId;

    /**
     * Not persisted and not filled from employeeId by anything here, so it stays null unless a
     * caller sets it.
     */
    @Transient
    private String employeeCode;

    @Transient
    private String ownerCode;

    @Transient
    private String ownerName;

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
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

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
