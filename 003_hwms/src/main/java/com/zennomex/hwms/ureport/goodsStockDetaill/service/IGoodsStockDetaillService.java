/*
 * Service contract for the goods stock detail report. queryAll takes a filter dto, a page number
 * and a page size, and returns one page of grouped stock totals. getAllDate hands a filter to the
 * mapper.
 */
package com.zennomex.hwms.ureport.goodsStockDetaill.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.goodsStockDetaill.dto.GoodsStockDetaill;

import java.util.List;

/** @description 商品库存明细统计报表(接口)
 */
public interface IGoodsStockDetaillService extends IBaseService<GoodsStockDetaill>,ProxySelf<IGoodsStockDetaillService>{

    // 查询商品库存信息
    List<GoodsStockDetaill> queryAll(IWMSRequest iwmsRequest, GoodsStockDetaill goodsStockDetaill,int page, int pagesize);


    List<?> getAllDate(IWMSRequest requestContext2, GoodsStockDetaill dto);
}
