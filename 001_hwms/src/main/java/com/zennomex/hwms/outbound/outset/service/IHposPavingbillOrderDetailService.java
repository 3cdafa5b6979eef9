/*
 * Declares the service for HposPavingbillOrderDetail records: the generic IBaseService operations
 * plus queryAllDetail, a bulk lookup by id list.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrderDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IHposPavingbillOrderDetailService extends IBaseService<HposPavingbillOrderDetail>, ProxySelf<IHposPavingbillOrderDetailService> {
    /**
     * The implementation passes Ids unchanged to the mapper.
     */
    List<HposPavingbillOrderDetail> queryAllDetail(@Param("Ids") List<Integer> Ids);
}
