/*
 * Service contract for Functions records: lookups of one record or one value by ID or code, one
 * paged list query, and two unpaged list queries driven by a Functions criteria object.
 */
package com.zennomex.hwms.app.function.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.function.dto.Functions;

import java.util.List;

public interface IFunctionsService extends IBaseService<Functions>, ProxySelf<IFunctionsService> {

    Functions getFunctionById(IRequest request, long functionId);

    String getFunctionParameter(long functionId);

    String getFunctionPath(String functionCode);

    /**
     * page and pagesize pick one page of the result rather than the full list.
     */
    List<Functions> queryFunction(IRequest requestContext, Functions functions, int page, int pagesize);

    List<Functions> queryAppFunction(IRequest requestContext, Functions functions);

    List<Functions> queryPopFunction(IRequest requestContext, Functions functions);
}
