/*
 * Holds one row of the hpos_pavingbill_order table as a persistence-mapped DTO built on BaseDTO.
 * Its scalar fields map to columns, and enabledFlag carries a bean-validation constraint. Two
 * transient lists carry the row's detail and serial children alongside it, without being mapped to
 * columns.
 */
package com.zennomex.hwms.outbound.outset.dto;

import com.zennomex.hap.system.dto.BaseDTO;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "hpos_pavingbill_order")
public class HposPavingbillOrder extends BaseDTO{

	/**
	 * The provider assigns the key on insert using the default AUTO strategy, so the field stays
	 * null on unsaved instances.
	 */
	@Id
    @GeneratedValue
	private Long id;
	
	private String outstorageformheadid;
	private String note;
	private String sendinvno;
	private String receiveinvno;
	private java.util.Date formdate;
	private String shipperno;
	private String type;
	/**
	 * A boxed Long, so an unset upload flag reads as null rather than zero.
	 */
	private Long uploadflag;
	private String remark;
	/**
	 * When bean validation runs, it rejects both null and the empty string here; nothing in this
	 * class runs it.
	 */
	@NotEmpty
	private String enabledFlag;
	
	public Long getUploadflag() {
		return uploadflag;
	}

	public void setUploadflag(Long uploadflag) {
		this.uploadflag = uploadflag;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Transient keeps the list out of column mapping, so the children are neither loaded nor saved
	 * with this row and stay null until set.
	 */
	@Transient
	private List<HposPavingbillOrderDetail> hposPavingbillOrderDetailList;
	
	@Transient
	private List<HposPavingbillOrderSerial> hposPavingbillOrderSerialList;
	
	public void setId(Long id) {
		this.id = id;
    }

	public Long getId() {
		return id;
    }
	
	public void setOutstorageformheadid(String outstorageformheadid) {
		this.outstorageformheadid = outstorageformheadid;
    }

	public String getOutstorageformheadid() {
		return outstorageformheadid;
    }

	public void setNote(String note) {
		this.note = note;
    }

	public String getNote() {
		return note;
    }

	public void setSendinvno(String sendinvno) {
		this.sendinvno = sendinvno;
    }

	public String getSendinvno() {
		return sendinvno;
    }

	public void setReceiveinvno(String receiveinvno) {
		this.receiveinvno = receiveinvno;
    }

	public String getReceiveinvno() {
		return receiveinvno;
    }
	
	public void setFormdate(java.util.Date formdate) {
		this.formdate = formdate;
    }

	public java.util.Date getFormdate() {
		return formdate;
    }

	public void setShipperno(String shipperno) {
		this.shipperno = shipperno;
    }

	public String getShipperno() {
		return shipperno;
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

	/**
	 * Returns the stored list itself, so edits through it change this object's children.
	 */
	public List<HposPavingbillOrderDetail> getHposPavingbillOrderDetailList() {
		return hposPavingbillOrderDetailList;
	}

	public void setHposPavingbillOrderDetailList(
			List<HposPavingbillOrderDetail> hposPavingbillOrderDetailList) {
		this.hposPavingbillOrderDetailList = hposPavingbillOrderDetailList;
	}

	public List<HposPavingbillOrderSerial> getHposPavingbillOrderSerialList() {
		return hposPavingbillOrderSerialList;
	}

	public void setHposPavingbillOrderSerialList(
			List<HposPavingbillOrderSerial> hposPavingbillOrderSerialList) {
		this.hposPavingbillOrderSerialList = hposPavingbillOrderSerialList;
	}

}
