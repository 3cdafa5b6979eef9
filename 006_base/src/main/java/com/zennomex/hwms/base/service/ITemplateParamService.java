/*
 * Service contract for TemplateParam records with a paged queryAll and an unpaged
 * queryByTemplateId.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.dto.TemplateParam;

import java.util.List;

public interface ITemplateParamService extends IBaseService<TemplateParam>, ProxySelf<ITemplateParamService> {
    public List<TemplateParam> queryAll(IRequest requestContext, TemplateParam dto, int page, int pagesize);

    /**
     * Unlike queryAll, this takes no page arguments, so callers receive the whole result list.
     */
    public List<TemplateParam> queryByTemplateId(IRequest requestContext, TemplateParam tp);

}
