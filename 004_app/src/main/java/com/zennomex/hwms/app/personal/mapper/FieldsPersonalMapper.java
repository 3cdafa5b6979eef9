package com.zennomex.hwms.app.personal.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.personal.dto.FieldsPersonal;

import java.util.List;

/**
 * 个性化字段 Mapper 接口
 */
public interface FieldsPersonalMapper extends Mapper<FieldsPersonal> {


    /**
     * 个性化字段逻辑分页查询
     * @param fieldsPersonal
     * @return
     */
    List<FieldsPersonal> queryFieldPersonal(FieldsPersonal fieldsPersonal);
}
