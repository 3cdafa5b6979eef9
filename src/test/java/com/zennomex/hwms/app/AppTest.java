/*
 * Drives the hand-held back end end to end. Each Pda posts a JSON body with a session id, page
 * type, action codes and parameter lists to /hwms/app over the real port, with its own cookie
 * store. The answer's DATA holds a list of column names beside a list of rows, which value and
 * column pick apart. Calls on one Pda must run in order: sign-in stores the session id that every
 * later call sends, and values cached by one call are read by the next. JdbcTemplate checks the
 * rows left in hwms_app_login, hwms_values and the demo tables, and MockMvc covers the
 * configuration screens.
 */
package com.zennomex.hwms.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The hand-held back end as the hand-held calls it: POST /hwms/app over a real HTTP connection,
 * as the dispatcher calls the program back over HTTP with the hand-held's cookies.
 */
class AppTest extends SignedInTest {

    /**
     * Bound to the port that the RANDOM_PORT web environment gave the embedded server, so the
     * HttpClient reaches the running program.
     */
    @LocalServerPort
    private int port;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * A hand-held: its own cookies and the app session id that sign-in gave it.
     */
    private class Pda {
        /**
         * One CookieManager per Pda keeps each client's cookies apart, so two Pda objects act as
         * two separate devices.
         */
        private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        /**
         * Stays empty until a sign-in succeeds, and calls made before then send the empty string.
         */
        private String sessionId = "";

        @SuppressWarnings("unchecked")
        Map<String, Object> call(String pageType, String action, String... params) throws Exception {
            // One action and its parameters are wrapped as single-element lists, the shape in
            // which actionCode and inParameters are sent. Arrays.asList keeps the varargs order.
            Map<String, Object> body = new HashMap<>();
            body.put("sessionId", sessionId);
            body.put("pageType", pageType);
            body.put("actionCode", List.of(action));
            body.put("inParameters", List.of(Arrays.asList(params)));
            return call(body);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> call(Map<String, Object> body) throws Exception {
            HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/hwms/app"))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(body))).build();
            // The answer is read as a raw Map, and the helpers below cast its DATA parts.
            return objectMapper.readValue(client.send(request, HttpResponse.BodyHandlers.ofString()).body(), Map.class);
        }

        Map<String, Object> signIn(String password, String device) throws Exception {
            // The parameters are user name, password and device id, then three fixed strings; the
            // user is always admin.
            Map<String, Object> answer = call("FIRST", "HWMSAPPLOGIN", "admin", password, device, "brand", "model", "1.0");
            // The id is kept only on status S with a SESSION_ID column. A refused sign-in
            // therefore leaves the earlier id in place.
            if ("S".equals(answer.get("STATUS")) && value(answer, "DATA_ATTR", "DATAS", "SESSION_ID") != null) {
                sessionId = value(answer, "DATA_ATTR", "DATAS", "SESSION_ID");
            }
            return answer;
        }
    }

    /**
     * The first row's value of a column of the reshaped answer.
     */
    @SuppressWarnings("unchecked")
    private static String value(Map<String, Object> answer, String attrs, String rows, String column) {
        Map<String, Object> data = (Map<String, Object>) answer.get("DATA");
        List<String> names = (List<String>) data.get(attrs);
        // Null is returned when the name list is missing or lacks the column. An empty row list
        // would instead throw IndexOutOfBoundsException.
        if (names == null || !names.contains(column)) {
            return null;
        }
        // The column's index in the name list picks the cell of row 0. For names [A, B] and rows
        // [[1, 2]], column B gives 2.
        return ((List<List<String>>) data.get(rows)).get(0).get(names.indexOf(column));
    }

    @SuppressWarnings("unchecked")
    private static List<String> column(Map<String, Object> answer, String attrs, String rows, String column) {
        Map<String, Object> data = (Map<String, Object>) answer.get("DATA");
        // Unlike value, a missing column gives index -1, and row.get(-1) throws. Callers must ask
        // for a column the answer has; the result keeps row order.
        int index = ((List<String>) data.get(attrs)).indexOf(column);
        List<String> values = new ArrayList<>();
        for (List<String> row : (List<List<String>>) data.get(rows)) {
            values.add(row.get(index));
        }
        return values;
    }

