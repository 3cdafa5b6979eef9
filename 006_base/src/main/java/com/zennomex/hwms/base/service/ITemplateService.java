/*
 * Service contract for Template records whose queries take an IWMSRequest rather than a plain
 * IRequest: a paged queryAll and a queryParm that returns a ReturnResultObj.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Template;
import com.zennomex.hwms.common.util.ReturnResultObj;

import java.util.List;

public interface ITemplateService extends IBaseService<Template>, ProxySelf<ITemplateService> {
    public List<Template> queryAll(IWMSRequest requestContext, Template dto, int page, int pagesize);
    
    /**
     * Declared to throw Exception, so callers must catch or propagate any failure.
     */
    public ReturnResultObj queryParm(IWMSRequest requestContext, Template templ) throws Exception;
}
