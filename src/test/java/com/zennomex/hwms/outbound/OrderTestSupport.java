/*
 * Shared set-up for the outbound order tests, built on a signed-in MockMvc session. It creates
 * numbering rules and a default pick location when they are missing, inserts goods, locations and
 * stock straight into the tables, and saves, lists, audits and allocates orders through the
 * outbound order endpoints. Rows it inserts are found again by MAX(id) on a key the caller
 * supplies, so callers pass SKUs and location codes no other test uses. rules() must run before an
 * order is saved; order() and the e-commerce helper call it themselves.
 */
package com.zennomex.hwms.outbound;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;
import com.zennomex.hwms.rule.dto.RuleOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Set-up of the order tests: numbering rules, pick location, goods, stock rows and orders made
 * through their screens.
 */
abstract class OrderTestSupport extends SignedInTest {

    /**
     * Used for direct inserts and for reading back rows the endpoints wrote.
     */
    @Autowired
    protected JdbcTemplate jdbc;

    /** A numbering rule of the module, made through its screen when it is missing. */
    void rule(String module, String billType) throws Exception {
        // The existence check on module and bill type means repeated calls across tests create
        // each rule at most once.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM sys_rule_order WHERE module_code = ? AND bill_type = ?", Integer.class, module, billType) > 0)
            return;
        // Sent as an "add" through the rule screen. The prefix equals the bill type, which is why
        // tests check bill codes with startsWith on that type, and unit, warehouse and owner
        // lengths are 0 with a number length of 6.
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

    /**
     * Creates the rules for outbound orders and shipping bills (both CK) and for the two pick-task
     * modules, which allocation and execution need.
     */
    void rules() throws Exception {
        rule("OUTBOUNDORDER", "CK");
        rule("OUTBOUNDOUT", "CK");
        rule("TKXJTZD", "XJTZD");
        rule("TASKXJ", "XJTS");
        // Inserts one default pick location (isdefaultjhloc 1) in warehouse 1 and area 1, only
        // when the warehouse has none.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_location WHERE warehouse_id = 1 AND isdefaultjhloc = 1", Integer.class) == 0)
            jdbc.update("INSERT INTO sys_base_location (location_code, warehouse_id, wharea_id, isdefaultjhloc, enabled_flag) VALUES ('PICK1', 1, 1, 1, 'Y')");
    }

    long goods(String sku, String serialType) {
        // Weight, pack capacity, unit and batch flag are fixed; only the serial type varies. Tests
        // pass -1 for most goods and 1 where serial lines are checked.
        jdbc.update("INSERT INTO sys_base_goods (sku, goods_name, serial_type, standard_pack_capacity, weight, unit, isbatch, enabled_flag) VALUES (?, ?, ?, 1, 2, 'PCS', 0, 'Y')", sku, "Goods " + sku, serialType);
        return jdbc.queryForObject("SELECT MAX(id) FROM sys_base_goods WHERE sku = ?", Long.class, sku);
    }

    /**
     * Gives each stock row its own non-pick location named by the caller. The row starts with
     * nothing locked and qtyvalid equal to qty, so all of it is free.
     */
    long stock(long goodsId, String sku, String location, double qty) {
        jdbc.update("INSERT INTO sys_base_location (location_code, warehouse_id, wharea_id, isdefaultjhloc, enabled_flag) VALUES (?, 1, 1, 0, 'Y')", location);
        long locationId = jdbc.queryForObject("SELECT MAX(id) FROM sys_base_location WHERE location_code = ?", Long.class, location);
        jdbc.update("INSERT INTO wrm_stock (company_id, unit_id, warehouse_id, warehouse_code, owner_id, location_id, location_code, goods_id, sku, qty, qty_lock, qtyvalid) "
                + "VALUES (1, 1, 1, 'W001', 1, ?, ?, ?, ?, ?, 0, ?)", locationId, location, goodsId, sku, qty, qty);
        // Returns the newest stock id of the goods, so several rows of one goods must be inserted
        // one at a time.
        return jdbc.queryForObject("SELECT MAX(id) FROM wrm_stock WHERE goods_id = ?", Long.class, goodsId);
    }

    Map<String, Object> line(int lineNum, long goodsId, String sku, double qty) {
        // Line in the submit format: __status add marks it for insert, lineNum is a string, and
        // status 10 is set on every new line.
        return new HashMap<>(Map.of("__status", "add", "lineNum", String.valueOf(lineNum), "goodsId", goodsId, "sku", sku, "qtyPlan", qty, "status", "10"));
    }

    /** Saves a new order through its screen; returns its id. */
    long order(List<Map<String, Object>> lines, List<Map<String, Object>> serials) throws Exception {
        // Rules come first because the bill code is drawn from the numbering rule during submit.
        rules();
        Map<String, Object> order = new HashMap<>(Map.of("status", "10", "billType", "CK", "unitId", 1, "unitCode", "U001",
                "warehouseId", 1, "warehouseCode", "W001", "ownerId", 1, "details", lines));
        // Passing null leaves serialOrderList out of the request entirely, not sent as an empty
        // list.
        if (serials != null)
            order.put("serialOrderList", serials);
        mvc.perform(postJson("/ord/outbound/order/submit", order)).andExpect(jsonPath("$.success").value(true));
        // Finds the new order as the largest bill_id among lines of the first line's goods, so the
        // goods must not be in a later order yet.
        return jdbc.queryForObject("SELECT MAX(bill_id) FROM ord_outbound_order_detail WHERE goods_id = ?", Long.class, lines.get(0).get("goodsId"));
    }

    /** The order as its screen lists it. */
    @SuppressWarnings("unchecked")
    Map<String, Object> row(long id) throws Exception {
        // Reads the first element of the JSON rows array, so an unknown id makes get(0) throw.
        String body = mvc.perform(get("/ord/outbound/order/query").session(session).param("id", String.valueOf(id)))
                .andReturn().getResponse().getContentAsString();
        return ((List<Map<String, Object>>) objectMapper.readValue(body, Map.class).get("rows")).get(0);
    }

    void audit(long id) throws Exception {
        // Posts the listed row, in a one-element list, and requires success.
        mvc.perform(postJson("/ord/outbound/order/auditBill", List.of(row(id)))).andExpect(jsonPath("$.success").value(true));
    }

    void allocate(String action, long id, boolean success) throws Exception {
        // Allocation and its cancel take the order list plus an empty detail list. The expected
        // flag lets tests check refusals too.
        mvc.perform(postJson("/ord/outbound/order/" + action, Map.of("outboundOrderList", List.of(row(id)), "outboundOrderDetailList", List.of())))
                .andExpect(jsonPath("$.success").value(success));
    }

    Map<String, Object> stockRow(long id) {
        // Tests compare this map to Map.of with the keys qty, qty_lock and qtyvalid.
        return jdbc.queryForMap("SELECT qty, qty_lock, qtyvalid FROM wrm_stock WHERE id = ?", id);
    }

    String dealStatus(long id) {
        return jdbc.queryForObject("SELECT deal_status FROM ord_outbound_order WHERE id = ?", String.class, id);
    }

    String code(String table, long id) {
        // Returns the bill code of a row in the given table. Locks, pick tasks and shipping bills
        // are matched to their order through this code.
        return jdbc.queryForObject("SELECT bill_code FROM " + table + " WHERE id = ?", String.class, id);
    }
}
