/*
 * Service contract for BatchRuleDetail records. It adds one lookup that takes a detail entity as
 * the filter.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.BatchRuleDetail;

import java.util.List;

public interface IBatchRuleDetailService extends IBaseService<BatchRuleDetail>,ProxySelf<IBatchRuleDetailService> {

    List<BatchRuleDetail> queryRuleDetailByRuleId(BatchRuleDetail detailEntity);

}
