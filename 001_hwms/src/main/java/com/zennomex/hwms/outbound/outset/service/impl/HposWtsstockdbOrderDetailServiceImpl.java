/*
 * Registers a Spring service for HposWtsstockdbOrderDetail records; all its operations come from
 * BaseServiceImpl, and each public call runs in a transaction because of the class-level
 * @Transactional.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.HposWtsstockdbOrderDetail;
import com.zennomex.hwms.outbound.outset.service.IHposWtsstockdbOrderDetailService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HposWtsstockdbOrderDetailServiceImpl extends BaseServiceImpl<HposWtsstockdbOrderDetail> implements IHposWtsstockdbOrderDetailService {

}
