/*
 * Holds one row, mapped by @Table to hpos_stockdb_order, as a bean of private fields with a plain
 * getter and setter for each. id is the generated key. billId, billCode and billType carry Bean
 * Validation constraints, which are checked only when a Validator is run on the object; the
 * setters themselves accept any value, null included. Every other field, dates among them, is an
 * unconstrained String returned exactly as set. There is no shared state and no required call
 * order.
 */
package com.zennomex.hwms.outbound.outset.dto;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "hpos_stockdb_order")
public class HposStockdbOrder {
    /**
     * Generated key using the JPA default AUTO strategy. It has no validation constraint, so a new
     * object whose id is still null passes validation before the provider assigns a value.
     */
    @Id
    @GeneratedValue
    private Long id;

    @NotNull
    private Long billId;
    @NotEmpty
    private String billCode;

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * Declared after its accessors but constrained like billCode: null or "" fails validation, and
     * any non-empty text passes.
     */
    @NotEmpty
    private String billType;

    private String docuNum;
    private String transactionType;
    private String receiveSubinv;
    private String issueSubinv;
    private String changegoodsid;
    private String bargainorcompanyid;
    private String changeoutcompanyid;
    private String changeincompanyid;
    private String changeoutshoppeid;
    private String changeinshoppeid;
    /**
     * formdate, currentdate and changeindate are Strings, so no date format is enforced and
     * comparing two values compares characters. Callers must parse them, for example with
     * java.time, before doing any date arithmetic.
     */
    private String formdate;
    private String currentdate;
    private String changeindate;
    private String changeoutperson;
    private String changeinperson;
    private String auditingperson;
    private String logonperson;
    private String changestateid;
    private String getstateid;
    private String remark;
    private String senddata;
    private String posinputsign;
    private String zbstate;
    private String changegoodstype;
    private String attribute1;
    private String attribute2;
    /**
     * Because the annotations sit on fields, JPA uses field access and derives default column
     * names from the field spellings, including cancleReason. Renaming a field therefore changes
     * its mapping as well as its accessors.
     */
    private String auFlag;
    private String cancleReason;
    private String sellType;


    public String getInLocator() {
        return inLocator;
    }

    public void setInLocator(String inLocator) {
        this.inLocator = inLocator;
    }

    /**
     * Declared apart from the main field block and after its accessors; it carries no constraint
     * and may be null like the other unannotated Strings.
     */
    private String inLocator;
    /**
     * 主键ID
     *
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 主键ID
     *
     * @return id 主键ID
     */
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

    public void setDocuNum(String docuNum) {
        this.docuNum = docuNum;
    }

    public String getDocuNum() {
        return docuNum;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setReceiveSubinv(String receiveSubinv) {
        this.receiveSubinv = receiveSubinv;
    }

    public String getReceiveSubinv() {
        return receiveSubinv;
    }

    public void setIssueSubinv(String issueSubinv) {
        this.issueSubinv = issueSubinv;
    }

    public String getIssueSubinv() {
        return issueSubinv;
    }

    public void setChangegoodsid(String changegoodsid) {
        this.changegoodsid = changegoodsid;
    }

    public String getChangegoodsid() {
        return changegoodsid;
    }

    public void setBargainorcompanyid(String bargainorcompanyid) {
        this.bargainorcompanyid = bargainorcompanyid;
    }

    public String getBargainorcompanyid() {
        return bargainorcompanyid;
    }

    public void setChangeoutcompanyid(String changeoutcompanyid) {
        this.changeoutcompanyid = changeoutcompanyid;
    }

    public String getChangeoutcompanyid() {
        return changeoutcompanyid;
    }

    public void setChangeincompanyid(String changeincompanyid) {
        this.changeincompanyid = changeincompanyid;
    }

    public String getChangeincompanyid() {
        return changeincompanyid;
    }

    public void setChangeoutshoppeid(String changeoutshoppeid) {
        this.changeoutshoppeid = changeoutshoppeid;
    }

    public String getChangeoutshoppeid() {
        return changeoutshoppeid;
    }

    public void setChangeinshoppeid(String changeinshoppeid) {
        this.changeinshoppeid = changeinshoppeid;
    }

    public String getChangeinshoppeid() {
        return changeinshoppeid;
    }

    public void setFormdate(String formdate) {
        this.formdate = formdate;
    }

    public String getFormdate() {
        return formdate;
    }

    public void setCurrentdate(String currentdate) {
        this.currentdate = currentdate;
    }

    public String getCurrentdate() {
        return currentdate;
    }

    public void setChangeindate(String changeindate) {
        this.changeindate = changeindate;
    }

    public String getChangeindate() {
        return changeindate;
    }

    public void setChangeoutperson(String changeoutperson) {
        this.changeoutperson = changeoutperson;
    }

    public String getChangeoutperson() {
        return changeoutperson;
    }

    public void setChangeinperson(String changeinperson) {
        this.changeinperson = changeinperson;
    }

    public String getChangeinperson() {
        return changeinperson;
    }

    public void setAuditingperson(String auditingperson) {
        this.auditingperson = auditingperson;
    }

    public String getAuditingperson() {
        return auditingperson;
    }

    public void setLogonperson(String logonperson) {
        this.logonperson = logonperson;
    }

    public String getLogonperson() {
        return logonperson;
    }

    public void setChangestateid(String changestateid) {
        this.changestateid = changestateid;
    }

    public String getChangestateid() {
        return changestateid;
    }

    public void setGetstateid(String getstateid) {
        this.getstateid = getstateid;
    }

    public String getGetstateid() {
        return getstateid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setSenddata(String senddata) {
        this.senddata = senddata;
    }

    public String getSenddata() {
        return senddata;
    }

    public void setPosinputsign(String posinputsign) {
        this.posinputsign = posinputsign;
    }

    public String getPosinputsign() {
        return posinputsign;
    }

    public void setZbstate(String zbstate) {
        this.zbstate = zbstate;
    }

    public String getZbstate() {
        return zbstate;
    }

    public void setChangegoodstype(String changegoodstype) {
        this.changegoodstype = changegoodstype;
    }

    public String getChangegoodstype() {
        return changegoodstype;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public void setAuFlag(String auFlag) {
        this.auFlag = auFlag;
    }

    public String getAuFlag() {
        return auFlag;
    }

    public void setCancleReason(String cancleReason) {
        this.cancleReason = cancleReason;
    }

    public String getCancleReason() {
        return cancleReason;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getSellType() {
        return sellType;
    }


}
