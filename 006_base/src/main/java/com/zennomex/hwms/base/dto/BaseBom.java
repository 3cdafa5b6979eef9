/*
 * Maps sys_base_bom rows as a bill-of-materials header tied to a unit, owner, goods item and SKU,
 * with presence and length rules enforced by bean validation. Persisted columns are mostly ids
 * plus codes. Transient fields carry display names, "Cd"-suffixed values, creator and updater
 * names and the detail lines, none of which are mapped to the table. The id and enabledFlag
 * accessors override WMSDTO, and the class annotation enables extension attributes.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = false)
@Table(name = "sys_base_bom")
public class BaseBom extends WMSDTO {
    /**
     * Each constant holds the Java property name, not a column name, so renaming a field means
     * updating its constant too.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_BOM_CODE = "bomCode";
    public static final String FIELD_BOM_TYPE = "bomType";
    public static final String FIELD_UNIT_ID = "unitId";
    public static final String FIELD_UNIT_CODE = "unitCode";
    public static final String FIELD_OWNER_ID = "ownerId";
    public static final String FIELD_OWNER_CODE = "ownerCode";
    public static final String FIELD_SKU = "sku";
    public static final String FIELD_GOODS_ID = "goodsId";
    public static final String FIELD_GOODS_UNIT_ID = "goodsUnitId";
    public static final String FIELD_UNIT = "unit";
    public static final String FIELD_REMARK = "remark";
    public static final String FIELD_ENABLED_FLAG = "enabledFlag";


    /**
     * Primary key, generated on insert.
     */
    @Id
    @GeneratedValue
    private Long id;

    /**
     * Optional, at most 100 characters.
     */
    @Length(max = 100)
    private String bomType;

    /**
     * Required and non-empty, capped at 30 characters, which is shorter than the other codes here.
     */
    @NotEmpty
    @Length(max = 30)
    private String bomCode;

    /**
     * unitId must be non-null and unitCode non-empty, so the unit is stored both by id and by
     * code.
     */
    @NotNull
    private Long unitId;

    @NotEmpty
    @Length(max = 100)
    private String unitCode;

    /**
     * Display names for the unit; transient, so not mapped to any column.
     */
    @Transient
    private String unitName;

    @Transient
    private String unitNameCd;

    /**
     * Optional; ownerCode below is limited to 100 characters.
     */
    private Long ownerId;

    @Length(max = 100)
    private String ownerCode;

    @Transient
    private String ownerName;

    @Transient
    private String ownerNameCd;

    @Length(max = 100)
    private String sku;

    @Transient
    private String skuCd;

    private Long goodsId;

    @Transient
    private String goodsName;

    @Transient
    private String goodsNameCd;

    /**
     * Optional, like its unit text of up to 100 characters, and separate from the required unitId
     * and unitCode pair.
     */
    private Long goodsUnitId;

    @Length(max = 100)
    private String unit;

    @Transient
    private String unitCd;

    @Transient
    private String unitOrgName;

    /**
     * Free text of up to 4000 characters.
     */
    @Length(max = 4000)
    private String remark;

    /**
     * Limited to a single character; its display form travels in enabledFlagCd.
     */
    @Length(max = 1)
    private String enabledFlag;

    @Transient
    private String enabledFlagCd;

    /**
     * Transient numbers typed Long, so null means not set rather than zero.
     */
    @Transient
    private Long lineNumCd;

    @Transient
    private Long quantityCd;

    /**
     * Creator name, last updater name and updateDate are transient and filled only for display.
     */
    @Transient
    private String createName;

    @Transient
    private String lastUpdateName;

    @Transient
    private Date updateDate;

    /**
     * Detail lines travel with the header in memory but are not mapped to sys_base_bom.
     */
    @Transient
    private List<BaseBomDetail> details;

    /**
     * After set/get the accessor names use a lowercase "update", yet bean introspection still
     * derives the property name updateDate.
     */
    public void setupdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Date getupdateDate() {
        return updateDate;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setLastUpdateName(String lastUpdateName) {
        this.lastUpdateName = lastUpdateName;
    }

    public String getLastUpdateName() {
        return lastUpdateName;
    }

    public void setLineNumCd(Long lineNumCd) {
        this.lineNumCd = lineNumCd;
    }

    public Long getLineNumCd() {
        return lineNumCd;
    }

    public void setQuantityCd(Long quantityCd) {
        this.quantityCd = quantityCd;
    }

    public Long getQuantityCd() {
        return quantityCd;
    }

    public List<BaseBomDetail> getDetails() {
        return details;
    }

    public void setDetails(List<BaseBomDetail> details) {
        this.details = details;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getUnitNameCd() {
        return unitNameCd;
    }

    public void setUnitNameCd(String unitNameCd) {
        this.unitNameCd = unitNameCd;
    }

    public String getOwnerNameCd() {
        return ownerNameCd;
    }

    public void setOwnerNameCd(String ownerNameCd) {
        this.ownerNameCd = ownerNameCd;
    }

    public String getGoodsNameCd() {
        return goodsNameCd;
    }

    public void setGoodsNameCd(String goodsNameCd) {
        this.goodsNameCd = goodsNameCd;
    }

    public String getUnitOrgName() {
        return unitOrgName;
    }

    public void setUnitOrgName(String unitOrgName) {
        this.unitOrgName = unitOrgName;
    }

    /**
     * Overrides the WMSDTO id accessors, so calls through the base type read and write this
     * class's generated key field.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setBomCode(String bomCode) {
        this.bomCode = bomCode;
    }

    public String getBomCode() {
        return bomCode;
    }

    public void setBomType(String bomType) {
        this.bomType = bomType;
    }

    public String getBomType() {
        return bomType;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setSkuCd(String skuCd) {
        this.skuCd = skuCd;
    }

    public String getSkuCd() {
        return skuCd;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsUnitId(Long goodsUnitId) {
        this.goodsUnitId = goodsUnitId;
    }

    public Long getGoodsUnitId() {
        return goodsUnitId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnitCd(String unitCd) {
        this.unitCd = unitCd;
    }

    public String getUnitCd() {
        return unitCd;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Overrides the WMSDTO enabledFlag accessors to use the single-character field declared here.
     */
    @Override
    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    @Override
    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlagCd(String enabledFlagCd) {
        this.enabledFlagCd = enabledFlagCd;
    }

    public String getEnabledFlagCd() {
        return enabledFlagCd;
    }
}
