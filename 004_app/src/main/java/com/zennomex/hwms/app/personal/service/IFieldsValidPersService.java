package com.zennomex.hwms.app.personal.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.personal.dto.FieldsValidPers;

import java.util.List;

/**
 * 个性化字段业务校验 服务接口.
 */
public interface IFieldsValidPersService extends IBaseService<FieldsValidPers>, ProxySelf<IFieldsValidPersService> {

    /**
     * 根据个性化功能ID、字段ID获取字段业务校验
     * @param funcPersonalId
     * @param fieldId
     * @return
     */
    public FieldsValidPers getFieldsValidPersByUnique(long funcPersonalId, long fieldId);

    /**
     * 个性化字段业务校验逻辑分页查询
     * @param requestContext
     * @param fieldsValidPers
     * @param page
     * @param pagesize
     * @return
     */
    public List<FieldsValidPers> queryFieldValuePers(IRequest requestContext, FieldsValidPers fieldsValidPers, int page, int pagesize);
}
