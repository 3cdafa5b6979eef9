/*
 * Registers a Spring service for HposSyncstockdata records; all its operations come from
 * BaseServiceImpl, and each runs in a transaction because of the class-level @Transactional.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.HposSyncstockdata;
import com.zennomex.hwms.outbound.outset.service.IHposSyncstockdataService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HposSyncstockdataServiceImpl extends BaseServiceImpl<HposSyncstockdata> implements IHposSyncstockdataService {

}
