/*
 * MyBatis mapper for the goods stock detail report. queryAll returns the transaction rows that the
 * service groups, and getAllDate returns rows without a fixed element type.
 */
package com.zennomex.hwms.ureport.goodsStockDetaill.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.goodsStockDetaill.dto.GoodsStockDetaill;

import java.util.List;

/** @description 商品库存明细统计报表(mapper)
 */
public interface GoodsStockDetaillMapper extends Mapper<GoodsStockDetaill> {

    // 根据查询条件查询商品库存信息
    List<GoodsStockDetaill> queryAll(GoodsStockDetaill dto);


    List<?> getAllDate(GoodsStockDetaill dto);
}
