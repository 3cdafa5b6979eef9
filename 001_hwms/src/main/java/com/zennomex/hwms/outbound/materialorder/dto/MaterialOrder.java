/*
 * Carries one material order header row between the web layer and the ord_material_order table,
 * along with display and filter values that never reach the table. The columns hold ids and codes
 * for company, warehouse group, source and target warehouse, owner, area and period, plus status,
 * audit, accept and abolish stamps and size totals. The fields marked @Transient hold looked-up
 * names, date filters, permission and bill-type filters, and the attached detail and serial lists.
 * Every accessor just reads or stores its field with no checks or copies, and only the four menu
 * fields start with preset values.
 */
package com.zennomex.hwms.outbound.materialorder.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

@Table(name = "ord_material_order")
public class MaterialOrder extends WMSDTO {

    // 菜单ID
    @Transient
    private Long menuID = 10086L;

    /**
     * Preset like menuID and menuName, so a fresh instance already carries these values; the
     * setters can replace them on a single object.
     */
    @Transient
    private String menuCode = "MATERIALORDER";

    @Transient
    private String menuName = "领料出库";

    @Transient
    private String tableName = "ORD_MATERIAL_ORDER";

    // 出库单号
    @NotEmpty
    private String billCode;

    // 类型
    private String billType;

    /**
     * Held as a String, while most other ids here are Long, so compare it as text.
     */
    private String syncbillId;

    // 单据日期
    private Date syncbillDate;

    // 检验批控制
    private String checkBatch;

    // 公司ID
    private Long companyId;

    // 公司编码
    private String companyCode;

    // 仓库组ID
    private Long unitId;

    // 仓库组编码
    private String unitCode;

    // 仓库ID
    private Long warehouseId;

    // 仓库编码
    private String warehouseCode;

    // 目标仓库ID
    private Long descWarehouseId;

    // 目标仓库编码
    private String descWarehouseCode;

    // 货主
    private Long ownerId;

    // 货主编码
    private String ownerCode;

    // 单据状态
    private String status;

    // 关联的单据
    private Long origbillId;

    // 关联单据编码
    private String origbillCode;

    // 关联区域
    private Long origwhareaId;

    // 关联区域编码
    private String origwhareaCode;
    
    /**
     * Display name that goes with origwhareaCode; it is filled from outside and never saved.
     */
    @Transient
    private String origwhareaName;
    
    /**
     * whareaCode and whareaName are not columns, and this class does not derive them from the
     * stored origwhareaId or origwhareaCode.
     */
    @Transient
    private String whareaCode;

    @Transient
    private String whareaName;

    // 时段
    private Long periodId;

    // 时段编码
    private String periodCode;

    // 批次数量
    private Long batchCount;

    // 重量
    private Long weight;

    // 总重量
    private Long grossweight;

    // 体积
    private Long volume;

    // 箱数量
    private Long boxnum;

    // 原因
    private String reason;

    // 业务员
    private String employeeCode;

    // 部门编码
    private String departmentCode;

    // 上传标志
    private Long uploadflag;

    // 审核人
    private String auditBy;

    // 审核时间
    private Date auditDate;

    // 接单人
    private String acceptBy;

    // 接单时间
    private Date acceptDate;

    // 撤销人
    private String abolishBy;

    // 撤销时间
    private Date abolishDate;

    // 过帐时间
    private Date postingDate;

    // 备注
    private String remark;

    // 启用标志
    private String enabledFlag;

    /**
     * Persisted column, and no value check is made on it here.
     */
    private String businessType;

    private Long lastUpdatedBy;

    /**
     * Nothing in this class sets this date, so it stays null until a caller assigns one.
     */
    private Date lastUpdateDate;

    @Transient
    private String ownername;// 货主

    @Transient
    private String warehousename;// 来源仓库名称

    @Transient
    private String targetwarehousename;// 目标仓库

    @Transient
    private String departmentname;// 部门名称

    @Transient
    private String name;// 业务员姓名

    @Transient
    private String periodname;// 时段

    /**
     * date1 and date2 form a transient pair with no ordering check, so date1 may fall after date2.
     */
    @Transient
    private Date date1;// 起始日期

    @Transient
    private Date date2;// 结束日期

    @Transient
    private String unitname;// 仓库组名称

    /**
     * Child detail rows of this order, not persisted with the header; the setter keeps the
     * caller's list itself, so later changes to that list show here.
     */
    @Transient
    private List<MaterialOrderDetail> materialOrderDetailList;

