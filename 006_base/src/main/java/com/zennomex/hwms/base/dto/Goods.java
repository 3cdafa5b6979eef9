/*
 * Maps one row of the sys_base_goods table, holding identity, owner, three tiers of units,
 * barcodes, price, measures, stock limits, and batch and serial settings. Fields marked @Transient
 * travel with the object but are not stored as columns; these include looked-up names for the
 * owner, units, category and batch rule, the batch rule detail list and the import message.
 * Validation lives only in the annotations: sku and goodsName must be non-empty, and unitId and
 * ownerId must be non-null. Every accessor reads or writes one field with no conversion, so
 * related fields stay consistent only through callers.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 货品管理 dto
 */
@Table(name = "sys_base_goods")
public class Goods extends WMSDTO {

    @NotEmpty
    @Condition(operator = "LIKE")
    private String sku;

    /**
     * Same rules as sku: required, and tagged with LIKE.
     */
    @NotEmpty
    @Condition(operator = "LIKE")
    private String goodsName;

    private String goodsFullname;

    private String goodsDesc;

    @NotNull
    private Long unitId;

    /**
     * Required as well; the owner's name is held separately in the transient ownerName.
     */
    @NotNull
    private Long ownerId;

    /**
     * Transient owner name, filled by whoever loads the goods rather than read from a column of
     * this table.
     */
    @Transient
    private String ownerName;

    /**
     * The base unit is described by three stored fields (id, code and category) plus the transient
     * unitName. The level-1 and level-2 units below repeat the same pattern, and nothing here
     * checks that an id and its code agree.
     */
    private Long goodsUnitId; // 货品单位ID

    private String unit; // 货品单位

    private String goodsUnitCategory; // 货品单位类别： A静态、B动态

    @Transient
    private String unitName;  // 该字段数据库不存在

    private Long goodsUnit1Id; // 货品一级单位ID

    private String unit1; // 货品一级单位

    private String goodsUnit1Category; // 货品一级单位类别： A静态、B动态

    @Transient
    private String unit1Name; // 该字段数据库不存在

    private Long goodsUnit2Id; // 货品二级单位ID

    private String unit2; // 货品二级单位

    private String goodsUnit2Category; // 货品二级单位类别： A静态、B动态

    @Transient
    private String unit2Name; // 该字段数据库不存在


    /**
     * The supplier, national and three scan codes are separate free strings; none is checked here
     * for uniqueness or format.
     */
    private String providesku; //供应商物料号

    private String goodsSpec; //货品规格

    private String nationsku; //国家sku

    private String scansku1; //条码1

    private String scansku2; //条码2

    private String scansku3; //条码3

    /**
     * The price and all measures below are boxed Doubles, so each can be null, and as binary
     * floating point they may not hold decimal amounts exactly.
     */
    private Double price; //货品单价

    /**
     * aboveSku and aboveOwnerCode are plain strings with no link in this class to the sku or
     * ownerId fields.
     */
    private String aboveSku;

    private String aboveOwnerCode;

    private Double standardPackCapacity; //标准满箱量

    private String abctype; //ABC分类

    /**
     * volume is stored on its own; nothing in this class computes it from length, width and
     * height.
     */
    private Double volume; //体积

    private Double packageVolume; //包装体积

    private Double length; //长

    private Double width; // 宽

    private Double height; //高

    private Double weight; //重量

    private Double grossweight; //毛重

    /**
     * highStock and lowStock are independent fields, and no check keeps lowStock at or below
     * highStock.
     */
    private Double highStock; // 高位库存

    private Double lowStock; //低位库存

    private String colorSpec; //货品颜色

    private String sizeSpec; //货品尺寸

    private String packageSpec; //包装规格

    /**
     * Flags such as isbatch, ismaterial, isvirtual and the batch split, modify and merge settings
     * are held as Long, so null is a possible state apart from any set value.
     */
    private Long isbatch; //是否启用批次

    /**
     * batchRuleid and batchRulecode are both stored, and nothing here keeps them in step.
     */
    private Long batchRuleid; //批次规则
    private String batchRulecode; //批次规则代码

