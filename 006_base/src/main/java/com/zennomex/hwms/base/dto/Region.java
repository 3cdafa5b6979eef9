/*
 * Holds one region row in sys_base_region and forms a tree through parentId. Parent id and type
 * must be non-null and the name must be non-empty, while gbcode is optional.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * <p>地域</p>
 * */
@Table(name = "sys_base_region")
public class Region extends WMSDTO {
	
    @NotNull
    private Long parentId;

    @NotEmpty
    private String regionName;

    @NotNull
    private Long regionType;

    /**
     * The only unconstrained field here, so it may be null or empty.
     */
    private String gbcode;

    public void setParentId(Long parentId) {
    	this.parentId = parentId;
    }

    public Long getParentId() {
    	return parentId;
    }

    public void setRegionName(String regionName) {
    	this.regionName = regionName;
    }

    public String getRegionName() {
    	return regionName;
    }

    public void setRegionType(Long regionType) {
    	this.regionType = regionType;
    }

    public Long getRegionType() {
    	return regionType;
    }

	public void setGbcode(String gbcode) {
		this.gbcode = gbcode;
	}
	
	public String getGbcode() {
		return gbcode;
	}
    
}
