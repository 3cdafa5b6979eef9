/*
 * Holds one detail row, mapped by the @Table annotation to hpos_sales_order_detail, as a plain
 * bean whose private fields each have a matching getter and setter that assign or return the value
 * with no checks or conversions. Only lineId is marked @Id and @GeneratedValue, so its value is
 * left to the persistence provider. headerId and billId are the other Long fields; every remaining
 * field is a String, including those named for prices, quantities, amounts, flags and dates.
 * Callers therefore own all parsing and formatting: text is returned exactly as set, and a field
 * that was never set reads back as null. There is no shared state and no required call order.
 */
package com.zennomex.hwms.outbound.outset.dto;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "hpos_sales_order_detail")
public class HposSalesOrderDetail{
    @Id
    @GeneratedValue
    private Long lineId;

    /**
     * A Long reference kept apart from the String headId declared further down. The two are
     * separate fields and nothing here copies one into the other, so code that reads both must
     * fill both.
     */
    private  Long headerId;


    /**
     * billId and billCode are stored independently; setting one neither changes nor checks the
     * other.
     */
    private  Long billId;

    private  String billCode;

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }


    public String getFcategory() {
        return fcategory;
    }

    public void setFcategory(String fcategory) {
        this.fcategory = fcategory;
    }

    /**
     * Declared after its accessors; Java allows a field anywhere in the class body, so this order
     * has no effect on behaviour.
     */
    private String fcategory;

    public String getLineSourceBarcode() {
        return lineSourceBarcode;
    }

    public void setLineSourceBarcode(String lineSourceBarcode) {
        this.lineSourceBarcode = lineSourceBarcode;
    }

    private String lineSourceBarcode;



    /**
     * 主键ID
     *
     * @param lineId
     */
    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    /**
     * 主键ID
     *
     * @return lineId 主键ID
     */
    public Long getLineId() {
        return lineId;
    }

    public void setHeaderId(Long headerId) {
        this.headerId = headerId;
    }

    public Long getHeaderId() {
        return headerId;
    }

    /**
     * series, noseries, headidseries and the later seriesInfo, seriesQty and seriesCtl are six
     * independent Strings; none is derived from or kept in step with another.
     */
    private String series;
    public void setSeries(String series) {
        this.series = series;
    }
    public String getSeries() {
        return series;
    }


    private String noseries;
    public void setNoseries(String noseries) {
        this.noseries = noseries;
    }
    public String getNoseries() {
        return noseries;
    }


    private String productid;
    public void setProductid(String productid) {
        this.productid = productid;
    }
    public String getProductid() {
        return productid;
    }


    private String measureunits;
    public void setMeasureunits(String measureunits) {
        this.measureunits = measureunits;
    }
    public String getMeasureunits() {
        return measureunits;
    }


    private String productname;
    public void setProductname(String productname) {
        this.productname = productname;
    }
    public String getProductname() {
        return productname;
    }


    private String producttype;
    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }
    public String getProducttype() {
        return producttype;
    }


    private String shopsellheadid;
    public void setShopsellheadid(String shopsellheadid) {
        this.shopsellheadid = shopsellheadid;
    }
    public String getShopsellheadid() {
        return shopsellheadid;
    }


    private String selldailyid;
    public void setSelldailyid(String selldailyid) {
        this.selldailyid = selldailyid;
    }
    public String getSelldailyid() {
        return selldailyid;
    }


    /**
     * The price, agio and money fields from here down are text, so a value such as "12.50" must be
     * parsed by the caller, for example with new BigDecimal("12.50"), before any arithmetic.
     * Nothing here rejects non-numeric text or keeps factretailmoney consistent with
     * factretailprice and quantity.
     */
    private String formerretailprice;
    public void setFormerretailprice(String formerretailprice) {
        this.formerretailprice = formerretailprice;
    }
    public String getFormerretailprice() {
        return formerretailprice;
    }


    private String presentretailprice;
    public void setPresentretailprice(String presentretailprice) {
        this.presentretailprice = presentretailprice;
    }
    public String getPresentretailprice() {
        return presentretailprice;
    }


    private String factretailprice;
    public void setFactretailprice(String factretailprice) {
        this.factretailprice = factretailprice;
    }
    public String getFactretailprice() {
        return factretailprice;
    }


    private String retailagio;
    public void setRetailagio(String retailagio) {
        this.retailagio = retailagio;
    }
    public String getRetailagio() {
        return retailagio;
    }


    private String presentagio;
    public void setPresentagio(String presentagio) {
        this.presentagio = presentagio;
    }
    public String getPresentagio() {
        return presentagio;
    }


    /**
     * Quantity is text as well: Integer.parseInt("3") gives 3, but a null or blank value makes
     * that parse throw, so callers that handle unset lines need their own default.
     * alreadyusequantity is a separate String and is never compared with quantity here.
     */
    private String quantity;
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    public String getQuantity() {
        return quantity;
    }


    private String alreadyusequantity;
    public void setAlreadyusequantity(String alreadyusequantity) {
        this.alreadyusequantity = alreadyusequantity;
    }
    public String getAlreadyusequantity() {
        return alreadyusequantity;
    }


    private String factretailmoney;
    public void setFactretailmoney(String factretailmoney) {
        this.factretailmoney = factretailmoney;
    }
    public String getFactretailmoney() {
        return factretailmoney;
    }


    /**
     * Stored as free text with no allowed values defined in this class, so any comparison must use
     * exactly the strings that were written into it.
     */
    private String cancelsign;
    public void setCancelsign(String cancelsign) {
        this.cancelsign = cancelsign;
    }
    public String getCancelsign() {
        return cancelsign;
    }


    /**
     * insertdata, updatedata, deletedata and senddata are plain Strings, and the setters record
     * nothing of their own, so each holds only what a caller passes in.
     */
    private String insertdata;
    public void setInsertdata(String insertdata) {
        this.insertdata = insertdata;
    }
    public String getInsertdata() {
        return insertdata;
    }


    private String updatedata;
    public void setUpdatedata(String updatedata) {
        this.updatedata = updatedata;
    }
    public String getUpdatedata() {
        return updatedata;
    }


    private String deletedata;
    public void setDeletedata(String deletedata) {
        this.deletedata = deletedata;
    }
    public String getDeletedata() {
        return deletedata;
    }


    private String senddata;
    public void setSenddata(String senddata) {
        this.senddata = senddata;
    }
    public String getSenddata() {
        return senddata;
    }


    private String alreadysend;
    public void setAlreadysend(String alreadysend) {
        this.alreadysend = alreadysend;
    }
    public String getAlreadysend() {
        return alreadysend;
    }


    private String cmdid;
    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }
    public String getCmdid() {
        return cmdid;
    }


    /**
     * Not the same field as headerId: this one is a String, the other a Long, and the two can hold
     * different values.
     */
    private String headId;
    public void setHeadId(String headId) {
        this.headId = headId;
    }
    public String getHeadId() {
        return headId;
    }


    private String replaceticketcode;
    public void setReplaceticketcode(String replaceticketcode) {
        this.replaceticketcode = replaceticketcode;
    }
    public String getReplaceticketcode() {
        return replaceticketcode;
    }


    private String salespromotionid;
    public void setSalespromotionid(String salespromotionid) {
        this.salespromotionid = salespromotionid;
    }
    public String getSalespromotionid() {
        return salespromotionid;
    }


    private String productselltypeid;
    public void setProductselltypeid(String productselltypeid) {
        this.productselltypeid = productselltypeid;
    }
    public String getProductselltypeid() {
        return productselltypeid;
    }


    private String changepricenote;
    public void setChangepricenote(String changepricenote) {
        this.changepricenote = changepricenote;
    }
    public String getChangepricenote() {
        return changepricenote;
    }


    private String tybh;
    public void setTybh(String tybh) {
        this.tybh = tybh;
    }
    public String getTybh() {
        return tybh;
    }


    private String xsfph;
    public void setXsfph(String xsfph) {
        this.xsfph = xsfph;
    }
    public String getXsfph() {
        return xsfph;
    }


    private String headidseries;
    public void setHeadidseries(String headidseries) {
        this.headidseries = headidseries;
    }
    public String getHeadidseries() {
        return headidseries;
    }


    private String ecexportsign;
    public void setEcexportsign(String ecexportsign) {
        this.ecexportsign = ecexportsign;
    }
    public String getEcexportsign() {
        return ecexportsign;
    }


    private String finalprice;
    public void setFinalprice(String finalprice) {
        this.finalprice = finalprice;
    }
    public String getFinalprice() {
        return finalprice;
    }


    private String seriesInfo;
    public void setSeriesInfo(String seriesInfo) {
        this.seriesInfo = seriesInfo;
    }
    public String getSeriesInfo() {
        return seriesInfo;
    }


    private String seriesQty;
    public void setSeriesQty(String seriesQty) {
        this.seriesQty = seriesQty;
    }
    public String getSeriesQty() {
        return seriesQty;
    }


    private String seriesCtl;
    public void setSeriesCtl(String seriesCtl) {
        this.seriesCtl = seriesCtl;
    }
    public String getSeriesCtl() {
        return seriesCtl;
    }


    private String locator;
    public void setLocator(String locator) {
        this.locator = locator;
    }
    public String getLocator() {
        return locator;
    }


    private String ljType;
    public void setLjType(String ljType) {
        this.ljType = ljType;
    }
    public String getLjType() {
        return ljType;
    }


    private String msType;
    public void setMsType(String msType) {
        this.msType = msType;
    }
    public String getMsType() {
        return msType;
    }


    private String csType;
    public void setCsType(String csType) {
        this.csType = csType;
    }
    public String getCsType() {
        return csType;
    }


    /**
     * The accessor names follow the field's spelling, authorrizationCode. Under field access the
     * column name follows that spelling too, so renaming it affects both the callers and the
     * mapping.
     */
    private String authorrizationCode;
    public void setAuthorrizationCode(String authorrizationCode) {
        this.authorrizationCode = authorrizationCode;
    }
    public String getAuthorrizationCode() {
        return authorrizationCode;
    }


    private String mmProductid;
    public void setMmProductid(String mmProductid) {
        this.mmProductid = mmProductid;
    }
    public String getMmProductid() {
        return mmProductid;
    }


    private String signpersonnelid;
    public void setSignpersonnelid(String signpersonnelid) {
        this.signpersonnelid = signpersonnelid;
    }
    public String getSignpersonnelid() {
        return signpersonnelid;
    }


    private String ispromotion;
    public void setIspromotion(String ispromotion) {
        this.ispromotion = ispromotion;
    }
    public String getIspromotion() {
        return ispromotion;
    }


    /**
     * attr1 to attr6 are six generic text slots with no meaning fixed in this class; each one is
     * set and read on its own.
     */
    private String attr1;
    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }
    public String getAttr1() {
        return attr1;
    }


    private String attr2;
    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }
    public String getAttr2() {
        return attr2;
    }


    private String attr3;
    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }
    public String getAttr3() {
        return attr3;
    }


    private String attr4;
    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }
    public String getAttr4() {
        return attr4;
    }


    private String attr5;
    public void setAttr5(String attr5) {
        this.attr5 = attr5;
    }
    public String getAttr5() {
        return attr5;
    }


    private String attr6;
    public void setAttr6(String attr6) {
        this.attr6 = attr6;
    }
    public String getAttr6() {
        return attr6;
    }


    /**
     * couponsNum, couponsAmount and originalAmount below are text, and nothing here recomputes one
     * from the others when one of them changes.
     */
    private String couponsNum;
    public void setCouponsNum(String couponsNum) {
        this.couponsNum = couponsNum;
    }
    public String getCouponsNum() {
        return couponsNum;
    }


    private String couponsAmount;
    public void setCouponsAmount(String couponsAmount) {
        this.couponsAmount = couponsAmount;
    }
    public String getCouponsAmount() {
        return couponsAmount;
    }


    private String originalAmount;
    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }
    public String getOriginalAmount() {
        return originalAmount;
    }


    private String serialNumber;
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    public String getSerialNumber() {
        return serialNumber;
    }


    private String sourceCode;
    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }
    public String getSourceCode() {
        return sourceCode;
    }


    /**
     * sourceLineId is a String even though lineId is a Long, so matching them needs a conversion
     * such as Long.valueOf(sourceLineId). That call throws NumberFormatException on null or
     * non-numeric text.
     */
    private String sourceLineId;
    public void setSourceLineId(String sourceLineId) {
        this.sourceLineId = sourceLineId;
    }
    public String getSourceLineId() {
        return sourceLineId;
    }


    private String sourceReference;
    public void setSourceReference(String sourceReference) {
        this.sourceReference = sourceReference;
    }
    public String getSourceReference() {
        return sourceReference;
    }


    private String processGroupId;
    public void setProcessGroupId(String processGroupId) {
        this.processGroupId = processGroupId;
    }
    public String getProcessGroupId() {
        return processGroupId;
    }


    private String batch;
    public void setBatch(String batch) {
        this.batch = batch;
    }
    public String getBatch() {
        return batch;
    }


    private String shipper;
    public void setShipper(String shipper) {
        this.shipper = shipper;
    }
    public String getShipper() {
        return shipper;
    }


    /**
     * actualFlag, logicFlag and settleFlag each have a companion message field. Each pair is set
     * separately, so changing a flag leaves its message in place unless the caller updates both.
     */
    private String actualFlag;
    public void setActualFlag(String actualFlag) {
        this.actualFlag = actualFlag;
    }
    public String getActualFlag() {
        return actualFlag;
    }


    private String actualMessage;
    public void setActualMessage(String actualMessage) {
        this.actualMessage = actualMessage;
    }
    public String getActualMessage() {
        return actualMessage;
    }


    private String logicFlag;
    public void setLogicFlag(String logicFlag) {
        this.logicFlag = logicFlag;
    }
    public String getLogicFlag() {
        return logicFlag;
    }


    private String logicMessage;
    public void setLogicMessage(String logicMessage) {
        this.logicMessage = logicMessage;
    }
    public String getLogicMessage() {
        return logicMessage;
    }


    private String settleFlag;
    public void setSettleFlag(String settleFlag) {
        this.settleFlag = settleFlag;
    }
    public String getSettleFlag() {
        return settleFlag;
    }


    private String settleMessage;
    public void setSettleMessage(String settleMessage) {
        this.settleMessage = settleMessage;
    }
    public String getSettleMessage() {
        return settleMessage;
    }


    private String assessCostPrice;
    public void setAssessCostPrice(String assessCostPrice) {
        this.assessCostPrice = assessCostPrice;
    }
    public String getAssessCostPrice() {
        return assessCostPrice;
    }


    private String grossProfitRate;
    public void setGrossProfitRate(String grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }
    public String getGrossProfitRate() {
        return grossProfitRate;
    }


    private String kitNumber;
    public void setKitNumber(String kitNumber) {
        this.kitNumber = kitNumber;
    }
    public String getKitNumber() {
        return kitNumber;
    }


    /**
     * processStatus, processDate and processMessage are three independent Strings. processDate is
     * text rather than a date type, so its format is whatever the caller writes, and ordering by
     * it compares characters: "9" sorts after "10".
     */
    private String processStatus;
    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }
    public String getProcessStatus() {
        return processStatus;
    }


    private String processDate;
    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }
    public String getProcessDate() {
        return processDate;
    }


    private String processMessage;
    public void setProcessMessage(String processMessage) {
        this.processMessage = processMessage;
    }
    public String getProcessMessage() {
        return processMessage;
    }
}
