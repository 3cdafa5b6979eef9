/*
 * Stock record bound to the wrm_stock table. Persisted fields cover the company, unit, warehouse
 * and owner keys, the location, cid and box position, the quantities, the goods and the batch.
 * Fields marked @Transient are not columns of wrm_stock, so they are carried only on the object
 * and in whatever queries set them. The class holds no logic: every accessor reads or writes one
 * field directly, with no conversion, defaults or checks.
 */
package com.zennomex.hwms.report.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "wrm_stock")
public class StockStatement extends WMSDTO {
    @Id
    @GeneratedValue
    private Long id;

    @NotNull
    private Long companyId;
    @NotEmpty
    private String companyCode;
    @NotNull
    private Long unitId;
    @NotEmpty
    private String unitCode;
    @NotNull
    private Long warehouseId;
    @NotEmpty
    private String warehouseCode;
    @NotNull
    private Long ownerId;
    @NotEmpty
    private String ownerCode; //货主


    /**
     * Location, cid and box carry no constraints, so the object allows each of them to be null.
     */
    private Long locationId;
    private String locationCode; //货位;
    /**
     * Transient: this is not a wrm_stock column, so writes through the table mapping leave it out.
     */
    @Transient
    private String locationRemark; //货位备注

    private Long cidId;
    private String cidCode;  //承载器
    @Transient
    private String cidAttribute1; //物料类型
    @Transient
    private String cidAttribute2; //物料属性
    @Transient
    private String cidRemark; //承载器名称

    private Long boxId;
    private String boxCode; //贴标 装箱条码

    /**
     * The planned quantity is a whole-number Long while the other three quantities are Double. All
     * four are boxed, so an unset value is null, and unboxing it in arithmetic throws
     * NullPointerException.
     */
    private Long qtyPlanShelves; //应上架数量
    private Double qtyLock; // 页面锁定数量
    private Double qty; //实际数量
    private Double qtyvalid; //可用数量

    /**
     * goodsId and sku are both optional, and nothing here ties one to the other, so each must be
     * set on its own.
     */
    private Long goodsId;
    private String sku;  //物料
    @Transient
    private String unit; //物料单位

    private Long batchId;
    private String batchCode; //采购订单主数据版本，作为批次

    /**
     * locationName and cidName are transient and independent of locationCode and cidCode; setting
     * one never fills the other.
     */
    @Transient
    private String locationName; //库位名称
    @Transient
    private String cidName; //容器名称

    /**
     * Transient Long, so it has no column in wrm_stock and stays null unless a caller or query
     * sets it.
     */
    @Transient
    private Long noticeNumber; //综合库存查询中的送货通知单号
    // 查询明细中阻塞表和库存的TO_LOC_ID
    @Transient
    private Long toLocId;
    @Transient
    private String adCompany; //库存表中的公司  车型
    @Transient
    private String sapWharea; // 库存表中的sap仓库区域，用来做pda过滤条件

    /**
     * The to-location and to-cid pairs are transient like toLocId, so they travel with the stock
     * row without being stored in wrm_stock.
     */
    @Transient
    private String toLocCode;
    @Transient
    private Long toCidId;
    @Transient
    private String toCidCode;

    /**
     * Vendor, manufacturer and batch details are persisted fields. The three dates are plain
     * strings, so no format is enforced, and comparing them compares text rather than dates.
     */
    private String vendorCode; //供给商编码
    private String vendorName; //供给商名称
    private String produceDate; //生产日期
    private String expireDate;//有效期
    private String nextInspectionDate; //下次检查日期
    private String batchStatus; // 批次状态
    private String batchRemark; //批次备注
    private String manufacturerCode; //制造商编码
    private String manufacturerName; //制造商名称
    /**
     * All of these batch attributes are transient, so none of them is written to wrm_stock;
     * batchAttribute8 carries no description of its meaning.
     */
    @Transient
    private String batchAttribute4; //采购订单主数据--合同号
    @Transient
    private String batchAttribute5; //采购订单行项目--行序列
    @Transient
    private String batchAttribute6; //采购订单行项目--物料组
    @Transient
    private String batchAttribute7; //采购订单主数据--制单人
    @Transient
    private String batchAttribute8;
    @Transient
    private String batchAttribute10; //采购订单主数据--采购组织代码
    @Transient
    private String batchAttribute11; //采购订单主数据--采购组织描述
    @Transient
    private String batchAttribute12; //采购订单行项目--物料名称


