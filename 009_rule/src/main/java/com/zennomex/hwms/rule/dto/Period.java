/*
 * Maps a period rule row of table sys_rule_period: a code, a name, a percent, a day count and an
 * operator, each a @Column with plain accessors. The download list and neededColumn that the
 * controller uses come from the WMSDTO parent.
 */
package com.zennomex.hwms.rule.dto;

import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "sys_rule_period")
public class Period extends WMSDTO {
    /**
     * Only the code and name carry a LIKE Condition; the percent, day and operator fields have
     * none.
     */
    @Column
    @Condition(operator = "LIKE")
    private String periodCode;

    @Column
    @Condition(operator = "LIKE")
    private String periodName;

    @Column
    private Double periodPercent;

    @Column
    private Long periodDay;

    @Column
    private String periodOperator;

    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public Double getPeriodPercent() {
        return periodPercent;
    }

    public void setPeriodPercent(Double periodPercent) {
        this.periodPercent = periodPercent;
    }

    public Long getPeriodDay() {
        return periodDay;
    }

    public void setPeriodDay(Long periodDay) {
        this.periodDay = periodDay;
    }

    public String getPeriodOperator() {
        return periodOperator;
    }

    public void setPeriodOperator(String periodOperator) {
        this.periodOperator = periodOperator;
    }
}
