/*
 * Spring service for personalized field business-validation records, built on BaseServiceImpl with
 * transactions that roll back on any exception. It fetches one enabled validation by
 * personalized-function ID and field ID through an example-based selectOne. It pages the mapper's
 * validation query through PageHelper.
 */
package com.zennomex.hwms.app.personal.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.personal.dto.FieldsValidPers;
import com.zennomex.hwms.app.personal.mapper.FieldsValidPersMapper;
import com.zennomex.hwms.app.personal.service.IFieldsValidPersService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 个性化字段业务校验服务类.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class FieldsValidPersServiceImpl extends BaseServiceImpl<FieldsValidPers> implements IFieldsValidPersService {

    @Autowired
    private FieldsValidPersMapper fieldsValidPersMapper;


    /**
     * Returns false to turn off the base service's selective-update mode for this entity.
     */
    @Override
    protected boolean useSelectiveUpdate() {
        return false;
    }

    /**
     * The probe entity's two IDs and enabled flag are the selectOne match criteria.
     */
    public FieldsValidPers getFieldsValidPersByUnique(long funcPersonalId, long fieldId){
        FieldsValidPers fieldsValidPers = new FieldsValidPers();
        fieldsValidPers.setFuncPersonalId(funcPersonalId);
        fieldsValidPers.setFieldId(fieldId);
        // Restricting to "Y" means a disabled validation for the same function and field is never
        // returned.
        fieldsValidPers.setEnabledFlag("Y");
        fieldsValidPers = fieldsValidPersMapper.selectOne(fieldsValidPers);
        return fieldsValidPers;
    }

    /**
     * Delegates to the mapper's queryFieldValidPers. PageHelper binds page and size to the next
     * query on this thread, so nothing may run between the two calls; for example, page 1 with
     * size 10 asks for the first ten rows.
     */
    @Override
    public List<FieldsValidPers> queryFieldValuePers(IRequest requestContext, FieldsValidPers fieldsValidPers, int page, int pagesize){
        PageHelper.startPage(page,pagesize);
        return fieldsValidPersMapper.queryFieldValidPers(fieldsValidPers);
    }
}
