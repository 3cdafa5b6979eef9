/*
 * Maps a row of sow_wav_details that joins a bill to a wave through wavId, keeping its own numeric
 * billId beside the bill's code, id and type as text; the row key is inherited from WMSDTO.
 */
package com.zennomex.hwms.wave.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * An order of a wave.
 */
@Table(name = "sow_wav_details")
public class SowWavDetails extends WMSDTO {

    private Long wavId;

    private Long billId;

    private String origBillCode;

    /**
     * Text, unlike billId, so a value is kept exactly as given, leading zeros included: "007"
     * stays "007".
     */
    private String origBillId;

    private String origBillType;

    public Long getWavId() {
        return wavId;
    }

    public void setWavId(Long wavId) {
        this.wavId = wavId;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getOrigBillCode() {
        return origBillCode;
    }

    public void setOrigBillCode(String origBillCode) {
        this.origBillCode = origBillCode;
    }

    public String getOrigBillId() {
        return origBillId;
    }

    public void setOrigBillId(String origBillId) {
        this.origBillId = origBillId;
    }

    public String getOrigBillType() {
        return origBillType;
    }

    public void setOrigBillType(String origBillType) {
        this.origBillType = origBillType;
    }
}
