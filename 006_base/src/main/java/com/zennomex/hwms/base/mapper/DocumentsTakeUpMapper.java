/*
 * Reference checks for master data: each query takes a DocumentsTakeUp holding one key, such as a
 * company, warehouse, location, SKU or batch code, and returns the Integer its SQL statement
 * yields. Each method binds to its own mapped statement by name, so checking a new kind of key
 * needs both a new method here and a matching statement in the mapping.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.DocumentsTakeUp;

public interface DocumentsTakeUpMapper extends Mapper<DocumentsTakeUp> {
    /**
     * Boxed return is null when the statement yields no row, so unboxing it without a check
     * throws.
     */
    public Integer queryUsingCompanyId(DocumentsTakeUp dto);
    public Integer queryUsingUnitId(DocumentsTakeUp dto);
    public Integer queryUsingDepartmentCode(DocumentsTakeUp dto);
    public Integer queryUsingEmployeeCode(DocumentsTakeUp dto);
    public Integer queryUsingOwnerId(DocumentsTakeUp dto);
    public Integer queryUsingCustomerId(DocumentsTakeUp dto);
    public Integer queryUsingVendorId(DocumentsTakeUp dto);
    public Integer queryUsingStoreId(DocumentsTakeUp dto);
    public Integer queryUsingWarehouseId(DocumentsTakeUp dto);
    public Integer queryUsingAreaId(DocumentsTakeUp dto);
    public Integer queryUsingWhareaId(DocumentsTakeUp dto);
    public Integer queryUsingCidId(DocumentsTakeUp dto);
    public Integer queryUsingLocationId(DocumentsTakeUp dto);
    public Integer queryUsingSku(DocumentsTakeUp dto);
    public Integer queryUsingCategroyId(DocumentsTakeUp dto);
    public Integer queryUsingBatchCode(DocumentsTakeUp dto);
    public Integer queryUsingCustomerCodeExpressCode(DocumentsTakeUp dto);
    public Integer queryUsingExpressCode(DocumentsTakeUp dto);
}
