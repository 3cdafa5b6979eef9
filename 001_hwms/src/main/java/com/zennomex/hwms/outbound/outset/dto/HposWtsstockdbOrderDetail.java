package com.zennomex.hwms.outbound.outset.dto;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * Each instance is one row of hpos_wtsstockdb_order_detail. The getter and setter comments name
 * each field's column, e.g. billId is bill_id and docuLineNum is docu_line_num.
 */
@Table(name = "hpos_wtsstockdb_order_detail")
public class HposWtsstockdbOrderDetail {
    /**
     * The id is generated on insert with the provider's default strategy, so leave it null on a
     * new row.
     */
    @Id
    @GeneratedValue
    private Long id;

    /**
     * billId and stockdbId are required, and a validator rejects null for either. billCode and
     * itemCode must also be non-empty, so "" fails as well as null.
     */
    @NotNull
    private Long billId;

    @NotEmpty
    private String billCode;

    @NotNull
    private Long stockdbId;

    /**
     * Document and line numbers are text, so they sort as text: "10" comes before "9".
     */
    private String docuNum;

    private String docuLineNum;

    private String receiveLocator;

    private String issueLocator;

    @NotEmpty
    private String itemCode;

    /**
     * quantity is stored as text and no format is checked here. Null, empty or non-numeric values
     * all pass, so parse before doing any arithmetic.
     */
    private String quantity;

    private String barcode;

    private String batch;

    private String shipper;

    private String series;

    /**
     * These id-like fields are Strings with no constraints, unlike billId and stockdbId. Nothing
     * checks that they are present, and they should be compared with equals rather than ==.
     */
    private String outstorageformheadid;

    private String orderheadid;

    private String productid;

    private String calculateunit;

    private String encasementid;

    /**
     * Quantities, prices and money are text too. Adding them as strings concatenates, so "2" + "3"
     * gives "23", not 5. Convert them to a numeric type first.
     */
    private String outstoragequantity;

    private String tradeprice;

    private String totalmoney;

    private String costprice;

    private String produceno;

    private String instorageid;

    private String cmdid;

    private String headId;

    private String addattrib1;

    private String locator;

    private String seriesInfo;

    /**
     * Each result is a pair: a flag or status plus its message. Nothing here keeps the two in
     * step, so set both together.
     */
    private String actualFlag;

    private String actualMessage;

    private String logicFlag;

    private String logicMessage;

    private String settleFlag;

    private String settleMessage;

    private String logicProStatus;

    private String logicProMessage;

    private String settleProStatus;

    private String settleProMessage;

