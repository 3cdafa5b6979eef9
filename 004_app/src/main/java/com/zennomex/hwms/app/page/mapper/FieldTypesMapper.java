/*
 * Data access for FieldTypes records: generic mapper operations plus one custom list query driven
 * by a FieldTypes filter.
 */
package com.zennomex.hwms.app.page.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.page.dto.FieldTypes;

import java.util.List;

public interface FieldTypesMapper extends Mapper<FieldTypes> {
    List<FieldTypes> selectAllValues(FieldTypes fieldTypes);
}
