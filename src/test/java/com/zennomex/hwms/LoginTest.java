package com.zennomex.hwms;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class LoginTest extends SignedInTest {

    @Test
    void signInFillsTheSessionAndSignOutEndsIt() throws Exception {
        org.junit.jupiter.api.Assertions.assertEquals(1L, session.getAttribute("userId"));
        org.junit.jupiter.api.Assertions.assertArrayEquals(new Long[] {1L}, (Long[]) session.getAttribute("roleIds"));
        mvc.perform(get("/logout").session(session)).andExpect(jsonPath("$.success").value(true));
        org.junit.jupiter.api.Assertions.assertTrue(session.isInvalid());
    }

    @Test
    void wrongPasswordOpensNoSession() throws Exception {
        var result = mvc.perform(post("/login").param("userName", "admin").param("password", "wrong"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").isNotEmpty()).andReturn();
        assertNull(result.getRequest().getSession(false));
    }
}
