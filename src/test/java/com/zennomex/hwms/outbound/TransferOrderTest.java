/*
 * Drives the transfer-order and material-order screens end to end against the database. Each test
 * builds its own goods, location and stock rows with JdbcTemplate under a clock-based sku. It then
 * calls the web endpoints through MockMvc with the signed-in session and checks both the JSON
 * answers and the stock, log, task and order tables. Shared helpers make the numbering rule a bill
 * needs, goods with a location, stock rows and orders; order() and materialOrder() call rule()
 * first so a bill code can be drawn. Most tests run save, audit, allocate, then execute, close,
 * cancel or pick, comparing qty, qty_lock and qtyvalid of the stock row after each step.
 */
package com.zennomex.hwms.outbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;
import com.zennomex.hwms.rule.dto.RuleOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Transfer orders: saved with a bill code, audited, allocated by batch, executed (stock leaves the
 * source warehouse with its logs), printed; pick tasks, cancel, close and remove. Material orders:
 * saved, copied, audited, allocated by batch and into pick tasks, taken out of stock and completed.
 * Both: serial numbers scanned and freed, Excel export.
 */
class TransferOrderTest extends SignedInTest {

    /**
     * Writes setup rows and reads results straight from the tables, next to the screens under
     * test; mvc, session, postJson and objectMapper come from SignedInTest.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /** A numbering rule of the module, made through its screen when it is missing. */
    void rule(String module, String billType) throws Exception {
        // The count check lets every test call this freely: once a rule for the module and bill
        // type exists, whoever made it, nothing is posted, so all later calls share that rule.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM sys_rule_order WHERE module_code = ? AND bill_type = ?", Integer.class, module, billType) > 0)
            return;
        // Posted as a one-element list with __status "add", the shape the rule screen submits. The
        // prefix is the bill type, which is why the first test expects a transfer bill code
        // starting with "DB".
        RuleOrder rule = new RuleOrder();
        rule.set__status("add");
        rule.setModuleCode(module);
        rule.setBillType(billType);
        rule.setTableName("t");
        rule.setPrefix(billType);
        rule.setFormat("{n}");
        rule.setDateformat("yyMMdd");
        rule.setUnitLen(0L);
        rule.setWarehouseLen(0L);
        rule.setOwnerLen(0L);
        rule.setNumLen(6L);
        rule.setEnabledFlag("Y");
        mvc.perform(postJson("/sys/rule/order/submit", List.of(rule))).andExpect(jsonPath("$.success").value(true));
    }

    /** Goods without serial numbers, and a location of warehouse 1; returns {goodsId, locationId}. */
    long[] goodsAndLocation(String sku) {
        // serial_type '-1' and isbatch 0 give plain goods; scanSerials later turns serial_type to
        // '1'. Weight 2 and standard_pack_capacity 1 feed the header totals the first test checks.
        jdbc.update("INSERT INTO sys_base_goods (sku, goods_name, serial_type, standard_pack_capacity, weight, unit, isbatch, enabled_flag) VALUES (?, ?, '-1', 1, 2, 'PCS', 0, 'Y')", sku, "Goods " + sku);
        // MAX(id) by sku finds the row just inserted; the sku carries System.nanoTime(), so no
        // other row is expected to share it.
        long goodsId = jdbc.queryForObject("SELECT MAX(id) FROM sys_base_goods WHERE sku = ?", Long.class, sku);
        // The location code is "L" plus the sku; stock() writes that same code into
        // wrm_stock.location_code, so the two must stay in step.
        jdbc.update("INSERT INTO sys_base_location (location_code, warehouse_id, wharea_id, isdefaultjhloc, enabled_flag) VALUES (?, 1, 1, 0, 'Y')", "L" + sku);
        long locationId = jdbc.queryForObject("SELECT MAX(id) FROM sys_base_location WHERE location_code = ?", Long.class, "L" + sku);
        return new long[] {goodsId, locationId};
    }

    /**
     * Inserts one stock row of warehouse 1 for the given owner, fully free: qty_lock 0 and
     * qtyvalid equal to qty. The highest id for the goods, read right after the insert, is what
     * callers pass to stockRow as this row's id.
     */
    long stock(long goodsId, String sku, long locationId, long ownerId, double qty) {
        jdbc.update("INSERT INTO wrm_stock (company_id, unit_id, warehouse_id, warehouse_code, owner_id, location_id, location_code, goods_id, sku, qty, qty_lock, qtyvalid) "
                + "VALUES (1, 1, 1, 'W001', ?, ?, ?, ?, ?, ?, 0, ?)", ownerId, locationId, "L" + sku, goodsId, sku, qty, qty);
        return jdbc.queryForObject("SELECT MAX(id) FROM wrm_stock WHERE goods_id = ?", Long.class, goodsId);
    }

