/*
 * Data access for AppFields records: inherited generic mapper operations plus two custom list
 * queries that take an AppFields filter.
 */
package com.zennomex.hwms.app.page.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.page.dto.AppFields;

import java.util.List;

public interface AppFieldsMapper extends Mapper<AppFields> {
    List<AppFields> queryPageField(AppFields appFields);

    List<AppFields> selectByFuncPersonal(AppFields appFields);


}
