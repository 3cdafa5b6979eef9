/*
 * Declares the MyBatis mapper for outbound order headers, extending the generic Mapper for
 * OutboundOrder. It mirrors the e-commerce order mapper and adds setectOutCount.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * outboundOrder数据库操作类
 *
 */
public interface OutboundOrderMapper extends Mapper<OutboundOrder>{
	/**
	 * The statement refers to the criteria as order.x and to the unit ids as unitIds.
	 */
	List<OutboundOrder> queryAll(@Param("order")OutboundOrder order,@Param("unitIds")List<Long> unitIds);
	List<HashMap<String,Object>> getOrderInvnetory(@Param("warehouseId")Long warehouseId,
	                                      @Param("ownerId")Long ownerId,
	                                      @Param("billId") Long billId);
	List<HashMap<String,Object>>  getOrderInvnetoryStockdbOrder(@Param("warehouseId") Long warehouseId,
                                                @Param("ownerId")Long ownerId,
                                                @Param("billId") Long billId);
	
	public List<?> getAllDate(OutboundOrder record);
	
    /**
     * The statement sees this list as "list", because the Param name replaces the Java name.
     */
    List<OutboundOrder> getUntargetStatusByBillId(@Param("list")List<Long> unitId,@Param("status")String status);
    
	public List<OutboundOrder> getOutboundOrderByIds(List<Long> ids);

	/**
	 * Returns a boxed Integer, which is null when the statement yields no row.
	 */
	Integer setectOutCount(OutboundOrder entity);
}
