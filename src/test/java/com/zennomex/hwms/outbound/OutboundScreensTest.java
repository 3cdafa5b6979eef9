/*
 * Exercises the plain screens over HTTP with the signed-in session: task lines are saved, found,
 * removed and looked for again, pick task headers are saved and found by code, several detail and
 * review queries are checked only for a successful answer, and a review line is added and removed.
 * Each test makes its own codes from System.nanoTime(), so rows left by other runs do not match
 * its queries.
 */
package com.zennomex.hwms.outbound;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The plain 001 screens: query, save and remove of task headers and lines, and the detail and
 * review screens.
 */
class OutboundScreensTest extends SignedInTest {

    @Test
    void taskLinesSaveQueryRemove() throws Exception {
        // The nanoTime suffix makes the remark unique, so the query by remark below finds only the
        // row this test saves.
        String remark = "T" + System.nanoTime();
        String body = mvc.perform(postJson("/trm/taskjh/submit", List.of(Map.of("__status", "add", "remark", remark))))
                .andExpect(jsonPath("$.success").value(true)).andReturn().getResponse().getContentAsString();
        // The id of the saved row is taken from the submit answer and used both to match the query
        // and to remove that same row.
        Number id = com.jayway.jsonpath.JsonPath.read(body, "$.rows[0].id");
        mvc.perform(post("/trm/taskjh/query").session(session).param("remark", remark))
                .andExpect(jsonPath("$.rows[0].id").value(id.longValue()));
        mvc.perform(postJson("/trm/taskjh/remove", List.of(Map.of("id", id))))
                .andExpect(jsonPath("$.success").value(true));
        // After removal the same remark query must report a total of 0, which shows the row itself
        // is gone and not just hidden from the first page.
        mvc.perform(post("/trm/taskjh/query").session(session).param("remark", remark))
                .andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void taskHeadersSaveAndQuery() throws Exception {
        String code = "XJ" + System.nanoTime();
        // Status 10 is sent with the new header; the query below checks only that the code comes
        // back on the first row.
        mvc.perform(postJson("/trm/taskxj/submit", List.of(Map.of("__status", "add", "taskCode", code, "status", 10))))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/trm/taskxj/query").session(session).param("taskCode", code))
                .andExpect(jsonPath("$.rows[0].taskCode").value(code));
        // The task code is reused as a remark so this save cannot clash with other runs; only the
        // success flag is checked.
        mvc.perform(postJson("/trm/taskxh/submit", List.of(Map.of("__status", "add", "remark", code))))
                .andExpect(jsonPath("$.success").value(true));
    }

    @Test
    void detailScreensQuery() throws Exception {
        // Each screen is queried with the bill code NONE; only the success flag is asserted, so an
        // empty result passes.
        for (String url : new String[] {"/ord/outbound/out/detail/query",
                "/ord/material/order/detail/queryAll", "/ord/so/issue/query", "/ord/so/issue/detail/query",
                "/ord/outreview/order/query", "/ord/outreview/order/detail/query"}) {
            mvc.perform(post(url).session(session).param("billCode", "NONE")).andExpect(jsonPath("$.success").value(true));
        }
    }

    @Test
    void reviewRemoveDropsTheRow() throws Exception {
        String code = "FH" + System.nanoTime();
        // The add is not asserted here; the row id read from its answer is the check that a row
        // was made.
        String body = mvc.perform(postJson("/ord/outreview/order/detail/submit", List.of(Map.of("__status", "add", "billCode", code))))
                .andReturn().getResponse().getContentAsString();
        Number id = com.jayway.jsonpath.JsonPath.read(body, "$.rows[0].id");
        mvc.perform(postJson("/ord/outreview/order/detail/remove", List.of(Map.of("id", id))))
                .andExpect(jsonPath("$.success").value(true));
        // The row is looked up by its own bill code after removal, and its id must no longer be
        // among the returned rows.
        mvc.perform(post("/ord/outreview/order/detail/query").session(session).param("billCode", code))
                .andExpect(jsonPath("$.rows[*].id", not(hasItem(id.intValue()))));
    }

    @Test
    void reviewOfUnknownShippingBillAnswersTheMessage() throws Exception {
        // A random bill code that no shipping bill carries must be refused with the fixed message
        // below.
        mvc.perform(postJson("/ord/outreview/order/validateOutboundoutBillcode", Map.of("billCode", "NONE-" + System.nanoTime())))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value("发运单无对应单据数据"));
    }

    @Test
    void serialCollectionCheckAndTransferLines() throws Exception {
        // Both queries are sent without filters or with the code NONE and pass on the success flag
        // alone.
        mvc.perform(post("/csb/collect/source/bill/queryCollectSourceBillByPage").session(session))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/wrm/stockdb/detail/query").session(session).param("billCode", "NONE"))
                .andExpect(jsonPath("$.success").value(true));
    }
}
