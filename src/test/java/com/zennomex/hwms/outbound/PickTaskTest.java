/*
 * Builds allocated outbound orders directly through the mappers and JDBC, then drives the pick,
 * ship, send, close and exception endpoints and checks the stock, lock, log, task and bill rows
 * they leave. The inner Alloc class creates the order, task and lock rows for one test and gives
 * lookups scoped to its own warehouse id. Each warehouse id comes from System.nanoTime(), so stock
 * and lock rows of different tests and runs stay apart. Some tests skip the HTTP layer and call
 * the load and unload service methods directly with a request for user 1. Stock always starts at
 * location SOURCE and picks land at PICKED.
 */
package com.zennomex.hwms.outbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.hamcrest.Matchers.containsString;

import com.zennomex.hwms.SignedInTest;
import com.zennomex.hwms.base.access.service.impl.WMSServiceRequest;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrder;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOrderDetail;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOut;
import com.zennomex.hwms.outbound.stockout.dto.OutboundOutDetail;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOrderMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutDetailMapper;
import com.zennomex.hwms.outbound.stockout.mapper.OutboundOutMapper;
import com.zennomex.hwms.stock.dto.Stock;
import com.zennomex.hwms.stock.dto.StockLockLog;
import com.zennomex.hwms.stock.mapper.StockLockLogMapper;
import com.zennomex.hwms.stock.mapper.StockMapper;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.dto.TaskxjDetail;
import com.zennomex.hwms.task.dto.TaskxjLoad;
import com.zennomex.hwms.task.mapper.TaskxjDetailMapper;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.task.service.ITaskjhService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

/**
 * Pick tasks made by an allocation (set up here through the mappers as the allocation leaves
 * them: stock locked at the source, one lock row per task line), confirmed, cancelled, locked,
 * and the shipping bills the picks make, shipped, given serial numbers and closed.
 */
class PickTaskTest extends SignedInTest {

    @Autowired protected JdbcTemplate jdbc;
    @Autowired protected StockMapper stockMapper;
    @Autowired protected StockLockLogMapper lockLogMapper;
    @Autowired protected OutboundOrderMapper orderMapper;
    @Autowired protected OutboundOrderDetailMapper orderDetailMapper;
    @Autowired protected OutboundOutMapper outMapper;
    @Autowired protected OutboundOutDetailMapper outDetailMapper;
    @Autowired private TaskxjMapper taskMapper;
    @Autowired private TaskxjDetailMapper taskDetailMapper;
    @Autowired private ITaskjhService taskjhService;

    /**
     * Location ids used by every test: allocated stock sits at SOURCE, and task lines move it to
     * PICKED.
     */
    protected static final long SOURCE = 11L, PICKED = 12L;

    /** An allocated order: goods, stock of 10 at the source with `qty` locked, an order line, a task line and its lock row. */
    class Alloc {
        /**
         * Field initialisers run before the constructor body, so the warehouse id is set before
         * goods, stock and bill codes are derived from it; a fresh id per Alloc keeps at() and
         * locks() from seeing other tests' rows.
         */
        long warehouseId = System.nanoTime() % 1000000000L;
        long goodsId;
        Stock source;
        OutboundOrder order = new OutboundOrder();
        OutboundOrderDetail line = new OutboundOrderDetail();
        Taskxj task = new Taskxj();

        Alloc(double... qtys) {
            goodsId = goods("-1");
            // The locked total is the sum of all line quantities, so the source stock and the
            // order line both match the task lines added below.
            double locked = 0;
            for (double q : qtys) locked += q;
            source = stock(warehouseId, goodsId, SOURCE, null, 10, locked);
            order.setBillCode("OO" + warehouseId);
            order.setBillType("PTCKD");
            order.setStatus("30");
            order.setUnitId(1L);
            order.setUnitCode("U1");
            order.setCompanyId(1L);
            order.setWarehouseId(warehouseId);
            order.setOwnerId(1L);
            // The order is inserted first so its generated id can be set on the order line, the
            // task and each task line.
            orderMapper.insertSelective(order);
            line.setBillId(order.getId());
            line.setLineNum("1");
            line.setGoodsId(goodsId);
            line.setSku("SKU" + goodsId);
            line.setQtyPlan(locked);
            line.setQtyScan(locked);
            line.setPickedQty(0d);
            line.setStatus("20");
            orderDetailMapper.insertSelective(line);
            task.setTaskCode("XJ" + warehouseId);
            task.setTaskType("20");
            task.setSourceBillId(order.getId());
            task.setSourceBillCode(order.getBillCode());
            task.setSourceBillType("PTCKD");
            task.setUnitId(1L);
            task.setUnitCode("U1");
            task.setCompanyId(1L);
            task.setWarehouseId(warehouseId);
            task.setOwnerId(1L);
            task.setPickId("P" + warehouseId);
            task.setStatus(10L);
            taskMapper.insertSelective(task);
            int n = 0;
            for (double q : qtys) {
                TaskxjDetail d = new TaskxjDetail();
                d.setTaskId(task.getId());
                d.setTaskCode(task.getTaskCode());
                d.setSourceBillId(order.getId());
                d.setSourceBillCode(order.getBillCode());
                d.setSourceDetailId(line.getId());
                d.setSourceLineNum("1");
                // Line numbers start at 1 and rise with each quantity in the order given.
                d.setLineNum(String.valueOf(++n));
                d.setFromLocId(SOURCE);
                d.setFromLocCode("L" + SOURCE);
                d.setToLocId(PICKED);
                d.setToLocCode("L" + PICKED);
                d.setGoodsId(goodsId);
                d.setSku("SKU" + goodsId);
                d.setQtyPlan(q);
                d.setQtyScan(0d);
                d.setStatus(10L);
                taskDetailMapper.insertSelective(d);
                // Each lock row points at its task through billId and at its task line through
                // sourceBillId, with the order line table name; the confirm tests check that these
                // rows are removed or replaced.
                StockLockLog lock = new StockLockLog();
                lock.setBillId(task.getId());
                lock.setSourceBillId(d.getId());
                lock.setWarehouseId(warehouseId);
                lock.setGoodsId(goodsId);
                lock.setLocationId(SOURCE);
                lock.setQty(q);
                lock.setTableName("ord_outbound_order_detail");
                lockLogMapper.insertSelective(lock);
            }
        }

