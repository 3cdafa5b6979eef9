package com.zennomex.hwms;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Base of the tests: the whole program against the services of bin/services, on a test database
 * made anew at start, signed in as the seed user, as a browser would be.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/${TEST_DB:hwms_test}?createDatabaseIfNotExist=true",
        "spring.sql.init.schema-locations=classpath:reset-test.sql,classpath*:db/*.sql"})
@AutoConfigureMockMvc
public abstract class SignedInTest {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected ObjectMapper objectMapper;

    protected MockHttpSession session;

    @BeforeEach
    void signIn() throws Exception {
        session = (MockHttpSession) mvc.perform(post("/login").param("userName", "admin").param("password", "admin"))
                .andExpect(jsonPath("$.success").value(true)).andReturn().getRequest().getSession();
    }

    /**
     * A POST of the given body as JSON in the signed-in session.
     */
    protected MockHttpServletRequestBuilder postJson(String url, Object body) throws Exception {
        return post(url).session(session).contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body));
    }
}
