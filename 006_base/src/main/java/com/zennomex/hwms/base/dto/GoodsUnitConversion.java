/*
 * Holds one row of sys_goods_unit_conversion: for an owner's goods, identified by id and SKU, the
 * rate that converts a quantity from one goods unit to another, alongside a unit reference.
 * Persisted fields carry Bean Validation constraints that run before saving. The
 * isConversionRateGiven check covers the rate, because a primitive double can never be null.
 * Transient fields carry display names and export helpers and are never mapped to columns. The
 * version number is exchanged with the base class through the overridden setter.
 */
package com.zennomex.hwms.base.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.common.dto.DocumentDownload;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * 
 * <p>
 * Description: 商品单位换算DTO
 * </p>
 */
@ExtensionAttribute(disable = true)
@Table(name = "sys_goods_unit_conversion")
public class GoodsUnitConversion extends WMSDTO {

	/**
	 * Each constant's value is exactly the name of the matching property below, so other code can
	 * refer to a property by string; renaming a field without updating its constant breaks that
	 * link.
	 */
	public static final String FIELD_ID = "id";
	public static final String FIELD_UNIT_ID = "unitId";
	public static final String FIELD_UNIT_CODE = "unitCode";
	public static final String FIELD_OWNER_ID = "ownerId";
	public static final String FIELD_OWNER_CODE = "ownerCode";
	public static final String FIELD_GOODS_ID = "goodsId";
	public static final String FIELD_SKU = "sku";
	public static final String FIELD_FROM_GOODS_UNIT_ID = "fromGoodsUnitId";
	public static final String FIELD_FROM_GOODS_UNIT_CODE = "fromGoodsUnitCode";
	public static final String FIELD_TO_GOODS_UNIT_ID = "toGoodsUnitId";
	public static final String FIELD_TO_GOODS_UNIT_CODE = "toGoodsUnitCode";
	public static final String FIELD_CONVERSION_RATE = "conversionRate";

	@Id
	@GeneratedValue
	@Column
	private Long id;
	/**
	 * Every reference here comes as an id plus a code. Ids must be non-null, and codes must be
	 * non-empty and at most 64 characters, so a row that fills only one half of a pair fails
	 * validation.
	 */
	@NotNull
	@Column
	private Long unitId;
	@NotEmpty
	@Length(max = 64)
	@Column
	private String unitCode;
	@NotNull
	@Column
	private Long ownerId;
	@NotEmpty
	@Length(max = 64)
	@Column
	private String ownerCode;
	@NotNull
	@Column
	private Long goodsId;
	@NotEmpty
	@Length(max = 64)
	@Column
	private String sku;
	@NotNull
	@Column
	private Long fromGoodsUnitId;
	@NotEmpty
	@Length(max = 64)
	@Column
	private String fromGoodsUnitCode;
	@NotNull
	@Column
	private Long toGoodsUnitId;
	@NotEmpty
	@Length(max = 64)
	@Column
	private String toGoodsUnitCode;
	@NotNull
	@Column
	private double conversionRate;

	// 乐观锁属性
	@NotNull
	@Column
	private Long objectVersionNumber;

	@Length(max = 4000)
	private String remark;

	// 辅助字段
	@Transient
	private String unitType;
	/**
	 * The transient fields from here on are filled for display or export only; values set on them
	 * are not written to the table.
	 */
	@Transient
	private String goodsUnitCategory;
	// 辅助字段
	@Transient
	private String goodsName;
	@Transient
	private String unitName;
	@Transient
	private String ownerName;
	/**
	 * NON_NULL leaves this list out of the serialized JSON while it is null, instead of emitting a
	 * null entry; neededColumn below follows the same rule.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@Transient
	@Column
	List<DocumentDownload> documentDownloadList;
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@Transient
	@Column
	private String neededColumn; // 导出文档附加辅助字段

	/**
	 * Overrides the base DTO accessor so the generic base code reads and writes this class's own
	 * id field.
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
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

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public void setFromGoodsUnitId(Long fromGoodsUnitId) {
		this.fromGoodsUnitId = fromGoodsUnitId;
	}

	public Long getFromGoodsUnitId() {
		return fromGoodsUnitId;
	}

	public void setFromGoodsUnitCode(String fromGoodsUnitCode) {
		this.fromGoodsUnitCode = fromGoodsUnitCode;
	}

	public String getFromGoodsUnitCode() {
		return fromGoodsUnitCode;
	}

	public void setToGoodsUnitId(Long toGoodsUnitId) {
		this.toGoodsUnitId = toGoodsUnitId;
	}

	public Long getToGoodsUnitId() {
		return toGoodsUnitId;
	}

	public void setToGoodsUnitCode(String toGoodsUnitCode) {
		this.toGoodsUnitCode = toGoodsUnitCode;
	}

	public String getToGoodsUnitCode() {
		return toGoodsUnitCode;
	}

	/**
	 * Performs no range check; a 0 rate is only rejected later, when validation runs
	 * isConversionRateGiven.
	 */
	public void setConversionRate(double conversionRate) {
		this.conversionRate = conversionRate;
	}

	public double getConversionRate() {
		return conversionRate;
	}

	/**
	 * Bean Validation treats this is-method as a constraint on a conversionRateGiven property.
	 * Only an exact 0.0 fails, so an unset rate is caught: a payload without conversionRate leaves
	 * it at 0.0, this returns false, and validation fails.
	 */
	@AssertTrue
	private boolean isConversionRateGiven() {
		return conversionRate != 0;
	}

	public Long getObjectVersionNumber() {
		return this.objectVersionNumber;
	}

	@Override
	public void setObjectVersionNumber(Long versionNum) {
		this.objectVersionNumber = versionNum;
	}

	public String getUnitType() {
		return unitType;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public String getGoodsUnitCategory() {
		return goodsUnitCategory;
	}

	public void setGoodsUnitCategory(String goodsUnitCategory) {
		this.goodsUnitCategory = goodsUnitCategory;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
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

}
