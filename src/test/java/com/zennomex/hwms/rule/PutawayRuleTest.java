/*
 * Drives the rule, policy and platform binding screens end to end over MockMvc and checks the
 * resulting tables with JdbcTemplate. Each test creates a header with a random code and reads the
 * new ids back by SQL. It then resubmits with the id, marking each line with __status update or
 * delete, and adding lines that carry no id. After checking the rows, it confirms a second header
 * with the same code is refused. Finally it exports one column through the two-step download,
 * removes the header, and expects a query total of zero.
 */
package com.zennomex.hwms.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class PutawayRuleTest extends SignedInTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * "R" plus the first 8 characters of a random UUID gives a 9-character code that no other run
     * is expected to reuse.
     */
    private static String code() {
        return "R" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * queryForObject throws unless exactly one row comes back, so each lookup also asserts that
     * the row is unique.
     */
    private Long id(String sql, Object... args) {
        return jdbc.queryForObject(sql, Long.class, args);
    }

    /**
     * Each row is a column-name to value map, compared below against Map.of literals holding the
     * expected columns.
     */
    private List<Map<String, Object>> lines(String sql, Object... args) {
        return jdbc.queryForList(sql, args);
    }

    /**
     * Download runs in two requests: the POST with the filter and one checked column answers JSON
     * with success and a url, and a GET of that url returns the spreadsheet. jxl getCell takes
     * column then row, so (0, 1) is the only exported column's first data row below the header.
     */
    private String export(String url, Map<String, Object> filter, String field, String isMain) throws Exception {
        Map<String, Object> body = new java.util.HashMap<>(filter);
        // A value that differs on every call, so two exports in one test never send the same
        // __status.
        body.put("__status", "t" + System.nanoTime());
        // isMain is passed through as given; callers send "（主）" for header fields, "（从）" for
        // detail fields and an empty string for platform bindings.
        body.put("documentDownloadList", List.of(Map.of("fieldCode", field, "fieldName", "F", "isChecked", "true", "isMain", isMain)));
        String answer = mvc.perform(postJson(url, body)).andReturn().getResponse().getContentAsString();
        Map<?, ?> link = objectMapper.readValue(answer, Map.class);
        // The raw answer is the failure message, so a refused export shows the server's body.
        assertEquals(true, link.get("success"), answer);
        byte[] file = mvc.perform(get((String) link.get("url"))).andReturn().getResponse().getContentAsByteArray();
        return jxl.Workbook.getWorkbook(new java.io.ByteArrayInputStream(file)).getSheet(0).getCell(0, 1).getContents();
    }

    @Test
    void rulesSaveTheirHeaderAndLinesByStatusAndAreExportedAndRemoved() throws Exception {
        String code = code();
        // With no id and no __status, the header, both detail lines and the sort line are all
        // created, as the id lookups below rely on.
        mvc.perform(postJson("/sys/rule/submit", Map.of("ruleCode", code, "ruleName", "near the door",
                "details", List.of(Map.of("lineNum", 1, "relationType", "AND", "operator", "="), Map.of("lineNum", 2, "relationType", "OR")),
                "detailSort", List.of(Map.of("lineNum", 1, "sortType", "ASC"))))).andExpect(jsonPath("$.success").value(true));
        Long rule = id("SELECT id FROM sys_rule WHERE rule_code = ?", code);
        Long first = id("SELECT id FROM sys_rule_detail WHERE rule_id = ? AND line_num = 1", rule);
        Long second = id("SELECT id FROM sys_rule_detail WHERE rule_id = ? AND line_num = 2", rule);
        // The sort row is found by rule_code as well as rule_id, so the submit must copy the
        // header's code into sort rows.
        Long sort = id("SELECT id FROM sys_rule_sort WHERE rule_id = ? AND rule_code = ?", rule, code);
        mvc.perform(get("/sys/rule/query").session(session).param("ruleCode", code))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].ruleName").value("near the door"));
        mvc.perform(postJson("/sys/rule/submit", Map.of("id", rule, "ruleCode", code, "ruleName", "far",
                "details", List.of(Map.of("id", first, "__status", "update", "lineNum", 1, "relationType", "AND", "operator", ">"),
                        Map.of("id", second, "__status", "delete")),
                "detailSort", List.of(Map.of("id", sort, "__status", "delete"), Map.of("lineNum", 2, "sortType", "DESC")))))
                .andExpect(jsonPath("$.success").value(true));
        // Exactly one detail and one sort row remain, holding the updated and the newly added
        // values.
        assertEquals(List.of(Map.of("operator", ">")), lines("SELECT operator FROM sys_rule_detail WHERE rule_id = ?", rule));
        assertEquals(List.of(Map.of("sort_type", "DESC")), lines("SELECT sort_type FROM sys_rule_sort WHERE rule_id = ?", rule));
        assertEquals("far", jdbc.queryForObject("SELECT rule_name FROM sys_rule WHERE id = ?", String.class, rule));
        // The audit columns are set on create: created_by is 1 and creation_date is filled.
        assertEquals(1L, id("SELECT created_by FROM sys_rule WHERE id = ? AND creation_date IS NOT NULL", rule));
        // No id means a new header, and its code clashes with the saved one, so the refusal
        // message embeds that code.
        mvc.perform(postJson("/sys/rule/submit", Map.of("ruleCode", code, "details", List.of(), "detailSort", List.of())))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("规则编码" + code + "已存在，不允许重复"));
        // The ruleCode filter narrows the export to this rule, so its first data row holds the
        // code and then the renamed "far".
        assertEquals(code, export("/sys/rule/download", Map.of("ruleCode", code), "ruleCode", "（主）"));
        assertEquals("far", export("/sys/rule/download", Map.of("ruleCode", code), "ruleName", "（主）"));
        // The remove answer is not checked; the query that follows proves the header is gone.
        mvc.perform(postJson("/sys/rule/remove", List.of(Map.of("id", rule))));
        mvc.perform(get("/sys/rule/query").session(session).param("ruleCode", code)).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void policiesSaveTheirOrderedRulesAndAreExportedAndRemoved() throws Exception {
        String code = code();
        mvc.perform(postJson("/sys/policy/submit", Map.of("policyCode", code, "policyName", "p",
                "details", List.of(Map.of("lineNum", 1, "ruleId", 7, "ruleCode", "RA", "startdate", "2026-01-01 00:00:00"),
                        Map.of("lineNum", 2, "ruleId", 8, "ruleCode", "RB"))))).andExpect(jsonPath("$.success").value(true));
        Long policy = id("SELECT id FROM sys_policy WHERE policy_code = ?", code);
        Long second = id("SELECT id FROM sys_policy_detail WHERE policy_id = ? AND line_num = 2", policy);
        mvc.perform(get("/sys/policy/query").session(session).param("policyCode", code)).andExpect(jsonPath("$.total").value(1));
        mvc.perform(postJson("/sys/policy/submit", Map.of("id", policy, "policyCode", code, "policyName", "q",
                "details", List.of(Map.of("id", second, "__status", "delete"), Map.of("lineNum", 3, "ruleId", 9, "ruleCode", "RC")))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(List.of(Map.of("rule_code", "RA", "policy_code", code), Map.of("rule_code", "RC", "policy_code", code)),
                lines("SELECT rule_code, policy_code FROM sys_policy_detail WHERE policy_id = ? ORDER BY line_num", policy));
        assertEquals(1L, id("SELECT created_by FROM sys_policy WHERE id = ? AND creation_date IS NOT NULL", policy));
        // Only the message is checked here; it embeds the clashing policy code.
        mvc.perform(postJson("/sys/policy/submit", Map.of("policyCode", code, "details", List.of())))
                .andExpect(jsonPath("$.message").value("策略编码" + code + "已存在，不允许重复"));
        assertEquals("RA", export("/sys/policy/download", Map.of("policyCode", code), "ruleCode", "（从）"));
        mvc.perform(postJson("/sys/policy/remove", List.of(Map.of("id", policy))));
        mvc.perform(get("/sys/policy/query").session(session).param("policyCode", code)).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void platformBindingsNameTheirRuleAndAreExportedAndRemoved() throws Exception {
        String code = code();
        // The rule has no lines; it exists only so a binding can point at it.
        mvc.perform(postJson("/sys/rule/submit", Map.of("ruleCode", code, "ruleName", "bound", "details", List.of(), "detailSort", List.of())));
        Long rule = id("SELECT id FROM sys_rule WHERE rule_code = ?", code);
        // A binding added with __status add answers the saved row with its new numeric id.
        mvc.perform(postJson("/sys/rule/platform/submit", List.of(Map.of("__status", "add", "platName", code, "billType", "PO", "ruleid", rule, "ruleCode", code))))
                .andExpect(jsonPath("$.rows[0].id").isNumber());
        // A binding with only a bill type, lacking platName and rule, is refused.
        mvc.perform(postJson("/sys/rule/platform/submit", List.of(Map.of("__status", "add", "billType", "PO"))))
                .andExpect(jsonPath("$.success").value(false));
        // The query answers ruleName "bound" taken from the linked rule, although the binding
        // never sent a rule name.
        mvc.perform(get("/sys/rule/platform/query").session(session).param("platName", code))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].ruleName").value("bound"));
        // The exported ruleName also comes from the linked rule.
        assertEquals("bound", export("/sys/rule/platform/download", Map.of("platName", code), "ruleName", ""));
        Long id = id("SELECT id FROM sys_rule_platform WHERE plat_name = ?", code);
        mvc.perform(postJson("/sys/rule/platform/remove", List.of(Map.of("id", id))));
        mvc.perform(get("/sys/rule/platform/query").session(session).param("platName", code)).andExpect(jsonPath("$.total").value(0));
    }
}
