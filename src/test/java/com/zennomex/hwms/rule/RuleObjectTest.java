/*
 * Covers saving, querying and removing rule objects and the validation on submit. Objects of type
 * TABLENAME need an existing table and non-empty field names. SQL objects take exactly one param
 * whose field is a select statement that runs without error. OTHER objects need unique param
 * codes, and every object code must be unique. Each refused submit is checked by its exact message
 * and by a row count showing no object was saved.
 */
package com.zennomex.hwms.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class RuleObjectTest extends SignedInTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * "O" plus 8 UUID characters, unique per call.
     */
    private static String code() {
        return "O" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * The map is copied into a HashMap so the table can be added only when given, under the key
     * tabelName spelled as the endpoint reads it; params go under codeValues.
     */
    private static Map<String, Object> object(String code, String type, String table, List<?> params) {
        Map<String, Object> object = new HashMap<>(Map.of("__status", "add", "objectCode", code, "objectName", "n", "objectType", type, "codeValues", params));
        if (table != null) {
            object.put("tabelName", table);
        }
        return object;
    }

    /**
     * A new param whose fieldName holds a column for table objects or the statement for SQL
     * objects.
     */
    private static Map<String, Object> param(String code, String field) {
        return Map.of("__status", "add", "paramCode", code, "paramName", "p", "fieldName", field);
    }

    /**
     * Counting by code shows whether a refused submit left any header row behind.
     */
    private int objects(String code) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM sys_object WHERE object_code = ?", Integer.class, code);
    }

    /**
     * The endpoint takes a list, so the one object is wrapped, and the exact refusal message must
     * match.
     */
    private void refused(Map<String, Object> object, String message) throws Exception {
        mvc.perform(postJson("/sys/object/submit", List.of(object)))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value(message));
    }

    @Test
    void tableObjectsAreSavedWithTheirParamsQueriedAndRemoved() throws Exception {
        String code = code();
        // sys_user exists and both fields are non-empty, so the object and its two params are
        // saved.
        mvc.perform(postJson("/sys/object/submit", List.of(object(code, "TABLENAME", "sys_user", List.of(param("U", "user_name"), param("R", "role_id"))))))
                .andExpect(jsonPath("$.success").value(true));
        // queryRuleObject nests the params under codeValues, so the array length counts the saved
        // params.
        mvc.perform(get("/sys/object/queryRuleObject").session(session).param("objectCode", code))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].codeValues.length()").value(2));
        mvc.perform(get("/sys/object/query").session(session).param("objectCode", code)).andExpect(jsonPath("$.total").value(1));
        Long id = jdbc.queryForObject("SELECT id FROM sys_object WHERE object_code = ?", Long.class, code);
        mvc.perform(postJson("/sys/object/remove", List.of(Map.of("id", id)))).andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/sys/object/queryRuleObject").session(session).param("objectCode", code)).andExpect(jsonPath("$.total").value(0));
        // Removing the object also deletes its param rows.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_object_param WHERE object_id = ?", Integer.class, id));
    }

    @Test
    void aDuplicateCodeOrAMissingTableOrFieldSavesNothing() throws Exception {
        String code = code();
        // The first submit's answer is unchecked; the count of 1 below proves it saved and the
        // repeat did not.
        mvc.perform(postJson("/sys/object/submit", List.of(object(code, "OTHER", null, List.of()))));
        refused(object(code, "OTHER", null, List.of()), "该对象代码已存在");
        assertEquals(1, objects(code));
        String other = code();
        refused(object(other, "TABLENAME", "no_such_table", List.of()), "该表在数据库中不存在，请检查");
        // An empty field name is refused even though the table exists.
        refused(object(other, "TABLENAME", "sys_user", List.of(param("U", ""))), "字段名不允许为空");
        assertEquals(0, objects(other));
    }

    @Test
    void sqlObjectsTakeExactlyOneSelectThatRuns() throws Exception {
        String code = code();
        // Two params are refused before either statement is looked at.
        refused(object(code, "SQL", null, List.of(param("A", "select 1"), param("B", "select 2"))), "属性列表只允许存在一行");
        refused(object(code, "SQL", null, List.of(param("A", "update sys_user set role_id = 1"))), "sql语句不正确或不是select语句，请检查");
        refused(object(code, "SQL", null, List.of(param("A", "delete from sys_object_param where object_id = -1"))), "sql语句不正确或不是select语句，请检查");
        // A delete that contains a nested select is still refused, so a select appearing somewhere
        // in the statement is not enough.
        refused(object(code, "SQL", null, List.of(param("A", "delete from sys_object_param where object_id in (select -1)"))), "sql语句不正确或不是select语句，请检查");
        // A well-formed select on a missing table gets a different message, showing the statement
        // is actually executed.
        refused(object(code, "SQL", null, List.of(param("A", "select nothing from no_such_table"))), "sql语句不正确，请检查");
        assertEquals(0, objects(code));
        // A single runnable select is saved and echoed back in rows.
        mvc.perform(postJson("/sys/object/submit", List.of(object(code, "SQL", null, List.of(param("A", "select user_name from sys_user"))))))
                .andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.rows[0].objectCode").value(code));
    }

    @Test
    void otherObjectsNeedUniqueParamCodes() throws Exception {
        String code = code();
        // The repeated A sits at positions 1 and 3, not side by side, and the message names the
        // repeated code.
        refused(object(code, "OTHER", null, List.of(param("A", "x"), param("B", "y"), param("A", "z"))), "属性代码A已重复");
        assertEquals(0, objects(code));
    }
}
