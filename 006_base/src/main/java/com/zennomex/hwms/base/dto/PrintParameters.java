/*
 * Holds one print configuration row in sys_print_parameters: the template code and name, printer
 * id, direction, paper, copy count, picture position, barcode style, remark and enabled flag. It
 * extends BaseDTO directly rather than WMSDTO, so it declares its own generated id. The employee
 * and container codes are transient and travel with the object without being stored.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * <p>PC端客户端配置</p>
 * */
@Table(name = "sys_print_parameters")
public class PrintParameters extends BaseDTO {
	
	@Id
	@GeneratedValue
	private Long id;
	
	/**
	 * Stored as a Long, while templateName is free text; the class does not check that the two
	 * refer to the same template.
	 */
	private Long templateCode;
	
	private String templateName;
	
	private Long printerId;
	
	private String printerDirection;
	
	private String printerPaper;
	
	private Long printerNumber;
	
	private String picturePosition;
	
	private String barcodeStyle;
	
	/**
	 * Transient, so lookups by employee have to take it from the request and cannot read it from
	 * the row.
	 */
	@Transient
	private String employeeCode;
	
	private String remark;
	
	/**
	 * Kept as a String with no default or validation, so a new object has a null flag until it is
	 * set.
	 */
	private String enabledFlag;
	
	/**
	 * Transient container code that is carried alongside the settings and not written to the
	 * table.
	 */
	@Transient
	private String cidCode;

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setTemplateCode(Long templateCode) {
		this.templateCode = templateCode;
	}
	
	public Long getTemplateCode() {
		return templateCode;
	}
	
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateName() {
		return templateName;
	}
	
	public void setPrinterId(Long printerId) {
		this.printerId = printerId;
	}
	
	public Long getPrinterId() {
		return printerId;
	}

	public void setPrinterDirection(String printerDirection) {
		this.printerDirection = printerDirection;
	}

	public String getPrinterDirection() {
		return printerDirection;
	}

	public void setPrinterPaper(String printerPaper) {
		this.printerPaper = printerPaper;
	}

	public String getPrinterPaper() {
		return printerPaper;
	}
	
	public void setPrinterNumber(Long printerNumber) {
		this.printerNumber = printerNumber;
	}
	
	public Long getPrinterNumber() {
		return printerNumber;
	}

	public void setPicturePosition(String picturePosition) {
		this.picturePosition = picturePosition;
	}

	public String getPicturePosition() {
		return picturePosition;
	}
	
	public void setBarcodeStyle(String barcodeStyle) {
		this.barcodeStyle = barcodeStyle;
	}

	public String getBarcodeStyle() {
		return barcodeStyle;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}
	
	public void setEnabledFlag(String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
	
	public String getEnabledFlag() {
		return enabledFlag;
	}

	public String getCidCode() {
		return cidCode;
	}

	public void setCidCode(String cidCode) {
		this.cidCode = cidCode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

}
