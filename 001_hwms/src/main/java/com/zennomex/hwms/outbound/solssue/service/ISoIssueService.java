package com.zennomex.hwms.outbound.solssue.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.outbound.solssue.dto.SoIssue;

/**
 * 销售出库-出货单头。
 *
 */
public interface ISoIssueService extends IBaseService<SoIssue>, ProxySelf<ISoIssueService> {

    /**
     * 通过网店出货单据号生成销售出库单
     * @param requestCtx
     * @param dto
     * @throws Exception
     */
    void createIssueByBillCode(IRequest requestCtx, SoIssue dto) throws Exception;
}
