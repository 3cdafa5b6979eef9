/*
 * Holds one row of table hwms_demo_details: an organization, subinventory, locator and item, an
 * optional lot number with its lot quantity, and a total quantity. The FIELD_ constants give the
 * property names as strings. Validation annotations require the organization, locator and item
 * ids, a subinventory code of 1 to 10 characters, and a lot number of at most 80 characters. The
 * id is generated, and extension attributes are turned off.
 */
package com.zennomex.hwms.app.demo.dto;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;
import com.zennomex.hap.system.dto.BaseDTO;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;

@ExtensionAttribute(disable = true)
@Table(name = "hwms_demo_details")
public class DemoDetails extends BaseDTO {
    /**
     * Each constant's text equals the Java property name it refers to, not the column name.
     */
    public static final String FIELD_DETAIL_ID = "detailId";
    public static final String FIELD_ORGANIZATION_ID = "organizationId";
    public static final String FIELD_SUBINVENTORY_CODE = "subinventoryCode";
    public static final String FIELD_LOCATOR_ID = "locatorId";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_LOT_NUMBER = "lotNumber";
    public static final String FIELD_LOT_QUANTITY = "lotQuantity";
    public static final String FIELD_QTY = "qty";

    /**
     * Left null before insert so the key is generated; the controller clears it before every lot
     * insert.
     */
    @Id
    @GeneratedValue
    private Long detailId;

    @NotNull
    private Long organizationId;

    @NotEmpty
    @Length(max = 10)
    private String subinventoryCode;

    @NotNull
    private Long locatorId;

    @NotNull
    private Long itemId;

    /**
     * Stays null on rows written without lots.
     */
    @Length(max = 80)
    private String lotNumber;

    /**
     * Quantity for this lot alone, as against qty, which the controller writes with the same total
     * on every lot row.
     */
    private Double lotQuantity;

    private Double qty;

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public Long getDetailId() {
        return detailId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setSubinventoryCode(String subinventoryCode) {
        this.subinventoryCode = subinventoryCode;
    }

    public String getSubinventoryCode() {
        return subinventoryCode;
    }

    public void setLocatorId(Long locatorId) {
        this.locatorId = locatorId;
    }

    public Long getLocatorId() {
        return locatorId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotQuantity(Double lotQuantity) {
        this.lotQuantity = lotQuantity;
    }

    public Double getLotQuantity() {
        return lotQuantity;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getQty() {
        return qty;
    }
}
