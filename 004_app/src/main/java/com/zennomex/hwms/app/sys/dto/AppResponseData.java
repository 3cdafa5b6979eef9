/*
 * A JSON response envelope that Jackson writes under the keys STATUS, MESSAGE and DATA. STATUS and
 * MESSAGE start as "", and the constructor fills DATA with a new AppResponseDetailData. toString
 * prints all three parts.
 */
package com.zennomex.hwms.app.sys.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AppResponseData {

	private static final long serialVersionUID = -3650573143675812870L;

	@JsonProperty(value = "STATUS")
	private String STATUS = "";

	@JsonProperty(value = "MESSAGE")
	private String MESSAGE = "";

	/**
	 * NON_EMPTY leaves the DATA key out when the value is null. That happens only after
	 * setDATA(null), because the constructor always fills the field.
	 */
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	@JsonProperty(value = "DATA")
	private AppResponseDetailData DATA = null;

	@JsonIgnore
	public AppResponseData() {
		this.DATA = new AppResponseDetailData();
	}

	@JsonIgnore
	public String getSTATUS() {
		return STATUS;
	}

	@JsonIgnore
	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}

	@JsonIgnore
	public String getMESSAGE() {
		return MESSAGE;
	}

	@JsonIgnore
	public void setMESSAGE(String MESSAGE) {
		this.MESSAGE = MESSAGE;
	}

	@JsonIgnore
	public AppResponseDetailData getDATA() {
		return DATA;
	}

	@JsonIgnore
	public void setDATA(AppResponseDetailData dATA) {
		DATA = dATA;
	}

	@Override
	public String toString() {
		// With DATA null, the result reads, for example, "status=S, message=M, data=null".
		// Otherwise DATA's own toString is appended, and this branch keeps that call from running
		// on null.
		if (DATA == null)
			return "status=" + this.STATUS + ", " 
			        + "message=" + this.MESSAGE + ", " 
			        + "data=null";

		return "status=" + this.STATUS + ", " 
		        + "message=" + this.MESSAGE + ", "
				+ "data=" + this.DATA.toString();
	}

}
