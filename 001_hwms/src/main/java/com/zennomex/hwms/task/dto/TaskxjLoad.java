/*
 * Carries the parameters of one load or unload request, and ITaskjhService.taskLoad and taskUnload
 * each take an instance. It is a plain mutable bean with no logic, so each field is read and
 * written only through its own getter and setter. Every field is a wrapper type or a String, so an
 * unset field reads as null rather than zero.
 */
package com.zennomex.hwms.task.dto;

public class TaskxjLoad {

	private Long orgId;
	
	private Long billId;
	
    /**
     * Several values come as an id and code pair (locId/locCode, cidId/cidCode, batchId/batch,
     * loadCidId/loadCid). The bean never keeps the two in step, so a caller that sets one must set
     * the other itself if anything reads it.
     */
    private Long locId;
	
    private String locCode;
    
    private Long cidId;

    private String cidCode;
    
    private String batch;
    
    private Long batchId;
    
    /**
     * This is a boxed Double that stays null until it is set, so unboxing it for arithmetic
     * without a check throws NullPointerException.
     */
    private Double qty;

    private String loadCid;

    private Long loadCidId;
    
    private Long taskLineId;
    
    private Long taskId;
    
	private Long loadId;

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getBillId() {
		return billId;
	}

	public void setBillId(Long billId) {
		this.billId = billId;
	}

	public Long getLocId() {
		return locId;
	}

	public void setLocId(Long locId) {
		this.locId = locId;
	}

	public Long getCidId() {
		return cidId;
	}

	public void setCidId(Long cidId) {
		this.cidId = cidId;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public Long getBatchId() {
		return batchId;
	}

	public void setBatchId(Long batchId) {
		this.batchId = batchId;
	}

	public Double getQty() {
		return qty;
	}

	public void setQty(Double qty) {
		this.qty = qty;
	}

	public String getLoadCid() {
		return loadCid;
	}

	public void setLoadCid(String loadCid) {
		this.loadCid = loadCid;
	}

	public Long getTaskLineId() {
		return taskLineId;
	}

	public void setTaskLineId(Long taskLineId) {
		this.taskLineId = taskLineId;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public String getLocCode() {
		return locCode;
	}

	public void setLocCode(String locCode) {
		this.locCode = locCode;
	}

	public String getCidCode() {
		return cidCode;
	}

	public void setCidCode(String cidCode) {
		this.cidCode = cidCode;
	}

	public Long getLoadCidId() {
		return loadCidId;
	}

	public void setLoadCidId(Long loadCidId) {
		this.loadCidId = loadCidId;
	}

	public Long getLoadId() {
		return loadId;
	}

	public void setLoadId(Long loadId) {
		this.loadId = loadId;
	}

}
