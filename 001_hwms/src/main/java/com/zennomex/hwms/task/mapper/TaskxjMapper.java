/*
 * Extends the generic Taskxj CRUD with single-id lookups by code or source, a fetch over a list of
 * ids, and status changes and deletes whose conditions come from a Taskxj parameter object.
 */
package com.zennomex.hwms.task.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.task.dto.Taskxj;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskxjMapper extends Mapper<Taskxj> {

    List<Taskxj> selectTaskxj(Taskxj taskxj);
	
	List<?> getAllDate(Taskxj taskxj);
	
	Long selectIdByTaskCode(@Param(value = "taskCode") String taskCode);

	Long selectIdByPickId(@Param(value = "pickId") String pickId);
	
	Long selectIdBySource(@Param(value = "sourceBillId") Long sourceBillId);
	
	/**
	 * The list is bound under the name "Ids" with a capital I, and the SQL must use that exact
	 * name.
	 */
	List<Taskxj> queryTaskXjInfoByIds(@Param(value = "Ids") List<Long> ids);

	void  deleteTaskByIds(Taskxj taskxj);

	void  modifyTaskStatus(Taskxj taskxj);

	void deleteTaskByNoneDetail(Taskxj taskxj);
}
