/*
 * Declares the detail line service: a query by example, and a fetch of all detail lines of one
 * bill by its id.
 */
package com.zennomex.hwms.outbound.materialorder.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.materialorder.dto.MaterialOrderDetail;

import java.util.List;

/**
 *
 * @ClassName IMaterialOrderDetailService
 * @Description 领料出库单明细表
 */
public interface IMaterialOrderDetailService extends IBaseService<MaterialOrderDetail>, ProxySelf<IMaterialOrderDetailService> {
    /**
     * Returns the detail lines that match the example; the batch stock service finds one line by
     * setting bill id and line number.
     */
    List<MaterialOrderDetail> queryAll(MaterialOrderDetail materialOrderDetail);

    /**
     * 查询领料单详细信息
     * @param requestContext requestContext
     * @param billId 单据id
     * @return
     */
    List<MaterialOrderDetail> getAllBatchDetail(IRequest requestContext, Long billId);
}
