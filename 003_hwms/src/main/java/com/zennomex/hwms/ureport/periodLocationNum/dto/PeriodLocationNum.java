/*
 * Holds one row of the period location report: a period string and a Double value, with upper-case
 * field names.
 */
package com.zennomex.hwms.ureport.periodLocationNum.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

public class PeriodLocationNum extends WMSDTO {

    private String PERIOD;

    private Double NUM;

	public String getPERIOD() {
		return PERIOD;
	}

	public void setPERIOD(String pERIOD) {
		PERIOD = pERIOD;
	}

	public Double getNUM() {
		return NUM;
	}

	public void setNUM(Double nUM) {
		NUM = nUM;
	}


}
