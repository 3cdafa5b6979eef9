package com.zennomex.hwms.app.personal.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.personal.dto.FieldsValidPers;

import java.util.List;

/**
 * 个性化字段业务校验 Mapper 接口
 */
public interface FieldsValidPersMapper extends Mapper<FieldsValidPers> {

    /**
     * 个性化字段业务校验逻辑分页查询
     * @param fieldsValidPers
     * @return
     */
    List<FieldsValidPers> queryFieldValidPers(FieldsValidPers fieldsValidPers);
}
