/*
 * Checks that the operation-log query pages its results. Three rows go straight into sys_oplog
 * under one menu code, and the second page of two is then requested through the signed-in MockMvc
 * session inherited from SignedInTest.
 */
package com.zennomex.hwms.track;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class OplogTest extends SignedInTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void theLogComesPageByPage() throws Exception {
        // A fresh random menu code keeps rows left by other tests out of the filter, so the total
        // counts only these three.
        String menu = UUID.randomUUID().toString();
        jdbc.update("INSERT INTO sys_oplog (menu_code, key_code) VALUES (?, 'K1'), (?, 'K2'), (?, 'K3')", menu, menu, menu);
        // Three matches at two per page leave one row for page 2, K3. Total still counts all three
        // matches.
        mvc.perform(get("/sys/oplog/query").param("menuCode", menu).param("page", "2").param("pageSize", "2").session(session))
                .andExpect(jsonPath("$.total").value(3)).andExpect(jsonPath("$.rows[*].keyCode", contains("K3")));
    }
}
