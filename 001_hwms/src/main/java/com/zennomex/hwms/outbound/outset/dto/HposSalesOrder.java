package com.zennomex.hwms.outbound.outset.dto;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "hpos_sales_order")
public class HposSalesOrder {

    /**
     * billId is a boxed Long, so an unset value reads back as null and not 0.
     */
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

    public String getEorder() {
        return eorder;
    }

    public void setEorder(String eorder) {
        this.eorder = eorder;
    }

    public String getHbqPay() {
        return hbqPay;
    }

    public void setHbqPay(String hbqPay) {
        this.hbqPay = hbqPay;
    }

    public String getPayType1() {
        return payType1;
    }

    public void setPayType1(String payType1) {
        this.payType1 = payType1;
    }

    public String getPayType2() {
        return payType2;
    }

    public void setPayType2(String payType2) {
        this.payType2 = payType2;
    }

    public String getPayType3() {
        return payType3;
    }

    public void setPayType3(String payType3) {
        this.payType3 = payType3;
    }

    public String getPayType4() {
        return payType4;
    }

    public void setPayType4(String payType4) {
        this.payType4 = payType4;
    }

    public String getPayType5() {
        return payType5;
    }

    public void setPayType5(String payType5) {
        this.payType5 = payType5;
    }

    public String getPayType6() {
        return payType6;
    }

    public void setPayType6(String payType6) {
        this.payType6 = payType6;
    }

    public String getZjywPay() {
        return zjywPay;
    }

    public void setZjywPay(String zjywPay) {
        this.zjywPay = zjywPay;
    }

    public Long getSyncId() {
        return syncId;
    }

    public void setSyncId(Long syncId) {
        this.syncId = syncId;
    }

    public String getOrangePay() {
        return orangePay;
    }

    public void setOrangePay(String orangePay) {
        this.orangePay = orangePay;
    }

    public String getJdPay() {
        return jdPay;
    }

    public void setJdPay(String jdPay) {
        this.jdPay = jdPay;
    }

    public String getHuabeiPay() {
        return huabeiPay;
    }

    public void setHuabeiPay(String huabeiPay) {
        this.huabeiPay = huabeiPay;
    }

    @Transient
    private List<HposSalesOrderDetail> hposSalesOrderDetailList;

    /**
     * Returns the same list instance held by the entity, not a copy, so adding or removing
     * elements through the result changes this header's detail list. The result is null when
     * nothing was set.
     */
    public List<HposSalesOrderDetail> getHposSalesOrderDetailList() {
        return hposSalesOrderDetailList;
    }

    /**
     * Stores the given reference as is, with no copy and no null check. Later changes to the
     * caller's list are visible here.
     */
    public void setHposSalesOrderDetailList(List<HposSalesOrderDetail> hposSalesOrderDetailList) {
        this.hposSalesOrderDetailList = hposSalesOrderDetailList;
    }

