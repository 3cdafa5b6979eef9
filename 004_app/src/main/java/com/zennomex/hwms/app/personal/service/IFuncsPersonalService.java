package com.zennomex.hwms.app.personal.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.personal.dto.FuncsPersonal;

import java.util.List;

/**
 * 个性化功能 服务接口.
 */
public interface IFuncsPersonalService extends IBaseService<FuncsPersonal>, ProxySelf<IFuncsPersonalService> {

    /**
     * 根据组织ID、功能ID获取个性化功能
     * @param orgId
     * @param functionId
     * @return
     */
    public FuncsPersonal getFuncsPersonal(long orgId, long functionId);

    /**
     * 根据funcPersonalId 获取个性化功能
     * @param funcPersonalId
     * @return
     */
    public FuncsPersonal getFuncsPersonal(long funcPersonalId);

    /**
     * 个性化功能逻辑分页查询
     * @param requestContext
     * @param funcsPersonal
     * @param page
     * @param pagesize
     * @return
     */
    public List<FuncsPersonal> queryFuncPersonal(IRequest requestContext, FuncsPersonal funcsPersonal, int page, int pagesize);

}
