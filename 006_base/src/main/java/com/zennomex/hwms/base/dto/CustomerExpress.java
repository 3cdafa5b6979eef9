/*
 * Holds one row of sys_base_customer_express, named by the JPA @Table annotation, that links a
 * unit, a customer and a carrier by id together with a region and address. The three Long ids and
 * the address strings are the persisted columns. The six @Transient strings carry codes and names
 * beside those ids but are left out of the column mapping. The class only stores and returns
 * values: no setter checks, converts or cross-checks anything, so an id and its matching transient
 * code can disagree if callers set them separately.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The carrier of a customer.
 */
@Table(name = "sys_base_customer_express")
public class CustomerExpress extends WMSDTO {

    /**
     * Long rather than long, so an unset id stays null, and unboxing a null id into a primitive
     * throws NullPointerException.
     */
    private Long unitId;

    private Long customerId;

    private Long expressId;

    /**
     * Each address level keeps a code next to its text, and nothing here derives one from the
     * other, so changing only the code leaves the old text in place.
     */
    private String countryCode;

    private String country;

    private String provinceCode;

    private String province;

    private String cityCode;

    private String city;

    private String districtCode;

    private String district;

    /**
     * Stored and returned unchanged like the other address parts, with no length or format check.
     */
    private String addr8;

    @Transient
    private String unitCode;

    /**
     * Spelled unitname, so the accessors are getUnitname and setUnitname and bean-property binding
     * sees the property under that exact lower-case spelling.
     */
    @Transient
    private String unitname;

    @Transient
    private String customercode;

    @Transient
    private String customername;

    @Transient
    private String expresscode;

    @Transient
    private String expressname;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getExpressId() {
        return expressId;
    }

    public void setExpressId(Long expressId) {
        this.expressId = expressId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddr8() {
        return addr8;
    }

    public void setAddr8(String addr8) {
        this.addr8 = addr8;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getCustomercode() {
        return customercode;
    }

    public void setCustomercode(String customercode) {
        this.customercode = customercode;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getExpresscode() {
        return expresscode;
    }

    public void setExpresscode(String expresscode) {
        this.expresscode = expresscode;
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }
}