    /**
     * Each accessor from here to the end of the class only reads or writes its field, with no
     * copying, trimming or validation, so constraint checks happen only through a separate
     * validator.
     */
    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCidName() {
        return cidName;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public String getLocationRemark() {
        return locationRemark;
    }

    public void setLocationRemark(String locationRemark) {
        this.locationRemark = locationRemark;
    }

    public String getCidAttribute2() {
        return cidAttribute2;
    }

    public void setCidAttribute2(String cidAttribute2) {
        this.cidAttribute2 = cidAttribute2;
    }

    public String getCidRemark() {
        return cidRemark;
    }

    public void setCidRemark(String cidRemark) {
        this.cidRemark = cidRemark;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getBatchAttribute4() {
        return batchAttribute4;
    }

    public void setBatchAttribute4(String batchAttribute4) {
        this.batchAttribute4 = batchAttribute4;
    }

    public String getBatchAttribute5() {
        return batchAttribute5;
    }

    public void setBatchAttribute5(String batchAttribute5) {
        this.batchAttribute5 = batchAttribute5;
    }

    public String getBatchAttribute6() {
        return batchAttribute6;
    }

    public void setBatchAttribute6(String batchAttribute6) {
        this.batchAttribute6 = batchAttribute6;
    }

    public String getBatchAttribute7() {
        return batchAttribute7;
    }

    public void setBatchAttribute7(String batchAttribute7) {
        this.batchAttribute7 = batchAttribute7;
    }

    public String getBatchAttribute8() {
        return batchAttribute8;
    }

    public void setBatchAttribute8(String batchAttribute8) {
        this.batchAttribute8 = batchAttribute8;
    }

    public String getBatchAttribute10() {
        return batchAttribute10;
    }

    public void setBatchAttribute10(String batchAttribute10) {
        this.batchAttribute10 = batchAttribute10;
    }

    public String getBatchAttribute11() {
        return batchAttribute11;
    }

    public void setBatchAttribute11(String batchAttribute11) {
        this.batchAttribute11 = batchAttribute11;
    }

    public String getBatchAttribute12() {
        return batchAttribute12;
    }

    public void setBatchAttribute12(String batchAttribute12) {
        this.batchAttribute12 = batchAttribute12;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    public String getBatchRemark() {
        return batchRemark;
    }

    public void setBatchRemark(String batchRemark) {
        this.batchRemark = batchRemark;
    }

    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }

    public String getNextInspectionDate() {
        return nextInspectionDate;
    }

    public void setNextInspectionDate(String nextInspectionDate) {
        this.nextInspectionDate = nextInspectionDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public Long getNoticeNumber() {
        return noticeNumber;
    }

    public void setNoticeNumber(Long noticeNumber) {
        this.noticeNumber = noticeNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setCidId(Long cidId) {
        this.cidId = cidId;
    }

    public Long getCidId() {
        return cidId;
    }


    public void setCidCode(String cidCode) {
        this.cidCode = cidCode;
    }

    public String getCidCode() {
        return cidCode;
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

    /**
     * This setter takes a Long, unlike the Double quantity setters below, so a caller with a
     * fractional planned quantity must convert it first.
     */
    public void setQtyPlanShelves(Long qtyPlanShelves) {
        this.qtyPlanShelves = qtyPlanShelves;
    }

    public Long getQtyPlanShelves() {
        return qtyPlanShelves;
    }

    /**
     * Returns a boxed Double that is null when never set, so callers adding or comparing
     * quantities must handle null before unboxing.
     */
    public Double getQtyLock() {
        return qtyLock;
    }

    public void setQtyLock(Double qtyLock) {
        this.qtyLock = qtyLock;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    /**
     * Nothing here derives qtyvalid from qty or qtyLock; it holds only what was set, so the three
     * values can disagree if the code that fills the object does not keep them aligned.
     */
    public Double getQtyvalid() {
        return qtyvalid;
    }

    public void setQtyvalid(Double qtyvalid) {
        this.qtyvalid = qtyvalid;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * batchId and batchCode are independent fields, so changing one does not update the other.
     */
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
     * toLocId and the to-location and to-cid accessors below serve transient fields, so values set
     * through them never reach wrm_stock through the table mapping.
     */
    public Long getToLocId() {
        return toLocId;
    }

    public void setToLocId(Long toLocId) {
        this.toLocId = toLocId;
    }

    public String getToLocCode() {
        return toLocCode;
    }

    public void setToLocCode(String toLocCode) {
        this.toLocCode = toLocCode;
    }

    public Long getToCidId() {
        return toCidId;
    }

    public void setToCidId(Long toCidId) {
        this.toCidId = toCidId;
    }

    public String getToCidCode() {
        return toCidCode;
    }

    public void setToCidCode(String toCidCode) {
        this.toCidCode = toCidCode;
    }

    /**
     * adCompany is transient and separate from the required companyId/companyCode pair; setting it
     * leaves those untouched.
     */
    public String getAdCompany() {
        return adCompany;
    }

    public void setAdCompany(String adCompany) {
        this.adCompany = adCompany;
    }

    public String getCidAttribute1() {
        return cidAttribute1;
    }

    public void setCidAttribute1(String cidAttribute1) {
        this.cidAttribute1 = cidAttribute1;
    }

    /**
     * sapWharea is transient, so setting it affects only in-memory use of the object, not the
     * stored row.
     */
    public String getSapWharea() {
        return sapWharea;
    }

    public void setSapWharea(String sapWharea) {
        this.sapWharea = sapWharea;
    }

    /**
     * unit is transient and separate from the required unitId/unitCode pair; setting one never
     * changes the other.
     */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
