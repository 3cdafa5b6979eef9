/*
 * Declares the service for detail batch stock rows: an unpaged query by example, and a batch
 * update of allocated quantities that can fail with a checked exception.
 */
package com.zennomex.hwms.outbound.materialorder.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetailBatchstock;

import java.util.List;
import java.util.Locale;

/**
 *
 * @ClassName IMaterialOrderDetailBatchstockService
 * @Description 领料出库单明细状态表
 */
public interface IMaterialOrderDetailBatchstockService extends IBaseService<MaterialOrderDetailBatchstock>, ProxySelf<IMaterialOrderDetailBatchstockService> {
    public List<MaterialOrderDetailBatchstock> queryBatchStockNoPage(MaterialOrderDetailBatchstock dto);

    /**
     * Changes or removes allocated rows in one call, and the list must not be empty.
     */
    public void UpdateDistributionBatch(IWMSRequest requestContext,Locale locale, List<MaterialOrderDetailBatchstock> datas) throws Exception;
}
