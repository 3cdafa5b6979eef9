package com.zennomex.hwms.outbound.solssue.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.solssue.dto.SoIssueDetail;

/**
 * 销售出库-出货单行。
 *
 */
public interface ISoIssueDetailService extends IBaseService<SoIssueDetail>, ProxySelf<ISoIssueDetailService> {

}