    /**
     * batchRuleName here and batchRulename further down are two separate transient fields with
     * their own accessors, so setting one leaves the other null.
     */
    @Transient
    private String batchRuleName; //批次规则名称

    /**
     * Stored as a code string, separate from the batch rule id and code.
     */
    private String batchPolicycode; //货品上架分配策略

    private Long ismaterial; //原材料

    private Long isvirtual; //虚拟品

    /**
     * Only the category id is stored; categroyName and categroyCode are transient.
     */
    private Long categroyId; //类别ID

    @Transient
    private String categroyName; // 类别名称

    private Long qualityDay;

    private Long isbatchsplict; //批次拆分

    private Long isbatchmodify; //批次修改

    private Long isbatchmerge; //批次合并

    private String serialType; //序列号类型

    /**
     * The serial settings are stored as given: lengths as Long with no range check, and prefixes
     * or codes as free strings.
     */
    private Long serialCount; //普通序列号编号长度

    private Long serialLength; //批量序列号编号长度
    private String serialRule; //批量序列号前缀

    private Long serialLengthSecond; // 序列号编号长度
    private String serialRuleSecond;  //序列号编码Code

    /**
     * Transient list of batch rule detail rows; it has no initializer, so it is null until a
     * caller sets it.
     */
    @Transient
    private List<BatchRuleDetail> batchRuleDetailList; //批次规则明细表list

    @Transient
    private String batchRulename;

    @Transient
    private String categroyCode; // 类别代码

    /**
     * This class's own transient field, behind the overridden WMSDTO accessors for the import
     * validation message.
     */
    @Transient
    private String importValidateMessage;

    /**
     * boxNum, unitMeaning and whareaName are transient and only carried with the object.
     */
    @Transient
    private Long boxNum;  //箱号

    @Transient
    private String unitMeaning;

    @Transient
    private String whareaName;

    /**
     * Stored next to isbatch as a separate Long; this class sets no link between the two.
     */
    private Long sourceIsbatch; // 源是否启用批次

    private Long defaultInWhareaId; // 默认上架库区id

    /**
     * The interval is kept as a free string, with no format or unit enforced here.
     */
    private  String  inspectionInterval;// 货品质检间隔时间

    public String getSizeSpec() {
        return sizeSpec;
    }

    public void setSizeSpec(String sizeSpec) {
        this.sizeSpec = sizeSpec;
    }

    public Long getIsvirtual() {
        return isvirtual;
    }

    public void setIsvirtual(Long isvirtual) {
        this.isvirtual = isvirtual;
    }

    public String getSerialType() {
        return serialType;
    }

