/*
 * Maps a row of sys_base_arealocation, pairing an area id with a location id.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A location of an area.
 */
@Table(name = "sys_base_arealocation")
public class Arealocation extends WMSDTO {

    private Long areaId;

    private Long locationId;

    @Transient
    private String locationCode;

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
