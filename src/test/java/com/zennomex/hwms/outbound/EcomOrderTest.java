/*
 * Drives e-commerce orders through their MockMvc endpoints and then checks the tables through
 * JDBC. Three helpers do the work: one saves an order, one reads the order back as the query
 * screen lists it, and one posts that row to a named action. The tests then assert stock locks,
 * status codes, pick tasks, lock log sums, shipping bill quantities, waves and SO issues. Each
 * test builds its SKU from System.nanoTime(), so lookups by goods id, SKU or bill code only meet
 * that test's own rows.
 */
package com.zennomex.hwms.outbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

/**
 * E-commerce orders: saved, audited, stock locked from containers and released, executed, cancelled;
 * waves per goods and the SO issue made from an order.
 */
class EcomOrderTest extends OrderTestSupport {

    /**
     * Makes sure the numbering rules and pick location exist, then submits an order with one line
     * of qty for the goods. The new order id is taken as the largest bill_id among e-commerce
     * detail lines of that goods, so a test's orders for one goods must be saved one after
     * another.
     */
    long ecomOrder(long goodsId, String sku, double qty) throws Exception {
        rules();
        Map<String, Object> line = new HashMap<>(line(1, goodsId, sku, qty));
        // Beyond the shared line fields, the e-commerce line also carries whareaId 1 and a qtyScan
        // of 0.
        line.put("whareaId", 1);
        line.put("qtyScan", 0);
        // Bill type CK matches the OUTBOUNDORDER rule that rules() creates, which is why the tests
        // expect bill codes starting with CK. An empty serialOrderList goes with every order.
        Map<String, Object> order = new HashMap<>(Map.of("status", "10", "billType", "CK", "unitId", 1, "unitCode", "U001",
                "warehouseId", 1, "warehouseCode", "W001", "ownerId", 1, "details", List.of(line), "serialOrderList", List.of()));
        mvc.perform(postJson("/ord/outbound/ecom/order/submit", order)).andExpect(jsonPath("$.success").value(true));
        return jdbc.queryForObject("SELECT MAX(bill_id) FROM ord_outbound_ecom_order_detail WHERE goods_id = ?", Long.class, goodsId);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> ecomRow(long id) throws Exception {
        String body = mvc.perform(get("/ord/outbound/ecom/order/query").session(session).param("id", String.valueOf(id)))
                .andReturn().getResponse().getContentAsString();
        return ((List<Map<String, Object>>) objectMapper.readValue(body, Map.class).get("rows")).get(0);
    }

    /**
     * Re-reads the row just before posting it, wrapped in a one-element list, so each action sees
     * the order's current state. The expected success flag lets one helper check both allowed and
     * refused steps.
     */
    void ecom(String action, long id, boolean success) throws Exception {
        mvc.perform(postJson("/ord/outbound/ecom/order/" + action, List.of(ecomRow(id)))).andExpect(jsonPath("$.success").value(success));
    }

    /**
     * Makes a stock row at its own location, then points cid_id and cid_code at the row itself
     * (cid_code is "C" plus the id), which puts the stock in a container. The no-container test
     * shows that allocation locks nothing from stock made without this.
     */
    long containerStock(long goodsId, String sku, double qty) {
        long id = stock(goodsId, sku, sku + "-C", qty);
        jdbc.update("UPDATE wrm_stock SET cid_id = ?, cid_code = ? WHERE id = ?", id, "C" + id, id);
        return id;
    }

    @Test
    void ecomOrderLocksReleasesAndExecutes() throws Exception {
        String sku = "EC" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        long stockId = containerStock(goodsId, sku, 10);
        long id = ecomOrder(goodsId, sku, 4);
        String billCode = (String) ecomRow(id).get("billCode");
        assertTrue(billCode.startsWith("CK"));
        // Allocation is refused before audit, the first audit passes, and a second audit of the
        // same order is refused.
        ecom("assignmentTask", id, false);
        ecom("auditBill", id, true);
        ecom("auditBill", id, false);

        ecom("assignmentTask", id, true);
        // Locking 4 of 10 gives qty_lock 4 and qtyvalid 6 (10 - 4), moves the order to status 50
        // and creates exactly one pick task for its bill code.
        assertEquals(Map.of("qty", 10.0, "qty_lock", 4.0, "qtyvalid", 6.0), stockRow(stockId));
        assertEquals("50", ecomRow(id).get("status"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM trm_taskxj WHERE source_bill_code = ?", Integer.class, billCode));
        // The inventory view reports the free quantity after the lock, 6.
        mvc.perform(get("/ord/outbound/ecom/order/getOrderInventory").session(session).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.rows[0].qtyvalid").value(6.0));

        // Cancelling the allocation frees the lock again (qty_lock 0, qtyvalid 10), sets the order
        // back to 20 and its line to 10, and deletes the pick task. The lock log rows for the bill
        // sum to 0 instead of being removed.
        ecom("assignmentCancell", id, true);
        assertEquals(Map.of("qty", 10.0, "qty_lock", 0.0, "qtyvalid", 10.0), stockRow(stockId));
        assertEquals("20", ecomRow(id).get("status"));
        assertEquals("10", jdbc.queryForObject("SELECT status FROM ord_outbound_ecom_order_detail WHERE bill_id = ?", String.class, id));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM trm_taskxj WHERE source_bill_code = ?", Integer.class, billCode));
        assertEquals(0.0, jdbc.queryForObject("SELECT SUM(qty) FROM wrm_stock_lock_log WHERE bill_code = ?", Double.class, billCode));

        // The execute view must name the bill code, and batch execution must then create shipping
        // bill lines whose planned total is the ordered 4.
        mvc.perform(get("/ord/outbound/ecom/order/execute").session(session).param("id", String.valueOf(id)))
                .andExpect(content().string(Matchers.containsString(billCode)));
        mvc.perform(postJson("/ord/outbound/ecom/order/batchExecute", List.of(ecomRow(id)))).andExpect(jsonPath("$.success").value(true));
        assertEquals(4.0, jdbc.queryForObject("SELECT SUM(od.qty_plan) FROM ord_outbound_out o JOIN ord_outbound_out_detail od ON od.bill_id = o.id WHERE o.source_bill_code = ?", Double.class, billCode));
        Long lineId = jdbc.queryForObject("SELECT id FROM ord_outbound_ecom_order_detail WHERE bill_id = ?", Long.class, id);
        // Exception handling is posted by detail line id alone and sets that line's status to 1.
        mvc.perform(postJson("/ord/outbound/ecom/order/exceptionHandle", List.of(Map.of("id", lineId)))).andExpect(jsonPath("$.success").value(true));
        assertEquals("1", jdbc.queryForObject("SELECT status FROM ord_outbound_ecom_order_detail WHERE id = ?", String.class, lineId));
        // The receiver update is sent as raw JSON with only id and receiverName, and the new name
        // shows on the listed order.
        mvc.perform(post("/ord/outbound/ecom/order/updateReceiver").session(session).contentType("application/json")
                .content("{\"id\":" + id + ",\"receiverName\":\"Bo\"}")).andExpect(jsonPath("$.success").value(true));
        assertEquals("Bo", ecomRow(id).get("receiverName"));
    }

    @Test
    void ecomOrderWithoutContainerStockLocksNothingAndIsCancelled() throws Exception {
        String sku = "EN" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        long id = ecomOrder(goodsId, sku, 2);
        // Cancel is sent as form parameters with __status cancel, not as a JSON row, and the order
        // ends at status 1.
        mvc.perform(post("/ord/outbound/ecom/order/cancelledBill").session(session).param("id", String.valueOf(id)).param("__status", "cancel"))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals("1", ecomRow(id).get("status"));
        long other = ecomOrder(goodsId, sku, 2);
        // A second, audited order (status 20) is refused allocation when no container stock
        // exists, stays at 20 and leaves no lock log rows.
        ecom("auditBill", other, true);
        ecom("assignmentTask", other, false);
        assertEquals("20", ecomRow(other).get("status"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM wrm_stock_lock_log WHERE bill_code = ?", Integer.class, code("ord_outbound_ecom_order", other)));
    }

    @Test
    void waveGroupsLinesByGoodsAndSoIssueCopiesTheOrder() throws Exception {
        String sku = "EW" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        long a = ecomOrder(goodsId, sku, 2);
        long b = ecomOrder(goodsId, sku, 3);
        // Both orders are of the same goods, so the wave found through order a also holds b. Its
        // qty is 5 (2 + 3) and it has 2 detail rows.
        mvc.perform(postJson("/ord/outbound/ecom/order/createWave", List.of(Map.of("id", a), Map.of("id", b))))
                .andExpect(jsonPath("$.success").value(true));
        Long wavId = jdbc.queryForObject("SELECT MAX(wav_id) FROM sow_wav_details WHERE bill_id = ?", Long.class, a);
        assertEquals(5.0, jdbc.queryForObject("SELECT qty FROM sow_wav WHERE wav_id = ?", Double.class, wavId));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM sow_wav_details WHERE wav_id = ?", Integer.class, wavId));
        // Order b is flagged with wav_flag 10 once it is in a wave.
        assertEquals(10L, jdbc.queryForObject("SELECT wav_flag FROM ord_outbound_ecom_order WHERE id = ?", Long.class, b));

        String billCode = (String) ecomRow(a).get("billCode");
        // The SO issue is made from order a's bill code alone. The sum over all issue lines of
        // this SKU is therefore 2, since order b is never issued.
        mvc.perform(postJson("/ord/so/issue/submit", Map.of("origBillCode", billCode))).andExpect(jsonPath("$.success").value(true));
        assertEquals(2.0, jdbc.queryForObject("SELECT SUM(d.qty_plan) FROM ord_so_issue i JOIN ord_so_issue_detail d ON d.solssue_id = i.id WHERE d.sku = ?", Double.class, sku));
    }

    @Test
    void issuingAnOrderTwiceGivesTwoIssues() throws Exception {
        String sku = "EI" + System.nanoTime();
        long goodsId = goods(sku, "-1");
        String billCode = (String) ecomRow(ecomOrder(goodsId, sku, 2)).get("billCode");
        // Submitting an issue for the same bill code twice succeeds both times and leaves two
        // issue detail rows for the SKU.
        for (int i = 0; i < 2; i++)
            mvc.perform(postJson("/ord/so/issue/submit", Map.of("origBillCode", billCode))).andExpect(jsonPath("$.success").value(true));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ord_so_issue_detail WHERE sku = ?", Integer.class, sku));
    }
}
