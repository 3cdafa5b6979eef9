/*
 * Registers a Spring service for HposSalesOrderDetail records; all its operations come from
 * BaseServiceImpl, and each runs in a transaction because of the class-level @Transactional.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.HposSalesOrderDetail;
import com.zennomex.hwms.outbound.outset.service.IHposSalesOrderDetailService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HposSalesOrderDetailServiceImpl extends BaseServiceImpl<HposSalesOrderDetail> implements IHposSalesOrderDetailService {

}
