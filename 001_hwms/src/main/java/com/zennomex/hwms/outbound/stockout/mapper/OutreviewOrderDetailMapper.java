/*
 * Declares the MyBatis mapper for review order detail rows, extending the generic Mapper with one
 * query that takes an example entity.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutreviewOrderDetail;

import java.util.List;

/**
 * outreviewOrderDetail数据库操作类
 *
 */
public interface OutreviewOrderDetailMapper extends Mapper<OutreviewOrderDetail>{
	
	List<OutreviewOrderDetail> query(OutreviewOrderDetail outreviewParameter);

}