    @Transient
    private String createbyname;

    @Transient
    private String lastUpdatedName;

    @Transient
    private String audituserName; // 审核人名

    /**
     * A third transient date beside date1 and date2, independent of both.
     */
    @Transient
    private Date endDate;
    
    /**
     * Serial records attached to the order; like the detail list, they are transient and stored by
     * reference.
     */
    @Transient
    private List<SerialOrder> moSerialOrderList;

	/**
	 * NON_NULL drops this array from Jackson output while it is null, and the array is kept by
	 * reference rather than copied.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@Transient
	@Column
	private Long[] permissionsWarehouse;
	
    @Transient
    private String abolishName; // 撤销人名

    /**
     * attribute15 and attribute8 are free-form extra columns named only by number; they persist
     * like the other untagged fields.
     */
    private String attribute15;

    private String attribute8;

    // 单据类型查询参数
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Transient
    private String[] billTypes;
    

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setSyncbillId(String syncbillId) {
        this.syncbillId = syncbillId;
    }

    public String getSyncbillId() {
        return syncbillId;
    }

    /**
     * Date is mutable and kept by reference, so a caller who changes its Date object afterwards
     * changes this field too.
     */
    public void setSyncbillDate(Date syncbillDate) {
        this.syncbillDate = syncbillDate;
    }

