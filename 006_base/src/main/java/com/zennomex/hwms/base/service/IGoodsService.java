/*
 * Service contract for Goods records. It covers queries with page and pageSize, lookups by union
 * key, SKU and unit, and an order-usage check. It also has per-item and per-list formatting and a
 * print query. None of the query methods here takes a request context, except getAllDate and the
 * scan-upload query, which take an IWMSRequest.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.GoodsScanUpload;

import java.util.Hashtable;
import java.util.List;

public interface IGoodsService extends IBaseService<Goods>, ProxySelf<IGoodsService> {
    List<Goods> query(Goods goods, int page, int pageSize);

    List<Goods> batchquery(Goods goods, int page, int pageSize);

    List<Goods> queryByUnionPrimaryKey(Goods goods);

    List<Goods> autoComplete(Goods goods);

    List<Goods> queryBySkuAndUnit(Goods goods);

    /**
     * Returns a raw Hashtable for one goods id and unit id, so callers read the entries by key
     * without type checking.
     */
    Hashtable getGoodsInfo(Long goodsId, Integer unitId);

    /**
     * Takes goods ids as Longs and returns Goods objects rather than booleans.
     */
    List<Goods> checkGoodsHasInOrder(List<Long> goods);

    Goods formateGoods(Goods goods);

    List<Goods> formateGoodsCategory(List<Goods> goods);

    List<?> getAllDate(IWMSRequest request, Goods dto);

    List<Goods> queryGoodsByCondetion(Goods goods);

    /**
     * Takes a query string together with the SKU codes it runs against.
     */
    List<Goods> queryPrint(String hql, List<String> skuCodes);

    /**
     * Returns GoodsScanUpload rows instead of Goods, and takes page and pagesize.
     */
    List<GoodsScanUpload> querySkuScanUpload(IWMSRequest request, GoodsScanUpload goodsScanUpload, int page, int pagesize);
}
