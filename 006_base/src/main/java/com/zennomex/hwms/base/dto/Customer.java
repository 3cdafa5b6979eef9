/*
 * Maps a row of sys_base_customer: a customer linked to an owner id, with code, short and full
 * names, contact and phone, and an address given as code and name pairs for country, province,
 * city and district plus addr8. One @Transient field, customercode, sits beside the stored
 * customerCode.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A customer of an owner.
 */
@Table(name = "sys_base_customer")
public class Customer extends WMSDTO {

    /**
     * One owner id per customer row; as far as this class goes, a customer used by two owners
     * needs two rows.
     */
    private Long ownerId;

    private String customerCode;

    private String customerName;

    private String customerFullname;

    /**
     * Contact and phone are plain strings; the class checks no format.
     */
    private String contact;

    private String phone;

    /**
     * Each place level keeps its code and its name as two columns; setting one does not change the
     * other, so both have to be set together to stay consistent.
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
     * Address text kept apart from the coded place fields above.
     */
    private String addr8;

    @Transient
    private String customercode;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerFullname() {
        return customerFullname;
    }

    public void setCustomerFullname(String customerFullname) {
        this.customerFullname = customerFullname;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getCustomercode() {
        return customercode;
    }

    public void setCustomercode(String customercode) {
        this.customercode = customercode;
    }
}
