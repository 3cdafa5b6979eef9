package com.zennomex.hwms.inv.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.inv.dto.IoboundOrder;

import java.util.List;

public interface IoboundOrderMapper extends Mapper<IoboundOrder> {

    /**
     * Transfer lines with the quantity out of the source and into the target, paged by the caller.
     */
    List<?> queryEntryAndExitInfo(IoboundOrder dto);

    /**
     * Transfer lines not yet received in full, paged by the caller.
     */
    List<?> getInRouteReportBaseInfo(IoboundOrder dto);

    /**
     * Transfer quantity out and in per bill date.
     */
    List<IoboundOrder> getEchartsEntryAndExitInfoDate(IoboundOrder dto);

    List<?> getAllEntryAndExitInfoDate(IoboundOrder dto);

    List<?> getAllInRouteReportBaseInfoDate(IoboundOrder dto);
}
