package com.zennomex.hwms.app.personal.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.personal.dto.FieldsValuePers;

import java.util.List;

/**
 * 个性化字段值 Mapper 接口
 */
public interface FieldsValuePersMapper extends Mapper<FieldsValuePers> {


    /**
     * 个性化字段值逻辑分页查询
     * @param fieldsValuePers
     * @return
     */
    List<FieldsValuePers> queryFieldValuePers(FieldsValuePers fieldsValuePers);
}
