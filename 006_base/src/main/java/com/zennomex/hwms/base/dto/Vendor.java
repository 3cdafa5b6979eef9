/*
 * Maps a vendor row of sys_base_vendor under an owner id, with code, name, contact, phone and an
 * address split into country, province, city and district levels plus addr8. Every field is
 * persisted; the class has no @Transient members. The address fields match those of
 * CustomerExpress and Warehouse in name and type, each level keeping a code beside its text, and
 * no accessor derives or checks one from the other.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

/**
 * A vendor of an owner.
 */
@Table(name = "sys_base_vendor")
public class Vendor extends WMSDTO {

    /**
     * Boxed Long, so a vendor may carry no owner, and unboxing a null value throws
     * NullPointerException.
     */
    private Long ownerId;

    private String vendorCode;

    private String vendorName;

    private String contact;

    private String phone;

    /**
     * Code and text are separate columns at each level, so changing the code alone leaves the old
     * text in place.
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
     * Stored and returned unchanged like the other address parts.
     */
    private String addr8;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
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
}
