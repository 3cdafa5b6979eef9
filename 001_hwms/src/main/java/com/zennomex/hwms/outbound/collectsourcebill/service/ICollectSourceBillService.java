/*
 * Declares the collect-source-bill service, adding a conditional lookup, a single-record insert
 * and a paged comparison query to the generic operations of IBaseService.
 */
package com.zennomex.hwms.outbound.collectsourcebill.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.collectsourcebill.dto.CollectSourceBill;

import java.util.List;

public interface ICollectSourceBillService extends IBaseService<CollectSourceBill>, ProxySelf<ICollectSourceBillService> {
    //根据条件查询序列号信息collectSourceBill
    List<CollectSourceBill> queryCollectByCondetion(CollectSourceBill collectSourceBill);

    /**
     * The implementation uses a selective insert and returns the mapper's affected-row count.
     */
    int insertCollectSourceBill(CollectSourceBill collectSourceBill);

    /**
     * 分页查询CollectSourceBillByPage
     * @param collectSourceBill
     * @param page
     * @param pageSize
     * @return
     */
    List<CollectSourceBill> queryCollectSourceBillByPage(CollectSourceBill collectSourceBill, int page, int pageSize);
}
