/*
 * Extends the generic Mapper for TaskxjDetail lines with queries, counts and deletes. Methods that
 * take a whole TaskxjDetail or a Hashtable pass it as the parameter object, so the SQL reads its
 * properties or keys by name. The remaining methods bind each argument under its @Param name.
 */
package com.zennomex.hwms.task.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.task.dto.TaskxjDetail;

import java.util.Hashtable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskxjDetailMapper extends Mapper<TaskxjDetail> {
	
    List<TaskxjDetail> selectTaskxjDetail(TaskxjDetail taskxjDetail);

    List<TaskxjDetail> selectTaskxjDetailProcess(TaskxjDetail taskxjDetail);
    
    /**
     * This count, like the other Integer results here, is boxed, so a caller must handle null
     * before unboxing it.
     */
    Integer getNotCompleteLine(TaskxjDetail taskxjDetail);
	
	List<TaskxjDetail> selectTaskxjBySourceBill(@Param(value = "billId") Long billId, @Param(value = "goodsId") Long goodsId);

	String getCidByLoc(@Param(value = "warehouseId") Long warehouseId, @Param(value = "goodsId") Long goodsId, @Param(value = "loc") String loc);
	
	Integer getCountLocValidate(@Param(value = "warehouseId") Long warehouseId, @Param(value = "goodsId") Long goodsId, @Param(value = "loc") String loc);
	
	List<TaskxjDetail> getCidValidate(@Param(value = "billId") Long billId, @Param(value = "sku") String sku, @Param(value = "warehouseId") Long warehouseId, @Param(value = "cidCode") String cidCode);
	
	Integer getCountSkuValidate(@Param(value = "warehouseId") Long warehouseId, @Param(value = "goodsId") Long goodsId, @Param(value = "loc") String loc, @Param(value = "cid") String cid);
	
	List<TaskxjDetail> selectTaskxjByDetail(@Param(value = "billId") Long billId, @Param(value = "sku") String sku, @Param(value = "locCode") String locCode, @Param(value = "cidCode") String cidCode);
	
	String getLineNum(@Param(value = "taskId") Long taskId);

	/**
	 * Deletes one row by id and returns the number of affected rows, which is 0 when no row
	 * matches.
	 */
	int deleteTaskDetail(@Param(value = "id") Long id);
	
	Integer getCountTaskBySourceBill(@Param(value = "sourceDetailId") Long sourceDetailId,@Param(value = "taskDetailId") Long taskDetailId);
	
	List<TaskxjDetail> getTaskDetailId(@Param(value = "taskCode") String taskCode);
	
	/**
	 * The Hashtable is raw, so only the SQL mapping fixes which keys it needs. A Hashtable also
	 * rejects null keys and values when they are put.
	 */
	List<TaskxjDetail> queryAllxjDetail(Hashtable params);
	
	List<TaskxjDetail> queryCollectTaskDetail(TaskxjDetail taskxjDetails);
	
	void deleteTaskDetailByIds(TaskxjDetail taskxjDetails);
}
