/*
 * Spring service for personalized field-value records, built on BaseServiceImpl with transactions
 * that roll back on any exception. It retrieves one enabled value by personalized-function ID and
 * field ID through an example-based selectOne. It pages the mapper's value query through
 * PageHelper.
 */
package com.zennomex.hwms.app.personal.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.personal.dto.FieldsValuePers;
import com.zennomex.hwms.app.personal.mapper.FieldsValuePersMapper;
import com.zennomex.hwms.app.personal.service.IFieldsValuePersService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 个性化字段值服务类.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class FieldsValuePersServiceImpl extends BaseServiceImpl<FieldsValuePers> implements IFieldsValuePersService {

    @Autowired
    private FieldsValuePersMapper fieldsValuePersMapper;


    /**
     * Returns false to turn off the base service's selective-update mode for this entity.
     */
    @Override
    protected boolean useSelectiveUpdate() {
        return false;
    }

    /**
     * The probe entity carries the two IDs and the enabled flag as selectOne criteria, so all
     * three must match.
     */
    public FieldsValuePers getFieldsValuePersByUnique(long funcPersonalId, long fieldId) {
        FieldsValuePers fieldsValuePers = new FieldsValuePers();
        fieldsValuePers.setFuncPersonalId(funcPersonalId);
        fieldsValuePers.setFieldId(fieldId);
        // With the "Y" restriction, a disabled value for the same function and field is never
        // returned.
        fieldsValuePers.setEnabledFlag("Y");
        fieldsValuePers = fieldsValuePersMapper.selectOne(fieldsValuePers);
        return fieldsValuePers;
    }

    /**
     * PageHelper binds page and size to the next query on this thread, so it must be called
     * immediately before the mapper query; for example, page 3 with size 15 asks for rows 31 to
     * 45.
     */
    @Override
    public List<FieldsValuePers> queryFieldValuePers(IRequest requestContext, FieldsValuePers fieldsValuePers, int page, int pagesize){
        PageHelper.startPage(page,pagesize);
        return fieldsValuePersMapper.queryFieldValuePers(fieldsValuePers);
    }
}
