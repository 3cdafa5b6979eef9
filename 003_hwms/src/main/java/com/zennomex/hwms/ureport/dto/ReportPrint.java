/*
 * Describes one printable report by id, code, name and description; it extends BaseDTO directly,
 * so it lacks WMSDTO's id, remark, enabled flag and transient query fields, and reportId carries
 * no key annotation here.
 */
package com.zennomex.hwms.ureport.dto;

import com.zennomex.hap.system.dto.BaseDTO;

/**
 * A report of the print list.
 */
public class ReportPrint extends BaseDTO {

    private Long reportId;

    private String code;

    private String name;

    private String description;

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
}
