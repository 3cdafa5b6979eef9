/*
 * Maps a link row of sys_base_hospital_customer that pairs a hospital id with a customer id; both
 * are boxed Long and may be null.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * The customer a hospital is served as.
 */
@Table(name = "sys_base_hospital_customer")
public class HospitalCustomer extends WMSDTO {

    /**
     * Nothing here stops the same hospital and customer pair from being stored twice.
     */
    private Long hospitalId;

    private Long customerId;

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
