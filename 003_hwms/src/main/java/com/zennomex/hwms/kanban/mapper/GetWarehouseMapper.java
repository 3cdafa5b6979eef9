/*
 * Data-access contract whose one query returns GetWarehouse rows for a GetWarehouse parameter
 * object; GetWarehouseServiceImpl pages its results.
 */
package com.zennomex.hwms.kanban.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.kanban.dto.GetWarehouse;

import java.util.List;

public interface GetWarehouseMapper extends Mapper<GetWarehouse> {

    List<GetWarehouse> getWarehouseList(GetWarehouse getWarehouse);
}
