/*
 * Template parameter service: a paged query over all parameters and an unpaged query by template,
 * both passing the given dto to the mapper, plus the generic operations of BaseServiceImpl.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.TemplateParam;
import com.zennomex.hwms.base.mapper.TemplateParamMapper;
import com.zennomex.hwms.base.service.ITemplateParamService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TemplateParamServiceImpl extends BaseServiceImpl<TemplateParam> implements ITemplateParamService {

    @Autowired
    private TemplateParamMapper templateParamMapper;

    @Override
    public List<TemplateParam> queryAll(IRequest requestContext, TemplateParam templateParam, int page, int pagesize) {
        // startPage must directly precede the mapper call, since PageHelper pages only the next
        // query on this thread.
        PageHelper.startPage(page, pagesize);
        return templateParamMapper.queryAll(templateParam);
    }

    @Override
    public List<TemplateParam> queryByTemplateId(IRequest requestContext, TemplateParam templateParam) {
        // Unpaged, so all parameters matching the dto are returned.
        return templateParamMapper.queryByTemplateId(templateParam);
    }
}
