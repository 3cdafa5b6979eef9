/*
 * Spring service bean for DemoDetails whose behavior comes entirely from BaseServiceImpl. Its
 * class-level @Transactional asks for rollback on any Exception, checked ones included.
 */
package com.zennomex.hwms.app.demo.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.demo.dto.DemoDetails;
import com.zennomex.hwms.app.demo.service.IDemoDetailsService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class DemoDetailsServiceImpl extends BaseServiceImpl<DemoDetails> implements IDemoDetailsService {
}