        /**
         * Answers the first stock row at the location in this warehouse, or null when there is
         * none. When a location holds more than one row, which one comes first is not fixed, so
         * tests with two rows at one place read them by primary key instead.
         */
        Stock at(long locationId) {
            Stock q = new Stock();
            q.setWarehouseId(warehouseId);
            q.setLocationId(locationId);
            List<Stock> rows = stockMapper.select(q);
            return rows.isEmpty() ? null : rows.get(0);
        }

        /** Confirms the open task lines as the pick screen lists them, each for `qty`. */
        void pick(double qty) throws Exception {
            // Only the first row the pick screen lists is confirmed per call, so an order with two
            // open lines needs two calls, as in Alloc(3, 1) with pick(3) then pick(1); an empty
            // list makes rows.get(0) throw.
            String json = mvc.perform(postJson("/trm/taskxj/detail/queryprocess", Map.of("taskId", task.getId())))
                    .andReturn().getResponse().getContentAsString();
            List<Map<String, Object>> rows = (List<Map<String, Object>>) objectMapper.readValue(json, Map.class).get("rows");
            Map<String, Object> row = rows.get(0);
            // The quantity goes in pretreatQty on the listed row, and the whole row is sent back
            // so the endpoint gets all the fields it listed.
            row.put("pretreatQty", qty);
            mvc.perform(postJson("/trm/taskxj/detail/modifytasktetail", Collections.singletonList(row)))
                    .andExpect(jsonPath("$.success").value(true));
        }

        /**
         * Finds a shipping bill by the order it came from and answers the first; it throws when
         * the picks have made none yet.
         */
        OutboundOut shippingBill() {
            OutboundOut q = new OutboundOut();
            q.setSourceBillId(order.getId());
            return outMapper.select(q).get(0);
        }

        List<OutboundOutDetail> shippingLines() {
            OutboundOutDetail q = new OutboundOutDetail();
            q.setBillId(shippingBill().getId());
            return outDetailMapper.select(q);
        }

        /**
         * Counts lock rows of this warehouse with the given table name, which tells apart
         * order-line locks from the shipping-line locks made on confirm.
         */
        long locks(String tableName) {
            return jdbc.queryForObject("SELECT COUNT(*) FROM wrm_stock_lock_log WHERE warehouse_id = ? AND table_name = ?", Long.class, warehouseId, tableName);
        }

        /**
         * Sums the stock log quantities for one location of this warehouse; IFNULL makes it 0 when
         * nothing was logged, and moves out are logged as negative amounts.
         */
        double logged(long locationId) {
            return jdbc.queryForObject("SELECT IFNULL(SUM(qty), 0) FROM wrm_stock_log WHERE warehouse_id = ? AND location_id = ?", Double.class, warehouseId, locationId);
        }
    }

    /**
     * The goods id is also the number in its SKU, so "SKU" + goodsId elsewhere names this row;
     * serialType "-1" is used for plain goods and "1" for serial-tracked goods.
     */
    protected long goods(String serialType) {
        long id = System.nanoTime() % 1000000000L;
        jdbc.update("INSERT INTO sys_base_goods (id, sku, goods_name, serial_type) VALUES (?, ?, ?, ?)", id, "SKU" + id, "Goods " + id, serialType);
        return id;
    }

    /**
     * Free stock is derived as qty minus locked, e.g. qty 10 with 4 locked gives qtyvalid 6. The
     * batch id is the batch code's hash, and null when there is no batch.
     */
    protected Stock stock(long warehouseId, long goodsId, long locationId, String batchCode, double qty, double locked) {
        Stock s = new Stock();
        s.setUnitId(1L);
        s.setCompanyId(1L);
        s.setWarehouseId(warehouseId);
        s.setOwnerId(1L);
        s.setLocationId(locationId);
        s.setLocationCode("L" + locationId);
        s.setGoodsId(goodsId);
        s.setSku("SKU" + goodsId);
        s.setBatchCode(batchCode);
        s.setBatchId(batchCode == null ? null : (long) batchCode.hashCode());
        s.setQty(qty);
        s.setQtyLock(locked);
        s.setQtyvalid(qty - locked);
        stockMapper.insertSelective(s);
        return s;
    }

