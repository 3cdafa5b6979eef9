/*
 * Typed MyBatis mapper for HposStockdbOrderDetail that adds nothing beyond the inherited Mapper.
 */
package com.zennomex.hwms.outbound.outset.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.outset.dto.HposStockdbOrderDetail;

public interface HposStockdbOrderDetailMapper extends Mapper<HposStockdbOrderDetail> {

}
