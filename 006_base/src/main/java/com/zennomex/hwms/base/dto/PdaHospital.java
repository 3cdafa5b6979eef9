/*
 * Holds a hospital id, code and name in a plain bean with no persistence annotations and no
 * superclass, unlike Hospital, which maps sys_base_hospital and keeps only code and name. Values
 * are stored and returned unchanged.
 */
package com.zennomex.hwms.base.dto;

/**
 * A hospital of a customer, as the hand-held device lists it.
 */
public class PdaHospital {

    private Long hospitalId;

    private String hospitalCode;

    private String hospitalName;

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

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
