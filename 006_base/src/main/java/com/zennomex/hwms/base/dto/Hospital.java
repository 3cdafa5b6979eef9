/*
 * Maps a row of sys_base_hospital holding only a hospital code and name, both stored and returned
 * unchanged.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A hospital.
 */
@Table(name = "sys_base_hospital")
public class Hospital extends WMSDTO {

    /**
     * Nothing here enforces uniqueness or non-empty text for the code.
     */
    private String hospitalCode;

    private String hospitalName;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
