/*
 * Maps a row of sys_base_org_unit with its own generated key, code, name, description and the id
 * of its company. companyCode and companyName are @Transient companions of companyId: they are not
 * mapped to columns and nothing here fills them from the id, so they stay null unless set.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An organisation unit of a company.
 */
@Table(name = "sys_base_org_unit")
public class WmsUnit extends WMSDTO {

    /**
     * Generated on insert, like the keys of HREmployee and WmsCompany, so a new unit normally
     * starts with unitId null.
     */
    @Id
    @GeneratedValue
    private Long unitId;

    private String unitCode;

    private String name;

    private String description;

    /**
     * Boxed Long that may be null; no check here ties it to an existing company row.
     */
    private Long companyId;

    @Transient
    private String companyCode;

    @Transient
    private String companyName;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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
}
