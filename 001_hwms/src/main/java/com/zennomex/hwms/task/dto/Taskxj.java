package com.zennomex.hwms.task.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 任务表
 */
@ExtensionAttribute(disable=true)
@Table(name="trm_taskxj")
public class Taskxj extends WMSDTO {
	private java.lang.String taskCode;
	private java.lang.String taskType;
	/**
	 * sourceBillId and sourceBillCode identify the source order; the detail rows carry the same
	 * pair.
	 */
	private java.lang.Long sourceBillId;
	private java.lang.String sourceBillCode;
	private String sourceBillType;
	/**
	 * syncBillId is a string even though sourceBillId is a Long.
	 */
	private java.lang.String syncBillId;
	private java.lang.Long companyId;
	private java.lang.String companyCode;
	private java.lang.Long unitId;
	private java.lang.String unitCode;
	private java.lang.Long warehouseId;
	private java.lang.String warehouseCode;
	private java.lang.Long areaId;
	private java.lang.String areaCode;
	private java.lang.Long whareaId;
	private java.lang.String whareaCode;
	private java.lang.Long ownerId;
	private java.lang.String ownerCode;
	private java.lang.Long toOwnerId;
	private java.lang.String toOwnerCode;
	private java.lang.Long userGroupId;
	/**
	 * isPrint, status and isLock are Long codes rather than booleans, and each may be null when
	 * unset.
	 */
	private java.lang.Long isPrint;
	private java.lang.Long status;
	/**
	 * The property is spelled prority in the field and both accessors, so renaming any one of them
	 * breaks the getter/setter pairing.
	 */
	private java.lang.Long prority;
	private java.lang.String sourceType;
	/**
	 * Same for uploadfalg: the field and its accessors share this exact spelling and must change
	 * together.
	 */
	private java.lang.Long uploadfalg;
	private java.lang.Long isLock;
	private java.lang.String lockBy;
	/**
	 * pickId holds the wave number as a string; TaskxjDetail uses the same name and type.
	 */
	private java.lang.String pickId;

	@NotEmpty
	private java.lang.String enabledFlag;

	// 非数据库字段
	//状态含义
	@Transient
	private java.lang.String statusMeaning;
	
	/**
	 * Display-only lookup values such as billTypeMeaning and ownerName are transient and stay null
	 * unless a caller sets them.
	 */
	@Transient
	private String billTypeMeaning;
	
	@Transient
	private String ownerName;
	
	//仓库名字
		@Transient
		private String warehouseName;
		//客户的名称
		@Transient
		private String customerName;
		
		//任务类型名称
		@Transient
		private String taskTypeMeaning;
		
		//拣货人
		@Transient
		private String createdName;
		//拣货日期
		private java.util.Date creationDate;
		/**
		 * startDate and endDate are transient strings with no format enforced in this class; they
		 * are never stored.
		 */
		@Transient
		private String startDate;
		@Transient
		private String endDate;
	
	
	
	
	//sku编码
	@Transient
	private String sku;

	
	//批次编码
	@Transient
	private String batchCode;
	
	/**
	 * These location and cid ids are strings here, while TaskxjDetail holds the same names as
	 * Long, so moving values between the two classes needs a conversion.
	 */
	@Transient
	private java.lang.String fromLocId;
	
	@Transient
	private java.lang.String fromCidId;
	
	@Transient
	private java.lang.String toLocId;
	
	@Transient
	private java.lang.String toCidId;
	

	/**
	 * customerId is transient here; neither it nor customerName is stored with the task.
	 */
	@Transient
	private Long customerId;
		
	
	/**
	 * Transient list of ids; the getter returns the stored list itself, so changes made through it
	 * affect this object.
	 */
	@Transient
	private List<Long> ids;
	
	public List<Long> getIds() {
		return ids;
	}
	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	/**
	 * 设置 @description 任务编号
	 */
	public void setTaskCode(java.lang.String taskCode) {
		this.taskCode = taskCode;
	}

	/**
	 * @return 返回 任务编号
	 */
	public java.lang.String getTaskCode() {
		return taskCode;
	}

	/**
	 * 设置 @description 任务类型
	 */
	public void setTaskType(java.lang.String taskType) {
		this.taskType = taskType;
	}

	/**
	 * @return 返回 任务类型
	 */
	public java.lang.String getTaskType() {
		return taskType;
	}

	/**
	 * 设置 @description 出库订单
	 */
	public void setSourceBillId(java.lang.Long sourceBillId) {
		this.sourceBillId = sourceBillId;
	}

	/**
	 * @return 返回 出库订单
	 */
	public java.lang.Long getSourceBillId() {
		return sourceBillId;
	}

	/**
	 * 设置 @description 订单号
	 */
	public void setSourceBillCode(java.lang.String sourceBillCode) {
		this.sourceBillCode = sourceBillCode;
	}

	/**
	 * @return 返回 订单号
	 */
	public java.lang.String getSourceBillCode() {
		return sourceBillCode;
	}

