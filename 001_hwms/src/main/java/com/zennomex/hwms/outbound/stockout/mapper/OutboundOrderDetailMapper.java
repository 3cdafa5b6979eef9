/*
 * Declares the MyBatis mapper for outbound order detail rows. It has the same query set as the
 * e-commerce detail mapper, plus two count queries.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * outboundOrderDetail数据库操作类
 *
 */
public interface OutboundOrderDetailMapper extends Mapper<OutboundOrderDetail>{

	List<OutboundOrderDetail> queryDetailAll(OutboundOrderDetail entity);
	
	
	List<OutboundOrderDetail> getOrderExecuteDetail(OutboundOrderDetail outboundOrderDetail);
	
	List<OutboundOrderDetail> getOrderRejectDetail(OutboundOrderDetail outboundOrderDetail);
	
	Integer existsExceptionHandle(OutboundOrderDetail outboundOrderDetail);
	
	List<OutboundOrderDetail> getOrderExceptionHandleDetail(OutboundOrderDetail outboundOrderDetail);
	
	Long getOrderDetailOutTotal(OutboundOrderDetail outboundOutDetail);
	Long getRemainPlanQty(OutboundOrderDetail outboundOrderDetail);  //出库计划关联出库分配明细，取剩余的实收数量

	/**
	 * The statement receives the bill id under the Param name billId.
	 */
	List<OutboundOrderDetail> calcOutQty(@Param("billId")Long billId);
	
	/**
	 * A single-object return: MyBatis throws TooManyResultsException on more than one row and
	 * returns null on none.
	 */
	OutboundOrderDetail queryOutOrderAmoutBySku(OutboundOrderDetailVo vo);
	
	OutboundOrderDetail queryOutOrderAmoutByCidCode(OutboundOrderDetailVo vo);
    //获取部分缺货与缺货数量,用于完成出库
    Integer getPartCount(OutboundOrderDetail outboundOrderDetail);

    /**
     * An Integer return can be null when the statement yields no row, so check it before unboxing.
     */
    Integer getOosCount(OutboundOrderDetail outboundOrderDetail);
}
