/*
 * Holds the header of a shipping order as a mutable bean mapped to the ord_outbound_out table,
 * with only getters and setters. Stored fields describe the bill, its source and sync references,
 * and the company, unit, warehouse and owner it belongs to, plus totals and audit data. Transient
 * fields keep menu metadata, child detail lines, serial orders and display values in memory only.
 * Validation annotations require the express number and the company, unit, warehouse and owner ids
 * and codes whenever a validator is run. The remark and goods-name accessors override inherited
 * ones so that both use fields declared here.
 */
package com.zennomex.hwms.outbound.stockout.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hwms.base.dto.serial.SerialOrder;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 发运单
 */
@ExtensionAttribute(disable = false)
@Table(name = "ord_outbound_out")
public class OutboundOut extends WMSDTO {
	/**
	 * Menu metadata defaults that each new instance starts with; being transient, they are not
	 * stored, and the setters can change them per object.
	 */
	@Transient
	private Long menuID = 10094L;
	@Transient
	private String menuCode = "OUTBOUNDOUT";
	@Transient
	private String menuName = "发运单";
	@Transient
	private String tableName = "ORD_OUTBOUND_OUT";
	
    private String billCode;

    private String billType;

    /**
     * The source bill is kept both by id and by code; nothing here checks that they name the same
     * bill.
     */
    private Long sourceBillId;

    private String sourceBillCode;

    /**
     * Unlike sourceBillId, this id is a String, so it can hold identifiers that are not numeric.
     */
    private String syncBillId;
    
	private String syncBillCode;

    private Date syncBillDate;

    private String origType;

    private String status;
    
    private String customerOrder;

    /**
     * Validation rejects null or the empty string but lets a string of spaces through, and it
     * applies only when a validator is run.
     */
    @NotEmpty
    private String expressNo;

    /**
     * NotNull checks presence only, so an id of 0 or a negative id passes; each required id below
     * is paired with a code that must be non-empty.
     */
    @NotNull
    private Long companyId;

    @NotEmpty
    private String companyCode;

    @NotNull
    private Long unitId;

    @NotEmpty
    private String unitCode;

    @NotNull
    private Long warehouseId;

    @NotEmpty
    private String warehouseCode;

    @NotNull
    private Long ownerId;

    @NotEmpty
    private String ownerCode;

    private Date billDate;

    /**
     * The totals are whole-number Longs, and no method here computes them from the detail list, so
     * a caller that changes lines must set them itself.
     */
    private Long weighTotal;

    private Long weightGrossTotal;

    private Long volumeTotal;

    private Long boxTotal;

    /**
     * Upload flag stored as a Long; the shown code gives no meaning to its values.
     */
    private Long uploadflag;

    private String remark;

    private String enabledFlag;
    
    private Long vendorId;
    
    private String vendorCode;
    
    private Long customerId;
    
    private String customerCode;
    
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @javax.persistence.Transient
    @Column
    private String vendorName;
    
    /**
     * Array of warehouse ids kept in memory only and omitted from JSON when null; the getter
     * returns the array itself, so changing its elements changes this bean.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @javax.persistence.Transient
    @Column
    private Long[] permissionsWarehouse;
    
    private String businessType;
    
    private Long chargeBy;
    
    private Date chargeDate;
    
    /**
     * abolishBy is a String while chargeBy is a Long, so these two audit fields cannot be filled
     * from the same value without a conversion.
     */
    private String abolishBy;
    
    private Date abolishDate;
    
    /**
     * SKU and goods name at header level are in memory only and are not mapped to the header
     * table.
     */
    @Transient  
    private String sku;
    
    @Transient  
    private String goodsname;
    
    public String getSyncBillCode() {
		return syncBillCode;
	}

	public void setSyncBillCode(String syncBillCode) {
		this.syncBillCode = syncBillCode;
	}

	public String getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(String customerOrder) {
		this.customerOrder = customerOrder;
	}
    
    public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public Long getChargeBy() {
		return chargeBy;
	}