    private String programId;


    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        // Setters store the value exactly as given. The constraint annotations are checked only
        // when a validator runs, never here.
        this.id = id;
    }

    /**
     * @return the id
     */
    public Long getId() {
        // Getters return the field directly, so any field never set comes back null.
        return id;
    }

    /**
     * @param billId the bill_id to set
     */
    public void setBillId(Long billId) {
        this.billId = billId;
    }

    /**
     * @return the bill_id
     */
    public Long getBillId() {
        return billId;
    }

    /**
     * @param billCode the bill_code to set
     */
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * @return the bill_code
     */
    public String getBillCode() {
        return billCode;
    }

    /**
     * @param stockdbId the stockdb_id to set
     */
    public void setStockdbId(Long stockdbId) {
        this.stockdbId = stockdbId;
    }

    /**
     * @return the stockdb_id
     */
    public Long getStockdbId() {
        return stockdbId;
    }

    /**
     * @param docuNum the docu_num to set
     */
    public void setDocuNum(String docuNum) {
        this.docuNum = docuNum;
    }

    /**
     * @return the docu_num
     */
    public String getDocuNum() {
        return docuNum;
    }

    /**
     * @param docuLineNum the docu_line_num to set
     */
    public void setDocuLineNum(String docuLineNum) {
        this.docuLineNum = docuLineNum;
    }

    /**
     * @return the docu_line_num
     */
    public String getDocuLineNum() {
        return docuLineNum;
    }

    /**
     * @param receiveLocator the receive_locator to set
     */
    public void setReceiveLocator(String receiveLocator) {
        this.receiveLocator = receiveLocator;
    }

    /**
     * @return the receive_locator
     */
    public String getReceiveLocator() {
        return receiveLocator;
    }

    /**
     * @param issueLocator the issue_locator to set
     */
    public void setIssueLocator(String issueLocator) {
        this.issueLocator = issueLocator;
    }

    /**
     * @return the issue_locator
     */
    public String getIssueLocator() {
        return issueLocator;
    }

    /**
     * @param itemCode the item_code to set
     */
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * @return the item_code
     */
    public String getItemCode() {
        return itemCode;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * @return the quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * @param barcode the barcode to set
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * @return the barcode
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * @param batch the batch to set
     */
    public void setBatch(String batch) {
        this.batch = batch;
    }

    /**
     * @return the batch
     */
    public String getBatch() {
        return batch;
    }

    /**
     * @param shipper the shipper to set
     */
    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    /**
     * @return the shipper
     */
    public String getShipper() {
        return shipper;
    }

    /**
     * @param series the series to set
     */
    public void setSeries(String series) {
        this.series = series;
    }

    /**
     * @return the series
     */
    public String getSeries() {
        return series;
    }

    /**
     * @param outstorageformheadid the outstorageformheadid to set
     */
    public void setOutstorageformheadid(String outstorageformheadid) {
        this.outstorageformheadid = outstorageformheadid;
    }

    /**
     * @return the outstorageformheadid
     */
    public String getOutstorageformheadid() {
        return outstorageformheadid;
    }

    /**
     * @param orderheadid the orderheadid to set
     */
    public void setOrderheadid(String orderheadid) {
        this.orderheadid = orderheadid;
    }

    /**
     * @return the orderheadid
     */
    public String getOrderheadid() {
        return orderheadid;
    }

    /**
     * @param productid the productid to set
     */
    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * @return the productid
     */
    public String getProductid() {
        return productid;
    }

    /**
     * @param calculateunit the calculateunit to set
     */
    public void setCalculateunit(String calculateunit) {
        this.calculateunit = calculateunit;
    }

    /**
     * @return the calculateunit
     */
    public String getCalculateunit() {
        return calculateunit;
    }

    /**
     * @param encasementid the encasementid to set
     */
    public void setEncasementid(String encasementid) {
        this.encasementid = encasementid;
    }

    /**
     * @return the encasementid
     */
    public String getEncasementid() {
        return encasementid;
    }

    /**
     * @param outstoragequantity the outstoragequantity to set
     */
    public void setOutstoragequantity(String outstoragequantity) {
        this.outstoragequantity = outstoragequantity;
    }

    /**
     * @return the outstoragequantity
     */
    public String getOutstoragequantity() {
        return outstoragequantity;
    }

    /**
     * @param tradeprice the tradeprice to set
     */
    public void setTradeprice(String tradeprice) {
        this.tradeprice = tradeprice;
    }

    /**
     * @return the tradeprice
     */
    public String getTradeprice() {
        return tradeprice;
    }

    /**
     * @param totalmoney the totalmoney to set
     */
    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    /**
     * @return the totalmoney
     */
    public String getTotalmoney() {
        return totalmoney;
    }

    /**
     * @param costprice the costprice to set
     */
    public void setCostprice(String costprice) {
        this.costprice = costprice;
    }

    /**
     * @return the costprice
     */
    public String getCostprice() {
        return costprice;
    }

    /**
     * @param produceno the produceno to set
     */
    public void setProduceno(String produceno) {
        this.produceno = produceno;
    }

    /**
     * @return the produceno
     */
    public String getProduceno() {
        return produceno;
    }

    /**
     * @param instorageid the instorageid to set
     */
    public void setInstorageid(String instorageid) {
        this.instorageid = instorageid;
    }

    /**
     * @return the instorageid
     */
    public String getInstorageid() {
        return instorageid;
    }

    /**
     * @param cmdid the cmdid to set
     */
    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    /**
     * @return the cmdid
     */
    public String getCmdid() {
        return cmdid;
    }

    /**
     * @param headId the head_id to set
     */
    public void setHeadId(String headId) {
        this.headId = headId;
    }

    /**
     * @return the head_id
     */
    public String getHeadId() {
        return headId;
    }

    /**
     * @param addattrib1 the addattrib1 to set
     */
    public void setAddattrib1(String addattrib1) {
        this.addattrib1 = addattrib1;
    }

    /**
     * @return the addattrib1
     */
    public String getAddattrib1() {
        return addattrib1;
    }

    /**
     * @param locator the locator to set
     */
    public void setLocator(String locator) {
        this.locator = locator;
    }

    /**
     * @return the locator
     */
    public String getLocator() {
        return locator;
    }

    /**
     * @param seriesInfo the series_info to set
     */
    public void setSeriesInfo(String seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    /**
     * @return the series_info
     */
    public String getSeriesInfo() {
        return seriesInfo;
    }

    /**
     * @param actualFlag the actual_flag to set
     */
    public void setActualFlag(String actualFlag) {
        this.actualFlag = actualFlag;
    }

    /**
     * @return the actual_flag
     */
    public String getActualFlag() {
        return actualFlag;
    }

    /**
     * @param actualMessage the actual_message to set
     */
    public void setActualMessage(String actualMessage) {
        this.actualMessage = actualMessage;
    }

    /**
     * @return the actual_message
     */
    public String getActualMessage() {
        return actualMessage;
    }

    /**
     * @param logicFlag the logic_flag to set
     */
    public void setLogicFlag(String logicFlag) {
        this.logicFlag = logicFlag;
    }

    /**
     * @return the logic_flag
     */
    public String getLogicFlag() {
        return logicFlag;
    }

    /**
     * @param logicMessage the logic_message to set
     */
    public void setLogicMessage(String logicMessage) {
        this.logicMessage = logicMessage;
    }

    /**
     * @return the logic_message
     */
    public String getLogicMessage() {
        return logicMessage;
    }

    /**
     * @param settleFlag the settle_flag to set
     */
    public void setSettleFlag(String settleFlag) {
        this.settleFlag = settleFlag;
    }

    /**
     * @return the settle_flag
     */
    public String getSettleFlag() {
        return settleFlag;
    }

    /**
     * @param settleMessage the settle_message to set
     */
    public void setSettleMessage(String settleMessage) {
        this.settleMessage = settleMessage;
    }

    /**
     * @return the settle_message
     */
    public String getSettleMessage() {
        return settleMessage;
    }

    /**
     * @param logicProStatus the logic_pro_status to set
     */
    public void setLogicProStatus(String logicProStatus) {
        this.logicProStatus = logicProStatus;
    }

    /**
     * @return the logic_pro_status
     */
    public String getLogicProStatus() {
        return logicProStatus;
    }

    /**
     * @param logicProMessage the logic_pro_message to set
     */
    public void setLogicProMessage(String logicProMessage) {
        this.logicProMessage = logicProMessage;
    }

    /**
     * @return the logic_pro_message
     */
    public String getLogicProMessage() {
        return logicProMessage;
    }

    /**
     * @param settleProStatus the settle_pro_status to set
     */
    public void setSettleProStatus(String settleProStatus) {
        this.settleProStatus = settleProStatus;
    }

    /**
     * @return the settle_pro_status
     */
    public String getSettleProStatus() {
        return settleProStatus;
    }

    /**
     * @param settleProMessage the settle_pro_message to set
     */
    public void setSettleProMessage(String settleProMessage) {
        this.settleProMessage = settleProMessage;
    }

    /**
     * @return the settle_pro_message
     */
    public String getSettleProMessage() {
        return settleProMessage;
    }

    /**
     * @param programId the program_id to set
     */
    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * @return the program_id
     */
    public String getProgramId() {
        return programId;
    }


}
