/*
 * Data access for PageTypes records: generic mapper operations plus one custom list query driven
 * by a PageTypes filter.
 */
package com.zennomex.hwms.app.page.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.page.dto.PageTypes;

import java.util.List;

public interface PageTypesMapper extends Mapper<PageTypes> {
    List<PageTypes> selectAllValues(PageTypes pageTypes);
}