    private String storedValue(Pda pda, String code) {
        // session_id is numeric, so the Pda's string id goes through Long.valueOf. That call
        // throws NumberFormatException if the Pda never signed in. The method returns the first
        // row's value, or null when no row exists.
        List<String> values = jdbc.queryForList("SELECT value FROM hwms_values WHERE session_id = ? AND value_code = ?", String.class,
                Long.valueOf(pda.sessionId), code);
        return values.isEmpty() ? null : values.get(0);
    }

    @Test
    void connectivityTestAnswersThePatchNumber() throws Exception {
        // The connectivity action HWMSAPPTEST works with an empty page type and session id, and
        // its one parameter is a locale string.
        Map<String, Object> answer = new Pda().call("", "HWMSAPPTEST", "en_US");
        assertEquals("S", answer.get("STATUS"));
        assertEquals("20181118", value(answer, "DATA_ATTR", "DATAS", "APP_SERVER_PATCH_NO"));
    }

    @Test
    void signInOpensTheMenusAndPagesAndSignOutEndsTheSession() throws Exception {
        Pda pda = new Pda();
        // A random device id keeps this sign-in apart from rows that other tests leave in the
        // shared database.
        String device = "D" + UUID.randomUUID();
        Map<String, Object> init = pda.signIn("admin", device);
        // The COL_SEPARATOR ^~^ is the same delimiter that the packed cache strings below put
        // between a code and its value, with ~^~ between pairs.
        assertEquals("^~^", value(init, "DATA_ATTR", "DATAS", "COL_SEPARATOR"));
        assertEquals("1800", String.valueOf(jdbc.queryForObject("SELECT profile_value FROM sys_profile WHERE profile_name = 'HWMS_APP_MAX_INACTIVE_INTERVAL'", String.class)));
        // The login row is looked up by session id now so that, after logout, its logout_time can
        // be checked by login_id.
        Long loginId = jdbc.queryForObject("SELECT login_id FROM hwms_app_login WHERE session_id = ?", Long.class, Long.valueOf(pda.sessionId));
        assertEquals("FIRST", storedValue(pda, "PAGE_TYPE"));

        // HWMSAPPPAGE loads the page whose id is its parameter: page 2 answers the main menu, and
        // page 3 answers the function page with its fields.
        Map<String, Object> main = pda.call("MENU", "HWMSAPPPAGE", "2");
        assertEquals("Main menu", value(main, "PAGE_ATTR", "PAGE", "PAGE_TITLE"));
        assertEquals(List.of("Warehouse hand-held"), column(main, "VIEW_ATTR", "VIEWS", "RESP_NAME"));
        // An action code can also be a server path. An empty string fills a parameter position
        // that this call leaves unused.
        Map<String, Object> sub = pda.call("MENU", "/hwms/app/config/init_menu_page", "", "1");
        assertEquals(List.of("HWMSAPPDEMO", ""), column(sub, "VIEW_ATTR", "VIEWS", "FUNC_CODE"));

        Map<String, Object> page = pda.call("FUNC", "HWMSAPPPAGE", "3");
        assertEquals(List.of("SUBINV", "LOCATOR", "ITEM", "LOT_NUMBER", "QTY", "DONE_BTN", "NAV_BTN"), column(page, "VIEW_ATTR", "VIEWS", "NAME"));
        // Loading a FUNC page overwrites the stored PAGE_TYPE, which sign-in had set to FIRST.
        assertEquals("FUNC", storedValue(pda, "PAGE_TYPE"));
        assertTrue(column(pda.call("FUNC", "/hwms/app/config/init_cus"), "VIEW_ATTR", "VIEWS", "TYPE").contains("LOTQTY"));
        assertEquals("NAV_POP", value(pda.call("FUNC", "/hwms/app/config/init_nav_pop", "3"), "PAGE_ATTR", "PAGE", "PAGE_NAME"));
        // The third parameter of HWMSAPPPOP is a pop-up id. Id 21 is the one the repeat sign-in
        // test below gets back as SHOW_POP_FUNC_ID.
        assertEquals("REPEAT_LOGIN_POP", value(pda.call("FUNC", "HWMSAPPPOP", "", "", "21"), "PAGE_ATTR", "PAGE", "PAGE_NAME"));

        // The organisation pop-up fails until a responsibility is stored. Once HWMSAPPVALUE stores
        // RESP_ID 1, the same call lists WH01 and WH02.
        assertEquals("error.hwms_no_org_accessed", pda.call("MENU", "/hwms/app/config/init_org_pop", "", "", "5").get("MESSAGE"));
        pda.call("MENU", "HWMSAPPVALUE", "RESP_ID", "1");
        Map<String, Object> orgs = pda.call("MENU", "/hwms/app/config/init_org_pop", "", "", "5");
        assertEquals(List.of("WH01", "WH02"), column(orgs, "DATA_ATTR", "DATAS", "ORGCODE"));
        assertEquals("", value(pda.call("MENU", "/hwms/app/config/menu_exit_p"), "DATA_ATTR", "DATAS", "ORGID"));

        assertEquals("S", pda.call("MENU", "HWMSAPPLOGOUT").get("STATUS"));
        // Logout stamps logout_time on the login row found earlier by session id.
        assertNotNull(jdbc.queryForObject("SELECT logout_time FROM hwms_app_login WHERE login_id = ?", java.util.Date.class, loginId));
        // After logout the old session id is refused with status E and the session_expired message
        // key, and no page comes back.
        Map<String, Object> refused = pda.call("MENU", "HWMSAPPPAGE", "2");
        assertEquals("E", refused.get("STATUS"));
        assertEquals("error.hwms.app.session_expired", refused.get("MESSAGE"));
    }