    @Id
    @GeneratedValue
    private Long headerId;
    /**
     * Every field from here on is stored and returned unchanged, and no setter checks, trims or
     * converts anything. Null, empty and malformed values all reach the database as given, so any
     * rules on content have to be enforced by whoever fills the object.
     */
    private String series;
    private Long billId;
    private String billCode;
    private String transactionType;
    private String shopsellheadid;
    private String shoppeid;
    private String posid;
    private String personnelid;
    /**
     * Times and dates here, including operatetime, selldate, selltime and processDate, are plain
     * Strings. No format is parsed or enforced, so comparing or sorting them only works if every
     * writer uses the same text layout.
     */
    private String operatetime;
    private String gbxsyh;
    private String hyxsyh;
    private String sumaccount;
    private String gbkh;
    private String hykh;
    private String mc;
    private String yhzh;
    private String selldate;
    private String selltime;
    /**
     * Amount fields such as zdyhmoney, paymoney, readymoney and the other *money fields are
     * Strings, not numeric types. Any sum or comparison must parse them first and decide what to
     * do when one is null, blank or not a number, because this class supplies no default of zero.
     */
    private String zdyhmoney;
    private String zdyhze;
    private String ysaccount;
    private String paymoney;
    private String arrearage;
    private String shoppersonid;
    private String sellstateid;
    private String selltypecode;
    private String paytypecode;
    private String oldshopsellheadid;
    private String yfje;
    private String selldailyid;
    private String remark;
    private String readymoney;
    private String presentreelmoney;
    private String electpaymoney;
    private String replaceticket;
    private String otherpaymoney;
    private String fileno;
    private String fileflag;
    /**
     * Flags such as cancelsign, fileflag, posinputsign, invoiceflag and prepayFlag are free
     * Strings, not booleans. The class defines no allowed values, so checks against them depend on
     * the exact text stored, including its case and whitespace.
     */
    private String cancelsign;
    private String insertdata;
    private String updatedata;
    private String deletedata;
    /**
     * senddata and alreadysend have counterparts newSenddata and newAlreadysend further down. They
     * are four independent columns, and setting one pair never updates the other.
     */
    private String senddata;
    private String alreadysend;
    private String posinputsign;
    private String svid;
    private String ywyid;
    private String bargainorcompanyid;
    /**
     * headId is a separate String property and plays no key role in this class. The generated key
     * is headerId, a Long. Mixing the two up compiles, because both have accessors, but it targets
     * a different column.
     */
    private String headId;
    private String ecexportsign;
    private String jfdkmoney;
    private String tybh;
    private String xsfph;
    private String hyyhmoney;
    private String oldsellheadid;
    private String newSenddata;
    private String newAlreadysend;
    private String areaid;
    private String groupid;
    private String areaname;
    private String groupname;
    private String cardpaymoney;
    private String checkpaymoney;
    private String cardpaymoneySm;
    private String cardpaymoneyYs;
    private String consumptionticket;
    private String replaceticketTel;
    private String replaceticketUnion;
    private String invoiceflag;
    private String invoiceamount;
    private String tel;
    private String ktMonth;
    private String ticketNo;
    private String topAmount;
    private String telFormer;
    private String invoiceno;
    /**
     * shoppersonid2 is its own column. Nothing in this class links it to shoppersonid or copies a
     * value between them.
     */
    private String shoppersonid2;
    private String replaceticketMobile;
    private String supermarketCollection;
    private String shortmoney;
    private String sex;
    /**
     * processStatus, processDate and processMessage are plain Strings like the rest. No transition
     * between status values is enforced here, and any value can be written at any time.
     */
    private String processStatus;
    private String processDate;
    private String processMessage;
    private String presellheadid;
    private String prepayFlag;
    private String iseorder;
    private String eorder;
    private String shfs;
    private String shtime;
    private String shadd;
    private String surecode;
    /**
     * attr1 to attr9 are generic String columns with no fixed meaning in this class. attr6 to
     * attr9 are declared apart from attr1 to attr5 but are mapped the same way.
     */
    private String attr1;
    private String attr2;
    private String attr3;
    private String attr4;
    private String attr5;
    private String onlinepay;
    private String innerpay;
    private String expressCollection;
    private String prepaymoney;
    private String vipType;
    private String contactPerson;
    private String attr6;
    private String attr7;
    private String attr8;
    private String attr9;
    private String companyFlag;
    private String rtFlag;
    private String returnReason;
    private String returnComments;
    private String isOldsellSign;
    private String txnNumber;

    /**
     * These five pay fields are declared after the main block but are ordinary mapped columns like
     * the others. Their accessors sit at the top of the class instead of with the rest.
     */
    private String orangePay;
    private String jdPay;
    private String huabeiPay;
    private String zjywPay;
    private String hbqPay;

    /**
     * payType1 to payType6 are six independent String slots. No order, uniqueness or count is
     * enforced, so a value in payType3 does not imply that payType1 or payType2 is filled.
     */
    private String payType1;
    private String payType2;
    private String payType3;
    private String payType4;
    private String payType5;
    private String payType6;

    /**
     * syncId is a boxed Long and stays null until it is set. Unboxing it into a long without a
     * null check throws NullPointerException.
     */
    private Long syncId;


    /**
     * @param headerId the headerId to set
     */
    public void setHeaderId(Long headerId) {
        // Assigning a value by hand on a new entity conflicts with @GeneratedValue on this field.
        // Set it only when the object stands for a row that already exists, so that an update or
        // merge can find that row.
        this.headerId = headerId;
    }

