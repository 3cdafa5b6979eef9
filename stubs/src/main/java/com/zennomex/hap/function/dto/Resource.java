/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.function.dto;

import com.zennomex.hap.system.dto.BaseDTO;

/**
 * A page or service of the system; here only the filter of its button items.
 */
public class Resource extends BaseDTO {

    private Long resourceId;

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }
}
