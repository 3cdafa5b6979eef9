/*
 * Registers a Spring service for HposStockdbOrder records; all its operations come from
 * BaseServiceImpl, and each runs in a transaction because of the class-level @Transactional.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.HposStockdbOrder;
import com.zennomex.hwms.outbound.outset.service.IHposStockdbOrderService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HposStockdbOrderServiceImpl extends BaseServiceImpl<HposStockdbOrder> implements IHposStockdbOrderService {

}
