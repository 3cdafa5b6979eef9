package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrder;
import com.zennomex.hwms.printer.dto.PtStockdbOrderPacking;

import java.util.Hashtable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * wrmStockdbOrder数据库操作类
 *
 */
public interface WrmStockdbOrderMapper extends Mapper<WrmStockdbOrder>{
	/**
	 * 多表查询返回复合VO对象
	 * @param record
	 * @return
	 */
	List<WrmStockdbOrder> queryAll(WrmStockdbOrder record);
	/**
	 * Hashtable refuses null keys and values, so unset search fields must be left out rather than
	 * put as null.
	 */
	List<WrmStockdbOrder> catchStockDBOrder(Hashtable searchFields);
	/**
	 * Bound as "Ids" with a capital I, like the print and status methods below, so the XML must
	 * use the same name.
	 */
	void modifyUploadedFlag(@Param("Ids")List<Integer> uploadedIds);
	/**
	 * 两表关联数据查询
	 * @param record
	 * @return
	 */
	public List<?> getAllDate(WrmStockdbOrder record);
	
    /**
     * 获取调拨出库单备货单打印数据，需要根据备货单ID关联
     * @param ids List<Integer>
     * @return List<PtStockdbOrderPacking>
     */
    List<PtStockdbOrderPacking> queryPackingPrintData(@Param("Ids") List<Integer> ids);
    /**
     * 获取调拨出库单发货单打印数据，需要根据备货单ID关联
     * @param ids List<Integer>
     * @return List<PtStockdbOrderPacking>
     */
    List<PtStockdbOrderPacking> querySendedPrintData(@Param("Ids") List<Integer> ids);
    /**
     * 将已打印的备货单的打印标识设置为已打印
     * @param uploadedIds List<Integer>
     */
    void modifyPackStatus(@Param("Ids") List<Integer> uploadedIds);

    /**
     * 将已打印的发货单的打印标识设置为已打印
     * @param uploadedIds
     */
    void modifySendedStatus(@Param("Ids") List<Integer> uploadedIds);
    /**
     * @Description: 获取调拨出库拣货单汇总数据
     * @param record
     * @return
     */
    List<WrmStockdbOrder> queryPickUpSummary(WrmStockdbOrder record);
	
	 /**
     * 根据查询条件获取全量拣货单汇总
     * @param record 查询条件
     * @return 全量拣货单汇总
     */
    List<?> getPickUpSummaryAllDate(WrmStockdbOrder record);
}
