package com.zennomex.hwms.task.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 任务明细表
 */
@ExtensionAttribute(disable=false)
@Table(name="trm_taskxj_detail")
public class TaskxjDetail extends WMSDTO {
	
	
	/**
	 * Explicit public no-arg constructor; the anonymous subclasses in the factory methods call it
	 * implicitly.
	 */
	public TaskxjDetail() {
		
	}

	/**
	 * taskId is the persisted link to the task; besides taskCode it is the only task reference
	 * stored on the detail.
	 */
	private java.lang.Long taskId;
	
	@Transient
	private java.lang.Long[] taskIds;
	
	
	// 出库单Id
	@Transient
	private java.lang.Long billId;
	// 出库单编码
	@Transient
	private java.lang.String billCode;
	private java.lang.String taskCode;
	private java.lang.Long sourceBillId;
	private java.lang.Long sourceDetailId;
	private java.lang.String sourceBillCode;
	/**
	 * fromLocId and the other location and cid ids are Long here but String in Taskxj.
	 */
	private java.lang.Long fromLocId;
	private java.lang.String fromLocCode;
	private java.lang.Long toLocId;
	
	// 源库位ID
	@Transient
	private java.lang.Long fromLocIdCopy;
	private java.lang.String toLocCode;
	// 源库位Code
	@Transient
	private java.lang.String fromLocCodeCopy;
	private java.lang.Long fromCidId;
	private java.lang.String fromCidCode;
	private java.lang.Long toCidId;

	// 源储位ID
	@Transient
	private java.lang.Long fromCidIdCopy;
	private java.lang.String toCidCode;
	// 源储位Code
	@Transient
	private java.lang.String fromCidCodeCopy;
	private java.lang.Long boxId;
	private java.lang.String boxCode;
	private java.lang.Long batchId;
	private java.lang.String batchCode;
	private java.lang.String lineNum;
	private java.lang.Long goodsId;
	private java.lang.String sku;
	/**
	 * Quantities are boxed Doubles: == compares references, and fractional sums can carry rounding
	 * error, so comparisons need equals or a tolerance.
	 */
	private java.lang.Double qtyPlan;
	private java.lang.Double qtyScan;
	private java.lang.String pdaid;
	private java.lang.String sourceType;
	private java.lang.Long cellNo;
	/**
	 * isCheckFinish and status are Long codes, null until set; the factories start status at 10
	 * and leave isCheckFinish null.
	 */
	private java.lang.Long isCheckFinish;
	private java.lang.String upguid;
	private java.lang.Long status;
	private java.lang.String pickId;

	@NotEmpty
	private java.lang.String enabledFlag;
	// 非数据库字段
	// 状态含义
	@Transient
	private java.lang.String statusMeaning;
	// 货品名称
	@Transient
	private java.lang.String goodsName;
	// 生产日期
	@Transient
	private java.lang.String produceDate;
	// 失效日期
	@Transient
	private java.lang.String expireDate;
	// 库区编码
	@Transient
	private java.lang.String whareaCode;
	// 拣货作废汇总数量
	@Transient
	private java.lang.Double pretreatQty;
	// 超拣汇总数量
	@Transient
	private java.lang.Double overQty;

	// 处理状态
	@Transient
	private java.lang.String processStatus;

	// 货主
	@Transient
	private java.lang.String ownerName;
	/**
	 * Owner, warehouse, company, task status, task type and sync id are transient on the detail;
	 * the stored values are the columns on the task row.
	 */
	@Transient
	private java.lang.Long ownerId;

	@Transient
	private java.lang.String ownerCode;
	
	// 仓库
	@Transient
	private java.lang.String warehouseName;

	@Transient
	private java.lang.String warehouseCode;

	@Transient
	private java.lang.Long warehouseId;

	/**
	 * taskStatus is separate from the detail's own persisted status.
	 */
	@Transient
	private java.lang.Long taskStatus;

	@Transient
	private java.lang.String taskType;

	@Transient
	private java.lang.String syncBillId;

	@Transient
	private java.lang.String companyCode;

	@Transient
	private java.lang.Long companyId;

