/*
 * Service contract for BatchRule records. Both update and add declare Exception; add returns a
 * String, and getAllDate takes an IWMSRequest.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.BatchRule;

import java.util.List;

public interface IBatchRuleService extends IBaseService<BatchRule>, ProxySelf<IBatchRuleService> {

    int updateBatchRule(BatchRule batchRule) throws Exception;

    String add(BatchRule batchRule) throws Exception;

    List<?> getAllDate(IWMSRequest request, BatchRule dto);
}
