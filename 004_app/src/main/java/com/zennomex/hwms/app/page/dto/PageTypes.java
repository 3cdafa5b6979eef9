/*
 * Maps one row of table hwms_app_page_types: a type code with its description and an enabled flag;
 * it adds no logic.
 */
package com.zennomex.hwms.app.page.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A page type of the hand-held screens (FIRST, MENU, POP, FUNC, CFG_CUS_DETAIL).
 */
@ExtensionAttribute(disable = true)
@Table(name = "hwms_app_page_types")
public class PageTypes extends BaseDTO {

    @Id
    @GeneratedValue
    private Long pageTypeId;

    /**
     * pageType is a free String; the class does not limit it to a fixed set of codes.
     */
    private String pageType;

    private String description;

    private String enabledFlag;

    public Long getPageTypeId() {
        return pageTypeId;
    }

    public void setPageTypeId(Long pageTypeId) {
        this.pageTypeId = pageTypeId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
