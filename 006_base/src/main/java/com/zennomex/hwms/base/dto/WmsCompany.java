/*
 * Maps a company row of sys_base_company with its own generated key and code, name and description
 * columns. companyIds is a @Transient array of Long, so it is left out of the column mapping.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A company.
 */
@Table(name = "sys_base_company")
public class WmsCompany extends WMSDTO {

    @Id
    @GeneratedValue
    private Long companyId;

    private String companyCode;

    private String companyName;

    private String description;

    /**
     * The setter keeps the caller's array and the getter returns it directly, so writes into the
     * array through either reference are visible to both.
     */
    @Transient
    private Long[] companyIds;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long[] getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(Long[] companyIds) {
        this.companyIds = companyIds;
    }
}
