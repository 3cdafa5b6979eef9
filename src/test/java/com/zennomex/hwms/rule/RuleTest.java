/*
 * Tests bill code numbering. A sys_rule_order row per module sets the prefix, a format of
 * placeholders, the segment lengths, the date format and the counter width. A sys_rule_order_flow
 * row per module holds the running counter in maxnum. getBillCode is called with a Hashtable of
 * module, bill type, unit, warehouse and count, and answers the list of codes while advancing that
 * counter. The tests also cover the rule and counter endpoints, the day reset for dated formats,
 * refused requests, and the period query and export.
 */
package com.zennomex.hwms.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;
import com.zennomex.hwms.rule.dto.RuleOrder;
import com.zennomex.hwms.rule.dto.RuleOrderFlow;
import com.zennomex.hwms.rule.mapper.RuleOrderFlowMapper;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class RuleTest extends SignedInTest {

    @Autowired
    private IRuleOrderFlowService flowService;

    @Autowired
    private RuleOrderFlowMapper flowMapper;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * "M" plus 8 UUID characters, so each test has its own rule and counter.
     */
    private String module() {
        return "M" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * The rule's bill type is "so" while requests send "SO", and codes still come back, so the
     * match ignores case. Unit length 3 cuts UNIT1 to UNI, warehouse length 2 cuts WH9 to WH, and
     * num length 4 pads the counter to four digits.
     */
    private void rule(String module, String format) throws Exception {
        RuleOrder rule = new RuleOrder();
        rule.set__status("add");
        rule.setModuleCode(module);
        rule.setBillType("so");
        rule.setTableName("t");
        rule.setPrefix("SO");
        rule.setFormat(format);
        rule.setUnitLen(3L);
        rule.setWarehouseLen(2L);
        rule.setOwnerLen(0L);
        rule.setDateformat("yyMMdd");
        rule.setNumLen(4L);
        rule.setEnabledFlag("Y");
        mvc.perform(postJson("/sys/rule/order/submit", List.of(rule))).andExpect(jsonPath("$.rows[0].id").isNumber());
    }

    /**
     * count is a string so that bad values such as "two", "-1" or "" can be sent.
     */
    private Hashtable<String, String> ask(String module, String count) {
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("modulecode", module);
        ht.put("billtype", "SO");
        ht.put("unitcode", "UNIT1");
        ht.put("warehousecode", "WH9");
        ht.put("count", count);
        return ht;
    }

    @Test
    void ruleOrdersAndCountersAreQueriedSavedAndRemoved() throws Exception {
        String module = module();
        rule(module, "{u}{n}");
        // A partial module code still finds the rule, so moduleCode filters by match, not by
        // equality.
        mvc.perform(get("/sys/rule/order/query").session(session).param("moduleCode", module.substring(1)))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].moduleCode").value(module));
        // Drawing one code creates the counter row with maxnum 1.
        flowService.getBillCode(ask(module, "1"));
        String flows = mvc.perform(get("/sys/rule/order/flow/query").session(session).param("moduleCode", module))
                .andExpect(jsonPath("$.rows[0].maxnum").value(1)).andReturn().getResponse().getContentAsString();
        Map<?, ?> flow = (Map<?, ?>) ((List<?>) objectMapper.readValue(flows, Map.class).get("rows")).get(0);
        // The counter is set to 41 by hand through the flow endpoint.
        Map<String, Object> change = Map.of("__status", "update", "id", flow.get("id"), "maxnum", 41);
        mvc.perform(postJson("/sys/rule/order/flow/submit", List.of(change))).andExpect(jsonPath("$.success").value(true));
        // Next code is 42: "SO" prefix, unit "UNI", then 42 padded to "0042".
        assertEquals(List.of("SOUNI0042"), flowService.getBillCode(ask(module, "1")));
        mvc.perform(postJson("/sys/rule/order/flow/remove", List.of(Map.of("id", flow.get("id")))));
        mvc.perform(get("/sys/rule/order/flow/query").session(session).param("moduleCode", module)).andExpect(jsonPath("$.total").value(0));
        String rules = mvc.perform(get("/sys/rule/order/query").session(session).param("moduleCode", module)).andReturn().getResponse().getContentAsString();
        Object id = ((Map<?, ?>) ((List<?>) objectMapper.readValue(rules, Map.class).get("rows")).get(0)).get("id");
        mvc.perform(postJson("/sys/rule/order/remove", List.of(Map.of("id", id))));
        mvc.perform(get("/sys/rule/order/query").session(session).param("moduleCode", module)).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void billCodesFollowTheFormatAndTheCounter() {
        String module = module();
        try {
            rule(module, "{u}{c}{d}{n}");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String day = new SimpleDateFormat("yyMMdd").format(new Date());
        // Format {u}{c}{d}{n} gives SO + UNI + WH + yyMMdd + counter, and count 2 yields two
        // consecutive codes.
        assertEquals(List.of("SOUNIWH" + day + "0001", "SOUNIWH" + day + "0002"), flowService.getBillCode(ask(module, "2")));
        // An empty count draws a single code, and the counter continues from 2 to 3.
        assertEquals(List.of("SOUNIWH" + day + "0003"), flowService.getBillCode(ask(module, "")));
        // getNoTranBillCode is expected to answer 0001 even though getBillCode has already drawn
        // three codes in this test.
        assertEquals(List.of("SOUNIWH" + day + "0001"), flowService.getNoTranBillCode(ask(module, "1")));
    }

    @Test
    void aDayChangeRestartsOnlyFormatsWithTheDate() throws Exception {
        String dated = module();
        String plain = module();
        rule(dated, "{u}{d}{n}");
        rule(plain, "{u}{n}");
        flowService.getBillCode(ask(dated, "5"));
        flowService.getBillCode(ask(plain, "5"));
        // Both counters are aged by one day, as if their last codes were drawn yesterday.
        jdbc.update("UPDATE sys_rule_order_flow SET last_update_date = last_update_date - INTERVAL 1 DAY WHERE module_code IN (?, ?)", dated, plain);
        String day = new SimpleDateFormat("yyMMdd").format(new Date());
        // The dated format restarts at 0001 on the new day.
        assertEquals(List.of("SOUNI" + day + "0001"), flowService.getBillCode(ask(dated, "1")));
        // The plain format ignores the day and continues after the five codes already drawn,
        // giving 0006.
        assertEquals(List.of("SOUNI0006"), flowService.getBillCode(ask(plain, "1")));
    }

    @Test
    void aBadCountOrAnUncoveredBillTypeGivesNoCodeAndMovesNoCounter() throws Exception {
        String module = module();
        rule(module, "{n}");
        // A non-numeric count gives null, as do a negative count and a module with no rule, and no
        // counter row is created for any of them.
        assertNull(flowService.getBillCode(ask(module, "two")));
        assertNull(flowService.getNoTranBillCode(ask(module, "-1")));
        assertNull(flowService.getBillCode(ask(module() , "1")));
        RuleOrderFlow condition = new RuleOrderFlow();
        condition.setModuleCode(module);
        assertEquals(0, flowMapper.select(condition).size());
    }

    @Test
    void aRuleWithoutLengthsGivesCodesWithOrWithoutAWarehouse() {
        String module = module();
        // The rule is inserted without unit, warehouse or owner lengths, so whole codes are used:
        // UNIT1 and WH9.
        jdbc.update("INSERT INTO sys_rule_order (module_code, bill_type, table_name, prefix, format, dateformat, num_len, enabled_flag) "
                + "VALUES (?, 'SO', 't', 'SO', '{u}{c}{n}', 'yyMMdd', 4, 'Y')", module);
        Hashtable<String, String> none = ask(module, "1");
        // Without a warehouse code, {c} contributes nothing.
        none.remove("warehousecode");
        Hashtable<String, String> other = ask(module, "1");
        other.put("warehousecode", "WH8");
        // SO + UNIT1 + 0001, with no warehouse segment.
        assertEquals(List.of("SOUNIT10001"), flowService.getBillCode(none));
        assertEquals(List.of("SOUNIT1WH90001"), flowService.getNoTranBillCode(ask(module, "1")));
        // Each warehouse code gets its own 0001 code.
        assertEquals(List.of("SOUNIT1WH80001"), flowService.getNoTranBillCode(other));
        assertEquals(List.of("SOUNIT10001"), flowService.getNoTranBillCode(none));
    }

    @Test
    void periodsAreQueriedWithLikeFiltersAndExported() throws Exception {
        String code = "P" + UUID.randomUUID().toString().substring(0, 6);
        jdbc.update("INSERT INTO sys_rule_period (period_code, period_name, period_day) VALUES (?, 'thirty days', 30)", code);
        // Characters 1 to 4 of the code, from its middle, still find the period, so periodCode
        // filters by LIKE.
        mvc.perform(get("/ruleset/period/query").session(session).param("periodCode", code.substring(1, 5)))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].periodDay").value(30));
        // The column descriptors carry no isMain, and two columns are exported in order.
        Map<String, Object> export = Map.of("__status", "t1", "documentDownloadList", List.of(
                Map.of("fieldCode", "periodCode", "fieldName", "Code", "isChecked", "true"),
                Map.of("fieldCode", "periodDay", "fieldName", "Days", "isChecked", "true")));
        String answer = mvc.perform(postJson("/ruleset/period/download", export)).andReturn().getResponse().getContentAsString();
        Map<?, ?> link = objectMapper.readValue(answer, Map.class);
        assertEquals(true, link.get("success"));
        byte[] file = mvc.perform(get((String) link.get("url"))).andReturn().getResponse().getContentAsByteArray();
        jxl.Workbook book = jxl.Workbook.getWorkbook(new java.io.ByteArrayInputStream(file));
        // Row 0 is the header, so cell (1, 0) holds the second column's fieldName.
        assertEquals("Days", book.getSheet(0).getCell(1, 0).getContents());
    }
}
