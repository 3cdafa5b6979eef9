package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * outboundOutDetail数据库操作类
 *
 */
public interface OutboundOutDetailMapper extends Mapper<OutboundOutDetail>{
	/**
	 * 多表查询返回复合VO对象
	 * @param record
	 * @return
	 */
	List<OutboundOutDetail> queryDetailAll(OutboundOutDetail record);

	/**
	 * 查询生成异常处理单的明细
	 * 
	 * @param entity
	 * @return
	 */
	List<OutboundOutDetail> getExceptionHandleDetail(OutboundOutDetail entity);

	/**
	 * 根据出库单查询明细
	 * 
	 * @param lineId
	 * @return
	 */
	List<OutboundOutDetail> getAllBatchDetail(Long lineId);

	/**
	 * 查询拆单之后的信息
	 * @param queryDto
	 * @return
	 */
	List<OutboundOutDetail> queryOutBoundOut(OutboundOutDetail queryDto);


	/**
	 * 查询复核出库单明细
	 * @param queryDto
	 * @return
	 */
	List<OutboundOutDetail> queryOutBoundOutDetail(OutboundOutDetail queryDto);

	/**
	 * 查询合并后的复核出库单明细
	 *
	 * @param queryDto
	 * @return
	 */
	List<OutboundOutDetail> queryGatherDetails(OutboundOutDetail queryDto);

	/**
	 * 两表关联数据查询
	 * @param outboundInPutDetail
	 * @return
	 */
	public List<?> getAllDate(OutboundOutDetail outboundInPutDetail);

	/**
	 * Returns List<?> like getAllDate, so the XML result mapping decides the row type and callers
	 * must cast each element. The single criteria object's properties are read by name.
	 */
	public List<?> getAllDateDetail(OutboundOutDetail outboundInPutDetail);

	/**
	 * 查询复核/出库单明细
	 * @param sourceBillId
	 * @return
	 */
	List<OutboundOutDetail> collectOutDetail(@Param("sourceBillId") Long sourceBillId);

}
