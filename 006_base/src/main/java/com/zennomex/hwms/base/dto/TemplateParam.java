/*
 * Maps a row of sys_base_template_param that attaches one parameter, with code, name and value, to
 * a template through templateId.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A parameter of a report template.
 */
@Table(name = "sys_base_template_param")
public class TemplateParam extends WMSDTO {

    /**
     * Boxed Long with no check that a matching template exists.
     */
    private Long templateId;

    private String paramCode;

    private String paramName;

    /**
     * Stored as a String whatever the parameter means, so any conversion is left to callers; no
     * parsing happens here.
     */
    private String paramValue;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
