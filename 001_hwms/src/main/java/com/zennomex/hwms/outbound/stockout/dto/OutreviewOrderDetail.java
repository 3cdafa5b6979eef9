/*
 * Holds one detail row of table ord_outreview_order_detail as an entity extending WMSDTO. Most
 * stored fields come in id/code pairs (owner, goods, location, customer, container, batch), next
 * to the planned, allocated and checked quantities and Long-valued price, weight and volume
 * figures. Fields marked @Transient carry display names and difference quantities that are not
 * table columns. Every accessor only stores or returns its field, so no quantity, amount or
 * difference is computed here; callers must fill them.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

@ExtensionAttribute(disable = false)
@Table(name = "ord_outreview_order_detail")
public class OutreviewOrderDetail extends WMSDTO {
    // 单据ID
    private Long billId;
    // 单据
    private String billCode;
    // 货主
    private Long ownerId;
    // 货主
    private String ownerCode;

    // 商品
    private Long goodsId;
    // 货号
    private String sku;

    // 储位
    private Long locationId;
    // 储位
    private String locationCode;

    // 客户
    private Long cidId;
    // 客户
    private String cidCode;

    // 容器
    private Long boxId;
    // 容器编码
    private String boxCode;

    // 批次
    private Long batchId;
    // 批次编码
    private String batchCode;


    // 计划数量
    private Long qtyPlan;
    // 分配数量
    private Long qtyOut;

    // 检查数量
    private Long qtyReview;

    // 价格
    private Long price;
    // 折扣率
    private Long discount;
    // 金额
    private Long amount;
    // 重量
    private Long weight;
    // 毛重
    private Long grossweight;
    // 体积
    private Long volume;
    // 业务箱数
    private Long boxnum;
    // pda行id
    private String pdaid;
    // 状态
    private String status;
    // 备注
    private String remark;
    // 启用标识
    private String enabledFlag;

    //零散字段
    @Transient
    private String ownerName;
    @Transient
    private String goodsName;

    // 客户
    @Transient
    private String cidName;
    // 差异数量
    @Transient
    private Long qtyDiff;

    // 差异数量
    @Transient
    private Long diffQty;


    // 属性类别
    private String attributeCategory;
    // 单位
    @Transient
    private String unit;
    // 储位名称
    @Transient
    private String locationName;

    /**
     * billId and billCode are stored independently; setting one never updates the other, so
     * callers keep the pair consistent. No setter in this class validates, and null is accepted
     * everywhere.
     */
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
     * The three quantities are boxed Long values: null means not set, and unboxing a null one in
     * arithmetic such as qtyPlan + 1 throws NullPointerException.
     */
    public void setQtyPlan(Long qtyPlan) {
        this.qtyPlan = qtyPlan;
    }

    public Long getQtyPlan() {
        return qtyPlan;
    }

    public void setQtyOut(Long qtyOut) {
        this.qtyOut = qtyOut;
    }

    public Long getQtyOut() {
        return qtyOut;
    }

    public void setQtyReview(Long qtyReview) {
        this.qtyReview = qtyReview;
    }

    public Long getQtyReview() {
        return qtyReview;
    }

    /**
     * price, discount and amount are independent whole-number Long fields; amount is not derived
     * from price and discount anywhere in this class.
     */
    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getPrice() {
        return price;
    }

    public void setDiscount(Long discount) {
        this.discount = discount;
    }

    public Long getDiscount() {
        return discount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getAmount() {
        return amount;
    }

    /**
     * weight, grossweight and volume are Long here, while WrmStockdbOrder keeps the same measures
     * as Double, so Java will not move a value between the two without an explicit conversion.
     */
    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public Long getWeight() {
        return weight;
    }

    public void setGrossweight(Long grossweight) {
        this.grossweight = grossweight;
    }

    public Long getGrossweight() {
        return grossweight;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public Long getVolume() {
        return volume;
    }

    public void setBoxnum(Long boxnum) {
        this.boxnum = boxnum;
    }

    public Long getBoxnum() {
        return boxnum;
    }

    public void setPdaid(String pdaid) {
        this.pdaid = pdaid;
    }

    public String getPdaid() {
        return pdaid;
    }

    /**
     * status is a String in this class, unlike the Long status of WrmStockdbOrder.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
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
     * cidName, like the other name fields, is transient display data rather than a column.
     */
    public String getCidName() {
        return cidName;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public Long getDiffQty() {
        return diffQty;
    }

    public void setDiffQty(Long diffQty) {
        this.diffQty = diffQty;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAttributeCategory() {
        return attributeCategory;
    }

    public void setAttributeCategory(String attributeCategory) {
        this.attributeCategory = attributeCategory;
    }

    public Long getQtyDiff() {
        return qtyDiff;
    }

    public void setQtyDiff(Long qtyDiff) {
        this.qtyDiff = qtyDiff;
    }

    /**
     * unit is transient display data and does not change how any quantity is stored.
     */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