	/**
	 * 设置 @description 中间表同步ID
	 */
	public void setSyncBillId(java.lang.String syncBillId) {
		this.syncBillId = syncBillId;
	}

	/**
	 * @return 返回 中间表同步ID
	 */
	public java.lang.String getSyncBillId() {
		return syncBillId;
	}

	/**
	 * 设置 @description 订单类型
	 */
	public void setSourceBillType(String sourceBillType) {
		this.sourceBillType = sourceBillType;
	}

	/**
	 * @return 订单类型
	 */
	public String getSourceBillType() {
		return sourceBillType;
	}
	
	/**
	 * 设置 @description 公司ID
	 */
	public void setCompanyId(java.lang.Long companyId) {
		this.companyId = companyId;
	}

	/**
	 * @return 返回 公司ID
	 */
	public java.lang.Long getCompanyId() {
		return companyId;
	}

	/**
	 * 设置 @description 公司编码
	 */
	public void setCompanyCode(java.lang.String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * @return 返回 公司编码
	 */
	public java.lang.String getCompanyCode() {
		return companyCode;
	}

	/**
	 * 设置 @description 事业部id
	 */
	public void setUnitId(java.lang.Long unitId) {
		this.unitId = unitId;
	}

	/**
	 * @return 返回 事业部id
	 */
	public java.lang.Long getUnitId() {
		return unitId;
	}

	/**
	 * 设置 @description 事业部编码
	 */
	public void setUnitCode(java.lang.String unitCode) {
		this.unitCode = unitCode;
	}

	/**
	 * @return 返回 事业部编码
	 */
	public java.lang.String getUnitCode() {
		return unitCode;
	}

	/**
	 * 设置 @description 仓库id
	 */
	public void setWarehouseId(java.lang.Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	/**
	 * @return 返回 仓库id
	 */
	public java.lang.Long getWarehouseId() {
		return warehouseId;
	}

	/**
	 * 设置 @description 仓库编码
	 */
	public void setWarehouseCode(java.lang.String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	/**
	 * @return 返回 仓库编码
	 */
	public java.lang.String getWarehouseCode() {
		return warehouseCode;
	}

	/**
	 * 设置 @description 区域id
	 */
	public void setAreaId(java.lang.Long areaId) {
		this.areaId = areaId;
	}

	/**
	 * @return 返回 区域id
	 */
	public java.lang.Long getAreaId() {
		return areaId;
	}

	/**
	 * 设置 @description 区域编码
	 */
	public void setAreaCode(java.lang.String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * @return 返回 区域编码
	 */
	public java.lang.String getAreaCode() {
		return areaCode;
	}

	/**
	 * 设置 @description 库区id
	 */
	public void setWhareaId(java.lang.Long whareaId) {
		this.whareaId = whareaId;
	}

	/**
	 * @return 返回 库区id
	 */
	public java.lang.Long getWhareaId() {
		return whareaId;
	}

	/**
	 * 设置 @description 库区编码
	 */
	public void setWhareaCode(java.lang.String whareaCode) {
		this.whareaCode = whareaCode;
	}

	/**
	 * @return 返回 库区编码
	 */
	public java.lang.String getWhareaCode() {
		return whareaCode;
	}

	/**
	 * 设置 @description 货主id
	 */
	public void setOwnerId(java.lang.Long ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * @return 返回 货主id
	 */
	public java.lang.Long getOwnerId() {
		return ownerId;
	}

	/**
	 * 设置 @description 货主编码
	 */
	public void setOwnerCode(java.lang.String ownerCode) {
		this.ownerCode = ownerCode;
	}

	/**
	 * @return 返回 货主编码
	 */
	public java.lang.String getOwnerCode() {
		return ownerCode;
	}

	/**
	 * 设置 @description 目标货主id
	 */
	public void setToOwnerId(java.lang.Long toOwnerId) {
		this.toOwnerId = toOwnerId;
	}

	/**
	 * @return 返回 目标货主id
	 */
	public java.lang.Long getToOwnerId() {
		return toOwnerId;
	}

	/**
	 * 设置 @description 目标货主编码
	 */
	public void setToOwnerCode(java.lang.String toOwnerCode) {
		this.toOwnerCode = toOwnerCode;
	}

	/**
	 * @return 返回 目标货主编码
	 */
	public java.lang.String getToOwnerCode() {
		return toOwnerCode;
	}

	/**
	 * 设置 @description 用户组
	 */
	public void setUserGroupId(java.lang.Long userGroupId) {
		this.userGroupId = userGroupId;
	}

	/**
	 * @return 返回 用户组
	 */
	public java.lang.Long getUserGroupId() {
		return userGroupId;
	}

	/**
	 * 设置 @description 是否打印标识
	 */
	public void setIsPrint(java.lang.Long isPrint) {
		this.isPrint = isPrint;
	}

	/**
	 * @return 返回 是否打印标识
	 */
	public java.lang.Long getIsPrint() {
		return isPrint;
	}

	/**
	 * 设置 @description 单据状态
	 */
	public void setStatus(java.lang.Long status) {
		this.status = status;
	}

	/**
	 * @return 返回 单据状态
	 */
	public java.lang.Long getStatus() {
		return status;
	}

	/**
	 * 设置 @description 优先级
	 */
	public void setPrority(java.lang.Long prority) {
		this.prority = prority;
	}

	/**
	 * @return 返回 优先级
	 */
	public java.lang.Long getPrority() {
		return prority;
	}

	/**
	 * 设置 @description 业务来源
	 */
	public void setSourceType(java.lang.String sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * @return 返回 业务来源
	 */
	public java.lang.String getSourceType() {
		return sourceType;
	}

	/**
	 * 设置 @description 上传标识
	 */
	public void setUploadfalg(java.lang.Long uploadfalg) {
		this.uploadfalg = uploadfalg;
	}

	/**
	 * @return 返回 上传标识
	 */
	public java.lang.Long getUploadfalg() {
		return uploadfalg;
	}

	/**
	 * 设置 @description 是否锁定
	 */
	public void setIsLock(java.lang.Long isLock) {
		this.isLock = isLock;
	}

	/**
	 * @return 返回 是否锁定
	 */
	public java.lang.Long getIsLock() {
		return isLock;
	}

	/**
	 * 设置 @description 锁定者
	 */
	public void setLockBy(java.lang.String lockBy) {
		this.lockBy = lockBy;
	}

	/**
	 * @return 返回 锁定者
	 */
	public java.lang.String getLockBy() {
		return lockBy;
	}

	/**
	 * 设置 @description 波次号
	 */
	public void setPickId(java.lang.String pickId) {
		this.pickId = pickId;
	}

	/**
	 * @return 返回 波次号
	 */
	public java.lang.String getPickId() {
		return pickId;
	}

	/**
	 * 设置 @description 启用标识
	 */
	public void setEnabledFlag(java.lang.String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	/**
	 * @return 返回 启用标识
	 */
	public java.lang.String getEnabledFlag() {
		return enabledFlag;
	}

	/**
	 * 设置 @description 状态含义
	 */
	public void setStatusMeaning(java.lang.String statusMeaning) {
		this.statusMeaning = statusMeaning;
	}

	/**
	 * @return 返回 状态含义
	 */
	public java.lang.String getStatusMeaning() {
		return statusMeaning;
	}
	/**
	 * 设置 @description 出库单类型含义
	 */
	public void setBillTypeMeaning(String billTypeMeaning) {
		this.billTypeMeaning = billTypeMeaning;
	}

	/**
	 * @return 返回 单据类型含义
	 */
	public String getBillTypeMeaning() {
		return billTypeMeaning;
	}
	
	/**
	 * 设置 @description 货主名称
	 */
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	/**
	 * @return 返回 货主名称
	 */
	public String getOwnerName() {
		return ownerName;
	}
	
	/**
	 * 设置 @description 仓库
	 */
	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	/**
	 * @return 返回 仓库
	 */
	public String getWarehouseName() {
		return warehouseName;
	}
	/**
	 * 设置 @description 客户的名称
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * @return 返回 客户的名称
	 */
	public String getCustomerName() {
		return customerName;
	}
	
	
	/**
	 * 设置 @description 任务类型含义
	 */
	public void setTaskTypeMeaning(String taskTypeMeaning) {
		this.taskTypeMeaning = taskTypeMeaning;
	}

	/**
	 * @return 返回 任务类型含义
	 */
	public String getTaskTypeMeaning() {
		return taskTypeMeaning;
	}
	
	/**
	 * 设置 @description 拣货人
	 */
	public void setCreatedName(String createdName) {
		this.createdName = createdName;
	}
	/**
	 * @return 拣货人
	 */
	public String getCreatedName() {
		return createdName;
	}
	/**
	 * 设置 @description 拣货日期
	 */
	@Override
	public void setCreationDate(java.util.Date creationDate) {
		// Overrides the inherited accessor so the value lives in this class's own creationDate
		// field, which is shown as the pick date; setter and getter must stay overridden together
		// or they would read and write different places.
		this.creationDate = creationDate;
	}
	/**
	 * @return 拣货日期
	 */
	@Override
	public Date getCreationDate() {
		return creationDate;
	}
	public String getToCidId() {
		return toCidId;
	}
	public void setToCidId(String toCidId) {
		this.toCidId = toCidId;
	}


	public java.lang.String getFromLocId() {
		return fromLocId;
	}
	public void setFromLocId(java.lang.String fromLocId) {
		this.fromLocId = fromLocId;
	}
	public void setFromCidId(java.lang.String fromCidId) {
		this.fromCidId = fromCidId;
	}
	public java.lang.String getFromCidId() {
		return fromCidId;
	}
	
	public void setToLocId(java.lang.String toLocId) {
		this.toLocId = toLocId;
	}
	public java.lang.String getToLocId() {
		return toLocId;
	}
	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}
	public Long getCustomerId() {
		return customerId;
	}
	
	public String getSku() {
		return sku;
	}
	public void setSku(String sku) {
		this.sku = sku;
	}
	
	public String getBatchCode() {
		return batchCode;
	}
	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}
}
