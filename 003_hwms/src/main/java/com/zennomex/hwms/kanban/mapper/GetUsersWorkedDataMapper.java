/*
 * Data-access contract with a single query that takes a GetUsersWorkedData parameter object and
 * returns a list of the same type.
 */
package com.zennomex.hwms.kanban.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.kanban.dto.GetUsersWorkedData;

import java.util.List;

public interface GetUsersWorkedDataMapper extends Mapper<GetUsersWorkedData> {

    List<GetUsersWorkedData> getUsersWorkedData(GetUsersWorkedData getUsersWorkedData);

}
