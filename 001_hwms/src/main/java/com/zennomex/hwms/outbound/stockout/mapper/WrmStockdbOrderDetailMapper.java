package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.WrmStockdbOrderDetail;

import java.util.List;

/**
 * wrmStockdbOrderDetail数据库操作类
 *
 */
public interface WrmStockdbOrderDetailMapper extends Mapper<WrmStockdbOrderDetail>{
	/**
	 * 多表查询返回复合VO对象
	 * @param record
	 * @return
	 */
	List<WrmStockdbOrderDetail> queryAll(WrmStockdbOrderDetail record);

	/**
	 *根据调拨出库单查询明细
	 * @param lineId
	 * @return
	 */
	List<WrmStockdbOrderDetail> getAllBatchDetail(Long lineId);

}
