/*
 * Wraps one string result so it serializes as a JSON object with the single key returnValue, which
 * is given at construction.
 */
package com.zennomex.hwms.app.sys.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AppReturnData {
	@JsonProperty("returnValue")
	private String returnValue = "";
	
	
	@JsonIgnore
	public AppReturnData(String returnValue){
		this.returnValue = returnValue;
	}
	@JsonIgnore
	public String getReturnValue() {
		return returnValue;
	}
	
	@JsonIgnore
	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}
	
}