    /**
     * @return the headerId
     */
    public Long getHeaderId() {
        return headerId;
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
     * @param transactionType the transactionType to set
     */
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * @return the transactionType
     */
    public String getTransactionType() {
        return transactionType;
    }

    /**
     * @param shopsellheadid the shopsellheadid to set
     */
    public void setShopsellheadid(String shopsellheadid) {
        this.shopsellheadid = shopsellheadid;
    }

    /**
     * @return the shopsellheadid
     */
    public String getShopsellheadid() {
        return shopsellheadid;
    }

    /**
     * @param shoppeid the shoppeid to set
     */
    public void setShoppeid(String shoppeid) {
        this.shoppeid = shoppeid;
    }

    /**
     * @return the shoppeid
     */
    public String getShoppeid() {
        return shoppeid;
    }

    /**
     * @param posid the posid to set
     */
    public void setPosid(String posid) {
        this.posid = posid;
    }

    /**
     * @return the posid
     */
    public String getPosid() {
        return posid;
    }

    /**
     * @param personnelid the personnelid to set
     */
    public void setPersonnelid(String personnelid) {
        this.personnelid = personnelid;
    }

    /**
     * @return the personnelid
     */
    public String getPersonnelid() {
        return personnelid;
    }

    /**
     * @param operatetime the operatetime to set
     */
    public void setOperatetime(String operatetime) {
        this.operatetime = operatetime;
    }

    /**
     * @return the operatetime
     */
    public String getOperatetime() {
        return operatetime;
    }

    /**
     * @param gbxsyh the gbxsyh to set
     */
    public void setGbxsyh(String gbxsyh) {
        this.gbxsyh = gbxsyh;
    }

    /**
     * @return the gbxsyh
     */
    public String getGbxsyh() {
        return gbxsyh;
    }

    /**
     * @param hyxsyh the hyxsyh to set
     */
    public void setHyxsyh(String hyxsyh) {
        this.hyxsyh = hyxsyh;
    }

    /**
     * @return the hyxsyh
     */
    public String getHyxsyh() {
        return hyxsyh;
    }

    /**
     * @param sumaccount the sumaccount to set
     */
    public void setSumaccount(String sumaccount) {
        this.sumaccount = sumaccount;
    }

    /**
     * @return the sumaccount
     */
    public String getSumaccount() {
        return sumaccount;
    }

    /**
     * @param gbkh the gbkh to set
     */
    public void setGbkh(String gbkh) {
        this.gbkh = gbkh;
    }

    /**
     * @return the gbkh
     */
    public String getGbkh() {
        return gbkh;
    }

    /**
     * @param hykh the hykh to set
     */
    public void setHykh(String hykh) {
        this.hykh = hykh;
    }

    /**
     * @return the hykh
     */
    public String getHykh() {
        return hykh;
    }

    /**
     * @param mc the mc to set
     */
    public void setMc(String mc) {
        this.mc = mc;
    }

    /**
     * @return the mc
     */
    public String getMc() {
        return mc;
    }

    /**
     * @param yhzh the yhzh to set
     */
    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    /**
     * @return the yhzh
     */
    public String getYhzh() {
        return yhzh;
    }

    /**
     * @param selldate the selldate to set
     */
    public void setSelldate(String selldate) {
        this.selldate = selldate;
    }

    /**
     * @return the selldate
     */
    public String getSelldate() {
        return selldate;
    }

    /**
     * @param selltime the selltime to set
     */
    public void setSelltime(String selltime) {
        this.selltime = selltime;
    }

    /**
     * @return the selltime
     */
    public String getSelltime() {
        return selltime;
    }

    /**
     * @param zdyhmoney the zdyhmoney to set
     */
    public void setZdyhmoney(String zdyhmoney) {
        this.zdyhmoney = zdyhmoney;
    }

    /**
     * @return the zdyhmoney
     */
    public String getZdyhmoney() {
        return zdyhmoney;
    }

    /**
     * @param zdyhze the zdyhze to set
     */
    public void setZdyhze(String zdyhze) {
        this.zdyhze = zdyhze;
    }

    /**
     * @return the zdyhze
     */
    public String getZdyhze() {
        return zdyhze;
    }

    /**
     * @param ysaccount the ysaccount to set
     */
    public void setYsaccount(String ysaccount) {
        this.ysaccount = ysaccount;
    }

    /**
     * @return the ysaccount
     */
    public String getYsaccount() {
        return ysaccount;
    }

    /**
     * @param paymoney the paymoney to set
     */
    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    /**
     * @return the paymoney
     */
    public String getPaymoney() {
        return paymoney;
    }

    /**
     * @param arrearage the arrearage to set
     */
    public void setArrearage(String arrearage) {
        this.arrearage = arrearage;
    }

    /**
     * @return the arrearage
     */
    public String getArrearage() {
        return arrearage;
    }

    /**
     * @param shoppersonid the shoppersonid to set
     */
    public void setShoppersonid(String shoppersonid) {
        this.shoppersonid = shoppersonid;
    }

    /**
     * @return the shoppersonid
     */
    public String getShoppersonid() {
        return shoppersonid;
    }

    /**
     * @param sellstateid the sellstateid to set
     */
    public void setSellstateid(String sellstateid) {
        this.sellstateid = sellstateid;
    }

    /**
     * @return the sellstateid
     */
    public String getSellstateid() {
        return sellstateid;
    }

    /**
     * @param selltypecode the selltypecode to set
     */
    public void setSelltypecode(String selltypecode) {
        this.selltypecode = selltypecode;
    }

    /**
     * @return the selltypecode
     */
    public String getSelltypecode() {
        return selltypecode;
    }

    /**
     * @param paytypecode the paytypecode to set
     */
    public void setPaytypecode(String paytypecode) {
        this.paytypecode = paytypecode;
    }

    /**
     * @return the paytypecode
     */
    public String getPaytypecode() {
        return paytypecode;
    }

    /**
     * @param oldshopsellheadid the oldshopsellheadid to set
     */
    public void setOldshopsellheadid(String oldshopsellheadid) {
        this.oldshopsellheadid = oldshopsellheadid;
    }

    /**
     * @return the oldshopsellheadid
     */
    public String getOldshopsellheadid() {
        return oldshopsellheadid;
    }

    /**
     * @param yfje the yfje to set
     */
    public void setYfje(String yfje) {
        this.yfje = yfje;
    }

    /**
     * @return the yfje
     */
    public String getYfje() {
        return yfje;
    }

    /**
     * @param selldailyid the selldailyid to set
     */
    public void setSelldailyid(String selldailyid) {
        this.selldailyid = selldailyid;
    }

    /**
     * @return the selldailyid
     */
    public String getSelldailyid() {
        return selldailyid;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param readymoney the readymoney to set
     */
    public void setReadymoney(String readymoney) {
        this.readymoney = readymoney;
    }

    /**
     * @return the readymoney
     */
    public String getReadymoney() {
        return readymoney;
    }

    /**
     * @param presentreelmoney the presentreelmoney to set
     */
    public void setPresentreelmoney(String presentreelmoney) {
        this.presentreelmoney = presentreelmoney;
    }

    /**
     * @return the presentreelmoney
     */
    public String getPresentreelmoney() {
        return presentreelmoney;
    }

    /**
     * @param electpaymoney the electpaymoney to set
     */
    public void setElectpaymoney(String electpaymoney) {
        this.electpaymoney = electpaymoney;
    }

    /**
     * @return the electpaymoney
     */
    public String getElectpaymoney() {
        return electpaymoney;
    }

    /**
     * @param replaceticket the replaceticket to set
     */
    public void setReplaceticket(String replaceticket) {
        this.replaceticket = replaceticket;
    }

    /**
     * @return the replaceticket
     */
    public String getReplaceticket() {
        return replaceticket;
    }

    /**
     * @param otherpaymoney the otherpaymoney to set
     */
    public void setOtherpaymoney(String otherpaymoney) {
        this.otherpaymoney = otherpaymoney;
    }

    /**
     * @return the otherpaymoney
     */
    public String getOtherpaymoney() {
        return otherpaymoney;
    }

    /**
     * @param fileno the fileno to set
     */
    public void setFileno(String fileno) {
        this.fileno = fileno;
    }

    /**
     * @return the fileno
     */
    public String getFileno() {
        return fileno;
    }

    /**
     * @param fileflag the fileflag to set
     */
    public void setFileflag(String fileflag) {
        this.fileflag = fileflag;
    }

    /**
     * @return the fileflag
     */
    public String getFileflag() {
        return fileflag;
    }

    /**
     * @param cancelsign the cancelsign to set
     */
    public void setCancelsign(String cancelsign) {
        this.cancelsign = cancelsign;
    }

    /**
     * @return the cancelsign
     */
    public String getCancelsign() {
        return cancelsign;
    }

    /**
     * @param insertdata the insertdata to set
     */
    public void setInsertdata(String insertdata) {
        this.insertdata = insertdata;
    }

    /**
     * @return the insertdata
     */
    public String getInsertdata() {
        return insertdata;
    }

    /**
     * @param updatedata the updatedata to set
     */
    public void setUpdatedata(String updatedata) {
        this.updatedata = updatedata;
    }

    /**
     * @return the updatedata
     */
    public String getUpdatedata() {
        return updatedata;
    }

    /**
     * @param deletedata the deletedata to set
     */
    public void setDeletedata(String deletedata) {
        this.deletedata = deletedata;
    }

    /**
     * @return the deletedata
     */
    public String getDeletedata() {
        return deletedata;
    }

    /**
     * @param senddata the senddata to set
     */
    public void setSenddata(String senddata) {
        this.senddata = senddata;
    }

    /**
     * @return the senddata
     */
    public String getSenddata() {
        return senddata;
    }

    /**
     * @param alreadysend the alreadysend to set
     */
    public void setAlreadysend(String alreadysend) {
        this.alreadysend = alreadysend;
    }

    /**
     * @return the alreadysend
     */
    public String getAlreadysend() {
        return alreadysend;
    }

    /**
     * @param posinputsign the posinputsign to set
     */
    public void setPosinputsign(String posinputsign) {
        this.posinputsign = posinputsign;
    }

    /**
     * @return the posinputsign
     */
    public String getPosinputsign() {
        return posinputsign;
    }

    /**
     * @param svid the svid to set
     */
    public void setSvid(String svid) {
        this.svid = svid;
    }

    /**
     * @return the svid
     */
    public String getSvid() {
        return svid;
    }

    /**
     * @param ywyid the ywyid to set
     */
    public void setYwyid(String ywyid) {
        this.ywyid = ywyid;
    }

    /**
     * @return the ywyid
     */
    public String getYwyid() {
        return ywyid;
    }

    /**
     * @param bargainorcompanyid the bargainorcompanyid to set
     */
    public void setBargainorcompanyid(String bargainorcompanyid) {
        this.bargainorcompanyid = bargainorcompanyid;
    }

    /**
     * @return the bargainorcompanyid
     */
    public String getBargainorcompanyid() {
        return bargainorcompanyid;
    }

    /**
     * @param headId the headId to set
     */
    public void setHeadId(String headId) {
        this.headId = headId;
    }

    /**
     * @return the headId
     */
    public String getHeadId() {
        return headId;
    }

    /**
     * @param ecexportsign the ecexportsign to set
     */
    public void setEcexportsign(String ecexportsign) {
        this.ecexportsign = ecexportsign;
    }

    /**
     * @return the ecexportsign
     */
    public String getEcexportsign() {
        return ecexportsign;
    }

    /**
     * @param jfdkmoney the jfdkmoney to set
     */
    public void setJfdkmoney(String jfdkmoney) {
        this.jfdkmoney = jfdkmoney;
    }

    /**
     * @return the jfdkmoney
     */
    public String getJfdkmoney() {
        return jfdkmoney;
    }

    /**
     * @param tybh the tybh to set
     */
    public void setTybh(String tybh) {
        this.tybh = tybh;
    }

    /**
     * @return the tybh
     */
    public String getTybh() {
        return tybh;
    }

    /**
     * @param xsfph the xsfph to set
     */
    public void setXsfph(String xsfph) {
        this.xsfph = xsfph;
    }

    /**
     * @return the xsfph
     */
    public String getXsfph() {
        return xsfph;
    }

    /**
     * @param hyyhmoney the hyyhmoney to set
     */
    public void setHyyhmoney(String hyyhmoney) {
        this.hyyhmoney = hyyhmoney;
    }

    /**
     * @return the hyyhmoney
     */
    public String getHyyhmoney() {
        return hyyhmoney;
    }

    /**
     * @param oldsellheadid the oldsellheadid to set
     */
    public void setOldsellheadid(String oldsellheadid) {
        this.oldsellheadid = oldsellheadid;
    }

    /**
     * @return the oldsellheadid
     */
    public String getOldsellheadid() {
        return oldsellheadid;
    }

    /**
     * @param newSenddata the newSenddata to set
     */
    public void setNewSenddata(String newSenddata) {
        this.newSenddata = newSenddata;
    }

    /**
     * @return the newSenddata
     */
    public String getNewSenddata() {
        return newSenddata;
    }

    /**
     * @param newAlreadysend the newAlreadysend to set
     */
    public void setNewAlreadysend(String newAlreadysend) {
        this.newAlreadysend = newAlreadysend;
    }

    /**
     * @return the newAlreadysend
     */
    public String getNewAlreadysend() {
        return newAlreadysend;
    }

    /**
     * @param areaid the areaid to set
     */
    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    /**
     * @return the areaid
     */
    public String getAreaid() {
        return areaid;
    }

    /**
     * @param groupid the groupid to set
     */
    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    /**
     * @return the groupid
     */
    public String getGroupid() {
        return groupid;
    }

    /**
     * @param areaname the areaname to set
     */
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    /**
     * @return the areaname
     */
    public String getAreaname() {
        return areaname;
    }

    /**
     * @param groupname the groupname to set
     */
    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * @return the groupname
     */
    public String getGroupname() {
        return groupname;
    }

    /**
     * @param cardpaymoney the cardpaymoney to set
     */
    public void setCardpaymoney(String cardpaymoney) {
        this.cardpaymoney = cardpaymoney;
    }

    /**
     * @return the cardpaymoney
     */
    public String getCardpaymoney() {
        return cardpaymoney;
    }

    /**
     * @param checkpaymoney the checkpaymoney to set
     */
    public void setCheckpaymoney(String checkpaymoney) {
        this.checkpaymoney = checkpaymoney;
    }

    /**
     * @return the checkpaymoney
     */
    public String getCheckpaymoney() {
        return checkpaymoney;
    }

    /**
     * @param cardpaymoneySm the cardpaymoneySm to set
     */
    public void setCardpaymoneySm(String cardpaymoneySm) {
        this.cardpaymoneySm = cardpaymoneySm;
    }

    /**
     * @return the cardpaymoneySm
     */
    public String getCardpaymoneySm() {
        return cardpaymoneySm;
    }

    /**
     * @param cardpaymoneyYs the cardpaymoneyYs to set
     */
    public void setCardpaymoneyYs(String cardpaymoneyYs) {
        this.cardpaymoneyYs = cardpaymoneyYs;
    }

    /**
     * @return the cardpaymoneyYs
     */
    public String getCardpaymoneyYs() {
        return cardpaymoneyYs;
    }

    /**
     * @param consumptionticket the consumptionticket to set
     */
    public void setConsumptionticket(String consumptionticket) {
        this.consumptionticket = consumptionticket;
    }

    /**
     * @return the consumptionticket
     */
    public String getConsumptionticket() {
        return consumptionticket;
    }

    /**
     * @param replaceticketTel the replaceticketTel to set
     */
    public void setReplaceticketTel(String replaceticketTel) {
        this.replaceticketTel = replaceticketTel;
    }

    /**
     * @return the replaceticketTel
     */
    public String getReplaceticketTel() {
        return replaceticketTel;
    }

    /**
     * @param replaceticketUnion the replaceticketUnion to set
     */
    public void setReplaceticketUnion(String replaceticketUnion) {
        this.replaceticketUnion = replaceticketUnion;
    }

    /**
     * @return the replaceticketUnion
     */
    public String getReplaceticketUnion() {
        return replaceticketUnion;
    }

    /**
     * @param invoiceflag the invoiceflag to set
     */
    public void setInvoiceflag(String invoiceflag) {
        this.invoiceflag = invoiceflag;
    }

    /**
     * @return the invoiceflag
     */
    public String getInvoiceflag() {
        return invoiceflag;
    }

    /**
     * @param invoiceamount the invoiceamount to set
     */
    public void setInvoiceamount(String invoiceamount) {
        this.invoiceamount = invoiceamount;
    }

    /**
     * @return the invoiceamount
     */
    public String getInvoiceamount() {
        return invoiceamount;
    }

    /**
     * @param tel the tel to set
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * @return the tel
     */
    public String getTel() {
        return tel;
    }

    /**
     * @param ktMonth the ktMonth to set
     */
    public void setKtMonth(String ktMonth) {
        this.ktMonth = ktMonth;
    }

    /**
     * @return the ktMonth
     */
    public String getKtMonth() {
        return ktMonth;
    }

    /**
     * @param ticketNo the ticketNo to set
     */
    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    /**
     * @return the ticketNo
     */
    public String getTicketNo() {
        return ticketNo;
    }

    /**
     * @param topAmount the topAmount to set
     */
    public void setTopAmount(String topAmount) {
        this.topAmount = topAmount;
    }

    /**
     * @return the topAmount
     */
    public String getTopAmount() {
        return topAmount;
    }

    /**
     * @param telFormer the telFormer to set
     */
    public void setTelFormer(String telFormer) {
        this.telFormer = telFormer;
    }

    /**
     * @return the telFormer
     */
    public String getTelFormer() {
        return telFormer;
    }

    /**
     * @param invoiceno the invoiceno to set
     */
    public void setInvoiceno(String invoiceno) {
        this.invoiceno = invoiceno;
    }

    /**
     * @return the invoiceno
     */
    public String getInvoiceno() {
        return invoiceno;
    }

    /**
     * @param shoppersonid2 the shoppersonid2 to set
     */
    public void setShoppersonid2(String shoppersonid2) {
        this.shoppersonid2 = shoppersonid2;
    }

    /**
     * @return the shoppersonid2
     */
    public String getShoppersonid2() {
        return shoppersonid2;
    }

    /**
     * @param replaceticketMobile the replaceticketMobile to set
     */
    public void setReplaceticketMobile(String replaceticketMobile) {
        this.replaceticketMobile = replaceticketMobile;
    }

    /**
     * @return the replaceticketMobile
     */
    public String getReplaceticketMobile() {
        return replaceticketMobile;
    }

    /**
     * @param supermarketCollection the supermarketCollection to set
     */
    public void setSupermarketCollection(String supermarketCollection) {
        this.supermarketCollection = supermarketCollection;
    }

    /**
     * @return the supermarketCollection
     */
    public String getSupermarketCollection() {
        return supermarketCollection;
    }

    /**
     * @param shortmoney the shortmoney to set
     */
    public void setShortmoney(String shortmoney) {
        this.shortmoney = shortmoney;
    }

    /**
     * @return the shortmoney
     */
    public String getShortmoney() {
        return shortmoney;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @param processStatus the processStatus to set
     */
    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    /**
     * @return the processStatus
     */
    public String getProcessStatus() {
        return processStatus;
    }

    /**
     * @param processDate the processDate to set
     */
    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    /**
     * @return the processDate
     */
    public String getProcessDate() {
        return processDate;
    }

    /**
     * @param processMessage the processMessage to set
     */
    public void setProcessMessage(String processMessage) {
        this.processMessage = processMessage;
    }

    /**
     * @return the processMessage
     */
    public String getProcessMessage() {
        return processMessage;
    }

    /**
     * @param presellheadid the presellheadid to set
     */
    public void setPresellheadid(String presellheadid) {
        this.presellheadid = presellheadid;
    }

    /**
     * @return the presellheadid
     */
    public String getPresellheadid() {
        return presellheadid;
    }

    /**
     * @param prepayFlag the prepayFlag to set
     */
    public void setPrepayFlag(String prepayFlag) {
        this.prepayFlag = prepayFlag;
    }

    /**
     * @return the prepayFlag
     */
    public String getPrepayFlag() {
        return prepayFlag;
    }

    /**
     * @param iseorder the iseorder to set
     */
    public void setIseorder(String iseorder) {
        this.iseorder = iseorder;
    }

    /**
     * @return the iseorder
     */
    public String getIseorder() {
        return iseorder;
    }

    /**
     * @param shfs the shfs to set
     */
    public void setShfs(String shfs) {
        this.shfs = shfs;
    }

    /**
     * @return the shfs
     */
    public String getShfs() {
        return shfs;
    }

    /**
     * @param shtime the shtime to set
     */
    public void setShtime(String shtime) {
        this.shtime = shtime;
    }

    /**
     * @return the shtime
     */
    public String getShtime() {
        return shtime;
    }

    /**
     * @param shadd the shadd to set
     */
    public void setShadd(String shadd) {
        this.shadd = shadd;
    }

    /**
     * @return the shadd
     */
    public String getShadd() {
        return shadd;
    }

    /**
     * @param surecode the surecode to set
     */
    public void setSurecode(String surecode) {
        this.surecode = surecode;
    }

    /**
     * @return the surecode
     */
    public String getSurecode() {
        return surecode;
    }

    /**
     * @param attr1 the attr1 to set
     */
    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    /**
     * @return the attr1
     */
    public String getAttr1() {
        return attr1;
    }

    /**
     * @param attr2 the attr2 to set
     */
    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    /**
     * @return the attr2
     */
    public String getAttr2() {
        return attr2;
    }

    /**
     * @param attr3 the attr3 to set
     */
    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    /**
     * @return the attr3
     */
    public String getAttr3() {
        return attr3;
    }

    /**
     * @param attr4 the attr4 to set
     */
    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }

    /**
     * @return the attr4
     */
    public String getAttr4() {
        return attr4;
    }

    /**
     * @param attr5 the attr5 to set
     */
    public void setAttr5(String attr5) {
        this.attr5 = attr5;
    }

    /**
     * @return the attr5
     */
    public String getAttr5() {
        return attr5;
    }

    /**
     * @param onlinepay the onlinepay to set
     */
    public void setOnlinepay(String onlinepay) {
        this.onlinepay = onlinepay;
    }

    /**
     * @return the onlinepay
     */
    public String getOnlinepay() {
        return onlinepay;
    }

    /**
     * @param innerpay the innerpay to set
     */
    public void setInnerpay(String innerpay) {
        this.innerpay = innerpay;
    }

    /**
     * @return the innerpay
     */
    public String getInnerpay() {
        return innerpay;
    }

    /**
     * @param expressCollection the expressCollection to set
     */
    public void setExpressCollection(String expressCollection) {
        this.expressCollection = expressCollection;
    }

    /**
     * @return the expressCollection
     */
    public String getExpressCollection() {
        return expressCollection;
    }

    /**
     * @param prepaymoney the prepaymoney to set
     */
    public void setPrepaymoney(String prepaymoney) {
        this.prepaymoney = prepaymoney;
    }

    /**
     * @return the prepaymoney
     */
    public String getPrepaymoney() {
        return prepaymoney;
    }

    /**
     * @param vipType the vipType to set
     */
    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * @return the vipType
     */
    public String getVipType() {
        return vipType;
    }

    /**
     * @param contactPerson the contactPerson to set
     */
    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    /**
     * @return the contactPerson
     */
    public String getContactPerson() {
        return contactPerson;
    }

    /**
     * @param attr6 the attr6 to set
     */
    public void setAttr6(String attr6) {
        this.attr6 = attr6;
    }

    /**
     * @return the attr6
     */
    public String getAttr6() {
        return attr6;
    }

    /**
     * @param attr7 the attr7 to set
     */
    public void setAttr7(String attr7) {
        this.attr7 = attr7;
    }

    /**
     * @return the attr7
     */
    public String getAttr7() {
        return attr7;
    }

    /**
     * @param attr8 the attr8 to set
     */
    public void setAttr8(String attr8) {
        this.attr8 = attr8;
    }

    /**
     * @return the attr8
     */
    public String getAttr8() {
        return attr8;
    }

    /**
     * @param attr9 the attr9 to set
     */
    public void setAttr9(String attr9) {
        this.attr9 = attr9;
    }

    /**
     * @return the attr9
     */
    public String getAttr9() {
        return attr9;
    }

    /**
     * @param companyFlag the companyFlag to set
     */
    public void setCompanyFlag(String companyFlag) {
        this.companyFlag = companyFlag;
    }

    /**
     * @return the companyFlag
     */
    public String getCompanyFlag() {
        return companyFlag;
    }

    /**
     * @param rtFlag the rtFlag to set
     */
    public void setRtFlag(String rtFlag) {
        this.rtFlag = rtFlag;
    }

    /**
     * @return the rtFlag
     */
    public String getRtFlag() {
        return rtFlag;
    }

    /**
     * @param returnReason the returnReason to set
     */
    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    /**
     * @return the returnReason
     */
    public String getReturnReason() {
        return returnReason;
    }

    /**
     * @param returnComments the returnComments to set
     */
    public void setReturnComments(String returnComments) {
        this.returnComments = returnComments;
    }

    /**
     * @return the returnComments
     */
    public String getReturnComments() {
        return returnComments;
    }

    /**
     * @param isOldsellSign the isOldsellSign to set
     */
    public void setIsOldsellSign(String isOldsellSign) {
        this.isOldsellSign = isOldsellSign;
    }

    /**
     * @return the isOldsellSign
     */
    public String getIsOldsellSign() {
        return isOldsellSign;
    }

    /**
     * @param txnNumber the txnNumber to set
     */
    public void setTxnNumber(String txnNumber) {
        this.txnNumber = txnNumber;
    }

    /**
     * @return the txnNumber
     */
    public String getTxnNumber() {
        // Last accessor. Any field added to this class becomes a column by default, so a helper
        // value that must not be stored needs @Transient, as the detail list has.
        return txnNumber;
    }
}
