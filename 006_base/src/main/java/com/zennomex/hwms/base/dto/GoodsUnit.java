/*
 * Maps a sys_base_unit row describing one unit: its code, name, base-unit flag and type, plus a
 * BigDecimal conversion rate toward another unit given by both code and id. Validation comes only
 * from the annotations, and the accessors store values unchanged.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.math.BigDecimal;

import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * 功能描述：单位维护dto
 *
 */
@ExtensionAttribute(disable = false)
@Table(name = "sys_base_unit")
public class GoodsUnit extends WMSDTO {

    @NotEmpty
    @Length(max = 100)
    private String unit;       //单位代码

    @NotEmpty
    @Length(max = 200)

    private String unitName;   //单位名称

    /**
     * Only length is checked, so null or any single character passes.
     */
    @Length(max = 1)
    private String isBaseUnit;  //是否基准单位

    @NotEmpty
    @Length(max = 200)

    private String unitType;    //单位类型

    /**
     * No constraint here, so the rate may be null; it is stored as given, with no scale or sign
     * check.
     */
    private BigDecimal conversionRate; //转换比例

    @Length(max = 200)
    private String conversionToUnitCode; //源单位代码

    /**
     * The target unit's id and code are separate fields, and nothing here keeps them consistent.
     */
    private Long conversionToUnitId;  //源单位id

    /**
     * Transient, so it is not written to the table.
     */
    @Transient
    private String fromGoodsUnit;      //源单位


    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setIsBaseUnit(String isBaseUnit) {
        this.isBaseUnit = isBaseUnit;
    }

    public String getIsBaseUnit() {
        return isBaseUnit;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getUnitType() {
        return unitType;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public void setConversionToUnitId(Long conversionToUnitId) {
        this.conversionToUnitId = conversionToUnitId;
    }

    public Long getConversionToUnitId() {
        return conversionToUnitId;
    }

    public void setConversionToUnitCode(String conversionToUnitCode) {
        this.conversionToUnitCode = conversionToUnitCode;
    }

    public String getConversionToUnitCode() {
        return conversionToUnitCode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public String getFromGoodsUnit() {
        return fromGoodsUnit;
    }

    public void setFromGoodsUnit(String fromGoodsUnit) {
        this.fromGoodsUnit = fromGoodsUnit;
    }
}