	public void setWarehouseId(java.lang.Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public java.lang.Long getWarehouseId() {
		return warehouseId;
	}

	/**
	 * 来源单据行号
	 */
	private java.lang.String sourceLineNum;

	/**
	 * 设置 @description 来源单据行号
	 */
	public void setSourceLineNum(java.lang.String sourceLineNum) {
		this.sourceLineNum = sourceLineNum;
	}

	/**
	 * @return 返回 来源单据行号
	 */
	public java.lang.String getSourceLineNum() {
		return sourceLineNum;
	}

	/**
	 * 设置 @description 任务Id
	 */
	public void setTaskId(java.lang.Long taskId) {
		this.taskId = taskId;
	}

	/**
	 * @return 返回 任务Id
	 */
	public java.lang.Long getTaskId() {
		return taskId;
	}

	/**
	 * 设置 @description 出库单Id
	 */
	public void setBillId(java.lang.Long billId) {
		this.billId = billId;
	}

	/**
	 * @return 返回 出库单Id
	 */
	public java.lang.Long getBillId() {
		return billId;
	}

	/**
	 * 设置 @description 出库单编码
	 */
	public void setBillCode(java.lang.String billCode) {
		this.billCode = billCode;
	}

	/**
	 * @return 返回 出库单编码
	 */
	public java.lang.String getBillCode() {
		return billCode;
	}

	/**
	 * 设置 @description 任务单号
	 */
	public void setTaskCode(java.lang.String taskCode) {
		this.taskCode = taskCode;
	}

	/**
	 * @return 返回 任务单号
	 */
	public java.lang.String getTaskCode() {
		return taskCode;
	}

	/**
	 * 设置 @description 出库订单Id
	 */
	public void setSourceBillId(java.lang.Long sourceBillId) {
		this.sourceBillId = sourceBillId;
	}

	/**
	 * @return 返回 出库订单Id
	 */
	public java.lang.Long getSourceBillId() {
		return sourceBillId;
	}

	/**
	 * 设置 @description 来源单据明细Id
	 */
	public void setSourceDetailId(java.lang.Long sourceDetailId) {
		this.sourceDetailId = sourceDetailId;
	}

	/**
	 * @return 返回 来源单据明细Id
	 */
	public java.lang.Long getSourceDetailId() {
		return sourceDetailId;
	}

	/**
	 * 设置 @description 出库订单号
	 */
	public void setSourceBillCode(java.lang.String sourceBillCode) {
		this.sourceBillCode = sourceBillCode;
	}

	/**
	 * @return 返回 出库订单号
	 */
	public java.lang.String getSourceBillCode() {
		return sourceBillCode;
	}

	/**
	 * 设置 @description 源货位Id
	 */
	public void setFromLocId(java.lang.Long fromLocId) {
		this.fromLocId = fromLocId;
	}

	/**
	 * @return 返回 源货位Id
	 */
	public java.lang.Long getFromLocId() {
		return fromLocId;
	}

	/**
	 * 设置 @description 源货位编码
	 */
	public void setFromLocCode(java.lang.String fromLocCode) {
		this.fromLocCode = fromLocCode;
	}

	/**
	 * @return 返回 源货位编码
	 */
	public java.lang.String getFromLocCode() {
		return fromLocCode;
	}

	/**
	 * 设置 @description 目的货位id
	 */
	public void setToLocId(java.lang.Long toLocId) {
		this.toLocId = toLocId;
	}

	/**
	 * @return 返回 目的货位id
	 */
	public java.lang.Long getToLocId() {
		return toLocId;
	}

	/**
	 * 设置 @description 目的货位编码
	 */
	public void setToLocCode(java.lang.String toLocCode) {
		this.toLocCode = toLocCode;
	}

	/**
	 * @return 返回 目的货位编码
	 */
	public java.lang.String getToLocCode() {
		return toLocCode;
	}

	/**
	 * 设置 @description 源储位Id
	 */
	public void setFromCidId(java.lang.Long fromCidId) {
		this.fromCidId = fromCidId;
	}

	/**
	 * @return 返回 源储位Id
	 */
	public java.lang.Long getFromCidId() {
		return fromCidId;
	}

	/**
	 * 设置 @description 源储位编码
	 */
	public void setFromCidCode(java.lang.String fromCidCode) {
		this.fromCidCode = fromCidCode;
	}

	/**
	 * @return 返回 源储位编码
	 */
	public java.lang.String getFromCidCode() {
		return fromCidCode;
	}

	/**
	 * 设置 @description 目的储位Id
	 */
	public void setToCidId(java.lang.Long toCidId) {
		this.toCidId = toCidId;
	}

	/**
	 * @return 返回 目的储位Id
	 */
	public java.lang.Long getToCidId() {
		return toCidId;
	}

	/**
	 * 设置 @description 目的储位编码
	 */
	public void setToCidCode(java.lang.String toCidCode) {
		this.toCidCode = toCidCode;
	}

	/**
	 * @return 返回 目的储位编码
	 */
	public java.lang.String getToCidCode() {
		return toCidCode;
	}

	/**
	 * @return 返回 源货位id
	 */
	public java.lang.Long getFromLocIdCopy() {
		return fromLocIdCopy;
	}

	/**
	 * 设置 @description 源货位Id
	 */
	public void setFromLocIdCopy(java.lang.Long fromLocIdCopy) {
		this.fromLocIdCopy = fromLocIdCopy;
	}

	/**
	 * @return 返回 源货位编码
	 */
	public java.lang.String getFromLocCodeCopy() {
		return fromLocCodeCopy;
	}

	/**
	 * 设置 @description 源货位编码
	 */
	public void setFromLocCodeCopy(java.lang.String fromLocCodeCopy) {
		this.fromLocCodeCopy = fromLocCodeCopy;
	}

	/**
	 * @return 返回 源储位Id
	 */
	public java.lang.Long getFromCidIdCopy() {
		return fromCidIdCopy;
	}

	/**
	 * 设置 @description 源储位Id
	 */
	public void setFromCidIdCopy(java.lang.Long fromCidIdCopy) {
		this.fromCidIdCopy = fromCidIdCopy;
	}

	/**
	 * @return 返回 源储位编码
	 */
	public java.lang.String getFromCidCodeCopy() {
		return fromCidCodeCopy;
	}

	/**
	 * 设置 @description 源储位编码
	 */
	public void setFromCidCodeCopy(java.lang.String fromCidCodeCopy) {
		this.fromCidCodeCopy = fromCidCodeCopy;
	}

	/**
	 * 设置 @description 箱Id
	 */
	public void setBoxId(java.lang.Long boxId) {
		this.boxId = boxId;
	}

	/**
	 * @return 返回 箱Id
	 */
	public java.lang.Long getBoxId() {
		return boxId;
	}

	/**
	 * 设置 @description 箱编码
	 */
	public void setBoxCode(java.lang.String boxCode) {
		this.boxCode = boxCode;
	}

	/**
	 * @return 返回 箱编码
	 */
	public java.lang.String getBoxCode() {
		return boxCode;
	}

	/**
	 * 设置 @description 货品批次ID，库存
	 */
	public void setBatchId(java.lang.Long batchId) {
		this.batchId = batchId;
	}

	/**
	 * @return 返回 货品批次ID，库存
	 */
	public java.lang.Long getBatchId() {
		return batchId;
	}

	/**
	 * 设置 @description 批次编码
	 */
	public void setBatchCode(java.lang.String batchCode) {
		this.batchCode = batchCode;
	}

	/**
	 * @return 返回 批次编码
	 */
	public java.lang.String getBatchCode() {
		return batchCode;
	}

	/**
	 * 设置 @description 行号
	 */
	public void setLineNum(java.lang.String lineNum) {
		this.lineNum = lineNum;
	}

	/**
	 * @return 返回 行号
	 */
	public java.lang.String getLineNum() {
		return lineNum;
	}

	/**
	 * 设置 @description 货品
	 */
	public void setGoodsId(java.lang.Long goodsId) {
		this.goodsId = goodsId;
	}

	/**
	 * @return 返回 货品
	 */
	public java.lang.Long getGoodsId() {
		return goodsId;
	}

	/**
	 * 设置 @description 产品代码
	 */
	public void setSku(java.lang.String sku) {
		this.sku = sku;
	}

	/**
	 * @return 返回 产品代码
	 */
	public java.lang.String getSku() {
		return sku;
	}

	/**
	 * 设置 @description 总量
	 */
	public void setQtyPlan(java.lang.Double qtyPlan) {
		this.qtyPlan = qtyPlan;
	}

	/**
	 * @return 返回 总量
	 */
	public java.lang.Double getQtyPlan() {
		return qtyPlan;
	}

	/**
	 * 设置 @description 拣货确认结果
	 */
	public void setQtyScan(java.lang.Double qtyScan) {
		this.qtyScan = qtyScan;
	}

	/**
	 * @return 返回 拣货确认结果
	 */
	public java.lang.Double getQtyScan() {
		return qtyScan;
	}

	/**
	 * 设置 @description PDA：商城单件多件
	 */
	public void setPdaid(java.lang.String pdaid) {
		this.pdaid = pdaid;
	}

	/**
	 * @return 返回 PDA：商城单件多件
	 */
	public java.lang.String getPdaid() {
		return pdaid;
	}

	/**
	 * 设置 @description 原始出库来源（新的上架）
	 */
	public void setSourceType(java.lang.String sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * @return 返回 原始出库来源（新的上架）
	 */
	public java.lang.String getSourceType() {
		return sourceType;
	}

	/**
	 * 设置 @description 路由数据储位指派
	 */
	public void setCellNo(java.lang.Long cellNo) {
		this.cellNo = cellNo;
	}

	/**
	 * @return 返回 路由数据储位指派
	 */
	public java.lang.Long getCellNo() {
		return cellNo;
	}

	/**
	 * 设置 @description 是否完成核验
	 */
	public void setIsCheckFinish(java.lang.Long isCheckFinish) {
		this.isCheckFinish = isCheckFinish;
	}

	/**
	 * @return 返回 是否完成核验
	 */
	public java.lang.Long getIsCheckFinish() {
		return isCheckFinish;
	}

	/**
	 * 设置 @description 关联guid
	 */
	public void setUpguid(java.lang.String upguid) {
		this.upguid = upguid;
	}

	/**
	 * @return 返回 关联guid
	 */
	public java.lang.String getUpguid() {
		return upguid;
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
	 * 设置 @description 波次号（出库分波）
	 */
	public void setPickId(java.lang.String pickId) {
		this.pickId = pickId;
	}

	/**
	 * @return 返回 波次号（出库分波）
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
	 * 设置 @description 货品名称
	 */
	public void setGoodsName(java.lang.String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * @return 返回 货品名称
	 */
	public java.lang.String getGoodsName() {
		return goodsName;
	}

	/**
	 * 设置 @description 生产日期
	 */
	public void setProduceDate(java.lang.String produceDate) {
		this.produceDate = produceDate;
	}

	/**
	 * @return 返回 生产日期
	 */
	public java.lang.String getProduceDate() {
		return produceDate;
	}

	/**
	 * 设置 @description 失效日期
	 */
	public void setExpireDate(java.lang.String expireDate) {
		this.expireDate = expireDate;
	}

	/**
	 * @return 返回 失效日期
	 */
	public java.lang.String getExpireDate() {
		return expireDate;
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
	 * 设置 @description 拣货作废汇总数量
	 */
	public void setPretreatQty(java.lang.Double pretreatQty) {
		this.pretreatQty = pretreatQty;
	}

	/**
	 * @return 返回 拣货作废汇总数量
	 */
	public java.lang.Double getPretreatQty() {
		return pretreatQty;
	}

	/**
	 * 设置 @description 超拣汇总数量
	 */
	public void setOverQty(java.lang.Double overQty) {
		this.overQty = overQty;
	}

	/**
	 * @return 返回 超拣汇总数量
	 */
	public java.lang.Double getOverQty() {
		return overQty;
	}

	/**
	 * 设置 @description 处理状态
	 */
	public void setProcessStatus(java.lang.String processStatus) {
		this.processStatus = processStatus;
	}

	/**
	 * @return 返回 处理状态
	 */
	public java.lang.String getProcessStatus() {
		return processStatus;
	}

	/**
	 * 设置 @description 货主名称
	 */
	public void setOwnerName(java.lang.String ownerName) {
		this.ownerName = ownerName;
	}

	/**
	 * @return 返回 货主名称
	 */
	public java.lang.String getOwnerName() {
		return ownerName;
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
	 * 设置 @description 仓库名称
	 */
	public void setWarehouseName(java.lang.String warehouseName) {
		this.warehouseName = warehouseName;
	}

	/**
	 * @return 返回 仓库名称
	 */
	public java.lang.String getWarehouseName() {
		return warehouseName;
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
	 * 设置 @description 任务状态
	 */
	public void setTaskStatus(java.lang.Long taskStatus) {
		this.taskStatus = taskStatus;
	}

	/**
	 * @return 返回 任务状态
	 */
	public java.lang.Long getTaskStatus() {
		return taskStatus;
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

	public void setSyncBillId(java.lang.String syncBillId) {
		this.syncBillId = syncBillId;
	}

	/**
	 * @return 返回 同步id
	 */
	public java.lang.String getSyncBillId() {
		return syncBillId;
	}

	public void setCompanyCode(java.lang.String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * @return 返回 公司编码
	 */
	public java.lang.String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyId(java.lang.Long companyId) {
		this.companyId = companyId;
	}

	/**
	 * @return 返回 公司Id
	 */
	public java.lang.Long getCompanyId() {
		return companyId;
	}

	public void setOwnerId(java.lang.Long ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * @return 返回 货主ID
	 */
	public java.lang.Long getOwnerId() {
		return ownerId;
	}

	/**
	 * Stores the array reference as given; it is not copied.
	 */
	public void setTaskIds(java.lang.Long[] taskIds) {
		this.taskIds = taskIds;
	}

	public java.lang.Long[] getTaskIds() {
		return taskIds;
	}
	
	/**
	 * tIds and ids are transient strings, while taskIds is a Long array and detailIds a
	 * List<Long>; Taskxj.ids is a List<Long>, so the same name carries different types across the
	 * two classes.
	 */
	@Transient
	private String tIds;
	public String gettIds() {
		return tIds;
	}

	public void settIds(String tIds) {
		this.tIds = tIds;
	}
	@Transient
	private String ids;
	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}
	
	@Transient
	private List<Long> detailIds;
	
	public List<Long> getDetailIds() {
		return detailIds;
	}

	public void setDetailIds(List<Long> detailIds) {
		this.detailIds = detailIds;
	}

	// 父任务明细Id
	private Long parentTaskDetailId;
	/**
	 * Null unless a caller sets it; neither factory does.
	 */
	public Long getParentTaskDetailId() {
		return parentTaskDetailId;
	}

	public void setParentTaskDetailId(Long parentTaskDetailId) {
		this.parentTaskDetailId = parentTaskDetailId;
	}

	/**
	 * Builds a detail from an outbound order header and one of its lines with status 10. Both
	 * arguments must be non-null or the getter calls throw NullPointerException. Quantity,
	 * locations and lineNum are left null.
	 */
	public static TaskxjDetail generateTaskxjDetailByOutboundOrder(OutboundOrder outboundOrder,OutboundOrderDetail outboundOrderDetail){
		// Double-brace initialization makes an anonymous subclass of TaskxjDetail, so getClass()
		// of the result is not TaskxjDetail.class; the setters run after the no-arg constructor,
		// and the static context means no outer instance is captured.
		TaskxjDetail taskxjDetail = new TaskxjDetail() {{
			setSourceBillId(outboundOrder.getId());
			setSourceBillCode(outboundOrder.getBillCode());
			// warehouseId and warehouseCode are @Transient in this class, so these two values
			// travel with the object but are not stored in trm_taskxj_detail.
			setWarehouseCode(outboundOrder.getWarehousecode());
			setWarehouseId(outboundOrder.getWarehouseId());
			// The order line number goes into sourceLineNum here, whereas the ecom factory puts it
			// into lineNum.
			setSourceLineNum(outboundOrderDetail.getLineNum());
			setGoodsId(outboundOrderDetail.getGoodsId());
			setSku(outboundOrderDetail.getSku());
			setSourceDetailId(outboundOrderDetail.getId());
			// "Y" satisfies the @NotEmpty check on enabledFlag.
			setEnabledFlag("Y");
			
			// 初始状态
			setStatus(10L);
		}};
		
		return taskxjDetail;
	}
	
	
	/**
	 * Builds a detail from an ecom order and one of its lines with status 10. Unlike the order
	 * factory it sets source location, cid, batch and planned quantity, but not warehouse,
	 * sourceDetailId or sourceLineNum. Both arguments must be non-null.
	 */
	public static TaskxjDetail generateTaskxjDetailByOutboundEcomOrder(OutboundEcomOrder outboundEcomOrder,OutboundEcomOrderDetail outboundEcomOrderDetail){
		TaskxjDetail taskxjDetail = new TaskxjDetail() {{
			
			setSourceBillId(outboundEcomOrder.getId());
			setSourceBillCode(outboundEcomOrder.getBillCode());
			
			// Source location and cid come from the ecom line; the to location and cid stay null.
			setFromLocId(outboundEcomOrderDetail.getLocationId());
			setFromLocCode(outboundEcomOrderDetail.getLocationCode());
			setFromCidId(outboundEcomOrderDetail.getCidId());
			setFromCidCode(outboundEcomOrderDetail.getCidCode());
			setBatchId(outboundEcomOrderDetail.getBatchId());
			setBatchCode(outboundEcomOrderDetail.getBatchCode());
			setLineNum(outboundEcomOrderDetail.getLineNum());
			setGoodsId(outboundEcomOrderDetail.getGoodsId());
			setSku(outboundEcomOrderDetail.getSku());
			// qtyPlan is a nullable Double; nothing here checks it against zero or negative
			// values.
			setQtyPlan(outboundEcomOrderDetail.getQtyPlan());
			setEnabledFlag("Y");
			
			// 初始状态
			setStatus(10L);
		}};
		
		return taskxjDetail;
	}

}