    /** Saves a new order of one line through its screen; returns its id. */
    long order(long goodsId, String sku, long locationId, double qty, Long toOwnerId) throws Exception {
        // Every transfer order needs its numbering rule first; after the first run rule() posts
        // nothing.
        rule("STOCKDBORDER", "DB");
        // The header map already holds ten pairs, the most Map.of takes, and Map.of maps are
        // immutable. So it is copied into a HashMap to allow the optional toOwnerId put below.
        Map<String, Object> line = new HashMap<>(Map.of("__status", "add", "lineNum", "1", "goodsId", goodsId, "sku", sku,
                "fromLocId", locationId, "qty", qty, "status", 10));
        Map<String, Object> order = new HashMap<>(Map.of("status", 10, "billType", "DB", "unitId", 1, "unitCode", "U001",
                "warehouseId", 1, "warehouseCode", "W001", "ownerId", 1, "toWarehouseId", 1, "toWarehouseCode", "W001",
                "stockDBOrderDetailList", List.of(line)));
        // toOwnerId is sent only when given: the owner test passes 2 so allocation can prefer that
        // owner's stock, and the other callers pass null and leave the key out.
        if (toOwnerId != null)
            order.put("toOwnerId", toOwnerId);
        mvc.perform(postJson("/wrm/stockdb/submit", List.of(order))).andExpect(jsonPath("$.success").value(true));
        // The bill id is read back through the detail row by goods id; MAX picks the newest bill
        // when one goods backs several transfer orders, as in the owner test.
        return jdbc.queryForObject("SELECT MAX(bill_id) FROM wrm_stockdb_detail WHERE goods_id = ?", Long.class, goodsId);
    }

    /**
     * Changes an order's state through modifystatus with a one-element list of id and action;
     * tests pass "audit", "close" and "cancel", and each call must answer success.
     */
    void status(long id, String action) throws Exception {
        mvc.perform(postJson("/wrm/stockdb/modifystatus", List.of(Map.of("id", id, "__status", action))))
                .andExpect(jsonPath("$.success").value(true));
    }

    /**
     * Tests compare this map with Double values such as 10.0. In every full-row check, qtyvalid
     * equals qty minus qty_lock, for example 10, 4, 6 after allocation.
     */
    Map<String, Object> stockRow(long id) {
        return jdbc.queryForMap("SELECT qty, qty_lock, qtyvalid FROM wrm_stock WHERE id = ?", id);
    }

