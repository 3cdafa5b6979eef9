/*
 * MyBatis mapper for CollectSourceBill that inherits the generic CRUD methods from Mapper and adds
 * one custom list query, which the service runs under PageHelper paging.
 */
package com.zennomex.hwms.outbound.collectsourcebill.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.collectsourcebill.dto.CollectSourceBill;

import java.util.List;

public interface CollectSourceBillMapper extends Mapper<CollectSourceBill> {
	/**
	 * 分页查询CollectSourceBillByPage
	 * @param collectSourceBill
	 * @return
	 */
	List<CollectSourceBill> queryCollectSourceBillByPage(CollectSourceBill collectSourceBill);
}
