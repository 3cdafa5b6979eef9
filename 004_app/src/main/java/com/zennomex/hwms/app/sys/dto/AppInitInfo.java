/*
 * A flat holder of string values: a session id, display and input settings, column and row
 * separators, and a series of hwms and error entries. Every field starts as "" instead of null,
 * and each one has a plain get/set pair that stores and returns the reference as given. There is
 * no validation, so any length or content is accepted.
 */
package com.zennomex.hwms.app.sys.dto;

public class AppInitInfo {

	/**
	 * Starting every field at "" means a new instance returns "" from each getter until it is set.
	 * A setter called with null replaces that default with null, so readers cannot assume non-null
	 * after a set.
	 */
	private String sessionId = "";
	private String selectAll = "";
	private String textSize = "";
	private String lovAutoShow = "";
	private String hideSoftInput = "";
	private String scanBarcodeList = "";

	/**
	 * colSeparator and rowSeparator also default to "". An instance built without setting them
	 * carries empty separators, which any code that splits on them receives as is.
	 */
	private String colSeparator = "";
	private String rowSeparator = "";
	
	/**
	 * The hwms and error entries below carry no annotations or length limits, unlike the config
	 * classes in this package.
	 */
	private String hwmsBarcodeScanHint = "";
	private String hwmsNoDataFound = "";
	private String hwmsValueRequired = "";
	private String hwmsCombineUnique = "";
	private String hwmsRemainQtyZero = "";
	private String errorUnknownExc = "";
	private String errorServiceMiss = "";
	private String errorPageTypeMiss = "";
	private String errorServiceTimeOut = "";
	/**
	 * The field, getter and setter all use the name errorServiceIoErroe, so the bean property is
	 * exactly that string. Changing one of the three alone breaks the pairing.
	 */
	private String errorServiceIoErroe = "";
	private String errorServiceNetworkExc = "";
	private String errorServiceUrlExc = "";
	private String errorServiceDataExc = "";

	/**
	 * Accessors neither copy nor trim, so the getter returns the same String reference the setter
	 * stored.
	 */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSelectAll() {
		return selectAll;
	}

	public void setSelectAll(String selectAll) {
		this.selectAll = selectAll;
	}

	public String getTextSize() {
		return textSize;
	}

	public void setTextSize(String textSize) {
		this.textSize = textSize;
	}

	public String getLovAutoShow() {
		return lovAutoShow;
	}

	public void setLovAutoShow(String lovAutoShow) {
		this.lovAutoShow = lovAutoShow;
	}

	public String getHideSoftInput() {
		return hideSoftInput;
	}

	public void setHideSoftInput(String hideSoftInput) {
		this.hideSoftInput = hideSoftInput;
	}

	public String getScanBarcodeList() {
		return scanBarcodeList;
	}

	public void setScanBarcodeList(String scanBarcodeList) {
		this.scanBarcodeList = scanBarcodeList;
	}

	public String getColSeparator() {
		return colSeparator;
	}

	public void setColSeparator(String colSeparator) {
		this.colSeparator = colSeparator;
	}

	public String getRowSeparator() {
		return rowSeparator;
	}

	public void setRowSeparator(String rowSeparator) {
		this.rowSeparator = rowSeparator;
	}

	public String getHwmsBarcodeScanHint() {
		return hwmsBarcodeScanHint;
	}

	public void setHwmsBarcodeScanHint(String hwmsBarcodeScanHint) {
		this.hwmsBarcodeScanHint = hwmsBarcodeScanHint;
	}

	public String getHwmsNoDataFound() {
		return hwmsNoDataFound;
	}

	public void setHwmsNoDataFound(String hwmsNoDataFound) {
		this.hwmsNoDataFound = hwmsNoDataFound;
	}

	public String getHwmsValueRequired() {
		return hwmsValueRequired;
	}

	public void setHwmsValueRequired(String hwmsValueRequired) {
		this.hwmsValueRequired = hwmsValueRequired;
	}

	public String getHwmsCombineUnique() {
		return hwmsCombineUnique;
	}

	public void setHwmsCombineUnique(String hwmsCombineUnique) {
		this.hwmsCombineUnique = hwmsCombineUnique;
	}

	public String getHwmsRemainQtyZero() {
		return hwmsRemainQtyZero;
	}

	public void setHwmsRemainQtyZero(String hwmsRemainQtyZero) {
		this.hwmsRemainQtyZero = hwmsRemainQtyZero;
	}

	public String getErrorUnknownExc() {
		return errorUnknownExc;
	}

	public void setErrorUnknownExc(String errorUnknownExc) {
		this.errorUnknownExc = errorUnknownExc;
	}

	public String getErrorServiceMiss() {
		return errorServiceMiss;
	}

	public void setErrorServiceMiss(String errorServiceMiss) {
		this.errorServiceMiss = errorServiceMiss;
	}

	public String getErrorPageTypeMiss() {
		return errorPageTypeMiss;
	}

	public void setErrorPageTypeMiss(String errorPageTypeMiss) {
		this.errorPageTypeMiss = errorPageTypeMiss;
	}

	public String getErrorServiceTimeOut() {
		return errorServiceTimeOut;
	}

	public void setErrorServiceTimeOut(String errorServiceTimeOut) {
		this.errorServiceTimeOut = errorServiceTimeOut;
	}

	public String getErrorServiceIoErroe() {
		return errorServiceIoErroe;
	}

	public void setErrorServiceIoErroe(String errorServiceIoErroe) {
		this.errorServiceIoErroe = errorServiceIoErroe;
	}

	public String getErrorServiceNetworkExc() {
		return errorServiceNetworkExc;
	}

	public void setErrorServiceNetworkExc(String errorServiceNetworkExc) {
		this.errorServiceNetworkExc = errorServiceNetworkExc;
	}

	public String getErrorServiceUrlExc() {
		return errorServiceUrlExc;
	}

	public void setErrorServiceUrlExc(String errorServiceUrlExc) {
		this.errorServiceUrlExc = errorServiceUrlExc;
	}

	public String getErrorServiceDataExc() {
		return errorServiceDataExc;
	}

	public void setErrorServiceDataExc(String errorServiceDataExc) {
		this.errorServiceDataExc = errorServiceDataExc;
	}
}