    @Test
    void confirmPickMovesStockLockedToPickLocationAndMakesShippingBill() throws Exception {
        // One line of 4 from 10 at SOURCE, then a full pick: SOURCE should drop to 6 with nothing
        // locked, and PICKED should hold 4, all locked for shipping.
        Alloc a = new Alloc(4);
        a.pick(4);

        Stock source = a.at(SOURCE), picked = a.at(PICKED);
        assertEquals(6d, source.getQty());
        assertEquals(0d, source.getQtyLock());
        assertEquals(6d, source.getQtyvalid());
        assertEquals(4d, picked.getQty());
        assertEquals(4d, picked.getQtyLock());
        assertEquals(0d, picked.getQtyvalid());
        // Stock log: -4 out of SOURCE and +4 into PICKED.
        assertEquals(-4d, a.logged(SOURCE));
        assertEquals(4d, a.logged(PICKED));

        OutboundOrderDetail line = orderDetailMapper.selectByPrimaryKey(a.line.getId());
        assertEquals(4d, line.getPickedQty());
        // After a full pick the order line is at status "25" with 4 picked, and the task is at 30.
        assertEquals("25", line.getStatus());
        assertEquals(30L, taskMapper.selectByPrimaryKey(a.task.getId()).getStatus());

        List<OutboundOutDetail> out = a.shippingLines();
        assertEquals(1, out.size());
        assertEquals("5", out.get(0).getStatus());
        assertEquals(4d, out.get(0).getQtyPlan());
        // the lock of the order line is gone, the picked stock is locked for the shipping line
        assertEquals(0, a.locks("ord_outbound_order_detail"));
        StockLockLog q = new StockLockLog();
        q.setSourceBillId(out.get(0).getId());
        q.setTableName("trm_taskxj_detail");
        assertEquals(4d, lockLogMapper.select(q).get(0).getQty());
    }

    @Test
    void partialPickSplitsTheTaskLineUnderANewTaskCodeAndKeepsTheRestLocked() throws Exception {
        // The split line takes its code from the XJTS numbering rule, so the rule is added when
        // the database lacks it.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM sys_rule_order WHERE module_code = 'TASKXJ' AND bill_type = 'XJTS'", Integer.class) == 0) {
            // Map.of takes at most ten pairs, so the mutable HashMap copy lets the last two
            // settings be added with put.
            Map<String, Object> rule = new HashMap<>(Map.of("__status", "add", "moduleCode", "TASKXJ", "billType", "XJTS", "tableName", "t",
                    "prefix", "XJTS", "format", "{n}", "dateformat", "yyMMdd", "unitLen", 0, "warehouseLen", 0, "ownerLen", 0));
            rule.put("numLen", 6);
            rule.put("enabledFlag", "Y");
            mvc.perform(postJson("/sys/rule/order/submit", List.of(rule))).andExpect(jsonPath("$.success").value(true));
        }
        Alloc a = new Alloc(4);
        // Picking 3 of 4 moves 3 and leaves 1 planned: SOURCE goes to 7 with 1 still locked, and
        // PICKED has 3 locked.
        a.pick(3);