    public void setSerialType(String serialType) {
        this.serialType = serialType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsFullname() {
        return goodsFullname;
    }

    public void setGoodsFullname(String goodsFullname) {
        this.goodsFullname = goodsFullname;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        // unitId is separate from goodsUnitId, and setting it changes neither the goods unit id
        // nor the unit code.
        this.unitId = unitId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        // Changing the owner id does not clear ownerName, which may then still describe the
        // previous owner.
        this.ownerId = ownerId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getHighStock() {
        return highStock;
    }

    public void setHighStock(Double highStock) {
        this.highStock = highStock;
    }

    public Double getLowStock() {
        return lowStock;
    }

    public void setLowStock(Double lowStock) {
        this.lowStock = lowStock;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnit1() {
        return unit1;
    }

    public void setUnit1(String unit1) {
        this.unit1 = unit1;
    }

    public String getUnit1Name() {
        return unit1Name;
    }

    public void setUnit1Name(String unit1Name) {
        this.unit1Name = unit1Name;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public String getUnit2Name() {
        return unit2Name;
    }

    public void setUnit2Name(String unit2Name) {
        this.unit2Name = unit2Name;
    }

    public String getProvidesku() {
        return providesku;
    }

    public void setProvidesku(String providesku) {
        this.providesku = providesku;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getNationsku() {
        return nationsku;
    }

    public void setNationsku(String nationsku) {
        this.nationsku = nationsku;
    }

    public String getScansku1() {
        return scansku1;
    }

    public void setScansku1(String scansku1) {
        this.scansku1 = scansku1;
    }

    public String getScansku2() {
        return scansku2;
    }

    public void setScansku2(String scansku2) {
        this.scansku2 = scansku2;
    }

    public String getScansku3() {
        return scansku3;
    }

    public void setScansku3(String scansku3) {
        this.scansku3 = scansku3;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getStandardPackCapacity() {
        return standardPackCapacity;
    }

    public void setStandardPackCapacity(Double standardPackCapacity) {
        this.standardPackCapacity = standardPackCapacity;
    }

    public String getAboveSku() {
        return aboveSku;
    }

    public void setAboveSku(String aboveSku) {
        this.aboveSku = aboveSku;
    }

    public String getAboveOwnerCode() {
        return aboveOwnerCode;
    }

    public void setAboveOwnerCode(String aboveOwnerCode) {
        this.aboveOwnerCode = aboveOwnerCode;
    }

    public String getAbctype() {
        return abctype;
    }

    public void setAbctype(String abctype) {
        this.abctype = abctype;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getPackageVolume() {
        return packageVolume;
    }

    public void setPackageVolume(Double packageVolume) {
        this.packageVolume = packageVolume;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getGrossweight() {
        return grossweight;
    }

    public void setGrossweight(Double grossweight) {
        this.grossweight = grossweight;
    }

    public String getColorSpec() {
        return colorSpec;
    }

    public void setColorSpec(String colorSpec) {
        this.colorSpec = colorSpec;
    }

    public String getPackageSpec() {
        return packageSpec;
    }

    public void setPackageSpec(String packageSpec) {
        this.packageSpec = packageSpec;
    }

    public Long getIsbatch() {
        return isbatch;
    }

    public void setIsbatch(Long isbatch) {
        this.isbatch = isbatch;
    }


    public String getBatchRulecode() {
        return batchRulecode;
    }

    public void setBatchRulecode(String batchRulecode) {
        this.batchRulecode = batchRulecode;
    }

    public String getBatchPolicycode() {
        return batchPolicycode;
    }

    public void setBatchPolicycode(String batchPolicycode) {
        this.batchPolicycode = batchPolicycode;
    }

    public Long getIsmaterial() {
        return ismaterial;
    }

    public void setIsmaterial(Long ismaterial) {
        this.ismaterial = ismaterial;
    }

    public Long getCategroyId() {
        return categroyId;
    }

    public void setCategroyId(Long categroyId) {
        // Setting a new category id leaves categroyName and categroyCode untouched.
        this.categroyId = categroyId;
    }

    public String getCategroyName() {
        return categroyName;
    }

    public void setCategroyName(String categroyName) {
        this.categroyName = categroyName;
    }

    public Long getQualityDay() {
        return qualityDay;
    }

    public void setQualityDay(Long qualityDay) {
        this.qualityDay = qualityDay;
    }

    public Long getIsbatchsplict() {
        return isbatchsplict;
    }

    public void setIsbatchsplict(Long isbatchsplict) {
        this.isbatchsplict = isbatchsplict;
    }

    public Long getIsbatchmodify() {
        return isbatchmodify;
    }

    public void setIsbatchmodify(Long isbatchmodify) {
        this.isbatchmodify = isbatchmodify;
    }

    public Long getIsbatchmerge() {
        return isbatchmerge;
    }

    public void setIsbatchmerge(Long isbatchmerge) {
        this.isbatchmerge = isbatchmerge;
    }

    public Long getSerialCount() {
        return serialCount;
    }

    public void setSerialCount(Long serialCount) {
        this.serialCount = serialCount;
    }

    public Long getSerialLength() {
        return serialLength;
    }

    public void setSerialLength(Long serialLength) {
        this.serialLength = serialLength;
    }

    public String getSerialRule() {
        return serialRule;
    }

    public void setSerialRule(String serialRule) {
        this.serialRule = serialRule;
    }

    public Long getBatchRuleid() {
        return batchRuleid;
    }

    public void setBatchRuleid(Long batchRuleid) {
        // Setting the rule id does not refresh batchRulecode, batchRuleName or the detail list.
        this.batchRuleid = batchRuleid;
    }

    public String getBatchRuleName() {
        return batchRuleName;
    }

    public void setBatchRuleName(String batchRuleName) {
        this.batchRuleName = batchRuleName;
    }

    /**
     * Returns the stored list reference itself, so changes to the returned list show through this
     * object; the setter keeps the caller's list the same way.
     */
    public List<BatchRuleDetail> getBatchRuleDetailList() {
        return batchRuleDetailList;
    }

    public void setBatchRuleDetailList(List<BatchRuleDetail> batchRuleDetailList) {
        this.batchRuleDetailList = batchRuleDetailList;
    }

    public String getBatchRulename() {
        return batchRulename;
    }

    public void setBatchRulename(String batchRulename) {
        this.batchRulename = batchRulename;
    }

    public String getCategroyCode() {
        return categroyCode;
    }

    public void setCategroyCode(String categroyCode) {
        this.categroyCode = categroyCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Overrides the WMSDTO accessors so the message is kept in this class's own transient field.
     */
    @Override
    public String getImportValidateMessage() {
        return importValidateMessage;
    }

    @Override
    public void setImportValidateMessage(String importValidateMessage) {
        this.importValidateMessage = importValidateMessage;
    }

    public Long getSerialLengthSecond() {
        return serialLengthSecond;
    }

    public void setSerialLengthSecond(Long serialLengthSecond) {
        this.serialLengthSecond = serialLengthSecond;
    }

    public String getSerialRuleSecond() {
        return serialRuleSecond;
    }

    public void setSerialRuleSecond(String serialRuleSecond) {
        this.serialRuleSecond = serialRuleSecond;
    }

    public Long getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(Long boxNum) {
        this.boxNum = boxNum;
    }

    public String getUnitMeaning() {
        return unitMeaning;
    }

    public void setUnitMeaning(String unitMeaning) {
        this.unitMeaning = unitMeaning;
    }

    public Long getSourceIsbatch() {
        return sourceIsbatch;
    }

    public void setSourceIsbatch(Long sourceIsbatch) {
        this.sourceIsbatch = sourceIsbatch;
    }

    public Long getGoodsUnitId() {
        return goodsUnitId;
    }

    public void setGoodsUnitId(Long goodsUnitId) {
        this.goodsUnitId = goodsUnitId;
    }

    public String getGoodsUnitCategory() {
        return goodsUnitCategory;
    }

    public void setGoodsUnitCategory(String goodsUnitCategory) {
        this.goodsUnitCategory = goodsUnitCategory;
    }

    public Long getGoodsUnit1Id() {
        return goodsUnit1Id;
    }

    public void setGoodsUnit1Id(Long goodsUnit1Id) {
        this.goodsUnit1Id = goodsUnit1Id;
    }

    public String getGoodsUnit1Category() {
        return goodsUnit1Category;
    }

    public void setGoodsUnit1Category(String goodsUnit1Category) {
        this.goodsUnit1Category = goodsUnit1Category;
    }

    public Long getGoodsUnit2Id() {
        return goodsUnit2Id;
    }

    /**
     * The level-2 unit id, code and category are set one at a time; setting the id does not fill
     * the code or the category.
     */
    public void setGoodsUnit2Id(Long goodsUnit2Id) {
        this.goodsUnit2Id = goodsUnit2Id;
    }

    public String getGoodsUnit2Category() {
        return goodsUnit2Category;
    }

    public void setGoodsUnit2Category(String goodsUnit2Category) {
        this.goodsUnit2Category = goodsUnit2Category;
    }

    /**
     * Returns the interval exactly as stored, with no parsing.
     */
    public String getInspectionInterval() {
        return inspectionInterval;
    }

    public void setInspectionInterval(String inspectionInterval) {
        this.inspectionInterval = inspectionInterval;
    }

    /**
     * Reads only the stored area id; the transient whareaName is not derived from it.
     */
    public Long getDefaultInWhareaId() {
        return defaultInWhareaId;
    }

    public void setDefaultInWhareaId(Long defaultInWhareaId) {
        this.defaultInWhareaId = defaultInWhareaId;
    }

    public String getWhareaName() {
        return whareaName;
    }

    public void setWhareaName(String whareaName) {
        this.whareaName = whareaName;
    }
}
