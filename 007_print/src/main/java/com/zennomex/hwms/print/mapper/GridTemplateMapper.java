/*
 * Mapper over GridTemplate that adds queryAll, which takes a GridTemplate probe and returns a
 * list.
 */
package com.zennomex.hwms.print.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.print.dto.GridTemplate;

import java.util.List;

public interface GridTemplateMapper extends Mapper<GridTemplate> {

    List<GridTemplate> queryAll(GridTemplate dto);
}
