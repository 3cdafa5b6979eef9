/*
 * Declares the mapper for workshop delivery detail rows: a filtered list query and a full export
 * query, both taking the dto as criteria.
 */
package com.zennomex.hwms.ureport.workshopDeliveryDetail.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.workshopDeliveryDetail.dto.WorkshopDeliveryDetail;

import java.util.List;

public interface WorkshopDeliveryDetailMapper extends Mapper<WorkshopDeliveryDetail> {

    List<WorkshopDeliveryDetail> query(WorkshopDeliveryDetail dto);

    List<?> getAllDate(WorkshopDeliveryDetail dto);
}
