/*
 * Carries one app response payload as three pairs of tables plus a checksum string, serialized by
 * Jackson. Each pair has a list of column names (the *_ATTR field) and a list of rows, where each
 * row is a list of strings. Nothing here checks that a row has as many cells as its name list.
 * JSON key names come from the field annotations, and null tables are left out of the output.
 */
package com.zennomex.hwms.app.sys.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class AppResponseDetailData implements Serializable{
	/**
	 * Kept fixed so that serialized instances stay readable after the class changes.
	 */
	private static final long serialVersionUID = 8055118944730029425L;
	
	@JsonProperty("PAGE_ATTR")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private List<String> PAGE_ATTR = null;
	@JsonProperty("PAGE")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private List<List<String>> PAGE = null;
	@JsonProperty("VIEW_ATTR")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private List<String> VIEW_ATTR = null;
	
	@JsonProperty("VIEWS")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private List<List<String>> VIEWS = null;
	
	@JsonProperty("DATA_ATTR")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private List<String> DATA_ATTR = null;
	
	@JsonProperty("DATAS")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private List<List<String>> DATAS = null;

	/**
	 * Unlike the tables, this field has no NON_NULL rule and starts as an empty string, so the MD5
	 * key appears even when no value was set.
	 */
	@JsonProperty("MD5")
	private String MD5 = "";

	/**
	 * 始页头字段定义
	 */
	@JsonIgnore
	public List<String> getPAGE_ATTR() {
		return PAGE_ATTR;
	}

	/**
	 * 始页头字段定义
	 */
	@JsonIgnore
	public void setPAGE_ATTR(List<String> PAGE_ATTR) {
		this.PAGE_ATTR = PAGE_ATTR;
	}

	/**
	 * 始页头字段内容
	 */
	@JsonIgnore
	public List<List<String>> getPAGE() {
		return PAGE;
	}

	/**
	 * 始页头字段内容
	 */
	@JsonIgnore
	public void setPAGE(List<List<String>> PAGE) {
		this.PAGE = PAGE;
	}

	/**
	 * 页面信息字段定义
	 */
	@JsonIgnore
	public List<String> getVIEW_ATTR() {
		return VIEW_ATTR;
	}

	/**
	 * 页面信息字段定义
	 */
	@JsonIgnore
	public void setVIEW_ATTR(List<String> VIEW_ATTR) {
		this.VIEW_ATTR = VIEW_ATTR;
	}

	/**
	 * 页面信息字段内容
	 */
	@JsonIgnore
	public List<List<String>> getVIEWS() {
		return VIEWS;
	}

	/**
	 * 页面信息字段内容
	 */
	@JsonIgnore
	public void setVIEWS(List<List<String>> VIEWS) {
		this.VIEWS = VIEWS;
	}

	/**
	 * 更新的基本数据的字段定义
	 */
	@JsonIgnore
	public List<String> getDATA_ATTR() {
		return DATA_ATTR;
	}

	/**
	 * 更新的基本数据的字段定义
	 */
	@JsonIgnore
	public void setDATA_ATTR(List<String> DATA_ATTR) {
		this.DATA_ATTR = DATA_ATTR;
	}

	/**
	 * 更新的基本数据的字段内容
	 */
	@JsonIgnore
	public List<List<String>> getDATAS() {
		return DATAS;
	}

	/**
	 * 更新的基本数据的字段内容
	 */
	@JsonIgnore
	public void setDATAS(List<List<String>> DATAS) {
		this.DATAS = DATAS;
	}

	/**
	 * MD5验证值
	 */
	@JsonIgnore
	public String getMD5() {
		return MD5;
	}

	/**
	 * MD5验证值
	 */
	@JsonIgnore
	public void setMD5(String MD5) {
		this.MD5 = MD5;
	}

	/**
	 * Lists only the non-null tables, each followed by a newline, and always ends with MD5. For
	 * example, with only DATA_ATTR set to [a] and MD5 left empty, it returns {DATA_ATTR=[a], a
	 * newline, then MD5=}.
	 */
	@Override
	public String toString() {
	    String str = "{";
	    if(this.PAGE_ATTR != null){
	    	str += "PAGE_ATTR=" + this.PAGE_ATTR.toString()+"\n";
	    }
	    if(this.PAGE != null){
	    	str += "PAGE=" + this.PAGE.toString()+"\n";
	    }
	    if(this.VIEW_ATTR != null){
	    	str += "VIEW_ATTR=" + this.VIEW_ATTR.toString()+"\n";
	    }
	    if(this.VIEWS != null){
	    	str += "VIEWS=" + this.VIEWS.toString()+"\n";
	    }
	    if(this.DATA_ATTR != null){
	    	str += "DATA_ATTR=" + this.DATA_ATTR.toString()+"\n";
	    }
	    if(this.DATAS != null){
	    	str += "DATAS=" + this.DATAS.toString()+"\n";
	    }
	    str += "MD5=" + this.MD5.toString()+"}";
	  return str;
	}
}
