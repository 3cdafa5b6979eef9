/*
 * Maps a row of sys_base_warehouse under a unit id, with code, name and the same split address
 * fields as Vendor. Two @Transient members sit outside the column mapping: unitname, a text value
 * beside unitId, and wIds, a list of Integer values. The list is kept by reference: the setter
 * stores the caller's list and the getter hands back that same list, so changes made through
 * either side show up in both.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A warehouse of an organisation unit.
 */
@Table(name = "sys_base_warehouse")
public class Warehouse extends WMSDTO {

    private Long unitId;

    private String warehouseCode;

    private String warehouseName;

    private String countryCode;

    private String country;

    private String provinceCode;

    private String province;

    private String cityCode;

    private String city;

    private String districtCode;

    private String district;

    private String addr8;

    /**
     * Not persisted and not derived from unitId, so it stays null unless set.
     */
    @Transient
    private String unitname;

    /**
     * A null list is allowed and nothing here creates an empty one, so callers must check for null
     * before iterating.
     */
    @Transient
    private List<Integer> wIds;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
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

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setwIds is called.
     */
    public List<Integer> getwIds() {
        return wIds;
    }

    public void setwIds(List<Integer> wIds) {
        this.wIds = wIds;
    }
}
