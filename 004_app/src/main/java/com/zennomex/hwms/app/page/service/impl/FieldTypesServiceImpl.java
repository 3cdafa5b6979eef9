/*
 * Implements the FieldTypes service. CRUD comes from BaseServiceImpl under a class-wide Spring
 * transaction. The paged listing sets the page window with PageHelper and then delegates to
 * FieldTypesMapper.selectAllValues.
 */
package com.zennomex.hwms.app.page.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.extensible.components.ServiceListenerChainFactory;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.page.dto.FieldTypes;
import com.zennomex.hwms.app.page.mapper.FieldTypesMapper;
import com.zennomex.hwms.app.page.service.IFieldTypesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level annotation keeps Spring's default of rolling back only on unchecked exceptions.
 */
@Service
@Transactional
public class FieldTypesServiceImpl extends BaseServiceImpl<FieldTypes> implements IFieldTypesService {

    @Autowired
    private FieldTypesMapper fieldTypesMapper;

    @Autowired
    private ServiceListenerChainFactory chainFactory;


    /**
     * SUPPORTS joins a caller's transaction when one exists and otherwise runs without one,
     * replacing the class default for this read.
     */
    @Transactional(propagation = Propagation.SUPPORTS, rollbackFor = Exception.class)
    @Override
    public List<FieldTypes> selectAllValues(IRequest iRequest, FieldTypes fieldTypes, int page, int pagesize) {
        // Must stay directly before the mapper call, since PageHelper applies only to the next
        // query on this thread.
        PageHelper.startPage(page, pagesize);
        return fieldTypesMapper.selectAllValues(fieldTypes);
    }
}