	public void setChargeBy(Long chargeBy) {
		this.chargeBy = chargeBy;
	}

	public String getAbolishBy() {
		return abolishBy;
	}

	public void setAbolishBy(String abolishBy) {
		this.abolishBy = abolishBy;
	}

	public Date getAbolishDate() {
		return abolishDate;
	}

	public void setAbolishDate(Date abolishDate) {
		this.abolishDate = abolishDate;
	}

	public Date getChargeDate() {
		return chargeDate;
	}

	public void setChargeDate(Date chargeDate) {
		this.chargeDate = chargeDate;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	/**
	 * Detail lines of this order, carried in memory; they are not mapped to the header table, so
	 * saving the header through this mapping does not save them.
	 */
	@Transient
	private List<OutboundOutDetail> outboundOutDetailList;
    
	/**
	 * Serial orders attached to this shipment, also transient and held only in memory.
	 */
	@Transient
    private List<SerialOrder> serialOrderList;
    
    public List<SerialOrder> getSerialOrderList() {
		return serialOrderList;
	}

	public void setSerialOrderList(List<SerialOrder> serialOrderList) {
		this.serialOrderList = serialOrderList;
	}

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

    public void setSourceBillId(Long sourceBillId) {
        this.sourceBillId = sourceBillId;
    }

    public Long getSourceBillId() {
        return sourceBillId;
    }

    public void setSourceBillCode(String sourceBillCode) {
        this.sourceBillCode = sourceBillCode;
    }

    public String getSourceBillCode() {
        return sourceBillCode;
    }

    public void setSyncBillId(String syncBillid) {
        this.syncBillId = syncBillid;
    }

    public String getSyncBillId() {
        return syncBillId;
    }

    public void setSyncBillDate(Date syncBillDate) {
        this.syncBillDate = syncBillDate;
    }

    public Date getSyncBillDate() {
        return syncBillDate;
    }

    public void setOrigType(String origType) {
        this.origType = origType;
    }

    public String getOrigType() {
        return origType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressNo() {
        return expressNo;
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

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setWeighTotal(Long weighTotal) {
        this.weighTotal = weighTotal;
    }

    public Long getWeighTotal() {
        return weighTotal;
    }

    public void setWeightGrossTotal(Long weightGrossTotal) {
        this.weightGrossTotal = weightGrossTotal;
    }

    public Long getWeightGrossTotal() {
        return weightGrossTotal;
    }

    public void setVolumeTotal(Long volumeTotal) {
        this.volumeTotal = volumeTotal;
    }

    public Long getVolumeTotal() {
        return volumeTotal;
    }

    public void setBoxTotal(Long boxTotal) {
        this.boxTotal = boxTotal;
    }

    public Long getBoxTotal() {
        return boxTotal;
    }

    public void setUploadflag(Long uploadflag) {
        this.uploadflag = uploadflag;
    }

    public Long getUploadflag() {
        return uploadflag;
    }

    /**
     * Overrides the inherited setter to store the remark in this class's own remark field, which
     * getRemark below reads back.
     */
    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

	public Long getVendorId() {
		return vendorId;
	}

	public void setVendorId(Long vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorCode() {
		return vendorCode;
	}

	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public Long[] getPermissionsWarehouse() {
		return permissionsWarehouse;
	}

	public void setPermissionsWarehouse(Long[] permissionsWarehouse) {
		this.permissionsWarehouse = permissionsWarehouse;
	}

	public List<OutboundOutDetail> getOutboundOutDetailList() {
		return outboundOutDetailList;
	}

	public void setOutboundOutDetailList(
			List<OutboundOutDetail> outboundOutDetailList) {
		this.outboundOutDetailList = outboundOutDetailList;
	}

	public Long getMenuID() {
		return menuID;
	}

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

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * Overrides the inherited getter to return this class's transient goodsname, so code that
	 * holds the base type sees the value set through setGoodsname.
	 */
	@Override
	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
}
