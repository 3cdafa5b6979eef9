package com.zennomex.hwms.app.personal.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.personal.dto.FieldsValuePers;

import java.util.List;

/**
 * 个性化字段值 服务接口.
 */
public interface IFieldsValuePersService extends IBaseService<FieldsValuePers>, ProxySelf<IFieldsValuePersService> {

    /**
     * 根据个性化功能ID、字段ID获取个性化值
     * @param funcPersonalId
     * @param fieldId
     * @return
     */
    public FieldsValuePers getFieldsValuePersByUnique(long funcPersonalId, long fieldId);

    /**
     * 个性化字段值逻辑分页查询
     * @param requestContext
     * @param fieldsValuePers
     * @param page
     * @param pagesize
     * @return
     */
    public List<FieldsValuePers> queryFieldValuePers(IRequest requestContext, FieldsValuePers fieldsValuePers, int page, int pagesize);
}
