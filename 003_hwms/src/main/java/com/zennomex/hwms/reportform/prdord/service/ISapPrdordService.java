/*
 * Service contract for one paged query over SapPrdord records. It takes the request context, a
 * SapPrdord filter, a page number and a page size.
 */
package com.zennomex.hwms.reportform.prdord.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.reportform.prdord.dto.SapPrdord;

import java.util.List;

public interface ISapPrdordService extends IBaseService<SapPrdord>, ProxySelf<ISapPrdordService> {


    public List<SapPrdord> ConditionalQuery(IRequest iRequest, SapPrdord sapPrdord, int page, int pagesize);
}
