/*
 * Data access for AppPages records, using only the inherited generic mapper operations.
 */
package com.zennomex.hwms.app.page.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.page.dto.AppPages;

public interface AppPagesMapper extends Mapper<AppPages> {
}
