/*
 * Maps the sk_sap_prdord table row by row. The persisted fields carry @Length limits that are
 * checked when the object is validated. Two @Transient string fields, startDate and endDate,
 * travel with the object as query input but have no column. The FIELD_ constants repeat the Java
 * property names as strings so that other code can refer to the properties by name.
 */
package com.zennomex.hwms.reportform.prdord.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;

@ExtensionAttribute(disable=true)
@Table(name = "sk_sap_prdord")
public class SapPrdord extends BaseDTO {

    /**
     * Each constant's value must match its field's name exactly, so renaming a field also means
     * changing its constant.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_PRDORD_ID = "prdordId";
    public static final String FIELD_AFKO_PLNBEZ = "afkoPlnbez";
    public static final String FIELD_MAKT_MAKTX = "maktMaktx";
    public static final String FIELD_AUFK_WERKS = "aufkWerks";
    public static final String FIELD_AUFK_AUART = "aufkAuart";
    public static final String FIELD_AFKO_GAMNG = "afkoGamng";
    public static final String FIELD_AFKO_GMEIN = "afkoGmein";
    public static final String FIELD_AFKO_GSTRP = "afkoGstrp";
    public static final String FIELD_AFKO_GLTRP = "afkoGltrp";
    public static final String FIELD_AFPO_LGORT = "afpoLgort";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";

    /**
     * The key is generated when a row is inserted, so callers leave id null on new records.
     */
    @Id
    @GeneratedValue
    private Long id;
    @Length(max = 255)
    private String prdordId;
    @Length(max = 100)
    private String afkoPlnbez;
    @Length(max = 255)
    private String maktMaktx;
    @Length(max = 100)
    private String aufkWerks;
    @Length(max = 50)
    private String aufkAuart;
    /**
     * Quantity held as a whole number; fractional values cannot be stored in a Long.
     */
    private Long afkoGamng;
    @Length(max = 100)
    private String afkoGmein;
    /**
     * Both of these dates map to columns, unlike the string-typed startDate and endDate below.
     */
    private Date afkoGstrp;
    private Date afkoGltrp;
    @Length(max = 50)
    private String afpoLgort;
    @Length(max = 1000)
    private String remark;
    /**
     * At most one character is allowed.
     */
    @Length(max = 1)
    private String enabledFlag;

    /**
     * Not mapped to any column. It is kept as raw text, so whoever reads it must parse the date
     * format it was given.
     */
    @Transient
    private String startDate;
    @Transient
    private String endDate;

    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    /**
     * The public no-argument constructor lets the mapping and binding frameworks create instances
     * reflectively.
     */
    public SapPrdord() {
    }
    
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setPrdordId(String prdordId) {
        this.prdordId = prdordId;
    }

    public String getPrdordId() {
        return prdordId;
    }

    public void setAfkoPlnbez(String afkoPlnbez) {
        this.afkoPlnbez = afkoPlnbez;
    }

    public String getAfkoPlnbez() {
        return afkoPlnbez;
    }

    public void setMaktMaktx(String maktMaktx) {
        this.maktMaktx = maktMaktx;
    }

    public String getMaktMaktx() {
        return maktMaktx;
    }

    public void setAufkWerks(String aufkWerks) {
        this.aufkWerks = aufkWerks;
    }

    public String getAufkWerks() {
        return aufkWerks;
    }

    public void setAufkAuart(String aufkAuart) {
        this.aufkAuart = aufkAuart;
    }

    public String getAufkAuart() {
        return aufkAuart;
    }

    public void setAfkoGamng(Long afkoGamng) {
        this.afkoGamng = afkoGamng;
    }

    public Long getAfkoGamng() {
        return afkoGamng;
    }

    public void setAfkoGmein(String afkoGmein) {
        this.afkoGmein = afkoGmein;
    }

    public String getAfkoGmein() {
        return afkoGmein;
    }

    public void setAfkoGstrp(Date afkoGstrp) {
        this.afkoGstrp = afkoGstrp;
    }

    public Date getAfkoGstrp() {
        return afkoGstrp;
    }

    public void setAfkoGltrp(Date afkoGltrp) {
        this.afkoGltrp = afkoGltrp;
    }

    public Date getAfkoGltrp() {
        return afkoGltrp;
    }

    public void setAfpoLgort(String afpoLgort) {
        this.afpoLgort = afpoLgort;
    }

    public String getAfpoLgort() {
        return afpoLgort;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

}
