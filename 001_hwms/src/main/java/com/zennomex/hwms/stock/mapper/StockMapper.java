package com.zennomex.hwms.stock.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.stock.dto.Stock;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StockMapper extends Mapper<Stock> {

    /**
     * Stock rows matching the filled fields of the filter, optionally within units.
     */
    List<Stock> queryAll(@Param("stock") Stock stock, @Param("unitIds") List<Long> unitIds);

    /**
     * Free stock (qtyvalid > 0) a document line may be allocated from, with its storage area.
     */
    List<Stock> queryStockByAssignmentTask(Stock stock);

    /**
     * Containers holding free stock of the goods.
     */
    List<Stock> queryContainer(Stock stock);

    /**
     * The stock row of exactly these keys (null keys included).
     */
    List<Stock> queryStockByLocation(Stock stock);

    List<Stock> queryStockIdByCid(Stock stock);

    /**
     * One row summing the stock of the keys.
     */
    List<Stock> queryCollectInventory(Stock stock);

    List<Stock> UnPackingCidStock(Hashtable<String, Object> params);

    void deleteUnPackingStock(List<Integer> ids);

    void modifyUnPackingStock(List<Integer> ids);

    List<Stock> queryByShift(Stock stock);

    /**
     * Free stock of the goods on a material order's lines.
     */
    List<HashMap<String, Object>> getOrderInventoryByMarialOrder(@Param("warehouseId") Long warehouseId,
                                                                 @Param("ownerId") Long ownerId,
                                                                 @Param("billId") Long billId);
}