    public Date getSyncbillDate() {
        return syncbillDate;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyCode() {
        return companyCode;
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

    /**
     * warehouseId is the source warehouse and descWarehouseId the target; each id travels with its
     * own code field, and nothing here keeps an id and its code consistent.
     */
    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setDescWarehouseId(Long descWarehouseId) {
        this.descWarehouseId = descWarehouseId;
    }

    public Long getDescWarehouseId() {
        return descWarehouseId;
    }

    public void setDescWarehouseCode(String descWarehouseCode) {
        this.descWarehouseCode = descWarehouseCode;
    }

    public String getDescWarehouseCode() {
        return descWarehouseCode;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setOrigbillId(Long origbillId) {
        this.origbillId = origbillId;
    }

    public Long getOrigbillId() {
        return origbillId;
    }

    public void setOrigbillCode(String origbillCode) {
        this.origbillCode = origbillCode;
    }

    public String getOrigbillCode() {
        return origbillCode;
    }

    public void setOrigwhareaId(Long origwhareaId) {
        this.origwhareaId = origwhareaId;
    }

    public Long getOrigwhareaId() {
        return origwhareaId;
    }

    public void setOrigwhareaCode(String origwhareaCode) {
        this.origwhareaCode = origwhareaCode;
    }

    public String getOrigwhareaCode() {
        return origwhareaCode;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    public Long getPeriodId() {
        return periodId;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    /**
     * batchCount, weight, grossweight, volume and boxnum are boxed Long, so null means unset, and
     * unboxing a null into a long throws a NullPointerException.
     */
    public void setBatchCount(Long batchCount) {
        this.batchCount = batchCount;
    }

    public Long getBatchCount() {
        return batchCount;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public Long getWeight() {
        return weight;
    }

    public void setGrossweight(Long grossweight) {
        this.grossweight = grossweight;
    }

    public Long getGrossweight() {
        return grossweight;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public Long getVolume() {
        return volume;
    }

    public void setBoxnum(Long boxnum) {
        this.boxnum = boxnum;
    }

    public Long getBoxnum() {
        return boxnum;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    /**
     * This flag is held as a Long rather than a Boolean, and the meaning of each value is not
     * defined in this class.
     */
    public void setUploadflag(Long uploadflag) {
        this.uploadflag = uploadflag;
    }

    public Long getUploadflag() {
        return uploadflag;
    }

    /**
     * Stores the String value as given; the transient audituserName carries a display name that is
     * filled separately.
     */
    public void setAuditBy(String auditBy) {
        this.auditBy = auditBy;
    }

    public String getAuditBy() {
        return auditBy;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAcceptBy(String acceptBy) {
        this.acceptBy = acceptBy;
    }

    public String getAcceptBy() {
        return acceptBy;
    }

    public void setAcceptDate(Date acceptDate) {
        this.acceptDate = acceptDate;
    }

    public Date getAcceptDate() {
        return acceptDate;
    }

    public void setAbolishBy(String abolishBy) {
        this.abolishBy = abolishBy;
    }

    public String getAbolishBy() {
        return abolishBy;
    }

    public void setAbolishDate(Date abolishDate) {
        this.abolishDate = abolishDate;
    }

    public Date getAbolishDate() {
        return abolishDate;
    }

    /**
     * postingDate is a Date column kept by reference, like the other Date fields.
     */
    public Date getPostingDate() {
        return postingDate;
    }

    public void setPostingDate(Date postingDate) {
        this.postingDate = postingDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getWarehousename() {
        return warehousename;
    }

    public void setWarehousename(String warehousename) {
        this.warehousename = warehousename;
    }

    public String getTargetwarehousename() {
        return targetwarehousename;
    }

    public void setTargetwarehousename(String targetwarehousename) {
        this.targetwarehousename = targetwarehousename;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriodname() {
        return periodname;
    }

    public void setPeriodname(String periodname) {
        this.periodname = periodname;
    }

    public Date getDate1() {
        return date1;
    }

    public void setDate1(Date date1) {
        this.date1 = date1;
    }

    public Date getDate2() {
        return date2;
    }

    public void setDate2(Date date2) {
        this.date2 = date2;
    }

    /**
     * Returns the stored list itself, so edits made through it change this order's detail list.
     */
    public List<MaterialOrderDetail> getMaterialOrderDetailList() {
        return materialOrderDetailList;
    }

    public void setMaterialOrderDetailList(List<MaterialOrderDetail> materialOrderDetailList) {
        this.materialOrderDetailList = materialOrderDetailList;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Long getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Long lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Transient display name that only callers set; it is never written to the table.
     */
    public String getCreatebyname() {
        return createbyname;
    }

    public void setCreatebyname(String createbyname) {
        this.createbyname = createbyname;
    }

    public String getLastUpdatedName() {
        return lastUpdatedName;
    }

    public void setLastUpdatedName(String lastUpdatedName) {
        this.lastUpdatedName = lastUpdatedName;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getAudituserName() {
        return audituserName;
    }

    public void setAudituserName(String audituserName) {
        this.audituserName = audituserName;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getOrigwhareaName() {
        return origwhareaName;
    }

    public void setOrigwhareaName(String origwhareaName) {
        this.origwhareaName = origwhareaName;
    }

	/**
	 * Same reference semantics as the detail list: the caller and this object share one list.
	 */
	public List<SerialOrder> getMoSerialOrderList() {
		return moSerialOrderList;
	}

	public void setMoSerialOrderList(List<SerialOrder> moSerialOrderList) {
		this.moSerialOrderList = moSerialOrderList;
	}

	/**
	 * Returns the live array, so writing into it changes this order's permission filter.
	 */
	public Long[] getPermissionsWarehouse() {
		return permissionsWarehouse;
	}

	public void setPermissionsWarehouse(Long[] permissionsWarehouse) {
		this.permissionsWarehouse = permissionsWarehouse;
	}

	public Long getMenuID() {
		return menuID;
	}

	/**
	 * Overwrites the preset menu id for this instance only; every new instance starts with the
	 * default again.
	 */
	public void setMenuID(Long menuID) {
		this.menuID = menuID;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getAbolishName() {
		return abolishName;
	}

	public void setAbolishName(String abolishName) {
		this.abolishName = abolishName;
	}

    public String getAttribute15() {
        return attribute15;
    }

    public void setAttribute15(String attribute15) {
        this.attribute15 = attribute15;
    }

    public String getAttribute8() {
        return attribute8;
    }

    public void setAttribute8(String attribute8) {
        this.attribute8 = attribute8;
    }

    /**
     * Array of bill types used as a query filter; while it is null, NON_NULL keeps it out of the
     * JSON.
     */
    public String[] getBillTypes() {
        return billTypes;
    }

    public void setBillTypes(String[] billTypes) {
        this.billTypes = billTypes;
    }

    /**
     * checkBatch is a String column, and no allowed values are enforced here.
     */
    public String getCheckBatch() {
        return checkBatch;
    }

    public void setCheckBatch(String checkBatch) {
        this.checkBatch = checkBatch;
    }

    public String getWhareaCode() {
        return whareaCode;
    }

    public void setWhareaCode(String whareaCode) {
        this.whareaCode = whareaCode;
    }

    public String getWhareaName() {
        return whareaName;
    }

    /**
     * whareaName is transient, so setting it never alters stored data.
     */
    public void setWhareaName(String whareaName) {
        this.whareaName = whareaName;
    }
}