    @Test
    void auditAllocateExecuteAndPrintMoveStockOutOfTheSourceWarehouse() throws Exception {
        // A clock-based sku keeps the goods, location code and stock rows of each run apart, so
        // tests leave their rows behind without clashing.
        String sku = "T" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        long stockId = stock(gl[0], sku, gl[1], 1, 10);
        long id = order(gl[0], sku, gl[1], 4, null);
        String billCode = jdbc.queryForObject("SELECT bill_code FROM wrm_stockdb WHERE id = ?", String.class, id);
        assertTrue(billCode.startsWith("DB"));
        // One line of 4 pieces gives the expected totals: weight 4 × 2 = 8 from the goods' weight,
        // and boxnum 4 with a pack capacity of 1; grossweight and volume stay 0.
        assertEquals(Map.of("weight", 8.0, "grossweight", 0.0, "volume", 0.0, "boxnum", 4), jdbc.queryForMap("SELECT weight, grossweight, volume, boxnum FROM wrm_stockdb WHERE id = ?", id));
        // Both the header query by bill code and the detail query by bill id must find the new
        // order before any state change.
        mvc.perform(get("/wrm/stockdb/query").session(session).param("billCode", billCode))
                .andExpect(jsonPath("$.rows[0].id").value(id));
        mvc.perform(get("/wrm/stockdb/detail/query").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.rows[0].sku").value(sku));
        // Audit comes before allocation and execution; the next test shows execute refusing an
        // order that was never audited.
        status(id, "audit");
        // getOrderInventory lists the stock the order can draw on; qtyvalid 10 shows nothing is
        // locked yet.
        mvc.perform(get("/wrm/stockdb/getOrderInventory").session(session).param("warehouseId", "1").param("ownerId", "1").param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.rows[0].qtyvalid").value(10.0));

        // Allocation locks the order's 4 pieces on the single stock row: 10 in stock, 4 locked, 6
        // left free.
        mvc.perform(get("/wrm/stockdb/disBatchStock").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(Map.of("qty", 10.0, "qty_lock", 4.0, "qtyvalid", 6.0), stockRow(stockId));
        // getDBSS answers a plain-text body, checked to be exactly "1" once the line is allocated.
        mvc.perform(get("/wrm/stockdb/getDBSS").session(session).param("billId", String.valueOf(id))).andExpect(content().string("1"));
        mvc.perform(get("/wrm/stockdb/queryBatchStock").session(session).param("billId", String.valueOf(id)).param("lineNum", "1"))
                .andExpect(jsonPath("$.rows[0].qty").value(4.0));
        // batchStock renders a page rather than JSON, so only its text is matched.
        mvc.perform(get("/wrm/stockdb/batchStock").session(session).param("billId", String.valueOf(id)).param("lineNum", "1"))
                .andExpect(content().string(Matchers.containsString("Batch allocation")));

        // A successful execute answers code "100". Stock goes from qty 10 to 10 − 4 = 6 and the
        // lock of 4 is released. qtyvalid stays 6 because the locked pieces were never counted as
        // free.
        mvc.perform(get("/wrm/stockdb/execute").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.code").value("100"));
        assertEquals(Map.of("qty", 6.0, "qty_lock", 0.0, "qtyvalid", 6.0), stockRow(stockId));
        // Both logs are keyed by bill id and table name 'wrm_stockdb'. The stock log sums to −4
        // for the pieces that left, the negative lock-log entries sum to −4 for the released lock,
        // and the line's process_qty becomes 4.
        assertEquals(-4.0, jdbc.queryForObject("SELECT SUM(qty) FROM wrm_stock_log WHERE bill_id = ? AND table_name = 'wrm_stockdb'", Double.class, id));
        assertEquals(-4.0, jdbc.queryForObject("SELECT SUM(qty) FROM wrm_stock_lock_log WHERE bill_id = ? AND table_name = 'wrm_stockdb' AND qty < 0", Double.class, id));
        assertEquals(4.0, jdbc.queryForObject("SELECT process_qty FROM wrm_stockdb_detail WHERE bill_id = ?", Double.class, id));

        // execPrint takes the bill id, while printOrder and ModifyPrintNum are called without one.
        // The test expects those two to act on the bill chosen by execPrint in the same session,
        // so the three calls must run in this order; the counted packing print sets is_printpack
        // to 1.
        mvc.perform(get("/common/execPrint").session(session).param("billId", String.valueOf(id))).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/wrm/stockdb/printOrder").session(session).param("type", "packing"))
                .andExpect(content().string(Matchers.containsString(billCode)));
        mvc.perform(get("/wrm/stockdb/ModifyPrintNum").session(session).param("type", "packing")).andExpect(jsonPath("$.success").value(true));
        assertEquals(1L, jdbc.queryForObject("SELECT is_printpack FROM wrm_stockdb WHERE id = ?", Long.class, id));
    }

    @Test
    void executingAnOrderNotAuditedAnswersItsStateAndMovesNothing() throws Exception {
        String sku = "T" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        long stockId = stock(gl[0], sku, gl[1], 1, 5);
        long id = order(gl[0], sku, gl[1], 2, null);
        // Execute on an unaudited order answers success false with the status message key.
        mvc.perform(get("/wrm/stockdb/execute").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("error.wrmstockorder.out.errorstatus"));
        // The stock row is unchanged: qty 5, nothing locked, 5 free.
        assertEquals(Map.of("qty", 5.0, "qty_lock", 0.0, "qtyvalid", 5.0), stockRow(stockId));
    }

    @Test
    void batchAllocationTakesTheTargetOwnersStockFirstUnlessSwitchedOff() throws Exception {
        String sku = "T" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        // Two equal rows on one location differ only by owner: owner 1, the order's own owner, and
        // owner 2, inserted second.
        long ownStock = stock(gl[0], sku, gl[1], 1, 5);
        long targetStock = stock(gl[0], sku, gl[1], 2, 5);
        // An order of 3 for target owner 2: all 3 are locked on owner 2's row and none on owner
        // 1's, even though owner 1's row came first.
        long id = order(gl[0], sku, gl[1], 3, 2L);
        status(id, "audit");
        mvc.perform(get("/wrm/stockdb/disBatchStock").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(0.0, stockRow(ownStock).get("qty_lock"));
        assertEquals(3.0, stockRow(targetStock).get("qty_lock"));

        // with SYS.PARAMETERS_STOCKDB_OWNER set to N the rows go in their own order
        jdbc.update("INSERT INTO sys_code (code) VALUES ('SYS.PARAMETERS_STOCKDB_OWNER')");
        // The finally removes the value row and then its code row, so the parameter never outlives
        // this test even when an assertion fails. The join delete finds the value through its code
        // before the code row is gone.
        try {
            jdbc.update("INSERT INTO sys_code_value (code_id, value) SELECT code_id, 'N' FROM sys_code WHERE code = 'SYS.PARAMETERS_STOCKDB_OWNER'");
            // A second order of 1 for owner 2, allocated under the parameter value N: its piece is
            // expected on owner 1's row, taking that row's lock from 0 to 1.
            long other = order(gl[0], sku, gl[1], 1, 2L);
            status(other, "audit");
            mvc.perform(get("/wrm/stockdb/disBatchStock").session(session).param("billId", String.valueOf(other)))
                    .andExpect(jsonPath("$.success").value(true));
            assertEquals(1.0, stockRow(ownStock).get("qty_lock"));
        } finally {
            jdbc.update("DELETE v FROM sys_code_value v JOIN sys_code c ON c.code_id = v.code_id WHERE c.code = 'SYS.PARAMETERS_STOCKDB_OWNER'");
            jdbc.update("DELETE FROM sys_code WHERE code = 'SYS.PARAMETERS_STOCKDB_OWNER'");
        }
    }

    @Test
    void closeFreesTheBatchAllocationsOfEveryLine() throws Exception {
        String sku = "T" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        long stockId = stock(gl[0], sku, gl[1], 1, 10);
        long id = order(gl[0], sku, gl[1], 2, null);
        jdbc.update("INSERT INTO wrm_stockdb_detail (bill_id, bill_code, status, from_loc_id, line_num, goods_id, sku, qty, scan_qty, process_qty) "
                + "SELECT bill_id, bill_code, status, from_loc_id, '2', goods_id, sku, 3, 0, 0 FROM wrm_stockdb_detail WHERE bill_id = ?", id);
        status(id, "audit");
        mvc.perform(get("/wrm/stockdb/disBatchStock").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(true));
        // Both lines allocate from the single stock row: 2 + 3 = 5 locked.
        assertEquals(5.0, stockRow(stockId).get("qty_lock"));
        // Closing after allocation releases the locks of both lines, leaving all 10 free.
        status(id, "close");
        assertEquals(Map.of("qty", 10.0, "qty_lock", 0.0, "qtyvalid", 10.0), stockRow(stockId));
    }

    @Test
    void pickTaskCloseCancelAndRemove() throws Exception {
        // Task creation draws bill codes under these two rules, which are made first like the
        // transfer rule.
        rule("TKXJTZD", "XJTZD");
        rule("TASKXJ", "XJTS");
        String sku = "T" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        // Pick tasks need a location of warehouse 1 flagged isdefaultjhloc = 1. 'JH1' is inserted
        // only when no such location exists, so later runs add nothing; the last test covers a
        // warehouse without one.
        jdbc.update("INSERT INTO sys_base_location (location_code, warehouse_id, isdefaultjhloc, enabled_flag) SELECT 'JH1', 1, 1, 'Y' FROM DUAL "
                + "WHERE NOT EXISTS (SELECT 1 FROM sys_base_location WHERE warehouse_id = 1 AND isdefaultjhloc = 1)");
        long stockId = stock(gl[0], sku, gl[1], 1, 5);
        long id = order(gl[0], sku, gl[1], 2, null);
        // Header columns are aliased to camelCase keys so the row map can be posted as the order
        // object itself.
        Map<String, Object> order = jdbc.queryForMap("SELECT id, bill_code billCode, status, unit_code unitCode, unit_id unitId, company_id companyId, "
                + "warehouse_id warehouseId, owner_id ownerId FROM wrm_stockdb WHERE id = ?", id);
        // Creating the pick task locks the order's 2 pieces and plans 2 across trm_taskxj_detail
        // rows tied to the bill by both id and code.
        mvc.perform(postJson("/wrm/stockdb/submit/assignmentTask", List.of(order))).andExpect(jsonPath("$.success").value(true));
        assertEquals(2.0, stockRow(stockId).get("qty_lock"));
        assertEquals(2.0, jdbc.queryForObject("SELECT SUM(qty_plan) FROM trm_taskxj_detail WHERE source_bill_id = ? AND source_bill_code = ?", Double.class, id, order.get("billCode")));

        // Closing the tasked order is expected to leave status 2 in wrm_stockdb.
        status(id, "close");
        assertEquals(2L, jdbc.queryForObject("SELECT status FROM wrm_stockdb WHERE id = ?", Long.class, id));

        // A second order is saved on fresh goods sku + "b" at the first location. It is then
        // cancelled to status 1 and removed, after which its header row is gone.
        long other = order(stockId == 0 ? 0 : goodsAndLocation(sku + "b")[0], sku + "b", gl[1], 1, null);
        status(other, "cancel");
        assertEquals(1L, jdbc.queryForObject("SELECT status FROM wrm_stockdb WHERE id = ?", Long.class, other));
        mvc.perform(postJson("/wrm/stockdb/remove", List.of(Map.of("id", other)))).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM wrm_stockdb WHERE id = ?", Integer.class, other));
    }

    /**
     * One material-order line as the submit screen takes it; its location key is origlocationId
     * rather than the fromLocId of transfer lines, and its status is the string "10".
     */
    Map<String, Object> materialLine(String lineNum, long goodsId, String sku, long locationId, double qty) {
        return Map.of("__status", "add", "lineNum", lineNum, "goodsId", goodsId, "sku", sku,
                "origlocationId", locationId, "qty", qty, "scanQty", 0, "processQty", 0, "status", "10");
    }

    long materialOrder(long goodsId, String sku, long locationId, double qty, Map<?, ?>... more) throws Exception {
        rule("MATERIALORDER", "LL");
        // Copied into an ArrayList because List.of is immutable and the extra lines are appended.
        List<Map<?, ?>> lines = new java.util.ArrayList<>(List.of(materialLine("1", goodsId, sku, locationId, qty)));
        lines.addAll(List.of(more));
        Map<String, Object> order = Map.of("status", "10", "billType", "LL", "unitId", 1, "unitCode", "U001",
                "warehouseId", 1, "warehouseCode", "W001", "ownerId", 1, "materialOrderDetailList", lines);
        mvc.perform(postJson("/ord/material/order/submit", List.of(order))).andExpect(jsonPath("$.success").value(true));
        // queryForObject needs exactly one detail row for the goods, so each goods may back only
        // one material order line when this runs. Copies made later do not matter, since the id
        // has already been returned.
        return jdbc.queryForObject("SELECT bill_id FROM ord_material_order_detail WHERE goods_id = ?", Long.class, goodsId);
    }

    @Test
    void materialOrderIsCopiedAllocatedTakenOutAndCompleted() throws Exception {
        String sku = "M" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        long stockId = stock(gl[0], sku, gl[1], 1, 10);
        long id = materialOrder(gl[0], sku, gl[1], 3);
        String billCode = jdbc.queryForObject("SELECT bill_code FROM ord_material_order WHERE id = ?", String.class, id);
        mvc.perform(get("/ord/material/order/queryall").session(session).param("billCode", billCode))
                .andExpect(jsonPath("$.rows[0].id").value(id));

        List<Map<String, Object>> picked = List.of(Map.of("id", id, "billCode", billCode));
        // get is posted with the same list just before copy. The copy is then expected under
        // billCode + "-1" with status '10' and the same line qty of 3.
        mvc.perform(postJson("/ord/material/order/get", picked)).andExpect(jsonPath("$.success").value(true));
        mvc.perform(postJson("/ord/material/order/copy", picked)).andExpect(jsonPath("$.success").value(true));
        assertEquals(3.0, jdbc.queryForObject("SELECT d.qty FROM ord_material_order o JOIN ord_material_order_detail d ON d.bill_id = o.id "
                + "WHERE o.bill_code = ? AND o.status = '10'", Double.class, billCode + "-1"));

        mvc.perform(postJson("/ord/material/order/modifystatus", List.of(Map.of("id", id, "__status", "audit"))))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/ord/material/order/detail/batchstock/disBatchStock").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(Map.of("qty", 10.0, "qty_lock", 3.0, "qtyvalid", 7.0), stockRow(stockId));
        mvc.perform(get("/ord/material/order/queryBatchStock").session(session).param("billId", String.valueOf(id)).param("lineNum", "1"))
                .andExpect(jsonPath("$.rows[0].qty").value(3.0));

        // outbound takes the 3 out: qty 7, nothing locked, 7 free, and the log rows for table
        // 'ord_material_order' sum to −3.
        mvc.perform(get("/ord/material/order/outbound").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(Map.of("qty", 7.0, "qty_lock", 0.0, "qtyvalid", 7.0), stockRow(stockId));
        assertEquals(-3.0, jdbc.queryForObject("SELECT SUM(qty) FROM wrm_stock_log WHERE bill_id = ? AND table_name = 'ord_material_order'", Double.class, id));

        // The posted order carries status "80"; afterwards the stored status is expected to read
        // "100".
        mvc.perform(postJson("/outbound/materialorder/completeOrder", List.of(Map.of("id", id, "billCode", billCode, "status", "80"))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals("100", jdbc.queryForObject("SELECT status FROM ord_material_order WHERE id = ?", String.class, id));
    }
    @Test
    @SuppressWarnings("unchecked")
    void loweringTwoBatchRowsOfAMaterialLineTakesBothOffItsAllocatedQty() throws Exception {
        String sku = "R" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        stock(gl[0], sku, gl[1], 1, 2);
        stock(gl[0], sku, gl[1], 2, 2);
        long id = materialOrder(gl[0], sku, gl[1], 4);
        mvc.perform(postJson("/ord/material/order/modifystatus", List.of(Map.of("id", id, "__status", "audit"))))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/ord/material/order/detail/batchstock/disBatchStock").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(true));
        String json = mvc.perform(get("/ord/material/order/queryBatchStock").session(session).param("billId", String.valueOf(id)).param("lineNum", "1"))
                .andReturn().getResponse().getContentAsString();
        List<Map<String, Object>> rows = (List<Map<String, Object>>) objectMapper.readValue(json, Map.class).get("rows");
        rows.forEach(r -> r.put("qty", 1));
        mvc.perform(postJson("/ord/material/order/batchStock", rows)).andExpect(jsonPath("$.success").value(true));
        assertEquals(2.0, jdbc.queryForObject("SELECT scan_qty FROM ord_material_order_detail WHERE bill_id = ?", Double.class, id));
    }

    /** Serial goods with free serial `sn` at the location: scans through `url` refuse unknown and repeated numbers, lock the scanned one, and alldelete frees it. */
    void scanSerials(String url, long billId, String billCode, String sku, long[] gl) throws Exception {
        // Turning serial_type to '1' makes the goods serial goods. A stock row of 1 and a matching
        // free serial row "SN" + sku follow.
        jdbc.update("UPDATE sys_base_goods SET serial_type = '1' WHERE id = ?", gl[0]);
        long stockId = stock(gl[0], sku, gl[1], 1, 1);
        String sn = "SN" + sku;
        jdbc.update("INSERT INTO wrm_serial_stock (serial_code, unit_id, warehouse_id, owner_id, location_id, goods_id, sku, qty, qty_lock, qtyvalid) "
                + "VALUES (?, 1, 1, 1, ?, ?, ?, 1, 0, 1)", sn, gl[1], gl[0], sku);
        // A HashMap is needed because barcodes is replaced below. The unknown number sn + "X" must
        // be refused first, then the real sn returns its row and locks the stock to 1, 1, 0.
        Map<String, Object> scan = new HashMap<>(Map.of("billId", billId, "billCode", billCode, "lineNum", "1", "billType", "X", "sku", sku,
                "barcodes", List.of(sn + "X")));
        mvc.perform(postJson(url + "/validBarcodes", scan)).andExpect(jsonPath("$.message").value("error.outboundout.serialorder.validscanerror2"));
        scan.put("barcodes", List.of(sn));
        mvc.perform(postJson(url + "/validBarcodes", scan)).andExpect(jsonPath("$.rows[0].serialCode").value(sn));
        assertEquals(Map.of("qty", 1.0, "qty_lock", 1.0, "qtyvalid", 0.0), stockRow(stockId));
        mvc.perform(postJson(url + "/validBarcodes", scan)).andExpect(jsonPath("$.message").value("error.outboundout.serialorder.validhasexists"));
        mvc.perform(postJson(url + "/modifySerialOrder", List.of(Map.of("billId", billId, "billCode", billCode, "lineNum", "1", "__status", "alldelete"))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(Map.of("qty", 1.0, "qty_lock", 0.0, "qtyvalid", 1.0), stockRow(stockId));
        assertEquals(1L, jdbc.queryForObject("SELECT qtyvalid FROM wrm_serial_stock WHERE serial_code = ?", Long.class, sn));
    }

    @Test
    void transferAndMaterialOrderSerialsAreCheckedLockedListedAndFreed() throws Exception {
        String sku = "S" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        // A transfer order of 1 piece; scanSerials adds the serial stock after the order exists.
        long id = order(gl[0], sku, gl[1], 1, null);
        String billCode = jdbc.queryForObject("SELECT bill_code FROM wrm_stockdb WHERE id = ?", String.class, id);
        scanSerials("/wrm/stockdb", id, billCode, sku, gl);
        // queryOutSerial by sku is expected to list the serial even after it was freed.
        mvc.perform(get("/wrm/stockdb/queryOutSerial").session(session).param("sku", sku)).andExpect(jsonPath("$.rows[0].serialCode").value("SN" + sku));
        mvc.perform(get("/wrm/stockdb/outSerailView").session(session).param("billId", String.valueOf(id)).param("lineNum", "1").param("sku", sku))
                .andExpect(content().string(Matchers.containsString(sku)));

        // The material order gets goods of its own, so materialOrder's lookup and the second scan
        // run on rows the first scan never touched.
        String msku = "N" + System.nanoTime();
        long[] mgl = goodsAndLocation(msku);
        long mid = materialOrder(mgl[0], msku, mgl[1], 1);
        scanSerials("/ord/material/order", mid, jdbc.queryForObject("SELECT bill_code FROM ord_material_order WHERE id = ?", String.class, mid), msku, mgl);
    }
    @Test
    void materialOrderAllocationLocksStockUnderAPickTaskAndItsCancelFreesIt() throws Exception {
        rule("TKXJTZD", "XJTZD");
        rule("TASKXJ", "XJTS");
        String sku = "A" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        long stockId = stock(gl[0], sku, gl[1], 1, 10);
        long id = materialOrder(gl[0], sku, gl[1], 3);
        mvc.perform(postJson("/ord/material/order/modifystatus", List.of(Map.of("id", id, "__status", "audit"))))
                .andExpect(jsonPath("$.success").value(true));
        // Re-read before each call, so assignmentCancell receives the order's current status, "50"
        // after tasking, with the same camelCase keys.
        String header = "SELECT id, bill_code billCode, bill_type billType, status, unit_code unitCode, unit_id unitId, company_id companyId, "
                + "warehouse_id warehouseId, owner_id ownerId FROM ord_material_order WHERE id = ?";
        // An empty detail list goes with the header. Tasking locks 3 of 10, plans 3 on task lines
        // and sets status "50".
        mvc.perform(postJson("/outbound/materialorder/assignmentTask", Map.of("materialOrderList", List.of(jdbc.queryForMap(header, id)),
                "materialOrderDetailList", List.of()))).andExpect(jsonPath("$.success").value(true));
        assertEquals(Map.of("qty", 10.0, "qty_lock", 3.0, "qtyvalid", 7.0), stockRow(stockId));
        String tasks = "FROM trm_taskxj_detail WHERE source_bill_id = ? AND source_bill_code = (SELECT bill_code FROM ord_material_order WHERE id = ?)";
        assertEquals(3.0, jdbc.queryForObject("SELECT SUM(qty_plan) " + tasks, Double.class, id, id));
        assertEquals("50", jdbc.queryForObject("SELECT status FROM ord_material_order WHERE id = ?", String.class, id));

        // Cancel frees the lock, deletes the task lines of the bill and sets status "20".
        mvc.perform(postJson("/outbound/materialorder/assignmentCancell", Map.of("materialOrderList", List.of(jdbc.queryForMap(header, id)),
                "materialOrderDetailList", List.of()))).andExpect(jsonPath("$.success").value(true));
        assertEquals(Map.of("qty", 10.0, "qty_lock", 0.0, "qtyvalid", 10.0), stockRow(stockId));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) " + tasks, Integer.class, id, id));
        assertEquals("20", jdbc.queryForObject("SELECT status FROM ord_material_order WHERE id = ?", String.class, id));
    }
    @Test
    void materialOrderPickedOnOneLineStaysOpenAndIsCompletedOnceItsPicksAreDone() throws Exception {
        rule("TKXJTZD", "XJTZD");
        rule("TASKXJ", "XJTS");
        // picks of bill types listed under MATERIAL.BILLTYPE are booked against the material order
        jdbc.update("INSERT INTO sys_code (code) VALUES ('MATERIAL.BILLTYPE')");
        // 'LL' is the bill type materialOrder sends, so this order's picks count.
        jdbc.update("INSERT INTO sys_code_value (code_id, value) SELECT code_id, 'LL' FROM sys_code WHERE code = 'MATERIAL.BILLTYPE'");
        String sku = "C" + System.nanoTime();
        long[] gl = goodsAndLocation(sku), gl2 = goodsAndLocation(sku + "B");
        stock(gl[0], sku, gl[1], 1, 10);
        stock(gl2[0], sku + "B", gl2[1], 1, 10);
        long id = materialOrder(gl[0], sku, gl[1], 3, materialLine("2", gl2[0], sku + "B", gl2[1], 2));
        mvc.perform(postJson("/ord/material/order/modifystatus", List.of(Map.of("id", id, "__status", "audit"))))
                .andExpect(jsonPath("$.success").value(true));
        String header = "SELECT id, bill_code billCode, bill_type billType, status, unit_code unitCode, unit_id unitId, company_id companyId, "
                + "warehouse_id warehouseId, owner_id ownerId FROM ord_material_order WHERE id = ?";
        mvc.perform(postJson("/outbound/materialorder/assignmentTask", Map.of("materialOrderList", List.of(jdbc.queryForMap(header, id)),
                "materialOrderDetailList", List.of()))).andExpect(jsonPath("$.success").value(true));
        long taskId = jdbc.queryForObject("SELECT task_id FROM trm_taskxj_detail WHERE goods_id = ?", Long.class, gl[0]);
        String json = mvc.perform(postJson("/trm/taskxj/detail/queryprocess", Map.of("taskId", taskId))).andReturn().getResponse().getContentAsString();
        @SuppressWarnings("unchecked")
        Map<String, Object> pick = ((List<Map<String, Object>>) objectMapper.readValue(json, Map.class).get("rows")).stream()
                .filter(r -> sku.equals(r.get("sku"))).findFirst().get();
        pick.put("pretreatQty", 3);
        mvc.perform(postJson("/trm/taskxj/detail/modifytasktetail", List.of(pick))).andExpect(jsonPath("$.success").value(true));
        assertEquals("50", jdbc.queryForObject("SELECT status FROM ord_material_order WHERE id = ?", String.class, id));

        // taskException gets only the task id and an empty detail list. completeOrder then
        // receives a fresh header and the status is expected at "100".
        mvc.perform(postJson("/trm/taskxj/detail/taskException", Map.of("taskxjList", List.of(Map.of("id", taskId)), "taskxjDetailList", List.of())))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(postJson("/outbound/materialorder/completeOrder", List.of(jdbc.queryForMap(header, id)))).andExpect(jsonPath("$.success").value(true));
        assertEquals("100", jdbc.queryForObject("SELECT status FROM ord_material_order WHERE id = ?", String.class, id));
    }

    /** The first data row of the export of the bill through `url`: bill code (header) and sku (line). */
    List<String> exported(String url, String billCode) throws Exception {
        // Two checked fields are requested: billCode from the header and sku from the line.
        // __status gets a fresh value on each call.
        Map<String, Object> body = Map.of("billCode", billCode, "__status", "t" + System.nanoTime(), "documentDownloadList", List.of(
                Map.of("fieldCode", "billCode", "fieldName", "Bill", "isChecked", "true", "isMain", "（主）"),
                Map.of("fieldCode", "sku", "fieldName", "Sku", "isChecked", "true", "isMain", "（从）")));
        // The answer is JSON with success and a url; that url is fetched and read as an Excel
        // workbook with jxl, whose getCell takes column first, then row.
        String answer = mvc.perform(postJson(url, body)).andReturn().getResponse().getContentAsString();
        Map<?, ?> link = objectMapper.readValue(answer, Map.class);
        // The raw answer is the failure message, so a refused export shows the server's reply.
        assertEquals(true, link.get("success"), answer);
        byte[] file = mvc.perform(get((String) link.get("url"))).andReturn().getResponse().getContentAsByteArray();
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(new java.io.ByteArrayInputStream(file)).getSheet(0);
        return List.of(sheet.getCell(0, 1).getContents(), sheet.getCell(1, 1).getContents());
    }

    @Test
    void transferAndMaterialOrdersAreExportedWithTheirLines() throws Exception {
        String sku = "E" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        // The same goods and location back both orders; their detail rows sit in different tables,
        // so the lookups do not collide.
        long id = order(gl[0], sku, gl[1], 2, null);
        String billCode = jdbc.queryForObject("SELECT bill_code FROM wrm_stockdb WHERE id = ?", String.class, id);
        assertEquals(List.of(billCode, sku), exported("/wrm/stockdb/download", billCode));
        long mid = materialOrder(gl[0], sku, gl[1], 2);
        String materialCode = jdbc.queryForObject("SELECT bill_code FROM ord_material_order WHERE id = ?", String.class, mid);
        assertEquals(List.of(materialCode, sku), exported("/ord/material/order/download", materialCode));
    }

    @Test
    void copyingTwoMaterialOrdersAgainGivesFreshCodes() throws Exception {
        String sku = "MC" + System.nanoTime();
        long[] ga = goodsAndLocation(sku + "A"), gb = goodsAndLocation(sku + "B");
        // Two one-line material orders on separate goods, A and B.
        long a = materialOrder(ga[0], sku + "A", ga[1], 1), b = materialOrder(gb[0], sku + "B", gb[1], 1);
        String codeA = jdbc.queryForObject("SELECT bill_code FROM ord_material_order WHERE id = ?", String.class, a);
        String codeB = jdbc.queryForObject("SELECT bill_code FROM ord_material_order WHERE id = ?", String.class, b);
        List<Map<String, Object>> picked = List.of(Map.of("id", a, "billCode", codeA), Map.of("id", b, "billCode", codeB));
        mvc.perform(postJson("/ord/material/order/get", picked)).andExpect(jsonPath("$.success").value(true));
        // The first copy is expected to create codeA + "-1" and codeB + "-1".
        mvc.perform(postJson("/ord/material/order/copy", picked)).andExpect(jsonPath("$.success").value(true));
        List<Map<String, Object>> all = List.of(Map.of("billCode", codeA), Map.of("billCode", codeB), Map.of("billCode", codeA + "-1"), Map.of("billCode", codeB + "-1"));
        // get is posted with all four codes before copying A and B again.
        mvc.perform(postJson("/ord/material/order/get", all)).andExpect(jsonPath("$.success").value(true));
        mvc.perform(postJson("/ord/material/order/copy", picked)).andExpect(jsonPath("$.success").value(true));
        // The second copy of B is expected as codeB + "-2", with codeB + "-1" still held by one
        // row.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ord_material_order WHERE bill_code = ?", Integer.class, codeB + "-1"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ord_material_order WHERE bill_code = ?", Integer.class, codeB + "-2"));
    }

    @Test
    void pickTaskOfAWarehouseWithoutPickLocationLeavesNoTaskAndNoLock() throws Exception {
        rule("TKXJTZD", "XJTZD");
        rule("TASKXJ", "XJTS");
        String sku = "W" + System.nanoTime();
        long[] gl = goodsAndLocation(sku);
        long stockId = stock(gl[0], sku, gl[1], 1, 5);
        long id = order(gl[0], sku, gl[1], 2, null);
        Map<String, Object> order = jdbc.queryForMap("SELECT id, bill_code billCode, status, unit_code unitCode, unit_id unitId, company_id companyId, "
                + "owner_id ownerId FROM wrm_stockdb WHERE id = ?", id);
        // A clock-based warehouse id below 10^9 replaces warehouse 1; no location made here
        // belongs to it.
        order.put("warehouseId", System.nanoTime() % 1000000000L);
        // The answer is not checked. Only the outcome is: no trm_taskxj row for the bill and
        // nothing locked on the stock row.
        mvc.perform(postJson("/wrm/stockdb/submit/assignmentTask", List.of(order)));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM trm_taskxj WHERE source_bill_id = ? AND source_bill_code = ?", Integer.class, id, order.get("billCode")));
        assertEquals(0.0, stockRow(stockId).get("qty_lock"));
    }
}
