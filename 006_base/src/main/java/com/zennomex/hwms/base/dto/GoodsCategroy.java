/*
 * Maps a sys_base_goods_categroy row holding a category code, a name and a unit id, with plain
 * accessors.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "sys_base_goods_categroy")
public class GoodsCategroy extends WMSDTO {

    @NotEmpty
    private String categroyCode;
    @NotEmpty
    private String categroyName;
    private Long unitId;


    public void setCategroyCode(String categroyCode) {
        this.categroyCode = categroyCode;
    }

    public String getCategroyCode() {
        return categroyCode;
    }

    public void setCategroyName(String categroyName) {
        this.categroyName = categroyName;
    }

    public String getCategroyName() {
        return categroyName;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getUnitId() {
        return unitId;
    }
}
