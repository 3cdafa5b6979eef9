/*
 * Holds one outbound order header as a plain bean: private fields, each exposed through a matching
 * getter and setter that contain no logic, checks or conversion. The JPA annotations tie the
 * persisted fields to the ord_outbound_order table. Fields marked @Transient hold menu metadata,
 * display names, search inputs and child collections that travel with the object but are not
 * mapped to columns of that table. Every getter returns exactly what the last setter stored, or
 * else the field initializer or null. The only constraint declared here is that billCode must be
 * non-empty, and it is checked only when a Bean Validation validator is run on the object.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = false)
@Table(name = "ord_outbound_order")
public class OutboundOrder extends WMSDTO {

    /**
     * These four menu fields are instance fields with initializers, not constants. Every new order
     * starts with the same values, and setMenuID and the other setters change them on one object
     * only, leaving other instances untouched.
     */
    @Transient
    private Long menuID = 10088L;
    @Transient
    private String menuCode = "OUTBOUNDORDER";
    /**
     * A fixed display label for the menu. It only travels with the object in memory and in
     * serialized output, and it is never written to the table.
     */
    @Transient
    private String menuName = "发货通知单";
    @Transient
    private String tableName = "ORD_OUTBOUND_ORDER";

    @NotEmpty
    private String billCode;

    /**
     * Free-text type code for the bill. No enumeration or allowed-value check exists here, so any
     * string is accepted and returned unchanged.
     */
    private String billType;
    /**
     * A String, while sourceBillId further down is a Long. The two identifiers are stored
     * independently and are never converted into each other.
     */
    private String syncBillId;
    /**
     * Identifier and code pairs such as companyId/companyCode, unitId/unitCode,
     * warehouseId/warehouseCode and ownerId/ownerCode are set separately. No setter derives one
     * member of a pair from the other, so keeping them matched is up to whoever fills the object.
     */
    private Long companyId;
    private Long unitId;
    private String unitCode;
    private Long warehouseId;
    private String warehouseCode;
    private Long ownerId;
    private String ownerCode;
    /**
     * Counts use the Long wrapper rather than long, so an unset count is null, not zero. Code that
     * unboxes it, for example skunum + giftSkunum, throws NullPointerException when either value
     * is missing.
     */
    private Long skucount;
    private Long skunum;
    private Long giftSkucount;
    private Long giftSkunum;
    /**
     * Date fields hold mutable java.util.Date objects. The accessors pass the same instance in and
     * out without copying, so changing a Date returned by a getter also changes this order.
     */
    private Date printorderTime;
    private Long vendorId;
    private String vendorCode;
    /**
     * Transient, unlike vendorId and vendorCode beside it. After a load through the table mapping
     * alone it stays null until something calls setVendorName.
     */
    @Transient
    private String vendorName;
    /**
     * Customer and carrier identifiers follow the same id-plus-code pattern as the company and
     * warehouse fields. Each value is stored as given, with no lookup against the other.
     */
    private Long customerId;
    private String customerCode;
    private Long expressId;
    private String expressCode;
    private String shippingWay;
    /**
     * Receiver contact and address data is kept as separate plain strings. Phone, mobile, zip and
     * email are neither parsed nor format-checked in this class.
     */
    private String receiverName;
    private Long batchCount;
    private String periodCode;
    private Long periodId;
    /**
     * Each region level has a code and a name field, from country down to district. Setting a code
     * leaves the matching name unchanged, and setting a name leaves the code unchanged.
     */
    private String countryCode;
    private String country;
    private String provinceCode;
    private String province;
    private String cityCode;
    private String city;
    private String districtCode;
    private String district;
    private String receiverZip;
    private String receiverPhone;
    private String receiverMobile;
    private String receiverEmail;
    private String receiverAddress;
    private String dealCode;
    private String payCode;
    private String payName;
    private Date orderTime;
    private Date comfirmTime;
    /**
     * Kept as a String, unlike orderTime and comfirmTime, which are Dates. Whatever text is set
     * comes back unchanged, and no parsing or formatting happens in this class.
     */
    private String payTime;
    private String buyMsg;
    private String sellerMsg;
    private String payMsg;
    /**
     * Amount and fee fields are Long, so they hold whole numbers only. Null means unset, and
     * callers must check for it before doing arithmetic, because unboxing null throws
     * NullPointerException.
     */
    private Long orderAmount;
    private Long totalAmount;
    private Long orderTotalAmount;
    private Long marketAmount;
    private Long shopAmount;
    private Long payment;
    private Long expressFee;
    private Long codfee;
    private Date expressTimeTzph;
    private Date expressTimeJh;
    private String invoiceType;
    private String invoiceContent;
    private String invoicePay;
    private String invoiceTitle;
    private Long invoiceAmount;
    private Date timeouttime;
    private String orderMsg;
    /**
     * isCod, iszt and isblp are numeric flags held as Long, while the is-prefixed flags further
     * down are Strings. No value range is enforced on either kind.
     */
    private Long isCod;
    private String storagemessage;
    private Long priority;
    private String coopmodel;
    /**
     * The accessors follow the field spelling exactly, getComanyname and setComanyname. Because
     * bean tools derive property names from accessor names, the property name is comanyname as
     * well.
     */
    private String comanyname;
    private String companyCode;
    private String ieflag;
    private String paytype;
    private String paycompanycode;
    /**
     * Stored as a Long like the other amounts. It is not computed from taxes or from any other
     * field, and it changes only through its setter.
     */
    private Long ordertaxamount;
    private String ecommercecode;
    private String ecommercename;
    private String currcode;
    private String postmode;
    private String sendercountry;
    private String sendername;
    private String purchaserid;
    private Long iszt;
    private Long isblp;
    private String purchasername;
    private String purchaseremail;
    private String purchasertelnumber;
    private String purchaseraddress;
    private String papertype;
    private String papernumber;
    private String guaranteebusiness;
    /**
     * The store identifier pair is set independently of the warehouse and owner pairs. No
     * cross-check between them exists here.
     */
    private Long storeId;
    private String storeCode;
    private String rejectReason;
    private Long uploadflag;
    /**
     * The destination warehouse pair is separate from warehouseId and warehouseCode. Setting one
     * pair never touches the other.
     */
    private Long destWarehouseId;
    private String destWarehouseCode;
    private String customerOrderno;
    /**
     * Each action is recorded as who (a String) and when (a Date), for audit, accept and abolish.
     * The transient auditName and abolishName further down are filled separately and never derived
     * from auditBy or abolishBy.
     */
    private String auditBy;
    private Date auditDate;
    private String acceptBy;
    private Date acceptDate;
    private String abolishBy;
    private Date abolishDate;
    private String approvalOpinion;
    private Date billDate;
    private Long boxNum;
    private String businessNo;
    private String businessType;
    private Date cancelDate;
    private String cancelEmp;
    /**
     * Result text fields are plain Strings. Their content is neither parsed nor interpreted in
     * this class.
     */
    private String commonStorageJosTokenResult;
    private String customClearanceResult;
    private String declareNo;
    private String declareStatus;
    private String forMark;
    /**
     * Weight and volume are Long, so fractional values cannot be stored here. Null means the value
     * is unset.
     */
    private Long grossWeigh;
    private Long handleStatus;
    private Long hgStatus;
    /**
     * The is-prefixed String flags accept any text, including null. How their values are read is
     * up to the code that uses them.
     */
    private String isCommonStorageJosToken;
    private String isCustomcClearance;
    private String isFailCustomClearance;
    private String isOutArea;
    private String isPrintExpress;
    private String isPrintOrder;
    private String isPushtoExpress;
    private String isServiceCallback;
    private String isWayBill;
    private String origSystem;
    private Date printExpressTime;
    private Date processTime;
    private Long qhStatus;
    private String serviceCallbackResult;
    /**
     * Status values are split by type: status and declareStatus are Strings, while handleStatus,
     * hgStatus, qhStatus and shippingStatus are Longs. None of them is validated, and none changes
     * when another does.
     */
    private Long shippingStatus;
    private Long sourceBillId;
    private String status;
    private Long taxes;
    private Long volume;
    private Long wavFlag;
    private String wayBillApprovalOpinion;

    /**
     * sourceType, remark and enabledFlag are mapped fields like the others. remark shadows a
     * member of the base class through the overridden accessors near the end of the class.
     */
    private String sourceType;
    private String remark;
    private String enabledFlag;
    /**
     * Transient search or display value. It is not persisted, and it stays null unless setSku is
     * called.
     */
    @Transient
    private String sku;
    /**
     * Transient, and read through an overriding getter. Callers that reach it through WMSDTO get
     * this unpersisted value.
     */
    @Transient
    private String goodsname;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Transient
    @Column
    private Long[] permissionsWarehouse;
    /**
     * Transient child lines that are not loaded by the table mapping. They stay null until
     * setDetails is called. There is no NON_NULL rule on this field, unlike serialOrderList.
     */
    @Transient
    private List<OutboundOrderDetail> details;
    /**
     * Jackson omits the key while the list is null. The list is not mapped to this table and is
     * shared by reference through its accessors.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Transient
    @Column
    private List<SerialOrder> serialOrderList;

    /**
     * Transient display names placed alongside auditBy and abolishBy. They are not persisted, so
     * each load leaves them null until they are set.
     */
    @Transient
    private String auditName;
    @Transient
    private String abolishName;
    /**
     * deliveryTime, synBillCode and dealStatus are mapped fields. synBillCode is a separate field
     * from syncBillId, and each has its own accessors.
     */
    private Date deliveryTime;
    private String synBillCode;
    private String dealStatus;

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    /**
     * Stores the value as given, with no transition check, so any status string can replace any
     * other.
     */
    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setSynBillCode(String synBillCode) {
        this.synBillCode = synBillCode;
    }

    public String getSynBillCode() {
        return synBillCode;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries on the result changes
     * this order's list directly.
     */
    public List<SerialOrder> getSerialOrderList() {
        return serialOrderList;
    }

    public void setSerialOrderList(List<SerialOrder> serialOrderList) {
        this.serialOrderList = serialOrderList;
    }

    public List<OutboundOrderDetail> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list are visible
     * through getDetails, and passing null clears the lines.
     */
    public void setDetails(List<OutboundOrderDetail> details) {
        this.details = details;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setSyncBillId(String syncBillId) {
        this.syncBillId = syncBillId;
    }

    public String getSyncBillId() {
        return syncBillId;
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

    /**
     * Accepts null, which getSkucount then returns as null rather than zero.
     */
    public void setSkucount(Long skucount) {
        this.skucount = skucount;
    }

    public Long getSkucount() {
        return skucount;
    }

    public void setSkunum(Long skunum) {
        this.skunum = skunum;
    }

    public Long getSkunum() {
        return skunum;
    }

    public void setGiftSkucount(Long giftSkucount) {
        this.giftSkucount = giftSkucount;
    }

    public Long getGiftSkucount() {
        return giftSkucount;
    }

    public void setGiftSkunum(Long giftSkunum) {
        this.giftSkunum = giftSkunum;
    }

    public Long getGiftSkunum() {
        return giftSkunum;
    }

    public void setPrintorderTime(Date printorderTime) {
        this.printorderTime = printorderTime;
    }

    public Date getPrintorderTime() {
        return printorderTime;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setExpressId(Long expressId) {
        this.expressId = expressId;
    }

    public Long getExpressId() {
        return expressId;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setShippingWay(String shippingWay) {
        this.shippingWay = shippingWay;
    }

    public String getShippingWay() {
        return shippingWay;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * Returns the receiver name exactly as stored, and it can be null.
     */
    public String getReceiverName() {
        return receiverName;
    }

    public void setBatchCount(Long batchCount) {
        this.batchCount = batchCount;
    }

    public Long getBatchCount() {
        return batchCount;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    public Long getPeriodId() {
        return periodId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setReceiverZip(String receiverZip) {
        this.receiverZip = receiverZip;
    }

    public String getReceiverZip() {
        return receiverZip;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayName() {
        return payName;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public Date getOrderTime() {
        return orderTime;
    }

    /**
     * Stores the caller's Date instance without copying it, so later changes to that Date change
     * this order.
     */
    public void setComfirmTime(Date comfirmTime) {
        this.comfirmTime = comfirmTime;
    }

    public Date getComfirmTime() {
        return comfirmTime;
    }

    /**
     * Takes text, not a Date, so callers must format the time themselves before setting it.
     */
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setBuyMsg(String buyMsg) {
        this.buyMsg = buyMsg;
    }

    public String getBuyMsg() {
        return buyMsg;
    }

    public void setSellerMsg(String sellerMsg) {
        this.sellerMsg = sellerMsg;
    }

    public String getSellerMsg() {
        return sellerMsg;
    }

    public void setPayMsg(String payMsg) {
        this.payMsg = payMsg;
    }

    public String getPayMsg() {
        return payMsg;
    }

    /**
     * Any Long is accepted, including negative values and null. No range is enforced.
     */
    public void setOrderAmount(Long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Long getOrderAmount() {
        return orderAmount;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public void setOrderTotalAmount(Long orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public Long getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setMarketAmount(Long marketAmount) {
        this.marketAmount = marketAmount;
    }

    public Long getMarketAmount() {
        return marketAmount;
    }

    public void setShopAmount(Long shopAmount) {
        this.shopAmount = shopAmount;
    }

    public Long getShopAmount() {
        return shopAmount;
    }

    public void setPayment(Long payment) {
        this.payment = payment;
    }

    public Long getPayment() {
        return payment;
    }

    public void setExpressFee(Long expressFee) {
        this.expressFee = expressFee;
    }

    public Long getExpressFee() {
        return expressFee;
    }

    public void setCodfee(Long codfee) {
        this.codfee = codfee;
    }

    public Long getCodfee() {
        return codfee;
    }

    public void setExpressTimeTzph(Date expressTimeTzph) {
        this.expressTimeTzph = expressTimeTzph;
    }

    public Date getExpressTimeTzph() {
        return expressTimeTzph;
    }

    public void setExpressTimeJh(Date expressTimeJh) {
        this.expressTimeJh = expressTimeJh;
    }

    public Date getExpressTimeJh() {
        return expressTimeJh;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoicePay(String invoicePay) {
        this.invoicePay = invoicePay;
    }

    public String getInvoicePay() {
        return invoicePay;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceAmount(Long invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public Long getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setTimeouttime(Date timeouttime) {
        this.timeouttime = timeouttime;
    }

    public Date getTimeouttime() {
        return timeouttime;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    /**
     * No restriction to particular flag values. Any Long, or null, is stored.
     */
    public void setIsCod(Long isCod) {
        this.isCod = isCod;
    }

    public Long getIsCod() {
        return isCod;
    }

    public void setStoragemessage(String storagemessage) {
        this.storagemessage = storagemessage;
    }

    public String getStoragemessage() {
        return storagemessage;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public Long getPriority() {
        return priority;
    }

    public void setCoopmodel(String coopmodel) {
        this.coopmodel = coopmodel;
    }

    public String getCoopmodel() {
        return coopmodel;
    }

    public void setComanyname(String comanyname) {
        this.comanyname = comanyname;
    }

    public String getComanyname() {
        return comanyname;
    }

    public void setIeflag(String ieflag) {
        this.ieflag = ieflag;
    }

    public String getIeflag() {
        return ieflag;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaycompanycode(String paycompanycode) {
        this.paycompanycode = paycompanycode;
    }

    public String getPaycompanycode() {
        return paycompanycode;
    }

    public void setOrdertaxamount(Long ordertaxamount) {
        this.ordertaxamount = ordertaxamount;
    }

    public Long getOrdertaxamount() {
        return ordertaxamount;
    }

    public void setEcommercecode(String ecommercecode) {
        this.ecommercecode = ecommercecode;
    }

    public String getEcommercecode() {
        return ecommercecode;
    }

    public void setEcommercename(String ecommercename) {
        this.ecommercename = ecommercename;
    }

    public String getEcommercename() {
        return ecommercename;
    }

    public void setCurrcode(String currcode) {
        this.currcode = currcode;
    }

    public String getCurrcode() {
        return currcode;
    }

    public void setPostmode(String postmode) {
        this.postmode = postmode;
    }

    public String getPostmode() {
        return postmode;
    }

    public void setSendercountry(String sendercountry) {
        this.sendercountry = sendercountry;
    }

    public String getSendercountry() {
        return sendercountry;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getSendername() {
        return sendername;
    }

    public void setPurchaserid(String purchaserid) {
        this.purchaserid = purchaserid;
    }

    public String getPurchaserid() {
        return purchaserid;
    }

    public void setIszt(Long iszt) {
        this.iszt = iszt;
    }

    public Long getIszt() {
        return iszt;
    }

    public void setIsblp(Long isblp) {
        this.isblp = isblp;
    }

    public Long getIsblp() {
        return isblp;
    }

    public void setPurchasername(String purchasername) {
        this.purchasername = purchasername;
    }

    public String getPurchasername() {
        return purchasername;
    }

    public void setPurchaseremail(String purchaseremail) {
        this.purchaseremail = purchaseremail;
    }

    public String getPurchaseremail() {
        return purchaseremail;
    }

    public void setPurchasertelnumber(String purchasertelnumber) {
        this.purchasertelnumber = purchasertelnumber;
    }

    public String getPurchasertelnumber() {
        return purchasertelnumber;
    }

    public void setPurchaseraddress(String purchaseraddress) {
        this.purchaseraddress = purchaseraddress;
    }

    public String getPurchaseraddress() {
        return purchaseraddress;
    }

    public void setPapertype(String papertype) {
        this.papertype = papertype;
    }

    public String getPapertype() {
        return papertype;
    }

    public void setPapernumber(String papernumber) {
        this.papernumber = papernumber;
    }

    public String getPapernumber() {
        return papernumber;
    }

    public void setGuaranteebusiness(String guaranteebusiness) {
        this.guaranteebusiness = guaranteebusiness;
    }

    public String getGuaranteebusiness() {
        return guaranteebusiness;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * The upload flag is a Long, set and returned without any check.
     */
    public void setUploadflag(Long uploadflag) {
        this.uploadflag = uploadflag;
    }

    public Long getUploadflag() {
        return uploadflag;
    }

    public void setDestWarehouseId(Long destWarehouseId) {
        this.destWarehouseId = destWarehouseId;
    }

    public Long getDestWarehouseId() {
        return destWarehouseId;
    }

    public void setDestWarehouseCode(String destWarehouseCode) {
        this.destWarehouseCode = destWarehouseCode;
    }

    public String getDestWarehouseCode() {
        return destWarehouseCode;
    }

    public void setCustomerOrderno(String customerOrderno) {
        this.customerOrderno = customerOrderno;
    }

    public String getCustomerOrderno() {
        return customerOrderno;
    }

    public void setAuditBy(String auditBy) {
        this.auditBy = auditBy;
    }

    public String getAuditBy() {
        return auditBy;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAcceptBy(String acceptBy) {
        this.acceptBy = acceptBy;
    }

    public String getAcceptBy() {
        return acceptBy;
    }

    public void setAcceptDate(Date acceptDate) {
        this.acceptDate = acceptDate;
    }

    public Date getAcceptDate() {
        return acceptDate;
    }

    public void setAbolishBy(String abolishBy) {
        this.abolishBy = abolishBy;
    }

    public String getAbolishBy() {
        return abolishBy;
    }

    public void setAbolishDate(Date abolishDate) {
        this.abolishDate = abolishDate;
    }

    public Date getAbolishDate() {
        return abolishDate;
    }

    public void setApprovalOpinion(String approvalOpinion) {
        this.approvalOpinion = approvalOpinion;
    }

    public String getApprovalOpinion() {
        return approvalOpinion;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBoxNum(Long boxNum) {
        this.boxNum = boxNum;
    }

    public Long getBoxNum() {
        return boxNum;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate;
    }

    public Date getCancelDate() {
        return cancelDate;
    }

    public void setCancelEmp(String cancelEmp) {
        this.cancelEmp = cancelEmp;
    }

    public String getCancelEmp() {
        return cancelEmp;
    }

    /**
     * Long accessor names simply mirror the field. No token handling happens here.
     */
    public void setCommonStorageJosTokenResult(String commonStorageJosTokenResult) {
        this.commonStorageJosTokenResult = commonStorageJosTokenResult;
    }

    public String getCommonStorageJosTokenResult() {
        return commonStorageJosTokenResult;
    }

    public void setCustomClearanceResult(String customClearanceResult) {
        this.customClearanceResult = customClearanceResult;
    }

    public String getCustomClearanceResult() {
        return customClearanceResult;
    }

    public void setDeclareNo(String declareNo) {
        this.declareNo = declareNo;
    }

    public String getDeclareNo() {
        return declareNo;
    }

    public void setDeclareStatus(String declareStatus) {
        this.declareStatus = declareStatus;
    }

    public String getDeclareStatus() {
        return declareStatus;
    }

    public void setForMark(String forMark) {
        this.forMark = forMark;
    }

    public String getForMark() {
        return forMark;
    }

    public void setGrossWeigh(Long grossWeigh) {
        this.grossWeigh = grossWeigh;
    }

    public Long getGrossWeigh() {
        return grossWeigh;
    }

    public void setHandleStatus(Long handleStatus) {
        this.handleStatus = handleStatus;
    }

    public Long getHandleStatus() {
        return handleStatus;
    }

    public void setHgStatus(Long hgStatus) {
        this.hgStatus = hgStatus;
    }

    public Long getHgStatus() {
        return hgStatus;
    }

    public void setIsCommonStorageJosToken(String isCommonStorageJosToken) {
        this.isCommonStorageJosToken = isCommonStorageJosToken;
    }

    public String getIsCommonStorageJosToken() {
        return isCommonStorageJosToken;
    }

    public void setIsCustomcClearance(String isCustomcClearance) {
        this.isCustomcClearance = isCustomcClearance;
    }

    public String getIsCustomcClearance() {
        return isCustomcClearance;
    }

    public void setIsFailCustomClearance(String isFailCustomClearance) {
        this.isFailCustomClearance = isFailCustomClearance;
    }

    public String getIsFailCustomClearance() {
        return isFailCustomClearance;
    }

    public void setIsOutArea(String isOutArea) {
        this.isOutArea = isOutArea;
    }

    public String getIsOutArea() {
        return isOutArea;
    }

    public void setIsPrintExpress(String isPrintExpress) {
        this.isPrintExpress = isPrintExpress;
    }

    public String getIsPrintExpress() {
        return isPrintExpress;
    }

    public void setIsPrintOrder(String isPrintOrder) {
        this.isPrintOrder = isPrintOrder;
    }

    public String getIsPrintOrder() {
        return isPrintOrder;
    }

    public void setIsPushtoExpress(String isPushtoExpress) {
        this.isPushtoExpress = isPushtoExpress;
    }

    public String getIsPushtoExpress() {
        return isPushtoExpress;
    }

    public void setIsServiceCallback(String isServiceCallback) {
        this.isServiceCallback = isServiceCallback;
    }

    public String getIsServiceCallback() {
        return isServiceCallback;
    }

    public void setIsWayBill(String isWayBill) {
        this.isWayBill = isWayBill;
    }

    public String getIsWayBill() {
        return isWayBill;
    }

    public void setOrigSystem(String origSystem) {
        this.origSystem = origSystem;
    }

    public String getOrigSystem() {
        return origSystem;
    }

    public void setPrintExpressTime(Date printExpressTime) {
        this.printExpressTime = printExpressTime;
    }

    public Date getPrintExpressTime() {
        return printExpressTime;
    }

    public void setProcessTime(Date processTime) {
        this.processTime = processTime;
    }

    public Date getProcessTime() {
        return processTime;
    }

    public void setQhStatus(Long qhStatus) {
        this.qhStatus = qhStatus;
    }

    public Long getQhStatus() {
        return qhStatus;
    }

    public void setServiceCallbackResult(String serviceCallbackResult) {
        this.serviceCallbackResult = serviceCallbackResult;
    }

    public String getServiceCallbackResult() {
        return serviceCallbackResult;
    }

    public void setShippingStatus(Long shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public Long getShippingStatus() {
        return shippingStatus;
    }

    public void setSourceBillId(Long sourceBillId) {
        this.sourceBillId = sourceBillId;
    }

    public Long getSourceBillId() {
        return sourceBillId;
    }

    /**
     * Replaces status without comparing it to the previous value. Any string, including null, is
     * stored.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTaxes(Long taxes) {
        this.taxes = taxes;
    }

    public Long getTaxes() {
        return taxes;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public Long getVolume() {
        return volume;
    }

    public void setWavFlag(Long wavFlag) {
        this.wavFlag = wavFlag;
    }

    public Long getWavFlag() {
        return wavFlag;
    }

    public void setWayBillApprovalOpinion(String wayBillApprovalOpinion) {
        this.wayBillApprovalOpinion = wayBillApprovalOpinion;
    }

    public String getWayBillApprovalOpinion() {
        return wayBillApprovalOpinion;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Overrides the base-class setter, so a remark set through a WMSDTO reference lands in this
     * class's own remark field.
     */
    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns this class's remark field, even when the caller holds the object as a WMSDTO.
     */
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
     * Returns the stored array itself. Writing into it changes the warehouses held by this order.
     */
    public Long[] getPermissionsWarehouse() {
        return permissionsWarehouse;
    }

    /**
     * Stores the caller's array without copying it. Passing null makes Jackson leave the key out
     * of the output.
     */
    public void setPermissionsWarehouse(Long[] permissionsWarehouse) {
        this.permissionsWarehouse = permissionsWarehouse;
    }

    public Long getMenuID() {
        return menuID;
    }

    /**
     * Changes the menu id on this instance only. Other orders keep their own value.
     */
    public void setMenuID(Long menuID) {
        this.menuID = menuID;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Returns the transient sku, which is null unless setSku was called on this instance.
     */
    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    /**
     * Returns only what setAuditName stored. It is never looked up from auditBy.
     */
    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    /**
     * Returns only what setAbolishName stored. Like auditName, it is transient and starts out
     * null.
     */
    public String getAbolishName() {
        return abolishName;
    }

    public void setAbolishName(String abolishName) {
        this.abolishName = abolishName;
    }
}
