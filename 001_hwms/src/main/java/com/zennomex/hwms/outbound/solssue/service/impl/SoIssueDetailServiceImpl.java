package com.zennomex.hwms.outbound.solssue.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.outbound.solssue.dto.SoIssueDetail;
import com.zennomex.hwms.outbound.solssue.service.ISoIssueDetailService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 销售出库-出货单行。
 *
 */
@Service
@Transactional
public class SoIssueDetailServiceImpl extends BaseServiceImpl<SoIssueDetail> implements ISoIssueDetailService {

}
