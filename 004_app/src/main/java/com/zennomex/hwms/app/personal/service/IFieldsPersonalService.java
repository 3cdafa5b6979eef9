package com.zennomex.hwms.app.personal.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.personal.dto.FieldsPersonal;

import java.util.List;

/**
 * 个性化字段 服务接口.
 */
public interface IFieldsPersonalService extends IBaseService<FieldsPersonal>, ProxySelf<IFieldsPersonalService> {

    /**
     * 根据个性化功能ID、字段ID获取字段
     * @param funcPersonalId
     * @param fieldId
     * @return
     */
    public FieldsPersonal getFieldsPersonalByUnique(long funcPersonalId, long fieldId);

    /**
     * 个性化字段逻辑分页查询
     * @param requestContext
     * @param fieldsPersonal
     * @param page
     * @param pagesize
     * @return
     */
    public List<FieldsPersonal> queryFieldPersonal(IRequest requestContext, FieldsPersonal fieldsPersonal, int page, int pagesize);
}
