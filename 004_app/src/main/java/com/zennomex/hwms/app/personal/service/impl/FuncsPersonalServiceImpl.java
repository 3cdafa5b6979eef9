/*
 * Spring service for personalized-function records, built on BaseServiceImpl with transactions
 * that roll back on any exception. It resolves a personalized function either by organization and
 * function ID, taking the first row the mapper returns, or by primary key. It also pages the
 * mapper's filtered query through PageHelper.
 */
package com.zennomex.hwms.app.personal.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.personal.dto.FuncsPersonal;
import com.zennomex.hwms.app.personal.mapper.FuncsPersonalMapper;
import com.zennomex.hwms.app.personal.service.IFuncsPersonalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 个性化配置服务类.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class FuncsPersonalServiceImpl extends BaseServiceImpl<FuncsPersonal> implements IFuncsPersonalService {

    @Autowired
    private FuncsPersonalMapper funcsPersonalMapper;


    /**
     * Returns false to turn off the base service's selective-update mode for this entity.
     */
    @Override
    protected boolean useSelectiveUpdate() {
        return false;
    }

    /**
     * The mapper may return several rows; only the first is used, so which one wins depends on the
     * ordering of the mapper's query.
     */
    public FuncsPersonal getFuncsPersonal(long orgId, long functionId){
        List<FuncsPersonal> funcsPersonalList =  funcsPersonalMapper.getFuncsPersonalByFuncId(orgId,functionId);
        // Both a null list and an empty list yield null, so callers must handle the case where no
        // personalization exists.
        if(funcsPersonalList != null && !funcsPersonalList.isEmpty()) {
            return funcsPersonalList.get(0);
        }else {
            return null;
        }
    }

    @Override
    public FuncsPersonal getFuncsPersonal(long funcPersonalId){
       // Looks the record up by its primary key alone, without the enabled-flag filter used by the
       // field services.
       return funcsPersonalMapper.selectByPrimaryKey(funcPersonalId);
    }

    @Override
    public List<FuncsPersonal> queryFuncPersonal(IRequest requestContext, FuncsPersonal funcsPersonal, int page, int pagesize){
        // PageHelper binds page and size to the next query on this thread, so it must be called
        // immediately before the mapper query.
        PageHelper.startPage(page,pagesize);
        return funcsPersonalMapper.queryFuncPersonal(funcsPersonal);
    }
}
