/*
 * Spring service that answers Functions lookups by delegating to FunctionsMapper. It uses the
 * inherited primary-key read to fetch by ID and PageHelper for the one paged query. The
 * class-level @Transactional rolls back on any Exception.
 */
package com.zennomex.hwms.app.function.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.function.dto.Functions;
import com.zennomex.hwms.app.function.mapper.FunctionsMapper;
import com.zennomex.hwms.app.function.service.IFunctionsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class FunctionsServiceImpl extends BaseServiceImpl<Functions> implements IFunctionsService {

    @Autowired
    private FunctionsMapper functionsMapper;

    /**
     * Overrides the base-class hook to report false, so the inherited update path is told not to
     * use selective updates.
     */
    @Override
    protected boolean useSelectiveUpdate() {
        return false;
    }

    @Override
    public Functions getFunctionById(IRequest request, long functionId) {
        // Builds a probe carrying only the key so the inherited selectByPrimaryKey can look the
        // record up; its result is returned unchanged.
        Functions function = new Functions();
        function.setFunctionId(functionId);
        function = selectByPrimaryKey(request,function);
        return function;
    }

    @Override
    public String getFunctionParameter(long functionId) {
        return functionsMapper.getFunctionParameter(functionId);
    }

    @Override
    public String getFunctionPath(String functionCode) {
        return functionsMapper.getFunctionPath(functionCode);
    }

    @Override
    public List<Functions> queryFunction(IRequest requestContext, Functions functions, int page, int pagesize) {
        // PageHelper stores the paging on the current thread and applies it to the next MyBatis
        // query, so no other query may run between these two lines; page 2 with pagesize 10
        // returns rows 11 to 20.
        PageHelper.startPage(page, pagesize);
        return functionsMapper.queryFunction(functions);
    }

    @Override
    public List<Functions> queryAppFunction(IRequest requestContext, Functions function) {
        return functionsMapper.queryAppFunction(function);
    }

    @Override
    public List<Functions> queryPopFunction(IRequest requestContext, Functions function) {
        return functionsMapper.queryPopFunction(function);
    }


}
