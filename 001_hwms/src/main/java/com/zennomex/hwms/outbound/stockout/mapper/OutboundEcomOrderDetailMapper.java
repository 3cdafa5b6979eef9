/*
 * Declares the MyBatis mapper for e-commerce outbound order detail rows, extending the generic
 * Mapper for OutboundEcomOrderDetail. MyBatis binds each method here to the mapped statement with
 * the same name, and passes the entity or value object to it as the parameter object.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * outboundEcomOrderDetail数据库操作类
 *
 */
public interface OutboundEcomOrderDetailMapper extends Mapper<OutboundEcomOrderDetail>{

	List<OutboundEcomOrderDetail> queryDetailAll(OutboundEcomOrderDetail entity);
	
	
	List<OutboundEcomOrderDetail> getOrderExecuteDetail(OutboundEcomOrderDetail OutboundEcomOrderDetail);
	
	List<OutboundEcomOrderDetail> getOrderRejectDetail(OutboundEcomOrderDetail OutboundEcomOrderDetail);
	
	Integer existsExceptionHandle(OutboundEcomOrderDetail outboundEcomOrderDetail);
	
	List<OutboundEcomOrderDetail> getOrderExceptionHandleDetail(OutboundEcomOrderDetail OutboundEcomOrderDetail);
	
	/**
	 * A method that returns one value gets null when the statement yields no row, so a caller that
	 * unboxes this Long needs a null check.
	 */
	Long getOrderDetailOutTotal(OutboundEcomOrderDetail outboundOutDetail);
	Long getRemainPlanQty(OutboundEcomOrderDetail outboundEcomOrderDetail);

	/**
	 * The Param name is the only name the statement can use for the id, so it must match the
	 * placeholder in the SQL.
	 */
	List<OutboundEcomOrderDetail> calcOutQty(@Param("billId")Long billId);
	
	/**
	 * This returns a single object, so MyBatis throws TooManyResultsException if the statement
	 * yields more than one row. It also returns null when no row matches.
	 */
	OutboundEcomOrderDetail queryOutOrderAmoutBySku(OutboundOrderDetailVo vo);
	
	OutboundEcomOrderDetail queryOutOrderAmoutByCidCode(OutboundOrderDetailVo vo);

}
