/*
 * Declares the mapper for workshop use rows: a general query, a by-workshop-code query and a full
 * export query.
 */
package com.zennomex.hwms.ureport.workshopUse.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.workshopUse.dto.WorkshopUse;

import java.util.List;

public interface WorkshopUseMapper extends Mapper<WorkshopUse> {

    List<WorkshopUse> query(WorkshopUse dto);

    List<WorkshopUse> queryByWorkshopCode(WorkshopUse dto);

    List<?> getAllDate(WorkshopUse dto);
}
