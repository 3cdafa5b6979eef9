/*
 * Runs outbound orders through their screens and checks the results in the tables with the shared
 * helpers. An order moves through save, audit, allocation over free stock, cancel of allocation,
 * execution into shipping bills, close, cancel and removal. Along the way the tests assert status
 * and deal_status codes, stock qty, qty_lock and qtyvalid, and the lock log, pick task and
 * shipping bill rows found by the order's bill code. One test also saves, completes, exports and
 * removes a review of a shipping bill. Each test makes fresh goods with a nanoTime SKU, so sums
 * and counts by goods, SKU or bill code cover only its own rows.
 */
package com.zennomex.hwms.outbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

/**
 * Outbound orders: saved with a bill code and lines, audited, allocated over the free stock (locks
 * and pick tasks), allocation cancelled, executed into shipping bills, closed, cancelled, removed.
 */
class OutboundOrderTest extends OrderTestSupport {

    @Test
    void savedOrderGetsBillCodeCompanyAndLinesAndIsEditedAndExported() throws Exception {
        String sku = "O" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        long id = order(List.of(line(1, goodsId, sku, 5)), null);
        Map<String, Object> order = row(id);
        // The bill code takes the CK prefix of the numbering rule, and companyCode C001 appears on
        // the saved order without being sent.
        assertTrue(((String) order.get("billCode")).startsWith("CK"));
        assertEquals("C001", order.get("companyCode"));
        mvc.perform(get("/ord/outbound/order/queryDetail").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.rows[0].sku").value(sku)).andExpect(jsonPath("$.rows[0].qtyPlan").value(5.0));

        Map<String, Object> edit = new HashMap<>(order);
        edit.put("remark", "edited");
        Map<String, Object> changed = new HashMap<>(jdbc.queryForMap("SELECT id, bill_id billId, line_num lineNum, goods_id goodsId, sku, status FROM ord_outbound_order_detail WHERE bill_id = ?", id));
        changed.put("__status", "update");
        changed.put("qtyPlan", 7.0);
        edit.put("details", List.of(changed, line(2, goodsId, sku, 1)));
        mvc.perform(postJson("/ord/outbound/order/submit", edit)).andExpect(jsonPath("$.success").value(true));
        assertEquals("edited", jdbc.queryForObject("SELECT remark FROM ord_outbound_order WHERE id = ?", String.class, id));
        assertEquals(8.0, jdbc.queryForObject("SELECT SUM(qty_plan) FROM ord_outbound_order_detail WHERE bill_id = ?", Double.class, id));

        // The receiver view must show the bill code, and the receiver update must be logged under
        // command SHIPPINGORDER for that code.
        mvc.perform(get("/ord/outbound/order/updateReceiverView").session(session).param("id", String.valueOf(id)))
                .andExpect(content().string(Matchers.containsString((String) order.get("billCode"))));
        mvc.perform(postJson("/ord/outbound/order/updateReceiver", Map.of("id", id, "receiverName", "Ann", "receiverAddress", "Road 1")))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals("Ann", row(id).get("receiverName"));
        mvc.perform(get("/sys/oplog/query").session(session).param("keyCode", (String) order.get("billCode")))
                .andExpect(jsonPath("$.rows[0].commandCode").value("SHIPPINGORDER"));

        // The export takes one field from the order and one from its lines, and answers with a url
        // containing excelDownload.
        mvc.perform(postJson("/ord/outbound/order/download", Map.of("billCode", order.get("billCode"), "documentDownloadList", List.of(
                Map.of("isChecked", "true", "isMain", "（主）", "fieldCode", "billCode", "fieldName", "Bill"),
                Map.of("isChecked", "true", "isMain", "（从）", "fieldCode", "sku", "fieldName", "SKU")))))
                .andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.url").value(Matchers.containsString("excelDownload")));

        // Removing the order deletes its row and leaves a CANCEL log entry with a creation date.
        mvc.perform(postJson("/ord/outbound/order/remove", List.of(order))).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ord_outbound_order WHERE id = ?", Integer.class, id));
        mvc.perform(get("/sys/oplog/query").session(session).param("keyId", String.valueOf(id)).param("commandCode", "CANCEL"))
                .andExpect(jsonPath("$.rows[0].creationDate").isNotEmpty());
    }

    @Test
    void serialLinesMustMatchThePlanQuantity() throws Exception {
        String sku = "S" + System.nanoTime();
        // Serial type 1 is used so the order must carry serial lines.
        long goodsId = goods(sku, "1");
        List<Map<String, Object>> serials = new ArrayList<>();
        serials.add(Map.of("__status", "add", "lineNum", "1", "serialCode", sku + "-1"));
        // Built by hand, without warehouseCode and with only one serial for a plan of 2, so submit
        // must refuse it. rules() is called directly because order() is not used here.
        Map<String, Object> order = new HashMap<>(Map.of("status", "10", "billType", "CK", "unitId", 1, "unitCode", "U001",
                "warehouseId", 1, "ownerId", 1, "details", List.of(line(1, goodsId, sku, 2)), "serialOrderList", serials));
        rules();
        mvc.perform(postJson("/ord/outbound/order/submit", order)).andExpect(jsonPath("$.success").value(false));
        serials.add(Map.of("__status", "add", "lineNum", "1", "serialCode", sku + "-2"));
        long id = order(List.of(line(1, goodsId, sku, 2)), serials);
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM sys_serial_order WHERE bill_id = ? AND line_num = '1' AND sku = ?", Integer.class, id, sku));
    }

    @Test
    void auditStateChecksAndCancelAndClose() throws Exception {
        String sku = "A" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        long id = order(List.of(line(1, goodsId, sku, 5)), null);
        // Allocating an unaudited order is refused with message commonerror.billstatus, and
        // unaudit is refused before any audit.
        mvc.perform(postJson("/ord/outbound/order/assignmentTask", Map.of("outboundOrderList", List.of(row(id)), "outboundOrderDetailList", List.of())))
                .andExpect(jsonPath("$.message").value("commonerror.billstatus"));
        mvc.perform(postJson("/ord/outbound/order/unAuditBill", List.of(row(id)))).andExpect(jsonPath("$.success").value(false));
        // Audit sets status 20 and deal_status 40. While audited, a second audit and a cancel are
        // refused; unaudit returns the order to 10, and only then does cancel set it to 1.
        audit(id);
        assertEquals("20", row(id).get("status"));
        assertEquals("40", dealStatus(id));
        mvc.perform(postJson("/ord/outbound/order/auditBill", List.of(row(id)))).andExpect(jsonPath("$.success").value(false));
        mvc.perform(postJson("/ord/outbound/order/cancelledBill", List.of(row(id)))).andExpect(jsonPath("$.success").value(false));
        mvc.perform(postJson("/ord/outbound/order/unAuditBill", List.of(row(id)))).andExpect(jsonPath("$.success").value(true));
        assertEquals("10", row(id).get("status"));
        mvc.perform(postJson("/ord/outbound/order/cancelledBill", List.of(row(id)))).andExpect(jsonPath("$.success").value(true));
        assertEquals("1", row(id).get("status"));

        // Closing by id alone, with no details, sets the audited order and its line to status 2.
        long closed = order(List.of(line(1, goods(sku + "B", "-1"), sku + "B", 3)), null);
        audit(closed);
        mvc.perform(postJson("/ord/outbound/order/closeHandleEvent", Map.of("id", closed))).andExpect(jsonPath("$.success").value(true));
        assertEquals("2", row(closed).get("status"));
        assertEquals("2", jdbc.queryForObject("SELECT status FROM ord_outbound_order_detail WHERE bill_id = ?", String.class, closed));
        // The log for the first order must hold all three of AUDIT, UNAUDIT and CANCEL.
        mvc.perform(get("/sys/oplog/query").session(session).param("keyId", String.valueOf(id)))
                .andExpect(jsonPath("$.rows[*].commandCode", Matchers.hasItems("AUDIT", "UNAUDIT", "CANCEL")));
    }

    @Test
    void closingOneLineLeavesTheOrderOpenUntilItsLastLineIsClosed() throws Exception {
        String sku = "C" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        long id = order(List.of(line(1, goodsId, sku, 3), line(2, goodsId, sku, 2)), null);
        audit(id);
        mvc.perform(postJson("/ord/outbound/order/closeHandleEvent", Map.of("id", id, "details", List.of(Map.of("lineNum", "1")))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals("20", row(id).get("status"));
        mvc.perform(postJson("/ord/outbound/order/closeHandleEvent", Map.of("id", id, "details", List.of(Map.of("lineNum", "2")))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals("2", row(id).get("status"));
    }

    @Test
    void anOrderSavedOnItsScreenIsPickedAndSent() throws Exception {
        String sku = "P" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        // Stock of 8 against an order of 5.
        stock(goodsId, sku, sku + "-1", 8);
        long id = order(List.of(line(1, goodsId, sku, 5)), null);
        audit(id);
        allocate("assignmentTask", id, true);
        Long taskId = jdbc.queryForObject("SELECT MAX(id) FROM trm_taskxj WHERE source_bill_code = ?", Long.class, code("ord_outbound_order", id));
        // Takes the first line of the pick task made by allocation and confirms it with
        // pretreatQty 5. After that, a shipping bill exists for the order's source id.
        String lines = mvc.perform(postJson("/trm/taskxj/detail/queryprocess", Map.of("taskId", taskId))).andReturn().getResponse().getContentAsString();
        @SuppressWarnings("unchecked")
        Map<String, Object> pick = ((List<Map<String, Object>>) objectMapper.readValue(lines, Map.class).get("rows")).get(0);
        pick.put("pretreatQty", 5);
        mvc.perform(postJson("/trm/taskxj/detail/modifytasktetail", List.of(pick))).andExpect(jsonPath("$.success").value(true));
        Long outId = jdbc.queryForObject("SELECT id FROM ord_outbound_out WHERE source_bill_id = ?", Long.class, id);
        // Sending the shipping bill takes the 5 out of stock, leaving 3 (8 - 5) over all rows of
        // the goods.
        mvc.perform(postJson("/ord/outbound/out/outBoundSend", Map.of("id", outId))).andExpect(jsonPath("$.success").value(true));
        assertEquals(3.0, jdbc.queryForObject("SELECT SUM(qty) FROM wrm_stock WHERE goods_id = ?", Double.class, goodsId));
    }

    @Test
    void allocationLocksStockOverSeveralRowsAndCancelRestoresIt() throws Exception {
        String sku = "L" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        // Two rows of 4 and 8 against an order of 10, so one row cannot cover the line alone.
        long s1 = stock(goodsId, sku, sku + "-1", 4);
        long s2 = stock(goodsId, sku, sku + "-2", 8);
        long id = order(List.of(line(1, goodsId, sku, 10)), null);
        audit(id);
        // Before allocation the inventory view lists both rows with their full free quantity, 4
        // then 8.
        mvc.perform(get("/ord/outbound/order/getOrderInventory").session(session).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.rows[0].qtyvalid").value(4.0)).andExpect(jsonPath("$.rows[1].qtyvalid").value(8.0));

        // The lock takes all 4 of the first row and 6 of the second (10 - 4), leaving qtyvalid 2.
        // It also sets qty_scan to 10, logs 10 locked, makes pick task lines of 4 and 6, and sets
        // deal_status 50.
        allocate("assignmentTask", id, true);
        assertEquals(Map.of("qty", 4.0, "qty_lock", 4.0, "qtyvalid", 0.0), stockRow(s1));
        assertEquals(Map.of("qty", 8.0, "qty_lock", 6.0, "qtyvalid", 2.0), stockRow(s2));
        assertEquals(10.0, jdbc.queryForObject("SELECT qty_scan FROM ord_outbound_order_detail WHERE bill_id = ?", Double.class, id));
        assertEquals(10.0, jdbc.queryForObject("SELECT SUM(qty) FROM wrm_stock_lock_log WHERE bill_code = ?", Double.class, code("ord_outbound_order", id)));
        assertEquals(List.of(4.0, 6.0), jdbc.queryForList("SELECT qty_plan FROM trm_taskxj_detail WHERE source_bill_code = ? ORDER BY qty_plan", Double.class, code("ord_outbound_order", id)));
        assertEquals("50", dealStatus(id));

        // The cancel frees both rows fully and deletes the lock log, pick task lines and task. It
        // puts the line back to 10 and deal_status back to the audited 40.
        allocate("assignmentCancell", id, true);
        assertEquals(Map.of("qty", 4.0, "qty_lock", 0.0, "qtyvalid", 4.0), stockRow(s1));
        assertEquals(Map.of("qty", 8.0, "qty_lock", 0.0, "qtyvalid", 8.0), stockRow(s2));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM wrm_stock_lock_log WHERE bill_code = ?", Integer.class, code("ord_outbound_order", id)));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM trm_taskxj_detail WHERE source_bill_code = ?", Integer.class, code("ord_outbound_order", id)));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM trm_taskxj WHERE source_bill_code = ?", Integer.class, code("ord_outbound_order", id)));
        assertEquals("10", jdbc.queryForObject("SELECT status FROM ord_outbound_order_detail WHERE bill_id = ?", String.class, id));
        assertEquals("40", dealStatus(id));
    }

    @Test
    void partAndOutOfStockLinesGiveTheirStates() throws Exception {
        String sku = "P" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        // The first line wants 5 but only 3 exist; the second line's goods has no stock at all.
        long s1 = stock(goodsId, sku, sku + "-1", 3);
        long none = goods(sku + "N", "-1");
        long id = order(List.of(line(1, goodsId, sku, 5), line(2, none, sku + "N", 2)), null);
        audit(id);
        // All 3 are locked, and the part-filled order gets deal_status 45.
        allocate("assignmentTask", id, true);
        assertEquals(Map.of("qty", 3.0, "qty_lock", 3.0, "qtyvalid", 0.0), stockRow(s1));
        assertEquals("45", dealStatus(id));

        // An order whose only line has no stock still allocates successfully, but gets deal_status
        // 15 with no lock log and no pick task. Cancelling that allocation is then refused.
        long oos = order(List.of(line(1, none, sku + "N", 2)), null);
        audit(oos);
        allocate("assignmentTask", oos, true);
        assertEquals("15", dealStatus(oos));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM wrm_stock_lock_log WHERE bill_code = ?", Integer.class, code("ord_outbound_order", oos)));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM trm_taskxj WHERE source_bill_code = ?", Integer.class, code("ord_outbound_order", oos)));
        allocate("assignmentCancell", oos, false);
    }

    @Test
    void executeMakesShippingBillsAndRejectAndExceptionViewsAnswer() throws Exception {
        String sku = "E" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        long id = order(List.of(line(1, goodsId, sku, 5)), null);
        // Batch execution is refused before audit.
        mvc.perform(postJson("/ord/outbound/order/batchExecute", List.of(row(id)))).andExpect(jsonPath("$.success").value(false));
        audit(id);
        mvc.perform(get("/ord/outbound/order/execute").session(session).param("id", String.valueOf(id)))
                .andExpect(content().string(Matchers.containsString("Partial sending allowed: 1")));
        // The order line is read back with only its ids, bill code and line number; qtySend 2 is
        // then added to send part of the plan of 5.
        Map<String, Object> line = jdbc.queryForMap("SELECT id, bill_id billId, bill_code billCode, line_num lineNum FROM ord_outbound_order_detail WHERE bill_id = ?", id);
        Map<String, Object> send = new HashMap<>(line);
        send.put("qtySend", 2.0);
        // Executing 2 of 5 moves the order to 30 and leaves 3 to execute.
        mvc.perform(postJson("/ord/outbound/order/execute", List.of(send))).andExpect(jsonPath("$.success").value(true));
        assertEquals("30", row(id).get("status"));
        mvc.perform(get("/ord/outbound/order/queryOrderExecuteDetail").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.rows[0].qtyPlan").value(3.0));

        // Batch execution sends the remaining 3, so the shipping bill lines are 2 and 3. Their
        // codes start with CK from the OUTBOUNDOUT rule, and a third batch finds nothing left and
        // is refused.
        mvc.perform(postJson("/ord/outbound/order/batchExecute", List.of(row(id)))).andExpect(jsonPath("$.success").value(true));
        assertEquals(List.of(2.0, 3.0), jdbc.queryForList("SELECT od.qty_plan FROM ord_outbound_out o JOIN ord_outbound_out_detail od ON od.bill_id = o.id "
                + "WHERE o.source_bill_code = ? ORDER BY od.qty_plan", Double.class, code("ord_outbound_order", id)));
        assertTrue(jdbc.queryForObject("SELECT MIN(bill_code) FROM ord_outbound_out WHERE source_bill_code = ?", String.class, code("ord_outbound_order", id)).startsWith("CK"));
        mvc.perform(postJson("/ord/outbound/order/batchExecute", List.of(row(id)))).andExpect(jsonPath("$.success").value(false));

        // Reject must be refused for the executed line. Exception handling of the same line passes
        // and sets its status to 1.
        mvc.perform(get("/ord/outbound/order/reject").session(session).param("id", String.valueOf(id)))
                .andExpect(content().string(Matchers.containsString("Reject")));
        mvc.perform(postJson("/ord/outbound/order/reject", List.of(send))).andExpect(jsonPath("$.success").value(false));
        mvc.perform(get("/ord/outbound/order/existsExceptionHandleDetail").session(session).param("billId", String.valueOf(id)))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/ord/outbound/order/exceptionHandle").session(session).param("id", String.valueOf(id)))
                .andExpect(content().string(Matchers.containsString("Exception handling")));
        mvc.perform(postJson("/ord/outbound/order/exceptionHandle", List.of(send))).andExpect(jsonPath("$.success").value(true));
        assertEquals("1", jdbc.queryForObject("SELECT status FROM ord_outbound_order_detail WHERE id = ?", String.class, line.get("id")));
    }

    @Test
    void reviewOfAShippingBillIsSavedCompletedExportedAndRemoved() throws Exception {
        String sku = "R" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        long id = order(List.of(line(1, goodsId, sku, 4)), null);
        audit(id);
        // Executes all 4 into one shipping bill, whose code the review refers to.
        mvc.perform(postJson("/ord/outbound/order/batchExecute", List.of(row(id)))).andExpect(jsonPath("$.success").value(true));
        String out = jdbc.queryForObject("SELECT bill_code FROM ord_outbound_out WHERE source_bill_code = ?", String.class, code("ord_outbound_order", id));
        // Validating the shipping bill's container returns review lines carrying the goods' SKU.
        mvc.perform(postJson("/ord/outreview/order/validateOutboundoutContainer", Map.of("billCode", out)))
                .andExpect(jsonPath("$.rows[0].outreviewOrderDetailList[0].sku").value(sku));
        // Reviews are numbered under module DISPLACEMENT with bill type FH, so that rule must
        // exist before submit.
        rule("DISPLACEMENT", "FH");
        mvc.perform(postJson("/ord/outreview/order/submit", List.of(Map.of("unitId", 1, "unitcode", "U001", "billType", "FH", "warehouseId", 1,
                "ownerId", 1, "outBillCode", out, "qty", "4", "status", "10",
                "outreviewOrderDetailList", List.of(Map.of("__status", "add", "goodsId", goodsId, "sku", sku, "qtyOut", 4))))))
                .andExpect(jsonPath("$.success").value(true));
        long review = jdbc.queryForObject("SELECT id FROM ord_outreview_order WHERE out_bill_code = ?", Long.class, out);
        // Plants a detail row with id 41 under bill_id -1 and owner 5, which no review owns.
        jdbc.update("REPLACE INTO ord_outreview_order_detail (id, bill_id, owner_id) VALUES (41, -1, 5)");
        // Only the review's own line matches its bill_id, so the planted row is not picked up
        // here.
        long reviewLine = jdbc.queryForObject("SELECT id FROM ord_outreview_order_detail WHERE bill_id = ?", Long.class, review);
        // Updating the review line must leave the planted row's owner at 5.
        mvc.perform(postJson("/ord/outreview/order/submit", List.of(Map.of("id", review, "billCode", code("ord_outreview_order", review), "unitId", 1,
                "qty", "4", "outreviewOrderDetailList", List.of(Map.of("__status", "update", "id", reviewLine, "qtyOut", 4))))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(5L, jdbc.queryForObject("SELECT owner_id FROM ord_outreview_order_detail WHERE id = 41", Long.class));
        // Completing sets the review to 70, and a second complete is refused.
        mvc.perform(postJson("/ord/outreview/order/complete", Map.of("id", review))).andExpect(jsonPath("$.success").value(true));
        assertEquals("70", jdbc.queryForObject("SELECT status FROM ord_outreview_order WHERE id = ?", String.class, review));
        mvc.perform(postJson("/ord/outreview/order/complete", Map.of("id", review))).andExpect(jsonPath("$.success").value(false));
        mvc.perform(postJson("/ord/outreview/order/download", Map.of("outBillCode", out, "documentDownloadList", List.of(
                Map.of("isChecked", "true", "isMain", "（主）", "fieldCode", "billCode", "fieldName", "Bill")))))
                .andExpect(jsonPath("$.success").value(true));
        // An export with no field checked fails with an empty message.
        mvc.perform(postJson("/ord/outreview/order/download", Map.of("outBillCode", out, "documentDownloadList", List.of(
                Map.of("isChecked", "false", "isMain", "（主）", "fieldCode", "billCode", "fieldName", "Bill")))))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").isEmpty());
        // Removing by id deletes the review.
        mvc.perform(postJson("/ord/outreview/order/remove", List.of(Map.of("id", review)))).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ord_outreview_order WHERE id = ?", Integer.class, review));
    }

    @Test
    void cancellingTwoLinesOfOneGoodsFromOneStockRestoresIt() throws Exception {
        String sku = "C" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        // One stock row of 10 covers two lines, 2 and 3, of the same goods.
        long s1 = stock(goodsId, sku, sku + "-1", 10);
        long id = order(List.of(line(1, goodsId, sku, 2), line(2, goodsId, sku, 3)), null);
        audit(id);
        allocate("assignmentTask", id, true);
        // Both lines lock from the same row: qty_lock 5 (2 + 3) and qtyvalid 5.
        assertEquals(Map.of("qty", 10.0, "qty_lock", 5.0, "qtyvalid", 5.0), stockRow(s1));
        // The cancel returns both lines' locks to that row and leaves no lock log rows for the
        // bill.
        allocate("assignmentCancell", id, true);
        assertEquals(Map.of("qty", 10.0, "qty_lock", 0.0, "qtyvalid", 10.0), stockRow(s1));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM wrm_stock_lock_log WHERE bill_code = ?", Integer.class, code("ord_outbound_order", id)));
    }
}
