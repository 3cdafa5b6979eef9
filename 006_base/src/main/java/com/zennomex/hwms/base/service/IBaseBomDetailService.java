/*
 * Service contract for BaseBomDetail records. It adds a query that takes a request context with
 * page and pagesize, and a void delete driven by a BaseBomDetail object.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.BaseBomDetail;

import java.util.List;

public interface IBaseBomDetailService extends IBaseService<BaseBomDetail>, ProxySelf<IBaseBomDetailService> {

    List<BaseBomDetail> queryAll(IRequest iRequest, BaseBomDetail baseBomDetail, int page, int pagesize);

    void deleteBaseBomDetail(BaseBomDetail baseBomDetail);


}
