/*
 * Declares the MyBatis mapper for outbound out records. It covers listing them, fetching by a
 * free-form field table, and flagging a set of ids as uploaded.
 */
package com.zennomex.hwms.outbound.stockout.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;

import java.util.Hashtable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * outboundOut数据库操作类
 *
 */
public interface OutboundOutMapper extends Mapper<OutboundOut>{
	List<OutboundOut> queryAll(@Param("out")OutboundOut entity,@Param("unitIds")List<Long> unitIds);
	/**
	 * The Hashtable is the parameter object, so the statement reads its keys directly as property
	 * names.
	 */
	List<OutboundOut> catchOutOrder(Hashtable searchFields);
	/**
	 * The void return means the caller gets no count of rows updated. The ids reach the statement
	 * under the name Ids.
	 */
	void modifyUploadedFlag(@Param("Ids")List<Integer> uploadedIds);
	/**
	 * 两表关联数据查询
	 * @param outboundInPutDetail
	 * @return
	 */
	public List<?> getAllDate(OutboundOut outboundInPutDetail);

}
