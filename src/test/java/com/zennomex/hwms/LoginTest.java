/*
 * Checks sign-in and sign-out through MockMvc, starting from the admin session that SignedInTest
 * opens before each test. It checks the session attributes that sign-in fills and that logout
 * invalidates the session. It checks that a logout closes only its own row in sys_user_login and
 * that /common/valid answers a fixed text per type. It also checks that a wrong password gives a
 * failed answer and opens no session.
 */
package com.zennomex.hwms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class LoginTest extends SignedInTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void signInFillsTheSessionAndSignOutEndsIt() throws Exception {
        // The /login call in SignedInTest.signIn set both attributes; the seed admin is user 1
        // with the single role 1. A roleIds value of another type would fail the Long[] cast here.
        org.junit.jupiter.api.Assertions.assertEquals(1L, session.getAttribute("userId"));
        org.junit.jupiter.api.Assertions.assertArrayEquals(new Long[] {1L}, (Long[]) session.getAttribute("roleIds"));
        mvc.perform(get("/logout").session(session)).andExpect(jsonPath("$.success").value(true));
        org.junit.jupiter.api.Assertions.assertTrue(session.isInvalid());
    }

    @Test
    void signOutEndsOnlyItsOwnSignIn() throws Exception {
        // MAX(login_id) picks user 1's newest sign-in row. Reading it before and after the extra
        // POST /login therefore gives the shared session's row (own) and the new sign-in's row
        // (other).
        String login = "SELECT MAX(login_id) FROM sys_user_login WHERE user_id = 1";
        Long own = jdbc.queryForObject(login, Long.class);
        mvc.perform(post("/login").param("userName", "admin").param("password", "admin")).andExpect(jsonPath("$.success").value(true));
        Long other = jdbc.queryForObject(login, Long.class);
        mvc.perform(get("/logout").session(session));
        String ended = "SELECT logout_time IS NOT NULL FROM sys_user_login WHERE login_id = ?";
        // Only the shared session's row gets a logout_time, and the second sign-in's row stays
        // open, so the expected pair is true, false.
        assertEquals(List.of(true, false), List.of(jdbc.queryForObject(ended, Boolean.class, own), jdbc.queryForObject(ended, Boolean.class, other)));
    }

    @Test
    void loginMessagesAnswerTheirText() throws Exception {
        Map<String, String> texts = Map.of("valid_caption", "The verification code is wrong.", "valid_unit", "No unit is chosen.",
                "valid_lang", "No language is chosen.", "other", "Information");
        for (Map.Entry<String, String> text : texts.entrySet()) {
            mvc.perform(get("/common/valid").param("type", text.getKey()).session(session)).andExpect(jsonPath("$.message").value(text.getValue()));
        }
    }

    @Test
    void wrongPasswordOpensNoSession() throws Exception {
        var result = mvc.perform(post("/login").param("userName", "admin").param("password", "wrong"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").isNotEmpty()).andReturn();
        // getSession(false) returns null when the request created no session, so null proves the
        // failed login opened none.
        assertNull(result.getRequest().getSession(false));
    }
}