        assertEquals(7d, a.at(SOURCE).getQty());
        assertEquals(1d, a.at(SOURCE).getQtyLock());
        assertEquals(3d, a.at(PICKED).getQtyLock());
        List<Map<String, Object>> lines = jdbc.queryForList("SELECT task_code, qty_plan, status FROM trm_taskxj_detail WHERE task_id = ? ORDER BY id", a.task.getId());
        // The first line keeps the original code, now planning only the 1 left and still open at
        // 10; the second line, with an XJTS code, carries the 3 picked.
        assertEquals(Map.of("task_code", a.task.getTaskCode(), "qty_plan", 1d, "status", 10L), lines.get(0));
        assertTrue(lines.get(1).get("task_code").toString().startsWith("XJTS"));
        assertEquals(3d, lines.get(1).get("qty_plan"));
        // With one line still open the task is only at status 20, and the order-line lock row
        // keeps the remaining 1.
        assertEquals(20L, taskMapper.selectByPrimaryKey(a.task.getId()).getStatus());
        assertEquals(3d, a.shippingLines().get(0).getQtyPlan());
        assertEquals(1d, jdbc.queryForObject("SELECT qty FROM wrm_stock_lock_log WHERE warehouse_id = ? AND table_name = 'ord_outbound_order_detail'", Double.class, a.warehouseId));
    }

    @Test
    void pickMoreThanLeftWithoutToleranceIsRefusedAndMovesNothing() throws Exception {
        Alloc a = new Alloc(4);
        String json = mvc.perform(postJson("/trm/taskxj/detail/queryprocess", Map.of("taskId", a.task.getId())))
                .andReturn().getResponse().getContentAsString();
        Map<String, Object> row = ((List<Map<String, Object>>) objectMapper.readValue(json, Map.class).get("rows")).get(0);
        // Five is one more than the 4 the line plans; the refusal must leave SOURCE at 10 and must
        // not create a stock row at PICKED.
        row.put("pretreatQty", 5);
        mvc.perform(postJson("/trm/taskxj/detail/modifytasktetail", Collections.singletonList(row)))
                .andExpect(jsonPath("$.success").value(false));
        assertEquals(10d, a.at(SOURCE).getQty());
        assertNull(a.at(PICKED));
    }

    @Test
    void pickExceptionCancelsTheOpenLineAndFreesItsStock() throws Exception {
        Alloc a = new Alloc(4);
        Map<String, Object> body = new HashMap<>();
        // The task is named with an empty line list, and the open line is still cancelled and its
        // 4 freed.
        body.put("taskxjList", Collections.singletonList(Map.of("id", a.task.getId())));
        body.put("taskxjDetailList", Collections.emptyList());
        mvc.perform(postJson("/trm/taskxj/detail/taskException", body)).andExpect(jsonPath("$.success").value(true));

        // SOURCE is back to 0 locked and 10 free, the order-line lock row is gone, the order
        // line's scan is 0, the task row is deleted and the order's deal status is "40".
        assertEquals(0d, a.at(SOURCE).getQtyLock());
        assertEquals(10d, a.at(SOURCE).getQtyvalid());
        assertEquals(0, a.locks("ord_outbound_order_detail"));
        assertEquals(0d, orderDetailMapper.selectByPrimaryKey(a.line.getId()).getQtyScan());
        assertNull(taskMapper.selectByPrimaryKey(a.task.getId()));
        assertEquals("40", orderMapper.selectByPrimaryKey(a.order.getId()).getDealStatus());
    }

    @Test
    void pickTasksAreExportedWithTheirLines() throws Exception {
        Alloc a = new Alloc(4);
        // Before the export, the task's warehouse id is set to 1.
        jdbc.update("UPDATE trm_taskxj SET warehouse_id = 1 WHERE id = ?", a.task.getId());
        // Two fields are asked for, the task code from the task and the SKU from its lines; the
        // answer carries a url that is fetched to get the file.
        String answer = mvc.perform(postJson("/trm/taskxj/download", Map.of("taskCode", a.task.getTaskCode(), "documentDownloadList", List.of(
                Map.of("fieldCode", "taskCode", "fieldName", "Task", "isChecked", "true", "isMain", "（主）"),
                Map.of("fieldCode", "sku", "fieldName", "Sku", "isChecked", "true", "isMain", "（从）"))))).andReturn().getResponse().getContentAsString();
        byte[] file = mvc.perform(get((String) objectMapper.readValue(answer, Map.class).get("url"))).andReturn().getResponse().getContentAsByteArray();
        // The file is read as an Excel workbook through the jxl library; row 0 holds the headers,
        // so the first data row is row 1, with columns in the order the fields were asked for.
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(new java.io.ByteArrayInputStream(file)).getSheet(0);
        assertEquals(List.of(a.task.getTaskCode(), "SKU" + a.goodsId), List.of(sheet.getCell(0, 1).getContents(), sheet.getCell(1, 1).getContents()));
    }

    /**
     * Signs in again as admin and answers the session of that request, giving a second sign-in
     * beside the inherited one.
     */
    private MockHttpSession secondUser() throws Exception {
        return (MockHttpSession) mvc.perform(post("/login").param("userName", "admin").param("password", "admin"))
                .andReturn().getRequest().getSession();
    }

    @Test
    void pickLockRefusesASecondUserFromAnotherAddressUntilReleased() throws Exception {
        Alloc a = new Alloc(4);
        List<Map<String, Object>> tasks = Collections.singletonList(Map.of("id", a.task.getId()));
        mvc.perform(postJson("/trm/taskxj/detail/custom/lockTaskxjDetail", tasks)).andExpect(jsonPath("$.success").value(true));

        // The inherited session is swapped between the two sign-ins; the checks below rely on each
        // request going out under whichever session is current.
        MockHttpSession first = session;
        session = secondUser();
        // The second sign-in, from another remote address, is refused while the first holds the
        // lock.
        mvc.perform(postJson("/trm/taskxj/detail/custom/lockTaskxjDetail", tasks).with(r -> { r.setRemoteAddr("10.0.0.9"); return r; }))
                .andExpect(jsonPath("$.success").value(false));

        MockHttpSession second = session;
        session = first;
        // Once the first sign-in releases the lock, the same request from the second address
        // succeeds.
        mvc.perform(postJson("/trm/taskxj/detail/releaselockTaskxj", tasks)).andExpect(jsonPath("$.success").value(true));
        session = second;
        mvc.perform(postJson("/trm/taskxj/detail/custom/lockTaskxjDetail", tasks).with(r -> { r.setRemoteAddr("10.0.0.9"); return r; }))
                .andExpect(jsonPath("$.success").value(true));
    }

    @Test
    void shipTakesLockedAndOnHandOffAndASecondShipMovesNothing() throws Exception {
        // Two lines, 3 and 1, each picked in turn so that both land on one shipping bill, which
        // should then be at status "15".
        Alloc a = new Alloc(3, 1);
        a.pick(3);
        a.pick(1);
        OutboundOut bill = a.shippingBill();
        assertEquals("15", bill.getStatus());

        mvc.perform(get("/ord/outbound/out/outbound").param("billId", bill.getId().toString()).session(session))
                .andExpect(jsonPath("$.success").value(true));
        // Shipping removes all 4 from PICKED, both on hand and locked, and the stock log there
        // nets to 0 (+3 +1 in, -4 out).
        assertEquals(0d, a.at(PICKED).getQty());
        assertEquals(0d, a.at(PICKED).getQtyLock());
        assertEquals(0d, a.logged(PICKED));
        // The bill goes to "10" and the order to "100", and every shipping line has shipped its
        // full plan.
        assertEquals("10", outMapper.selectByPrimaryKey(bill.getId()).getStatus());
        assertEquals("100", orderMapper.selectByPrimaryKey(a.order.getId()).getStatus());
        a.shippingLines().forEach(l -> assertEquals(l.getQtyPlan(), l.getQtyOut()));

        // A second ship of the same bill is refused by its status message, and PICKED stays at 0.
        mvc.perform(get("/ord/outbound/out/outbound").param("billId", bill.getId().toString()).session(session))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value("error.outboundout.errorstatus"));
        assertEquals(0d, a.at(PICKED).getQty());
    }

    @Test
    void pickAfterItsShippingBillWasSentGoesOnANewBill() throws Exception {
        Alloc a = new Alloc(3, 1);
        a.pick(3);
        OutboundOut sent = a.shippingBill();
        // Sending the bill after the first pick of 3 puts it at "30"; the later pick of 1 must
        // then open a second bill for the same order and leave the sent one with its single line.
        mvc.perform(postJson("/ord/outbound/out/outBoundSend", Map.of("id", sent.getId()))).andExpect(jsonPath("$.success").value(true));
        a.pick(1);
        assertEquals("30", outMapper.selectByPrimaryKey(sent.getId()).getStatus());
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ord_outbound_out_detail WHERE bill_id = ?", Integer.class, sent.getId()));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ord_outbound_out WHERE source_bill_id = ?", Integer.class, a.order.getId()));
    }

    @Test
    void sendShipsTheGatheredLines() throws Exception {
        Alloc a = new Alloc(4);
        a.pick(4);
        OutboundOut bill = a.shippingBill();
        // Sending removes the 4 picked and locked at PICKED and deletes the shipping-line lock
        // rows; the bill goes to "30", its line to "10", and the order line and order to "100".
        mvc.perform(postJson("/ord/outbound/out/outBoundSend", Map.of("id", bill.getId()))).andExpect(jsonPath("$.success").value(true));

        assertEquals(0d, a.at(PICKED).getQty());
        assertEquals(0d, a.at(PICKED).getQtyLock());
        assertEquals(0, a.locks("trm_taskxj_detail"));
        assertEquals("30", outMapper.selectByPrimaryKey(bill.getId()).getStatus());
        assertEquals("10", a.shippingLines().get(0).getStatus());
        assertEquals("100", orderDetailMapper.selectByPrimaryKey(a.line.getId()).getStatus());
        assertEquals("100", orderMapper.selectByPrimaryKey(a.order.getId()).getStatus());
    }

    @Test
    void delayHandlingFreesThePickedStockAndWindsThePickBack() throws Exception {
        Alloc a = new Alloc(4);
        a.pick(4);
        OutboundOut bill = a.shippingBill();
        // Delay handling leaves the 4 at PICKED but frees them (lock 0, free 4), puts the shipping
        // line back to "15" and the bill to "1", zeroes the order line's picked quantity and
        // deletes the task.
        mvc.perform(postJson("/ord/outbound/out/exceptionHandleEvent", Map.of("id", bill.getId()))).andExpect(jsonPath("$.success").value(true));

        assertEquals(4d, a.at(PICKED).getQty());
        assertEquals(0d, a.at(PICKED).getQtyLock());
        assertEquals(4d, a.at(PICKED).getQtyvalid());
        assertEquals("15", a.shippingLines().get(0).getStatus());
        assertEquals("1", outMapper.selectByPrimaryKey(bill.getId()).getStatus());
        assertEquals(0d, orderDetailMapper.selectByPrimaryKey(a.line.getId()).getPickedQty());
        assertNull(taskMapper.selectByPrimaryKey(a.task.getId()));
    }

    @Test
    void exceptionHandleClosesLinesByWhatWasShipped() throws Exception {
        Alloc a = new Alloc(4);
        a.pick(4);
        OutboundOutDetail line = a.shippingLines().get(0);
        // The GET form of the page must show the bill id as "(id N)"; the POST then closes the
        // line by id.
        mvc.perform(get("/ord/outbound/out/exceptionHandle").param("id", line.getBillId().toString()).session(session))
                .andExpect(content().string(containsString("(id " + line.getBillId() + ")")));
        mvc.perform(postJson("/ord/outbound/out/exceptionHandle", Collections.singletonList(Map.of("id", line.getId()))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals("1", outDetailMapper.selectByPrimaryKey(line.getId()).getStatus());
        // The line is already closed to "1", so a second close of it must be refused.
        mvc.perform(postJson("/ord/outbound/out/exceptionHandle", Collections.singletonList(Map.of("id", line.getId()))))
                .andExpect(jsonPath("$.success").value(false));
    }

    @Test
    void batchAllocationTakesBatchesInCodeOrderAndShrinkingGivesStockBack() throws Exception {
        long warehouseId = System.nanoTime() % 1000000000L;
        long goodsId = goods("-1");
        // B2 is inserted before B1, so taking B1 first shows that allocation goes by batch code
        // and not by insert order.
        Stock b2 = stock(warehouseId, goodsId, SOURCE, "B2", 5, 0);
        Stock b1 = stock(warehouseId, goodsId, SOURCE, "B1", 3, 0);
        OutboundOut bill = new OutboundOut();
        bill.setBillCode("FY" + warehouseId);
        bill.setBillType("PTCKD");
        bill.setStatus("5");
        bill.setUnitId(1L);
        bill.setWarehouseId(warehouseId);
        bill.setOwnerId(1L);
        outMapper.insertSelective(bill);
        OutboundOutDetail line = new OutboundOutDetail();
        line.setBillId(bill.getId());
        line.setBillCode(bill.getBillCode());
        line.setLineNum("1");
        line.setStatus("5");
        line.setGoodsId(goodsId);
        line.setSku("SKU" + goodsId);
        // This bill is built by hand at status "5", with its line taking from SOURCE; 4 are
        // planned and none shipped.
        line.setToLocId(SOURCE);
        line.setQtyPlan(4d);
        line.setQtyOut(0d);
        outDetailMapper.insertSelective(line);
        String id = bill.getId().toString();

        // Allocating 4 across batches: B1 gives all 3 (free 0), and B2 gives the 1 left, locked.
        mvc.perform(get("/ord/outbound/out/disBatchStock").param("billId", id).session(session)).andExpect(jsonPath("$.success").value(true));
        assertEquals(0d, stockMapper.selectByPrimaryKey(b1.getId()).getQtyvalid());
        assertEquals(1d, stockMapper.selectByPrimaryKey(b2.getId()).getQtyLock());
        assertEquals(4d, outDetailMapper.selectByPrimaryKey(line.getId()).getQtyPlanOut());

        String rows = mvc.perform(get("/ord/outbound/out/queryBatchStock").param("billId", id).param("lineNum", "1").session(session))
                .andExpect(jsonPath("$.rows[0].batchCode").value("B1"))
                .andExpect(jsonPath("$.rows[1].batchCode").value("B2")).andReturn().getResponse().getContentAsString();
        // The first listed row is B1, allocated at 3; setting it to 1 hands 2 back, so B1's free
        // stock becomes 2 and the line's planned out drops from 4 to 2.
        Map<String, Object> first = ((List<Map<String, Object>>) objectMapper.readValue(rows, Map.class).get("rows")).get(0);
        first.put("qty", 1);
        mvc.perform(postJson("/ord/outbound/out/batchStock", Collections.singletonList(first))).andExpect(jsonPath("$.success").value(true));
        assertEquals(2d, stockMapper.selectByPrimaryKey(b1.getId()).getQtyvalid());
        assertEquals(2d, outDetailMapper.selectByPrimaryKey(line.getId()).getQtyPlanOut());

        // The GET form of the batch screen must render a page titled for batch allocation.
        mvc.perform(get("/ord/outbound/out/batchStock").param("billId", id).param("lineNum", "1").session(session))
                .andExpect(content().string(containsString("Batch allocation")));
    }
    /** A shipping bill in status 15 with one line of `goodsId` picked to PICKED. */
    protected OutboundOutDetail shippingBill(long warehouseId, long goodsId, double qty) {
        // Status "15" is the same state a bill reaches after picking in the ship test; the one
        // line takes from PICKED with nothing shipped yet.
        OutboundOut bill = new OutboundOut();
        bill.setBillCode("FY" + warehouseId);
        bill.setBillType("PTCKD");
        bill.setStatus("15");
        bill.setUnitId(1L);
        bill.setWarehouseId(warehouseId);
        bill.setOwnerId(1L);
        outMapper.insertSelective(bill);
        OutboundOutDetail line = new OutboundOutDetail();
        line.setBillId(bill.getId());
        line.setBillCode(bill.getBillCode());
        line.setLineNum("1");
        line.setStatus("15");
        line.setGoodsId(goodsId);
        line.setSku("SKU" + goodsId);
        line.setToLocId(PICKED);
        line.setQtyPlan(qty);
        line.setQtyOut(0d);
        outDetailMapper.insertSelective(line);
        return line;
    }

    @Test
    void closeFreesTheBatchAllocationsOfEveryLine() throws Exception {
        long warehouseId = System.nanoTime() % 1000000000L;
        long goodsId = goods("-1");
        Stock s = stock(warehouseId, goodsId, PICKED, "B1", 5, 0);
        OutboundOutDetail line = shippingBill(warehouseId, goodsId, 2);
        line.setId(null);
        line.setLineNum("2");
        outDetailMapper.insertSelective(line);
        // Both lines together lock 4 of the 5 in batch B1, and closing the bill must free them
        // all, back to 5 free.
        mvc.perform(get("/ord/outbound/out/disBatchStock").param("billId", line.getBillId().toString()).session(session)).andExpect(jsonPath("$.success").value(true));
        assertEquals(4d, stockMapper.selectByPrimaryKey(s.getId()).getQtyLock());
        mvc.perform(postJson("/ord/outbound/out/modifystatus", List.of(Map.of("id", line.getBillId(), "__status", "close"))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(0d, stockMapper.selectByPrimaryKey(s.getId()).getQtyLock());
        assertEquals(5d, stockMapper.selectByPrimaryKey(s.getId()).getQtyvalid());
    }

    /**
     * Inserts one serial unit at PICKED; free 1 makes it available, and free 0 makes it locked.
     * The new row's id is read back as the highest id with that code.
     */
    protected long serial(long warehouseId, long goodsId, String code, long free) {
        jdbc.update("INSERT INTO wrm_serial_stock (serial_code, unit_id, warehouse_id, owner_id, location_id, goods_id, sku, qty, qty_lock, qtyvalid) "
                + "VALUES (?, 1, ?, 1, ?, ?, ?, 1, ?, ?)", code, warehouseId, PICKED, goodsId, "SKU" + goodsId, 1 - free, free);
        return jdbc.queryForObject("SELECT MAX(id) FROM wrm_serial_stock WHERE serial_code = ?", Long.class, code);
    }

    @Test
    void shippingBillSerialsAreCheckedLockedListedAndReleasedOnClose() throws Exception {
        long warehouseId = System.nanoTime() % 1000000000L;
        // Goods with serial type "1"; the stock at PICKED is 2 with 1 already locked and 1 free.
        long goodsId = goods("1");
        Stock s = stock(warehouseId, goodsId, PICKED, null, 2, 1);
        OutboundOutDetail line = shippingBill(warehouseId, goodsId, 2);
        String sn = "SN" + warehouseId;
        // One serial is free and the one with the "B" suffix is locked, so scanning them tests
        // both the accept and the locked-refusal cases.
        long free = serial(warehouseId, goodsId, sn, 1);
        serial(warehouseId, goodsId, sn + "B", 0);
        Map<String, Object> scan = new HashMap<>(Map.of("billId", line.getBillId(), "billCode", line.getBillCode(), "lineNum", "1",
                "billType", "PTCKD", "sku", "SKU" + goodsId));
        // An unknown code and the locked serial are each refused with their own message key.
        String[][] refused = {{sn + "X", "error.outboundout.serialorder.validscanerror2"}, {sn + "B", "error.outboundout.serialorder.validscanerror"}};
        for (String[] r : refused) {
            scan.put("barcodes", List.of(r[0]));
            mvc.perform(postJson("/ord/outbound/out/validBarcodes", scan)).andExpect(jsonPath("$.success").value(false))
                    .andExpect(jsonPath("$.message").value(r[1]));
        }
        scan.put("barcodes", List.of(sn));
        mvc.perform(postJson("/ord/outbound/out/validBarcodes", scan)).andExpect(jsonPath("$.rows[0].serialCode").value(sn));
        // Accepting the free serial locks one more unit of stock (1 to 2), takes the serial's free
        // quantity to 0 and puts 1 planned out on the line; scanning it again is refused as
        // already there.
        assertEquals(2d, stockMapper.selectByPrimaryKey(s.getId()).getQtyLock());
        assertEquals(0L, jdbc.queryForObject("SELECT qtyvalid FROM wrm_serial_stock WHERE id = ?", Long.class, free));
        assertEquals(1d, outDetailMapper.selectByPrimaryKey(line.getId()).getQtyPlanOut());
        mvc.perform(postJson("/ord/outbound/out/validBarcodes", scan)).andExpect(jsonPath("$.message").value("error.outboundout.serialorder.validhasexists"));

        // The serial query for this warehouse must return no rows.
        mvc.perform(get("/ord/outbound/out/queryOutSerial").param("warehouseId", String.valueOf(warehouseId)).session(session))
                .andExpect(jsonPath("$.total").value(0));
        mvc.perform(get("/ord/outbound/out/outSerailView").param("billId", line.getBillId().toString()).param("lineNum", "1")
                .param("sku", "SKU" + goodsId).session(session)).andExpect(content().string(containsString("SKU" + goodsId)));

        // Closing the bill undoes the scan: stock lock back to 1, the serial free again, and the
        // bill at "2".
        mvc.perform(postJson("/ord/outbound/out/modifystatus", List.of(Map.of("id", line.getBillId(), "__status", "close"))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(1d, stockMapper.selectByPrimaryKey(s.getId()).getQtyLock());
        assertEquals(1L, jdbc.queryForObject("SELECT qtyvalid FROM wrm_serial_stock WHERE id = ?", Long.class, free));
        assertEquals("2", outMapper.selectByPrimaryKey(line.getBillId()).getStatus());
    }
    @Test
    void pickFromAnotherLocationTakesStockThereAndFreesThePlannedLock() throws Exception {
        Alloc a = new Alloc(4);
        // The source is made fully allocated: 4 on hand, all locked by the task, none free.
        jdbc.update("UPDATE wrm_stock SET qty = 4, qtyvalid = 0 WHERE id = ?", a.source.getId());
        long other = 13L;
        stock(a.warehouseId, a.goodsId, other, null, 5, 0);
        String json = mvc.perform(postJson("/trm/taskxj/detail/queryprocess", Map.of("taskId", a.task.getId())))
                .andReturn().getResponse().getContentAsString();
        Map<String, Object> row = ((List<Map<String, Object>>) objectMapper.readValue(json, Map.class).get("rows")).get(0);
        // The pick screen row is sent with another source location, 13, which holds 5 free.
        row.put("fromLocId", other);
        row.put("fromLocCode", "L" + other);
        row.put("pretreatQty", 4);
        mvc.perform(postJson("/trm/taskxj/detail/modifytasktetail", Collections.singletonList(row)))
                .andExpect(jsonPath("$.success").value(true));

        Stock planned = a.at(SOURCE);
        // The planned source is left holding 4 with its lock freed; the 4 come out of location 13,
        // which keeps 1, and land at PICKED.
        assertEquals(List.of(4d, 0d, 4d), List.of(planned.getQty(), planned.getQtyLock(), planned.getQtyvalid()));
        assertEquals(1d, a.at(other).getQty());
        assertEquals(4d, a.at(PICKED).getQty());
    }

    @Test
    void pickExceptionOfSelectedLinesOfTwoTasksCancelsOnlyThoseLines() throws Exception {
        // Two tasks of two lines each; only the first listed line of each is sent, while both
        // tasks are named.
        Alloc a = new Alloc(3, 1), b = new Alloc(2, 1);
        List<Map<String, Object>> picked = new java.util.ArrayList<>();
        for (Alloc x : List.of(a, b)) {
            String json = mvc.perform(postJson("/trm/taskxj/detail/queryprocess", Map.of("taskId", x.task.getId())))
                    .andReturn().getResponse().getContentAsString();
            picked.add(((List<Map<String, Object>>) objectMapper.readValue(json, Map.class).get("rows")).get(0));
        }
        Map<String, Object> body = new HashMap<>();
        body.put("taskxjList", List.of(Map.of("id", a.task.getId()), Map.of("id", b.task.getId())));
        body.put("taskxjDetailList", picked);
        mvc.perform(postJson("/trm/taskxj/detail/taskException", body)).andExpect(jsonPath("$.success").value(true));

        // Each task keeps exactly one line, and b's source keeps locked only the 1 of its
        // uncancelled line, out of the 3 first locked.
        for (Alloc x : List.of(a, b))
            assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM trm_taskxj_detail WHERE task_id = ?", Integer.class, x.task.getId()));
        assertEquals(1d, b.at(SOURCE).getQtyLock());
    }

    /** Loads `qty` of the first task line of `a` from `locId` (batch and pallet by id, coded B and C) as the hand-held would; answers the pick task id. */
    long load(Alloc a, long locId, double qty, Long batchId, Long cidId) throws Exception {
        // The load id is read from this same object after the service call, so the service has to
        // fill it in.
        TaskxjLoad l = new TaskxjLoad();
        l.setTaskLineId(taskLine(a).getId());
        l.setLocId(locId);
        l.setLocCode("L" + locId);
        l.setBatchId(batchId);
        l.setBatch(batchId == null ? null : "B" + batchId);
        l.setCidId(cidId);
        l.setCidCode(cidId == null ? null : "C" + cidId);
        l.setQty(qty);
        taskjhService.taskLoad(null, user(), l);
        return l.getLoadId();
    }

    /**
     * Unloads an earlier load, found by its id, to the given location, through the service as user
     * 1.
     */
    void unload(long loadId, long locId) throws Exception {
        TaskxjLoad l = new TaskxjLoad();
        l.setLoadId(loadId);
        l.setLocId(locId);
        l.setLocCode("L" + locId);
        taskjhService.taskUnload(null, user(), l);
    }

    private WMSServiceRequest user() {
        WMSServiceRequest r = new WMSServiceRequest();
        r.setUserId(1L);
        return r;
    }

    /**
     * The lowest id is the first task line Alloc inserted, the one load() works on.
     */
    TaskxjDetail taskLine(Alloc a) {
        return taskDetailMapper.selectByPrimaryKey(jdbc.queryForObject("SELECT MIN(id) FROM trm_taskxj_detail WHERE task_id = ?", Long.class, a.task.getId()));
    }

    @Test
    void unloadOfAPickThatCompletesTheLineToAPlaceWithoutStockMakesANewFreeRowAndClosesLineAndTask() throws Exception {
        Alloc a = new Alloc(4);
        // Loading the full 4 from SOURCE and unloading at PICKED, where no stock exists yet, gives
        // SOURCE 6/0/6 and a new PICKED row holding 4, all free.
        unload(load(a, SOURCE, 4, null, null), PICKED);
        Stock source = a.at(SOURCE), picked = a.at(PICKED);
        assertEquals(List.of(6d, 0d, 6d), List.of(source.getQty(), source.getQtyLock(), source.getQtyvalid()));
        assertEquals(List.of(4d, 0d, 4d), List.of(picked.getQty(), picked.getQtyLock(), picked.getQtyvalid()));
        assertTrue(!picked.getId().equals(source.getId()));
        TaskxjDetail line = taskLine(a);
        // The task line scans 4 and goes to 30, and the task, having no other line, goes to 30 as
        // well.
        assertEquals(List.of(4d, 30L), List.of(line.getQtyScan(), line.getStatus()));
        assertEquals(30L, taskMapper.selectByPrimaryKey(a.task.getId()).getStatus());
    }

    @Test
    void unloadsOfPartialPicksAddUpOnTheOrderLine() throws Exception {
        Alloc a = new Alloc(4);
        // Three loads of 1, 1 and 2, each unloaded in turn, must add up to 4 picked on the order
        // line, which then reaches "40".
        long first = load(a, SOURCE, 1, null, null), second = load(a, SOURCE, 1, null, null), third = load(a, SOURCE, 2, null, null);
        for (long id : List.of(first, second, third))
            unload(id, PICKED);
        OutboundOrderDetail line = orderDetailMapper.selectByPrimaryKey(a.line.getId());
        assertEquals(List.of(4d, "40"), List.of(line.getPickedQty(), line.getStatus()));
    }

    @Test
    void loadFromAnotherPlaceTakesOnlyItsFreeStock() throws Exception {
        Alloc a = new Alloc(4);
        // Location 13 has 5 with 4 locked, so only 1 is free; a load of 3 there must fail and
        // change neither that stock nor the task line's scan.
        Stock other = stock(a.warehouseId, a.goodsId, 13L, null, 5, 4);
        assertThrows(Exception.class, () -> load(a, 13L, 3, null, null));
        assertEquals(1d, stockMapper.selectByPrimaryKey(other.getId()).getQtyvalid());
        assertEquals(0d, taskLine(a).getQtyScan());
    }

    @Test
    void loadAsPlannedOfFullyAllocatedStockTakesTheTasksOwnLock() throws Exception {
        Alloc a = new Alloc(4);
        // The source row and the task line are given the same batch and pallet, and the stock is
        // fully locked, so only the task's own lock can cover a load of 4.
        jdbc.update("UPDATE wrm_stock SET qty = 4, qtyvalid = 0, batch_id = 7, batch_code = 'B7', cid_id = 8, cid_code = 'C8' WHERE id = ?", a.source.getId());
        jdbc.update("UPDATE trm_taskxj_detail SET batch_id = 7, batch_code = 'B7', from_cid_id = 8, from_cid_code = 'C8' WHERE task_id = ?", a.task.getId());
        load(a, SOURCE, 4, 7L, 8L);
        assertEquals(4d, taskLine(a).getQtyScan());
        // Loading alone does not move stock: SOURCE keeps 4 locked and 0 free after the scan of 4.
        assertEquals(List.of(4d, 0d), List.of(a.at(SOURCE).getQtyLock(), a.at(SOURCE).getQtyvalid()));
    }

    @Test
    void loadAsPlannedWithoutPalletIsNotTakenForAMoveWhenAPalletStandsBeside() throws Exception {
        Alloc a = new Alloc(4);
        // A second row of 2 at SOURCE on pallet 8 stands beside the task's own row, which has no
        // pallet.
        Stock pallet = stock(a.warehouseId, a.goodsId, SOURCE, null, 2, 0);
        jdbc.update("UPDATE wrm_stock SET cid_id = 8, cid_code = 'C8' WHERE id = ?", pallet.getId());
        load(a, SOURCE, 4, null, null);
        assertEquals(4d, taskLine(a).getQtyScan());
        // Read by primary key because SOURCE now has two rows; the task's own row keeps its 4
        // locked, showing the load did not take the pallet row instead.
        assertEquals(4d, stockMapper.selectByPrimaryKey(a.source.getId()).getQtyLock());
    }
}
