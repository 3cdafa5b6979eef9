/*
 * Drives the grid-template and label-print endpoints through MockMvc as a signed-in user. Each
 * test creates rows, reads them back and removes them. Together they show that saving a layout
 * rewrites the existing template, and that each label insert replaces the earlier print buffer.
 */
package com.zennomex.hwms.print;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.zennomex.hwms.SignedInTest;

import java.util.List;
import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class PrintTest extends SignedInTest {

    @Test
    void gridTemplatesAreSavedQueriedLaidOutAndRemoved() throws Exception {
        // A fresh nanosecond value as function id keeps this template apart from rows left by
        // earlier runs, so the total of 1 below counts only this one.
        long function = System.nanoTime();
        mvc.perform(postJson("/sys/grid/template/submit", List.of(Map.of("__status", "add", "functionId", function, "employeeId", 1, "columnTemplate", "a,b"))))
                .andExpect(jsonPath("$.rows[0].id").isNumber());
        String answer = mvc.perform(get("/sys/grid/template/query1").session(session).param("functionId", String.valueOf(function)))
                .andExpect(jsonPath("$.total").value(1)).andReturn().getResponse().getContentAsString();
        Number id = JsonPath.read(answer, "$.rows[0].id");
        mvc.perform(get("/sys/grid/template/query").session(session)).andExpect(jsonPath("$.rows[*].functionId", Matchers.hasItem(function)));
        // Layout rows for the same function and employee come back with the existing template's
        // id, so saving a layout updates that template instead of adding a second one.
        mvc.perform(postJson("/sys/grid/template/saveLayout", List.of(
                Map.of("functionId", function, "employeeId", 1, "columnfield", "sku", "columnnumber", 1, "columnwidth", 120, "columnlocked", true),
                Map.of("functionId", function, "employeeId", 1, "columnfield", "qty", "columnnumber", 2, "columnwidth", 80, "columnlocked", false))))
                .andExpect(jsonPath("$.rows[0].id").value(id));
        // The columns are stored as one JSON array string, in the order sent, each reduced to
        // field, number, width and locked.
        mvc.perform(get("/sys/grid/template/query1").session(session).param("functionId", String.valueOf(function)))
                .andExpect(jsonPath("$.rows[0].columnTemplate").value(
                        "[{\"field\":\"sku\",\"number\":1,\"width\":120,\"locked\":true},{\"field\":\"qty\",\"number\":2,\"width\":80,\"locked\":false}]"));
        mvc.perform(postJson("/sys/grid/template/remove", List.of(Map.of("id", id))));
        mvc.perform(get("/sys/grid/template/query1").session(session).param("functionId", String.valueOf(function))).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void labelsGetTheirGs1TextAndTheBufferKeepsTheRowsOfTheLastInsert() throws Exception {
        Map<String, Object> full = Map.of("__status", "add", "goodsId", "0614141", "productDate", "2024-01-31 08:00:00",
                "expiryDate", "2026-12-01", "batchCode", "B7", "serialCode", "S9");
        // Only the two rows marked add are inserted, so the update row is dropped. Each present
        // field becomes a GS1 identifier in brackets, its value and a literal backslash-n
        // backslash-r, in the order (01), (11), (17), (10), (21). The product date is cut to
        // two-digit year, month and day, and productDate is replaced by its (11) segment. A row
        // with only a batch code gets just (10).
        mvc.perform(postJson("/tb/order/print/insert", List.of(full, Map.of("__status", "add", "batchCode", "B8"), Map.of("__status", "update", "goodsId", "1"))))
                .andExpect(jsonPath("$.rows.length()").value(2))
                .andExpect(jsonPath("$.rows[0].attribute1").value("(01)0614141\\n\\r(11)240131\\n\\r(17)261201\\n\\r(10)B7\\n\\r(21)S9\\n\\r"))
                .andExpect(jsonPath("$.rows[0].productDate").value("(11)240131"))
                .andExpect(jsonPath("$.rows[1].attribute1").value("(10)B8\\n\\r"));
        mvc.perform(get("/tb/order/print/query").session(session)).andExpect(jsonPath("$.total").value(2));
        String answer = mvc.perform(postJson("/tb/order/print/insert", List.of(Map.of("__status", "add", "serialCode", "S1"))))
                .andReturn().getResponse().getContentAsString();
        Number id = JsonPath.read(answer, "$.rows[0].id");
        // The second insert replaced the buffer, so only its single row is left.
        mvc.perform(get("/tb/order/print/query").session(session))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].attribute1").value("(21)S1\\n\\r"));
        mvc.perform(postJson("/tb/order/print/remove", List.of(Map.of("id", id))));
        mvc.perform(get("/tb/order/print/query").session(session)).andExpect(jsonPath("$.total").value(0));
    }
}
