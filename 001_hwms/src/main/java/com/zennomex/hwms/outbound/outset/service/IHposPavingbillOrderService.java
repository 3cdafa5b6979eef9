/*
 * Declares the service for HposPavingbillOrder, adding generalPivingbillOrder, which saves a batch
 * of orders and flags failed ones on the source table named by tableName.
 */
package com.zennomex.hwms.outbound.outset.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.outset.dto.HposPavingbillOrder;

import java.util.List;

public interface IHposPavingbillOrderService extends IBaseService<HposPavingbillOrder>, ProxySelf<IHposPavingbillOrderService>{
    void generalPivingbillOrder(List<HposPavingbillOrder> pavingbillOrderList,String tableName);
}
