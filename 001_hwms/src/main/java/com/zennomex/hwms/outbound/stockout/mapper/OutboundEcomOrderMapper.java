/*
 * Declares the MyBatis mapper for e-commerce outbound order headers, extending the generic Mapper
 * for OutboundEcomOrder. Some queries take several named parameters, and others return untyped
 * maps or lists whose shape comes from the bound statement.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutboundEcomOrder;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * outboundEcomOrder数据库操作类
 *
 */
public interface OutboundEcomOrderMapper extends Mapper<OutboundEcomOrder>{
	/**
	 * With two arguments, the statement reads fields as order.x and the id list as unitIds. The
	 * Param names must match those references.
	 */
	List<OutboundEcomOrder> queryAll(@Param("order")OutboundEcomOrder order,@Param("unitIds")List<Long> unitIds);
	/**
	 * Each result row comes back as a HashMap from column label to value, so callers read values
	 * by key, not through typed getters.
	 */
	List<HashMap<String,Object>> getOrderInvnetory(@Param("warehouseId")Long warehouseId,
	                                      @Param("ownerId")Long ownerId,
	                                      @Param("billId") Long billId);
	List<HashMap<String,Object>>  getOrderInvnetoryStockdbOrder(@Param("warehouseId") Long warehouseId,
                                                @Param("ownerId")Long ownerId,
                                                @Param("billId") Long billId);
	
	public List<?> getAllDate(OutboundEcomOrder record);
	
    /**
     * The statement sees this list as "list", not as unitId, because the Param name overrides the
     * Java name.
     */
    List<OutboundEcomOrder> getUntargetStatusByBillId(@Param("list")List<Long> unitId,@Param("status")String status);
    
	/**
	 * A lone List argument without Param is exposed to the statement under the name "list".
	 */
	public List<OutboundEcomOrder> getOutboundOrderByIds(List<Long> ids);
}
