/*
 * Drives the carrier, customer-carrier, serial-number and print-template endpoints through the
 * signed-in MockMvc session, checking JSON answers and table contents through JdbcTemplate. Random
 * codes keep each test's rows apart. The template test also follows the returned report link over
 * real HTTP, so the application runs on a real port whose number goes into the report-server
 * profile.
 */
package com.zennomex.hwms.base;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Carriers, customer-carrier links, serial numbers and report templates through their screens.
 */
class PartnersTest extends SignedInTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The running server's port, written into the report-server profile so the built link points
     * back at this same application.
     */
    @LocalServerPort
    private int port;

    /**
     * Gives "T" plus 8 hex digits from a random UUID, 9 characters.
     */
    private static String code() {
        return "T" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * The carrier is linked to the customer, and the link query must show both codes under
     * lowercase keys. Removing the linked carrier must answer code "0".
     */
    @Test
    void carrierLinkedToACustomerIsNotDeleted() throws Exception {
        String express = code();
        String customer = code();
        mvc.perform(postJson("/sys/base/express/submit", List.of(Map.of("__status", "add", "expressCode", express, "expressName", express))));
        mvc.perform(postJson("/baseset/customer/submit", List.of(Map.of("__status", "add", "customerCode", customer, "customerName", customer))));
        Long expressId = jdbc.queryForObject("SELECT id FROM sys_base_express WHERE express_code = ?", Long.class, express);
        Long customerId = jdbc.queryForObject("SELECT id FROM sys_base_customer WHERE customer_code = ?", Long.class, customer);
        mvc.perform(postJson("/sys/base/customer/express/submit", List.of(Map.of("__status", "add", "customerId", customerId, "expressId", expressId,
                "unitId", 1))));
        mvc.perform(post("/sys/base/customer/express/query").param("customerId", customerId.toString()).session(session))
                .andExpect(jsonPath("$.rows[0].expresscode").value(express)).andExpect(jsonPath("$.rows[0].customercode").value(customer));
        mvc.perform(postJson("/sys/base/express/remove", List.of(Map.of("id", expressId, "expressCode", express)))).andExpect(jsonPath("$.code").value("0"));

        // The order row is inserted straight into the table; it is the only thing tying this
        // customer and carrier pair to a bill before the link is removed.
        jdbc.update("INSERT INTO ord_outbound_order (customer_id, express_id) VALUES (?, ?)", customerId, expressId);
        mvc.perform(postJson("/sys/base/customer/express/remove", List.of(Map.of("customerId", customerId, "expressId", expressId))))
                .andExpect(jsonPath("$.code").value("0"));
    }

    /**
     * The identical row is sent twice: the second add is refused, and the query finds one serial.
     */
    @Test
    void aSerialNumberIsKeptOnce() throws Exception {
        String serial = code();
        Map<String, Object> row = Map.of("__status", "add", "serialCode", serial, "sku", "x");
        mvc.perform(postJson("/sys/base/serialnumber/ofno/submit", List.of(row))).andExpect(jsonPath("$.success").value(true));
        mvc.perform(postJson("/sys/base/serialnumber/ofno/submit", List.of(row))).andExpect(jsonPath("$.success").value(false));
        mvc.perform(post("/sys/base/serialnumber/query").param("serialCode", serial).session(session)).andExpect(jsonPath("$.total").value(1));
    }

    @Test
    void templateAnswersItsReportUrlOrCode10111() throws Exception {
        String template = code();
        String report = "ureport/preview?_u=classpath:ureportfiles/user-list.ureport.xml";
        mvc.perform(postJson("/tb/template/submit", List.of(Map.of("__status", "add", "templateCode", template, "url", report))));
        Long id = jdbc.queryForObject("SELECT id FROM sys_base_template WHERE template_code = ?", Long.class, template);
        mvc.perform(postJson("/tb/template/param/submit", List.of(Map.of("__status", "add", "templateId", id, "paramCode", "qUserId", "paramName", "a",
                "paramValue", "1"))));
        // Exactly one row must change, so the profile entry has to exist before this test.
        assertEquals(1, jdbc.update("UPDATE sys_profile SET profile_value = ? WHERE profile_name = 'HWMS_REPORT_SERVER'", "localhost:" + port));
        String answer = mvc.perform(postJson("/tb/template/parm/query", Map.of("id", id)))
                .andExpect(jsonPath("$.data.keyMap").value("http://localhost:" + port + "/" + report + "&qUserId=1")).andReturn().getResponse().getContentAsString();
        URI link = URI.create(com.jayway.jsonpath.JsonPath.read(answer, "$.data.keyMap"));
        // The link is fetched with a plain HTTP client; the report for user 1 must show admin in a
        // table cell.
        assertThat(HttpClient.newHttpClient().send(HttpRequest.newBuilder(link).build(), HttpResponse.BodyHandlers.ofString()).body(),
                containsString(">admin</td>"));
        // An id with no template answers code 10111.
        mvc.perform(postJson("/tb/template/parm/query", Map.of("id", -1))).andExpect(jsonPath("$.code").value("10111"));
    }

    @Test
    void aRepeatedTemplateParameterIsRefusedInAnyRowOfTheBatch() throws Exception {
        String template = code();
        mvc.perform(postJson("/tb/template/submit", List.of(Map.of("__status", "add", "templateCode", template, "url", "x"))));
        Long id = jdbc.queryForObject("SELECT id FROM sys_base_template WHERE template_code = ?", Long.class, template);
        mvc.perform(postJson("/tb/template/param/submit", List.of(Map.of("__status", "add", "templateId", id, "paramCode", "p1", "paramName", "a"))))
                .andExpect(jsonPath("$.success").value(true));
        // The batch holds a new p2 and a repeat of p1; the whole submit must be refused, with p1
        // still stored once.
        mvc.perform(postJson("/tb/template/param/submit", List.of(Map.of("__status", "add", "templateId", id, "paramCode", "p2", "paramName", "b"),
                Map.of("__status", "add", "templateId", id, "paramCode", "p1", "paramName", "a")))).andExpect(jsonPath("$.success").value(false));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_template_param WHERE template_id = ? AND param_code = 'p1'", Integer.class, id));
    }
}