    @Test
    void wrongPasswordsAndUnknownActionsAnswerTheErrorStatus() throws Exception {
        Pda pda = new Pda();
        Map<String, Object> answer = pda.signIn("wrong", "D" + UUID.randomUUID());
        assertEquals("E", answer.get("STATUS"));
        assertEquals("User name or password is wrong.", answer.get("MESSAGE"));
        // This second sign-in succeeds, so the calls below carry a valid session id.
        pda.signIn("admin", "D" + UUID.randomUUID());
        // An unknown action code and a body with nothing but pageType both come back as status E.
        assertEquals("E", pda.call("FUNC", "NOSUCHACTION").get("STATUS"));
        assertEquals("E", pda.call(Map.of("pageType", "FUNC")).get("STATUS"));
    }

    @Test
    void theClientsCopyIsNotSentAgainWhileItsMd5Matches() throws Exception {
        Pda pda = new Pda();
        pda.signIn("admin", "D" + UUID.randomUUID());
        Map<String, Object> first = pda.call("MENU", "HWMSAPPPAGE", "2");
        @SuppressWarnings("unchecked")
        String md5 = (String) ((Map<String, Object>) first.get("DATA")).get("MD5");
        // The body is built by hand because the varargs call has no way to send the md5 key.
        Map<String, Object> body = new HashMap<>(Map.of("sessionId", pda.sessionId, "pageType", "MENU", "md5", md5,
                "actionCode", List.of("HWMSAPPPAGE"), "inParameters", List.of(List.of("2"))));
        Map<String, Object> again = pda.call(body);
        assertEquals("S", again.get("STATUS"));
        assertNull(again.get("DATA"));
    }

