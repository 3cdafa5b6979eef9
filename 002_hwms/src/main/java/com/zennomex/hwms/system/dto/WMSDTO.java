/*
 * Carries three persisted columns plus @Transient fields that the mapper leaves out of the table's
 * columns, so those live only while an object passes between query, export and import code.
 */
package com.zennomex.hwms.system.dto;

import com.zennomex.hap.system.dto.BaseDTO;
import com.zennomex.hwms.common.dto.DocumentDownload;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Transient;

/**
 * Base of the WMS tables: the auto-increment id, remark and enabled flag columns, and the fields
 * that queries, exports and imports carry beside the row (the export's column choice, the
 * session's scope, the import's check message and display codes).
 */
public class WMSDTO extends BaseDTO {

    /**
     * Key marked as generated, inherited by each subclass row.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String remark;

    /**
     * Held as text; its values are not interpreted in this class.
     */
    private String enabledFlag;

    /**
     * Not a column, so a message set here is gone once the object is reloaded from the table.
     */
    @Transient
    private String importValidateMessage;

    /**
     * Null until a caller sets it, so code reading it must allow for no column choice having been
     * sent.
     */
    @Transient
    private List<DocumentDownload> documentDownloadList;

    @Transient
    private String neededColumn;

    /**
     * Arrays, so null (no list given) and an empty array are different states for whatever query
     * reads them.
     */
    @Transient
    private Long[] warehouseIds;

    @Transient
    private Long[] whareaIds;

    @Transient
    private Long[] unitIds;

    /**
     * These lowercase display fields are separate properties from camelCase ones in subclasses:
     * SowWav and InvAmount each have both warehouseCode and warehousecode, so setting one leaves
     * the other unchanged.
     */
    @Transient
    private String goodsname;

    @Transient
    private String ownername;

    @Transient
    private String ownercode;

    @Transient
    private String unitcode;

    @Transient
    private String warehousecode;

    @Transient
    private String whareacode;

    @Transient
    private String companycode;

    /**
     * Boxed, so an unset value is null rather than 0.
     */
    @Transient
    private Long serialtype;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getImportValidateMessage() {
        return importValidateMessage;
    }

    public void setImportValidateMessage(String importValidateMessage) {
        this.importValidateMessage = importValidateMessage;
    }

    public List<DocumentDownload> getDocumentDownloadList() {
        return documentDownloadList;
    }

    public void setDocumentDownloadList(List<DocumentDownload> documentDownloadList) {
        this.documentDownloadList = documentDownloadList;
    }

    public String getNeededColumn() {
        return neededColumn;
    }

    public void setNeededColumn(String neededColumn) {
        this.neededColumn = neededColumn;
    }

    public Long[] getWarehouseIds() {
        return warehouseIds;
    }

    public void setWarehouseIds(Long[] warehouseIds) {
        this.warehouseIds = warehouseIds;
    }

    public Long[] getWhareaIds() {
        return whareaIds;
    }

    public void setWhareaIds(Long[] whareaIds) {
        this.whareaIds = whareaIds;
    }

    public Long[] getUnitIds() {
        return unitIds;
    }

    public void setUnitIds(Long[] unitIds) {
        this.unitIds = unitIds;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getOwnercode() {
        return ownercode;
    }

    public void setOwnercode(String ownercode) {
        this.ownercode = ownercode;
    }

    public String getUnitcode() {
        return unitcode;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }

    public String getWarehousecode() {
        return warehousecode;
    }

    public void setWarehousecode(String warehousecode) {
        this.warehousecode = warehousecode;
    }

    public String getWhareacode() {
        return whareacode;
    }

    public void setWhareacode(String whareacode) {
        this.whareacode = whareacode;
    }

    public String getCompanycode() {
        return companycode;
    }

    public void setCompanycode(String companycode) {
        this.companycode = companycode;
    }

    public Long getSerialtype() {
        return serialtype;
    }

    public void setSerialtype(Long serialtype) {
        this.serialtype = serialtype;
    }
}
