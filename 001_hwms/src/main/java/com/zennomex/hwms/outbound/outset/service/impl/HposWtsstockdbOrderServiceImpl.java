/*
 * Spring service bean for HposWtsstockdbOrder that declares no members, so all its behaviour is
 * inherited from BaseServiceImpl, and class-level @Transactional wraps each public method in a
 * transaction.
 */
package com.zennomex.hwms.outbound.outset.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.outset.dto.HposWtsstockdbOrder;
import com.zennomex.hwms.outbound.outset.service.IHposWtsstockdbOrderService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HposWtsstockdbOrderServiceImpl extends BaseServiceImpl<HposWtsstockdbOrder>
        implements IHposWtsstockdbOrderService {

}