    @Test
    void valuesAreStoredReadBackAndClearedByType() throws Exception {
        Pda pda = new Pda();
        pda.signIn("admin", "D" + UUID.randomUUID());
        pda.call("FUNC", "HWMSAPPPAGE", "3");
        // The packed string pairs orgid with 1 and SUBINV with R, using ^~^ inside a pair and ~^~
        // between pairs.
        pda.call("FUNC", "/hwms/app/config/cache_value", "X", "orgid^~^1~^~SUBINV^~^R");
        pda.call("FUNC", "/hwms/app/config/cache_value", "orgid", "1");
        // With orgid 1 cached, the subinventory list of values answers only RAW.
        assertEquals(List.of("RAW"), column(pda.call("FUNC", "/hwms/app/demo/subinv_lov", "0", "10"), "DATA_ATTR", "DATAS", "SUBINV"));
        // HWMSAPPVALUE writes straight to hwms_values, where storedValue reads it back.
        pda.call("FUNC", "HWMSAPPVALUE", "SUBINV", "FG");
        assertEquals("FG", storedValue(pda, "SUBINV"));
        pda.call("FUNC", "/hwms/app/config/cache_value", "INQ_SUBINV", "RAW");
        assertEquals("RAW", value(pda.call("FUNC", "/hwms/app/demo/process_inquiry"), "VIEW_ATTR", "VIEWS", "TEXT_VALUE"));
        // cache_comb stores lots LOT-1 and LOT-2 with quantities 2 and 3. process_done later
        // writes them as two hwms_demo_details rows, which the count check confirms (before plus
        // 2).
        pda.call("FUNC", "/hwms/app/config/cache_comb", "LOT_NUMBER", "LOT-1^~^2~^~LOT-2^~^3");
        pda.call("FUNC", "/hwms/app/config/cache_value", "QTY", "5");
        pda.call("FUNC", "/hwms/app/config/cache_value", "ITEM_ID", "1");
        Long before = jdbc.queryForObject("SELECT COUNT(*) FROM hwms_demo_details", Long.class);
        assertEquals("S", pda.call("FUNC", "/hwms/app/demo/process_done").get("STATUS"));
        // The quantities are sorted before comparing, so the check holds whichever lot got the
        // higher detail_id.
        assertEquals(List.of(2.0, 3.0), jdbc.queryForList("SELECT lot_quantity FROM hwms_demo_details ORDER BY detail_id DESC LIMIT 2", Double.class)
                .stream().sorted().toList());
        assertEquals(before + 2, jdbc.queryForObject("SELECT COUNT(*) FROM hwms_demo_details", Long.class));

        // clear_page_db_cache with 2 drops page values such as QTY but keeps PAGE_TYPE.
        // clear_values with 1 also drops PAGE_TYPE and ORGID.
        pda.call("FUNC", "/hwms/app/config/clear_page_db_cache", "2");
        assertNull(storedValue(pda, "QTY"));
        assertEquals("FUNC", storedValue(pda, "PAGE_TYPE"));
        // A zero quantity cached under lower-case qty makes validate_qty answer the
        // greater-than-zero message key.
        pda.call("FUNC", "/hwms/app/config/cache_value", "qty", "0");
        assertEquals("error.hwms_qty_greater_than_zero", pda.call("FUNC", "/hwms/app/demo/validate_qty").get("MESSAGE"));
        pda.call("FUNC", "/hwms/app/config/clear_values", "1");
        assertNull(storedValue(pda, "PAGE_TYPE"));
        assertNull(storedValue(pda, "ORGID"));
    }

    @Test
    void expressionsAreEvaluated() throws Exception {
        Pda pda = new Pda();
        pda.signIn("admin", "D" + UUID.randomUUID());
        // sql_expression runs only an expression that has an enabled row in
        // hwms_app_fields_value_pers. With this row inserted, SELECT 6*7 answers 42, while SELECT
        // 6*8, which has no row, answers the not-configured key.
        jdbc.update("INSERT INTO hwms_app_fields_value_pers (func_personal_id, field_id, expression, enabled_flag) VALUES (0, 0, 'SELECT 6*7', 'Y')");
        assertEquals("42", value(pda.call("FUNC", "/hwms/app/config/sql_expression", "SELECT 6*7"), "DATA_ATTR", "DATAS", "RETURN_VALUE"));
        assertEquals("error.hwms_expression_not_configured", pda.call("FUNC", "/hwms/app/config/sql_expression", "SELECT 6*8").get("MESSAGE"));
    }

