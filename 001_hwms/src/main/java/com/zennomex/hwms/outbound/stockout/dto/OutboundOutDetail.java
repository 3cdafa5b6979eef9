/*
 * Describes one row of the ord_outbound_out_detail table: an outbound line's goods, batch and
 * quantities, together with its source and target area, location, container and box. Fields
 * without @Transient are the stored columns. The @Transient fields hold values that are not
 * columns of this table, such as names, scan codes and bill-level data, and they stay null unless
 * a caller sets them. Every accessor is a plain field read or write, so nothing is computed or
 * checked here and all rules live in the calling code. The class extends WMSDTO and overrides its
 * id and remark accessors to use this class's own fields.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@ExtensionAttribute(disable = false)
@Table(name = "ord_outbound_out_detail")
public class OutboundOutDetail extends WMSDTO {

    @Id
    @GeneratedValue
    private Long id;
    //出库ID
    private Long billId;
    //出库编码                                                                 
    private String billCode;
    //状态
    private String status;
    //移出库ID
    private Long fromWhareaId;
    //移出库编码                                                                  
    private String fromWhareaCode;

    /**
     * Only the area ID and code are stored; this name and toWhareaName below are transient and
     * stay null unless whoever loads the row fills them.
     */
    @Transient
    private String fromWhareaName;
    @Transient
    private String toWhareaName;
    //移入库ID
    private Long toWhareaId;
    //移入库编码                                                                  
    private String toWhareaCode;
    //移出货位ID
    private Long fromLocId;
    //移出货位编
    private String fromLocCode;
    //移入货位ID
    private Long toLocId;
    //移入货位编
    private String toLocCode;
    //移入箱码ID
    private Long boxId;
    //移入箱码编
    private String boxCode;
    //移出容器ID
    private Long fromCidId;
    //移出容器编码                                                                  
    private String fromCidCode;
    //移入容器ID
    private Long toCidId;
    //移入容器编码                                                                  
    private String toCidCode;
    //出库行号
    private String lineNum;
    //原始行号
    private String sourceLineNum;
    /**
     * Holds many line numbers at once, unlike the single stored lineNum, and it is not a column.
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getLineNums.
     */
    @Transient
    private List<String> lineNums;
    //行序号
    private Long lineSeq;
    //商品ID
    private Long goodsId;
    //国际条码
    @Transient
    private String nationSku;
    //扫描条码1
    @Transient
    private String scanSku1;
    //扫描条码2
    @Transient
    private String scanSku2;
    //扫描条码3
    @Transient
    private String scanSku3;
    /**
     * This field and the transient fields after it up to unit are not columns here. They carry
     * values such as bill date, customer order, express number and a summed quantity that a caller
     * must set, and they are gone once the row is saved and read back.
     */
    @Transient
    private String synBillCode;
    @Transient
    private Date billDate;
    @Transient
    private String customerOrder;
    @Transient
    private String expressNo;
    /**
     * Unlike the Long ID fields in this class, ownerId is a String, so an owner ID held as a Long
     * has to be converted before it is set here.
     */
    @Transient
    private String ownerId;
    @Transient
    private Double sumQty;
    @Transient
    private String billType;
    /**
     * The property name categroyName is used as it stands by getCategroyName and setCategroyName,
     * so any code that binds this property by name must spell it the same way.
     */
    @Transient
    private String categroyName;
    @Transient
    private String fromLocName;
    @Transient
    private String toLocName;
    @Transient
    private String fromCidName;
    @Transient
    private String toCidName;
    @Transient
    private String unit;
    //序列号单数量
    private Long serialOrderCount;
    /**
     * The sku accessors sit above the sku field they use. Java resolves fields by name regardless
     * of declaration order, so this layout has no effect on behaviour.
     */
    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    //商品编码
    private String sku;
    //批次ID
    private Long batchId;
    //批次编码
    private String batchCode;
    //计划出库数量
    private Double qtyPlan;
    //剩余数量（可出）
    private Double qtyPlanOut;
    //出库数量
    private Double qtyOut;
    //PDA ID
    private Long pdaId;
    //重量
    private Long weighTotal;
    //毛重 
    private Long weightGrossTotal;
    //体积 
    private Long volumeTotal;
    //箱数 
    private Long boxTotal;
    //备注
    private String remark;
    //是否有效
    private String enabledFlag;
    private Long sourceTaskId;
    private String sourceTaskCode;
    private Double qtyDelay;

    public String getFromWhareaName() {
        return fromWhareaName;
    }

    public void setFromWhareaName(String fromWhareaName) {
        this.fromWhareaName = fromWhareaName;
    }

    public String getToWhareaName() {
        return toWhareaName;
    }

    public void setToWhareaName(String toWhareaName) {
        this.toWhareaName = toWhareaName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSourceLineNum() {
        return sourceLineNum;
    }

    public void setSourceLineNum(String sourceLineNum) {
        this.sourceLineNum = sourceLineNum;
    }

    public String getCategroyName() {
        return categroyName;
    }

    public void setCategroyName(String categroyName) {
        this.categroyName = categroyName;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public Long getSerialOrderCount() {
        return serialOrderCount;
    }

    public void setSerialOrderCount(Long serialOrderCount) {
        this.serialOrderCount = serialOrderCount;
    }

    /**
     * qtyDelay is a boxed Double, so a null value unboxed in arithmetic throws
     * NullPointerException.
     */
    public Double getQtyDelay() {
        return qtyDelay;
    }

    public void setQtyDelay(Double qtyDelay) {
        this.qtyDelay = qtyDelay;
    }

    public List<String> getLineNums() {
        return lineNums;
    }

    public void setLineNums(List<String> lineNums) {
        this.lineNums = lineNums;
    }

    public Long getSourceTaskId() {
        return sourceTaskId;
    }

    public void setSourceTaskId(Long sourceTaskId) {
        this.sourceTaskId = sourceTaskId;
    }

    public String getSourceTaskCode() {
        return sourceTaskCode;
    }

    public void setSourceTaskCode(String sourceTaskCode) {
        this.sourceTaskCode = sourceTaskCode;
    }

    public String getNationSku() {
        return nationSku;
    }

    public void setNationSku(String nationSku) {
        this.nationSku = nationSku;
    }

    public String getScanSku1() {
        return scanSku1;
    }

    public void setScanSku1(String scanSku1) {
        this.scanSku1 = scanSku1;
    }

    public String getScanSku2() {
        return scanSku2;
    }

    public void setScanSku2(String scanSku2) {
        this.scanSku2 = scanSku2;
    }

    public String getScanSku3() {
        return scanSku3;
    }

    public void setScanSku3(String scanSku3) {
        this.scanSku3 = scanSku3;
    }

    public String getSynBillCode() {
        return synBillCode;
    }

    public void setSynBillCode(String synBillCode) {
        this.synBillCode = synBillCode;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public String getCustomerOrder() {
        return customerOrder;
    }

    public void setCustomerOrder(String customerOrder) {
        this.customerOrder = customerOrder;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Double getSumQty() {
        return sumQty;
    }

    public void setSumQty(Double sumQty) {
        this.sumQty = sumQty;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setFromWhareaId(Long fromWhareaId) {
        this.fromWhareaId = fromWhareaId;
    }

    public Long getFromWhareaId() {
        return fromWhareaId;
    }

    public void setFromWhareaCode(String fromWhareaCode) {
        this.fromWhareaCode = fromWhareaCode;
    }

    public String getFromWhareaCode() {
        return fromWhareaCode;
    }

    public void setToWhareaId(Long toWhareaId) {
        this.toWhareaId = toWhareaId;
    }

    public Long getToWhareaId() {
        return toWhareaId;
    }

    public void setToWhareaCode(String toWhareaCode) {
        this.toWhareaCode = toWhareaCode;
    }

    public String getToWhareaCode() {
        return toWhareaCode;
    }

    /**
     * Each from/to location, box and container is kept as both an ID and a code, and every setter
     * changes only one of them. A caller that moves a line to another location must set the ID and
     * the code together, or the two will disagree.
     */
    public void setFromLocId(Long fromLocId) {
        this.fromLocId = fromLocId;
    }

    public Long getFromLocId() {
        return fromLocId;
    }

    public void setFromLocCode(String fromLocCode) {
        this.fromLocCode = fromLocCode;
    }

    public String getFromLocCode() {
        return fromLocCode;
    }

    public void setToLocId(Long toLocId) {
        this.toLocId = toLocId;
    }

    public Long getToLocId() {
        return toLocId;
    }

    public void setToLocCode(String toLocCode) {
        this.toLocCode = toLocCode;
    }

    public String getToLocCode() {
        return toLocCode;
    }

    public void setBoxId(Long boxId) {
        this.boxId = boxId;
    }

    public Long getBoxId() {
        return boxId;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setFromCidId(Long fromCidId) {
        this.fromCidId = fromCidId;
    }

    public Long getFromCidId() {
        return fromCidId;
    }

    public void setFromCidCode(String fromCidCode) {
        this.fromCidCode = fromCidCode;
    }

    public String getFromCidCode() {
        return fromCidCode;
    }

    public void setToCidId(Long toCidId) {
        this.toCidId = toCidId;
    }

    public Long getToCidId() {
        return toCidId;
    }

    public void setToCidCode(String toCidCode) {
        this.toCidCode = toCidCode;
    }

    public String getToCidCode() {
        return toCidCode;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public String getLineNum() {
        return lineNum;
    }

    /**
     * lineSeq is a Long kept apart from the String lineNum; nothing in this class keeps the two in
     * step.
     */
    public void setLineSeq(Long lineSeq) {
        this.lineSeq = lineSeq;
    }

    public Long getLineSeq() {
        return lineSeq;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    /**
     * Planned, remaining and outbound quantities are boxed Doubles, so a null unboxed in
     * arithmetic throws NullPointerException. Binary doubles also do not add exactly: 0.1 plus 0.2
     * gives 0.30000000000000004, so comparing such totals with == can fail.
     */
    public void setQtyPlan(Double qtyPlan) {
        this.qtyPlan = qtyPlan;
    }

    public Double getQtyPlan() {
        return qtyPlan;
    }

    public void setQtyPlanOut(Double qtyPlanOut) {
        this.qtyPlanOut = qtyPlanOut;
    }

    public Double getQtyPlanOut() {
        return qtyPlanOut;
    }

    public void setQtyOut(Double qtyOut) {
        this.qtyOut = qtyOut;
    }

    public Double getQtyOut() {
        return qtyOut;
    }

    public void setPdaId(Long pdaId) {
        this.pdaId = pdaId;
    }

    public Long getPdaId() {
        return pdaId;
    }

    /**
     * The weight, gross weight, volume and box totals are Long and hold whole numbers only. A
     * measured 2.5, for example, must be rounded or scaled by the caller before it fits.
     */
    public void setWeighTotal(Long weighTotal) {
        this.weighTotal = weighTotal;
    }

    public Long getWeighTotal() {
        return weighTotal;
    }

    public void setWeightGrossTotal(Long weightGrossTotal) {
        this.weightGrossTotal = weightGrossTotal;
    }

    public Long getWeightGrossTotal() {
        return weightGrossTotal;
    }

    public void setVolumeTotal(Long volumeTotal) {
        this.volumeTotal = volumeTotal;
    }

    public Long getVolumeTotal() {
        return volumeTotal;
    }

    public void setBoxTotal(Long boxTotal) {
        this.boxTotal = boxTotal;
    }

    public Long getBoxTotal() {
        return boxTotal;
    }

    /**
     * Overrides the superclass remark accessors, so reads and writes go to this class's own remark
     * field.
     */
    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    /**
     * enabledFlag is a plain String with no check in this class, so any value, null included, is
     * accepted.
     */
    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * The location and container names, like the area names, are transient display values; only
     * the matching IDs and codes are stored.
     */
    public String getFromLocName() {
        return fromLocName;
    }

    public void setFromLocName(String fromLocName) {
        this.fromLocName = fromLocName;
    }

    public String getToLocName() {
        return toLocName;
    }

    public void setToLocName(String toLocName) {
        this.toLocName = toLocName;
    }

    public String getFromCidName() {
        return fromCidName;
    }

    public void setFromCidName(String fromCidName) {
        this.fromCidName = fromCidName;
    }

    public String getToCidName() {
        return toCidName;
    }

    public void setToCidName(String toCidName) {
        this.toCidName = toCidName;
    }
}
