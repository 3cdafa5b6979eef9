/*
 * Serves printer parameter records through PrintParametersMapper. It offers a paged query and two
 * variants built on the same queryAllCidDate mapper query, one paged and one not.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.PrintParameters;
import com.zennomex.hwms.base.mapper.PrintParametersMapper;
import com.zennomex.hwms.base.service.IPrintParametersService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 打印机参数service实现
 */
@Service
@Transactional
public class PrintParametersServiceImpl extends BaseServiceImpl<PrintParameters> implements IPrintParametersService {
    @Autowired
    private PrintParametersMapper printParametersMapper;

    @Override
    public List<PrintParameters> queryAll(IRequest requestContext, PrintParameters dto, int page, int pagesize) {
        // startPage must come right before the mapper call, because PageHelper pages only the next
        // query run on this thread.
        PageHelper.startPage(page, pagesize);
        return printParametersMapper.queryAll(dto);
    }

    @Override
    public List<PrintParameters> queryAllCidDate(IRequest requestContext, PrintParameters dto, int page, int pagesize) {
        PageHelper.startPage(page, pagesize);
        return printParametersMapper.queryAllCidDate(dto);
    }

    @Override
    public List<PrintParameters> queryAllCid(IRequest requestContext, PrintParameters dto, int page, int pagesize) {
        // Runs the same mapper query as queryAllCidDate without starting a page, so the mapper's
        // whole result is returned whatever page and pagesize hold.
        return printParametersMapper.queryAllCidDate(dto);
    }

}
