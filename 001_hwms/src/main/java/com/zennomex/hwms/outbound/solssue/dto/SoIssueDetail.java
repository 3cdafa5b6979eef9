/*
 * Persistence and transfer object for one line of the ord_so_issue_detail table, extending WMSDTO
 * with the same annotation set as the SoIssue header. Each line names a good by id and SKU. It
 * also has an optional batch code, from and to locations, a cid and a box code. Prices and
 * quantities are Double values. The id and remark accessors override WMSDTO and use this class's
 * own fields.
 */
package com.zennomex.hwms.outbound.solssue.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "ord_so_issue_detail")
public class SoIssueDetail extends WMSDTO {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * billId and solssueId are both required Long links. This class does not check that they agree
     * with each other.
     */
    @NotNull
    private Long billId;

    @NotNull
    private Long goodId;

    /**
     * The SKU must be non-empty, in addition to the required goodId.
     */
    @NotEmpty
    private String sku;

    private String batchCode;

    private String fromLoc;

    private String toLoc;

    private String cid;

    private String boxCode;

    /**
     * discount is stored as a String, while price and amount are Doubles. Nothing in this class
     * works out amount from price, discount or quantity.
     */
    private String discount;

    private Double price;

    private Double amount;

    private Double qtyPlan;

    private Double qtyOut;

    /**
     * qtyIn is the one required quantity. Because it is a boxed Double, a line with qtyIn left
     * null fails this constraint.
     */
    @NotNull
    private Double qtyIn;

    private String remark;

    /**
     * Required link to the parent issue, typed as a boxed Long so that a missing value shows up as
     * null.
     */
    @NotNull
    private Long solssueId;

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

    public void setGoodId(Long goodId) {
        this.goodId = goodId;
    }

    public Long getGoodId() {
        return goodId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setFromLoc(String fromLoc) {
        this.fromLoc = fromLoc;
    }

    public String getFromLoc() {
        return fromLoc;
    }

    public void setToLoc(String toLoc) {
        this.toLoc = toLoc;
    }

    public String getToLoc() {
        return toLoc;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPrice() {
        return price;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setQtyPlan(Double qtyPlan) {
        this.qtyPlan = qtyPlan;
    }

    public Double getQtyPlan() {
        return qtyPlan;
    }

    public void setQtyOut(Double qtyOut) {
        this.qtyOut = qtyOut;
    }

    public Double getQtyOut() {
        return qtyOut;
    }

    public void setQtyIn(Double qtyIn) {
        this.qtyIn = qtyIn;
    }

    public Double getQtyIn() {
        return qtyIn;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    public Long getSolssueId() {
        return this.solssueId;
    }

    public void setSolssueId(final Long solssueId) {
        this.solssueId = solssueId;
    }
}