    @Test
    void aSecondSignInIsRefusedWhileRepeatSignInIsProhibited() throws Exception {
        // SYS_PROHIBIT_REPEAT_LOGIN is a shared profile row, so the finally block puts it back to
        // N whatever the outcome.
        jdbc.update("UPDATE sys_profile SET profile_value = 'Y' WHERE profile_name = 'SYS_PROHIBIT_REPEAT_LOGIN'");
        try {
            Pda first = new Pda();
            first.signIn("admin", "D" + UUID.randomUUID());
            first.call("MENU", "HWMSAPPPAGE", "2");
            assertEquals("S", first.call("MENU", "/hwms/app/config/init_menu_page", "", "1").get("STATUS"));
            Pda second = new Pda();
            Map<String, Object> refused = second.call("FIRST", "HWMSAPPLOGIN", "admin", "admin", "D" + UUID.randomUUID(), "b", "m", "1");
            // While sign-in is prohibited, a sign-in from a second device is answered with pop-up
            // id 21 rather than a SESSION_ID.
            assertEquals("21", value(refused, "DATA_ATTR", "DATAS", "SHOW_POP_FUNC_ID"));
            // After mandatory_login the next sign-in goes through and the second Pda works. The
            // first Pda is then refused with PROHIBIT_LOGIN_NOT_ALLOW and pop-up 22.
            second.call("FIRST", "/hwms/app/mandatory_login");
            second.signIn("admin", "D" + UUID.randomUUID());
            assertEquals("S", second.call("MENU", "HWMSAPPVALUE", "RESP_ID", "1").get("STATUS"));
            second.call("MENU", "HWMSAPPPAGE", "2");
            assertEquals("S", second.call("MENU", "/hwms/app/config/init_menu_page", "", "1").get("STATUS"));
            Map<String, Object> taken = first.call("MENU", "/hwms/app/config/init_menu_page", "", "1");
            assertEquals("PROHIBIT_LOGIN_NOT_ALLOW", taken.get("MESSAGE"));
            assertEquals("22", value(taken, "DATA_ATTR", "DATAS", "SHOW_POP_FUNC_ID"));
            second.call("MENU", "HWMSAPPLOGOUT");
        } finally {
            jdbc.update("UPDATE sys_profile SET profile_value = 'N' WHERE profile_name = 'SYS_PROHIBIT_REPEAT_LOGIN'");
        }
    }

    @Test
    void theSameHandHeldSignsInAgainWhileRepeatSignInIsProhibited() throws Exception {
        jdbc.update("UPDATE sys_profile SET profile_value = 'Y' WHERE profile_name = 'SYS_PROHIBIT_REPEAT_LOGIN'");
        Pda pda = new Pda();
        // One device id serves every sign-in of this test.
        String device = "D" + UUID.randomUUID();
        try {
            pda.signIn("admin", device);
            pda.call("FIRST", "/hwms/app/mandatory_login");
            pda.signIn("admin", device);
            // The third sign-in from the same device answers S with no SHOW_POP_FUNC_ID, so the
            // prohibition does not stop a device from repeating its own sign-in.
            Map<String, Object> again = pda.signIn("admin", device);
            assertEquals("S", again.get("STATUS"));
            assertNull(value(again, "DATA_ATTR", "DATAS", "SHOW_POP_FUNC_ID"));
        } finally {
            pda.call("FIRST", "/hwms/app/mandatory_login");
            jdbc.update("UPDATE sys_profile SET profile_value = 'N' WHERE profile_name = 'SYS_PROHIBIT_REPEAT_LOGIN'");
        }
    }

