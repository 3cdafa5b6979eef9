/*
 * Maps one row of table hwms_organizations through the javax.persistence annotations and extends
 * BaseDTO, inheriting whatever that base defines; it adds four columns and no logic.
 */
package com.zennomex.hwms.app.organization.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A warehouse (organization) the hand-held user works in.
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_organizations")
public class Organizations extends BaseDTO {

    @Id
    @GeneratedValue
    private Long organizationId;

    private String organizationCode;

    private String organizationName;

    /**
     * enabledFlag is a free String; its allowed values are not checked here.
     */
    private String enabledFlag;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
