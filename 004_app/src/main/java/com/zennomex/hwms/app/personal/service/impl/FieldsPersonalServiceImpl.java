/*
 * Spring service for personalized-field records, built on BaseServiceImpl with transactions that
 * roll back on any exception. It finds one enabled field by personalized-function ID and field ID
 * through the mapper's example-based selectOne. It also pages the mapper's custom query through
 * PageHelper.
 */
package com.zennomex.hwms.app.personal.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.personal.dto.FieldsPersonal;
import com.zennomex.hwms.app.personal.mapper.FieldsPersonalMapper;
import com.zennomex.hwms.app.personal.service.IFieldsPersonalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 个性化配置服务类.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class FieldsPersonalServiceImpl extends BaseServiceImpl<FieldsPersonal> implements IFieldsPersonalService {

    @Autowired
    private FieldsPersonalMapper fieldsPersonalMapper;


    /**
     * Returns false to turn off the base service's selective-update mode for this entity.
     */
    @Override
    protected boolean useSelectiveUpdate() {
        return false;
    }

    /**
     * Builds a probe entity whose properties act as the match criteria, so the lookup depends on
     * the pair of IDs plus the enabled flag.
     */
    public FieldsPersonal getFieldsPersonalByUnique(long funcPersonalId, long fieldId){
        FieldsPersonal fieldsPersonal = new FieldsPersonal();
        fieldsPersonal.setFuncPersonalId(funcPersonalId);
        fieldsPersonal.setFieldId(fieldId);
        // Only rows flagged "Y" can match, so a disabled record for the same function and field is
        // never returned here.
        fieldsPersonal.setEnabledFlag("Y");
        fieldsPersonal = fieldsPersonalMapper.selectOne(fieldsPersonal);
        return fieldsPersonal;
    }

    @Override
    public List<FieldsPersonal> queryFieldPersonal(IRequest requestContext, FieldsPersonal fieldsPersonal, int page, int pagesize){
        // PageHelper applies page and size to the next query run on this thread, so this call must
        // come right before the mapper query; for example, page 2 with size 20 asks for rows 21 to
        // 40.
        PageHelper.startPage(page,pagesize);
        return fieldsPersonalMapper.queryFieldPersonal(fieldsPersonal);
    }
}