    @Test
    void configurationSavesShowInTheAuditHistory() throws Exception {
        // An eight-character random suffix keeps the new field type apart from rows left by
        // earlier runs.
        String type = "T" + UUID.randomUUID().toString().substring(0, 8);
        // __status add inserts the row, and update changes it by fieldTypeId. The add, the update
        // and the later remove each leave one audit row, listed newest first as UPDATE then
        // INSERT, and later DELETE.
        String saved = mvc.perform(postJson("/hwms/app/field/types/submit", List.of(Map.of("__status", "add", "fieldType", type, "enabledFlag", "Y"))))
                .andExpect(jsonPath("$.rows[0].fieldTypeId").isNumber()).andReturn().getResponse().getContentAsString();
        Object id = ((Map<?, ?>) ((List<?>) objectMapper.readValue(saved, Map.class).get("rows")).get(0)).get("fieldTypeId");
        mvc.perform(postJson("/hwms/app/field/types/submit", List.of(Map.of("__status", "update", "fieldTypeId", id, "fieldType", type, "enabledFlag", "N"))));
        mvc.perform(get("/hwms/app/field/types/query").session(session).param("fieldType", type)).andExpect(jsonPath("$.rows[0].enabledFlag").value("N"));
        mvc.perform(post("/hwms/app/field/types/audit/" + id + "/detail").session(session))
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[0].auditType").value("UPDATE"))
                .andExpect(jsonPath("$.rows[0].enabledFlag").value("N")).andExpect(jsonPath("$.rows[1].auditType").value("INSERT"));
        // The audit query by field type finds both audit rows, for the insert and the update.
        mvc.perform(get("/hwms/app/field/types/audit/query").session(session).param("fieldType", type)).andExpect(jsonPath("$.total").value(2));
        mvc.perform(postJson("/hwms/app/field/types/remove", List.of(Map.of("fieldTypeId", id))));
        mvc.perform(post("/hwms/app/field/types/audit/" + id + "/detail").session(session)).andExpect(jsonPath("$.rows[0].auditType").value("DELETE"));

        String pageType = "P" + UUID.randomUUID().toString().substring(0, 8);
        mvc.perform(postJson("/hwms/app/page/types/submit", List.of(Map.of("__status", "add", "pageType", pageType, "enabledFlag", "Y"))));
        // Page types are audited the same way: one add gives one audit row.
        mvc.perform(get("/hwms/app/page/types/audit/query").session(session).param("pageType", pageType)).andExpect(jsonPath("$.total").value(1));
        mvc.perform(get("/hwms/functions/audit/query").session(session)).andExpect(jsonPath("$.success").value(true));
    }

    @Test
    void functionPersonalisationsAndUserMenusAreSavedAndQueried() throws Exception {
        // Organisation 2 and function 3 are seed rows, which the query joins back as WH02 and
        // Sample function.
        mvc.perform(postJson("/hwms/app/funcs/personal/submit", List.of(Map.of("__status", "add", "organizationId", 2, "functionId", 3,
                "allOrgEnabled", "N", "lockedFlag", "N", "enabledFuncNameFlag", "Y", "enabledFlag", "Y"))))
                .andExpect(jsonPath("$.rows[0].funcPersonalId").isNumber());
        mvc.perform(get("/hwms/app/funcs/personal/query").session(session).param("organizationId", "2"))
                .andExpect(jsonPath("$.rows[0].organizationCode").value("WH02")).andExpect(jsonPath("$.rows[0].functionName").value("Sample function"));
        mvc.perform(get("/hwms/user/resps/query").session(session).param("userId", "1")).andExpect(jsonPath("$.rows[0].respId").value(1));
    }

    @Test
    void aPersonalisationWithLinesIsNotRemoved() throws Exception {
        // A personalisation head with one field line is inserted directly. Remove then refuses it
        // with the head_has_lines key and does not delete it.
        jdbc.update("INSERT INTO hwms_app_funcs_personal (organization_id, function_id) VALUES (2, 3)");
        Long id = jdbc.queryForObject("SELECT MAX(func_personal_id) FROM hwms_app_funcs_personal", Long.class);
        jdbc.update("INSERT INTO hwms_app_fields_personal (func_personal_id, field_id) VALUES (?, 1)", id);
        mvc.perform(postJson("/hwms/app/funcs/personal/remove", List.of(Map.of("funcPersonalId", id))))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("error.hwms_head_has_lines"));
    }
}
