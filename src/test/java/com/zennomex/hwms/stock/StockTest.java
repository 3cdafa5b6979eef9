/*
 * Changes stock quantities by calling service and mapper beans directly, passing null where a
 * request is taken. It then reads the stock row back to check qty, qtyLock and qtyvalid, and
 * probes the lock log and stock log tables. Each test takes its goods id from System.nanoTime, so
 * its rows and bill code match no other run. The second test checks how two mapper queries match
 * key columns, including an empty container and empty codes.
 */
package com.zennomex.hwms.stock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zennomex.hwms.SignedInTest;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.dto.StockLog;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.stock.service.IStockLockLogService;
import com.zennomex.hwms.stock.service.IStockLogService;
import com.zennomex.hwms.stock.service.IStockService;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The inventory rule as 001 applies it: a lock moves free to locked and writes a lock log row, a
 * release moves it back and drops the lock log, a shipment takes it off locked and on-hand and
 * writes a negative stock log row.
 */
class StockTest extends SignedInTest {

    @Autowired
    private StockMapper stockMapper;

    @Autowired
    private IStockService stockService;

    @Autowired
    private IStockLogService stockLogService;

    @Autowired
    private IStockLockLogService stockLockLogService;

    @Autowired
    private StockLockLogMapper stockLockLogMapper;

    @Autowired
    private StockLogMapper stockLogMapper;

    /**
     * Inserts a stock row at unit, warehouse and owner 1 and location 7 with all of qty free, so
     * qtyvalid equals qty and qtyLock is 0. The tests then read s.getId(), so the insert must fill
     * the key back into s.
     */
    private Stock stock(Long goodsId, Long cidId, double qty) {
        Stock s = new Stock();
        s.setUnitId(1L);
        s.setWarehouseId(1L);
        s.setOwnerId(1L);
        s.setLocationId(7L);
        s.setCidId(cidId);
        s.setGoodsId(goodsId);
        s.setSku("SKU" + goodsId);
        s.setQty(qty);
        s.setQtyLock(0d);
        s.setQtyvalid(qty);
        stockMapper.insertSelective(s);
        return s;
    }

    /**
     * Used both to write lock logs and as an equality probe for mapper select, so qty is part of
     * the match: a probe with 4 finds the lock row, and a probe with 3 finds the row after its
     * release.
     */
    private StockLockLog lockLog(Stock s, String billCode, double qty) {
        StockLockLog log = new StockLockLog();
        log.setBillCode(billCode);
        log.setGoodsId(s.getGoodsId());
        log.setLocationId(s.getLocationId());
        log.setWarehouseId(s.getWarehouseId());
        log.setQty(qty);
        log.setTableName("ord_outbound_order_detail");
        return log;
    }

    @Test
    void lockReleaseAndShipMoveQuantitiesAndWriteLogs() {
        long goodsId = System.nanoTime();
        Stock s = stock(goodsId, null, 10);
        String bill = "B" + goodsId;

        // lock 4
        s.setQtyvalid(s.getQtyvalid() - 4);
        s.setQtyLock(s.getQtyLock() + 4);
        // The selective update writes only the changed lock and free quantities; qty stays 10,
        // giving 10, 4 and 6.
        stockService.updateByPrimaryKeySelective(null, s);
        StockLockLog lock = lockLog(s, bill, 4);
        lock.set__status("add");
        stockLockLogService.batchUpdate(null, Collections.singletonList(lock));
        Stock row = stockMapper.selectByPrimaryKey(s.getId());
        assertEquals(10d, row.getQty());
        assertEquals(4d, row.getQtyLock());
        assertEquals(6d, row.getQtyvalid());
        assertEquals(1, stockLockLogMapper.select(lockLog(s, bill, 4)).size());

        // release 1: locked back to free, lock log row changed
        row.setQtyLock(row.getQtyLock() - 1);
        row.setQtyvalid(row.getQtyvalid() + 1);
        // The row read back is written whole, with lock 4 - 1 = 3 and free 6 + 1 = 7.
        stockService.updateByPrimaryKey(null, row);
        lock.setQty(3d);
        lock.set__status("update");
        // The same lock log object is resubmitted with qty 3 under update.
        stockLockLogService.batchUpdate(null, Collections.singletonList(lock));
        row = stockMapper.selectByPrimaryKey(s.getId());
        assertEquals(3d, row.getQtyLock());
        assertEquals(7d, row.getQtyvalid());

        // ship 3: off locked and on-hand, lock log consumed, stock log row of -3
        row.setQty(row.getQty() - 3);
        row.setQtyLock(row.getQtyLock() - 3);
        // Shipping lowers qty and qtyLock but leaves qtyvalid, giving 10 - 3 = 7 on hand, 3 - 3 =
        // 0 locked and 7 free.
        stockService.batchUpdate(null, Collections.singletonList(withStatus(row)));
        lock.set__status("delete");
        // Deleting the lock log consumes it; the probe with qty 3 below finds no row.
        stockLockLogService.batchUpdate(null, Collections.singletonList(lock));
        StockLog log = new StockLog();
        log.setBillCode(bill);
        log.setGoodsId(goodsId);
        log.setQty(-3d);
        log.setTableName("ord_outbound_out");
        log.set__status("add");
        stockLogService.batchUpdate(null, Collections.singletonList(log));

        row = stockMapper.selectByPrimaryKey(s.getId());
        assertEquals(7d, row.getQty());
        assertEquals(0d, row.getQtyLock());
        assertEquals(7d, row.getQtyvalid());
        assertEquals(0, stockLockLogMapper.select(lockLog(s, bill, 3)).size());
        StockLog probe = new StockLog();
        probe.setBillCode(bill);
        // The stock log is probed by bill code alone, and the single row found must hold -3.
        List<StockLog> logs = stockLogMapper.select(probe);
        assertEquals(1, logs.size());
        assertEquals(-3d, logs.get(0).getQty());
    }

    /**
     * batchUpdate takes __status update as a change to an existing row; the same object is
     * returned.
     */
    private Stock withStatus(Stock s) {
        s.set__status("update");
        return s;
    }

    @Test
    void exactKeyLookupAndCollectedSum() {
        long goodsId = System.nanoTime();
        // Two rows share goods and location: the loose one holds 5, and the one in container 99
        // holds 2.
        Stock loose = stock(goodsId, null, 5);
        stock(goodsId, 99L, 2);

        // a null key matches only the row without a container
        Stock key = new Stock();
        key.setUnitId(1L);
        key.setWarehouseId(1L);
        key.setOwnerId(1L);
        key.setLocationId(7L);
        key.setGoodsId(goodsId);
        // The key leaves cidId null, and only the loose row matches; its id comes back in the
        // stockId field.
        List<Stock> rows = stockMapper.queryStockByLocation(key);
        assertEquals(1, rows.size());
        assertEquals(loose.getId(), rows.get(0).getStockId());

        // keys given by code: '' matches an empty column; one row summed for the container
        Stock sum = new Stock();
        sum.setUnitId(1L);
        sum.setWarehouseId(1L);
        sum.setOwnerId(1L);
        sum.setGoodsId(goodsId);
        sum.setLocationId(7L);
        sum.setBatchCode("");
        sum.setBoxCode("");
        sum.setCidId(99L);
        List<Stock> collected = stockMapper.queryCollectInventory(sum);
        assertEquals(1, collected.size());
        // Only the container 99 row matches, and its free quantity of 2 is answered as one
        // collected row.
        assertEquals(2d, collected.get(0).getQtyvalid());
    }
}
