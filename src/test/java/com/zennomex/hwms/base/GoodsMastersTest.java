/*
 * Drives the goods master-data endpoints through MockMvc with the signed-in session from
 * SignedInTest, then checks the outcome both in the JSON answers and straight in the tables
 * through JdbcTemplate. The helpers build request rows as plain maps and create a fresh owner and
 * goods under random codes, so tests never share rows they change. They seed a bill-number rule
 * only when its module has none. Each test creates its own data, then submits adds, updates or
 * removals and reads back what the server kept.
 */
package com.zennomex.hwms.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Goods, units, batches, BOMs and containers through their screens.
 */
class GoodsMastersTest extends SignedInTest {

    /**
     * Used to read ids back after a submit, and to insert rows that no screen here creates, such
     * as the serial-order link that marks a container as in use.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Gives "T" plus the first 8 UUID characters, which are hex digits before the first hyphen, so
     * always 9 characters, e.g. "T1a2b3c4d"; that length equals the ownerLen 9 passed in rule().
     */
    private static String code() {
        return "T" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Reads the arguments as alternating key and value, so keys must be Strings and the count must
     * be even, or the cast or pairs[i + 1] throws. A HashMap is returned so callers can put more
     * fields afterwards, as the update tests do; a later duplicate key overwrites the earlier one.
     */
    private Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /**
     * The add answer is not checked here; if the owner was not stored, queryForObject throws on
     * the empty result, so the failure still stops the test.
     */
    private Long owner(String code) throws Exception {
        mvc.perform(postJson("/baseset/owner/submit", List.of(row("__status", "add", "ownerCode", code, "ownerName", code, "companyId", 1,
                "enabledFlag", "Y"))));
        return jdbc.queryForObject("SELECT id FROM sys_base_owner WHERE owner_code = ?", Long.class, code);
    }

    /**
     * The SKU doubles as the goods name, and every goods starts on unit 1 with batch tracking off
     * (isbatch 0).
     */
    private Map<String, Object> goods(Long ownerId, String sku, String status) {
        return row("__status", status, "sku", sku, "goodsName", sku, "unitId", 1, "ownerId", ownerId, "isbatch", 0, "enabledFlag", "Y");
    }

    /**
     * The success check fails fast on a refused add, and the random SKU makes the id lookup return
     * exactly one row.
     */
    private Long newGoods(Long ownerId, String sku) throws Exception {
        mvc.perform(postJson("/sys/base/goods/submitGoods", List.of(goods(ownerId, sku, "add")))).andExpect(jsonPath("$.success").value(true));
        return jdbc.queryForObject("SELECT id FROM sys_base_goods WHERE sku = ?", Long.class, sku);
    }

    /**
     * Any existing rule for the module is kept, so a second test asking for BASEBOM reuses the
     * first one and the arguments here are ignored. A new rule numbers with 6 digits and allows 9
     * owner characters.
     */
    private void rule(String module, String billType, String prefix, String format) throws Exception {
        if (jdbc.queryForObject("SELECT COUNT(*) FROM sys_rule_order WHERE module_code = ?", Integer.class, module) > 0) {
            return;
        }
        mvc.perform(postJson("/sys/rule/order/submit", List.of(row("__status", "add", "moduleCode", module, "billType", billType, "tableName", "t",
                "prefix", prefix, "format", format, "unitLen", 0, "warehouseLen", 0, "ownerLen", 9, "dateformat", "yyMMdd", "numLen", 6,
                "enabledFlag", "Y"))));
    }

    /**
     * A second add with the same owner and SKU is refused with the repeat key and the row count
     * stays 1. The goods list, the owner-filtered list and the autocomplete each then find the
     * single stored goods; autocomplete answers a bare array, hence $[0] rather than $.rows.
     */
    @Test
    void goodsAreSavedOncePerOwnerAndSkuAndFoundInTheLists() throws Exception {
        Long ownerId = owner(code());
        String sku = code();
        Long goodsId = newGoods(ownerId, sku);
        mvc.perform(postJson("/sys/base/goods/submitGoods", List.of(goods(ownerId, sku, "add"))))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("error.goods.goodsrepeat"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_goods WHERE sku = ?", Integer.class, sku));

        mvc.perform(post("/sys/base/goods/queryGoods").param("sku", sku).session(session)).andExpect(jsonPath("$.rows[0].ownerName").isNotEmpty());
        mvc.perform(post("/sys/lov/querygoods").param("ownerId", ownerId.toString()).session(session)).andExpect(jsonPath("$.rows[0].id").value(goodsId));
        mvc.perform(post("/sys/auto/querygoods").param("sku", sku).session(session)).andExpect(jsonPath("$[0].sku").value(sku));
    }

    @Test
    void goodsInUseKeepTheirBatchFlagAndStay() throws Exception {
        Long ownerId = owner(code());
        Long goodsId = newGoods(ownerId, code());
        // The SKU is read back by id because newGoods was given an inline code(); the update needs
        // the same SKU plus the id.
        Map<String, Object> change = goods(ownerId, jdbc.queryForObject("SELECT sku FROM sys_base_goods WHERE id = ?", String.class, goodsId), "update");
        change.put("id", goodsId);
        change.put("isbatch", 1);
        mvc.perform(postJson("/sys/base/goods/submitGoods", List.of(change))).andExpect(jsonPath("$.success").value(true));

        String batch = code();
        // This batch ties the goods to batch tracking, and the lookup by goods id must return it
        // as the first entry.
        mvc.perform(postJson("/sys/base/batch/submit", List.of(row("__status", "add", "batchCode", batch, "goodsId", goodsId, "ownerId", ownerId,
                "batchRulecode", "R1", "batchStatus", "10", "enabledFlag", "Y")))).andExpect(jsonPath("$.success").value(true));
        mvc.perform(post("/sys/auto/querybatchs").param("goodsId", goodsId.toString()).session(session)).andExpect(jsonPath("$[0].batchCode").value(batch));

        // The same map is resent with only isbatch changed back, so the refusal comes from the
        // stored batch and not from any other field.
        change.put("isbatch", 0);
        mvc.perform(postJson("/sys/base/goods/submitGoods", List.of(change))).andExpect(jsonPath("$.message").value("error.goods.batchnotupdate"));
        mvc.perform(postJson("/sys/base/goods/remove", List.of(row("id", goodsId)))).andExpect(jsonPath("$.code").value("0"));
        // Whatever the remove answers, the stored flag must still be 1.
        assertEquals(1, jdbc.queryForObject("SELECT isbatch FROM sys_base_goods WHERE id = ?", Integer.class, goodsId));
    }

    /**
     * Goods with no batch or other use behind them are removed outright by deleteGoods.
     */
    @Test
    void goodsNothingUsesAreDeleted() throws Exception {
        Long goodsId = newGoods(owner(code()), code());
        mvc.perform(postJson("/sys/base/goods/deleteGoods", List.of(row("id", goodsId)))).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_goods WHERE id = ?", Integer.class, goodsId));
    }

    @Test
    void aBatchCodeIsGeneratedOncePerGoods() throws Exception {
        Long ownerId = owner(code());
        Long goodsId = newGoods(ownerId, code());
        String rule = code();
        // The batch rule is added first and its id read back, because the detail rows refer to it
        // by ruleId.
        mvc.perform(postJson("/sys/base/batch/rule/submit", List.of(row("__status", "add", "ruleCode", rule, "ruleName", rule, "enabledFlag", "Y"))));
        Long ruleId = jdbc.queryForObject("SELECT id FROM sys_base_batch_rule WHERE rule_code = ?", Long.class, rule);
        mvc.perform(postJson("/sys/base/batch/rule/detail/submit", List.of(row("__status", "add", "ruleId", ruleId, "attribCode", "produceDate"))));
        // The detail query by rule id must carry the parent rule's code on each row.
        mvc.perform(post("/sys/base/batch/rule/detail/queryRuleDetailByRuleId").param("ruleId", ruleId.toString()).session(session))
                .andExpect(jsonPath("$.rows[0].ruleCode").value(rule));

        // The fixed code B1 is also used in another test, but there with other goods, so the
        // repeat check here only sees this goods.
        Map<String, Object> batch = row("__status", "add", "batchCode", "B1", "goodsId", goodsId, "ownerId", ownerId, "batchRulecode", rule,
                "batchStatus", "10", "enabledFlag", "Y");
        mvc.perform(postJson("/sys/base/batch/submit", List.of(batch))).andExpect(jsonPath("$.success").value(true));
        // Posting the identical map again must be refused as a repeat, and the list then holds
        // exactly one batch.
        mvc.perform(postJson("/sys/base/batch/submit", List.of(batch))).andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value("error.batchRepeat"));
        mvc.perform(post("/sys/lov/querybatch").param("goodsId", goodsId.toString()).session(session)).andExpect(jsonPath("$.total").value(1));
    }

    /**
     * The whole rule goes in one map, not a list, with the attribute values and the detail flags
     * as two parallel lists.
     */
    @Test
    void aBatchRuleEditsAndDeletesItsStoredLines() throws Exception {
        String rule = code();
        List<Map<String, Object>> attributes = List.of(row("codeId", 5, "value", "produceDate", "meaning", "P"), row("codeId", 5, "value", "expireDate",
                "meaning", "E"));
        mvc.perform(postJson("/sys/base/batch/rule/submitBatchRule", row("__status", "add", "ruleCode", rule, "ruleType", "1", "codeValueList", attributes,
                "batchRuleDetailList", List.of(row("isrequired", "N"), row("isrequired", "N"))))).andExpect(jsonPath("$.success").value(true));
        Long ruleId = jdbc.queryForObject("SELECT id FROM sys_base_batch_rule WHERE rule_code = ?", Long.class, rule);
        // Updating the first detail to Y and deleting the second must leave produceDate with Y and
        // drop expireDate, so the two lists are matched by position.
        mvc.perform(postJson("/sys/base/batch/rule/submitBatchRule", row("__status", "update", "id", ruleId, "ruleCode", rule, "ruleType", "1",
                "codeValueList", attributes, "batchRuleDetailList", List.of(row("__status", "update", "isrequired", "Y"), row("__status", "delete", "isrequired", "Y")))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(List.of(Map.of("attrib_code", "produceDate", "isrequired", "Y")),
                jdbc.queryForList("SELECT attrib_code, isrequired FROM sys_base_batch_rule_detail WHERE rule_id = ?", ruleId));
    }

    @Test
    void oneBaseUnitPerUnitType() throws Exception {
        String type = code();
        Map<String, Object> each = row("__status", "add", "unit", code(), "unitName", "Each", "isBaseUnit", "Y", "unitType", type, "enabledFlag", "Y");
        Map<String, Object> box = row("__status", "add", "unit", code(), "unitName", "Box", "isBaseUnit", "N", "unitType", type, "enabledFlag", "Y");
        // Box is refused while the new unit type has no base unit yet; once Each is added as base,
        // the same Box row is accepted.
        mvc.perform(postJson("/sys/base/unit/submit", List.of(box))).andExpect(jsonPath("$.success").value(false));
        mvc.perform(postJson("/sys/base/unit/submit", List.of(each))).andExpect(jsonPath("$.success").value(true));
        // Only the unit code changes, so the refusal that follows comes from a second base unit in
        // the type, not a repeated code.
        each.put("unit", code());
        mvc.perform(postJson("/sys/base/unit/submit", List.of(each))).andExpect(jsonPath("$.message").value("单位分类有且只能有一个基本单位"));
        mvc.perform(postJson("/sys/base/unit/submit", List.of(box))).andExpect(jsonPath("$.success").value(true));
        // The base unit's name comes back in the message field, not in rows.
        mvc.perform(postJson("/sys/base/unit/queryUnit", List.of(row("unitType", type)))).andExpect(jsonPath("$.message").value("Each"));
    }

    @Test
    void bomTakesItsCodeFromTheBillNumberRules() throws Exception {
        String ownerCode = code();
        Long ownerId = owner(ownerCode);
        Long goodsId = newGoods(ownerId, code());
        // Format {h}{n} gives prefix, owner code and 6-digit number, e.g. owner T1a2b3c4d yields
        // BOMT1a2b3c4d000001.
        rule("BASEBOM", "BOM", "BOM", "{h}{n}");
        Map<String, Object> line = row("lineNum", 1, "unitId", 1, "unitCode", "U001", "ownerId", ownerId, "ownerCode", ownerCode, "goodsId", goodsId,
                "sku", "x", "quantity", 2);
        // Header and lines go in one map, with the lines under details.
        mvc.perform(postJson("/sys/base/bom/submit", row("bomType", "10", "unitId", 1, "unitCode", "U001", "ownerId", ownerId, "ownerCode", ownerCode,
                "goodsId", goodsId, "enabledFlag", "Y", "details", List.of(line)))).andExpect(jsonPath("$.success").value(true));
        Map<String, Object> bom = jdbc.queryForMap("SELECT id, bom_code FROM sys_base_bom WHERE owner_id = ?", ownerId);
        // The fresh owner has no earlier BOM, so the expected number is 000001.
        assertEquals(true, ((String) bom.get("bom_code")).equals("BOM" + ownerCode + "000001"));
        assertEquals(2, jdbc.queryForObject("SELECT quantity FROM sys_base_bom_detail WHERE bom_id = ?", Integer.class, bom.get("id")));
        // Removing the BOM must also clear its lines.
        mvc.perform(postJson("/sys/base/bom/remove", List.of(row("id", bom.get("id"))))).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_bom_detail WHERE bom_id = ?", Integer.class, bom.get("id")));
    }

    @Test
    void importedBomRowsEachKeepTheirOwnLine() throws Exception {
        String ownerCode = code();
        Long ownerId = owner(ownerCode);
        String sku = code();
        newGoods(ownerId, sku);
        String bomCode = code();
        int[][] lineAndQuantity = {{1, 10}, {2, 20}, {1, 30}};
        // Each row repeats the header fields, while the fields ending in Cd describe one line; all
        // three share one bomCode.
        List<Map<String, Object>> rows = java.util.Arrays.stream(lineAndQuantity).map(l -> row("bomCode", bomCode, "bomType", "10", "unitName",
                "Default unit", "ownerName", ownerCode, "sku", sku, "goodsName", sku, "unit", "", "lineNumCd", l[0], "unitNameCd", "Default unit",
                "ownerNameCd", ownerCode, "skuCd", sku, "goodsNameCd", sku, "unitCd", "", "quantityCd", l[1])).toList();
        mvc.perform(postJson("/sys/base/bom/save", rows)).andExpect(jsonPath("$.success").value(true));
        assertEquals(List.of(Map.of("line_num", 1L, "quantity", 30L), Map.of("line_num", 2L, "quantity", 20L)), jdbc.queryForList(
                "SELECT d.line_num, d.quantity FROM sys_base_bom_detail d JOIN sys_base_bom b ON b.id = d.bom_id WHERE b.bom_code = ? ORDER BY d.id", bomCode));
    }

    @Test
    void containersAreGeneratedUniqueAndLockedWhileInUse() throws Exception {
        rule("CONTAINER", "ACD", "C", "{n}");
        // Generating two containers must leave exactly two in the generated list and two in the
        // temporary list for employee E001.
        mvc.perform(post("/sys/base/container/generate").param("qty", "2").session(session)).andExpect(jsonPath("$.success").value(true));
        String rows = mvc.perform(post("/sys/base/container/queryGenerate").session(session)).andExpect(jsonPath("$.total").value(2))
                .andReturn().getResponse().getContentAsString();
        // The answer is parsed into untyped maps only to pick out the first container's id and
        // code.
        Map<?, ?> first = (Map<?, ?>) ((List<?>) objectMapper.readValue(rows, Map.class).get("rows")).get(0);
        mvc.perform(post("/sys/base/container/temp/query").param("employeeCode", "E001").session(session)).andExpect(jsonPath("$.total").value(2));

        mvc.perform(postJson("/sys/base/container/submit", List.of(row("__status", "add", "cidCode", first.get("cidCode"), "cidName", "x"))))
                .andExpect(jsonPath("$.code").value("0"));
        // This inserted serial-order row is what ties the container to a bill, so the update that
        // follows is refused with the expected message.
        jdbc.update("INSERT INTO sys_serial_order (bill_id, cid_id, location_id) VALUES (1, ?, 1)", first.get("id"));
        mvc.perform(postJson("/sys/base/container/submit", List.of(row("__status", "update", "id", first.get("id"), "cidCode", first.get("cidCode"),
                "cidName", "x", "warehouseId", 1)))).andExpect(jsonPath("$.message").value("托盘编号被单据占用不能修改"));
        // The lookup by source container code and location must list that container's code.
        mvc.perform(post("/sys/base/container/tasksjToCidCode").param("fromCidCode", (String) first.get("cidCode")).param("locId", "1").session(session))
                .andExpect(jsonPath("$.rows[*].cidCode", Matchers.hasItem(first.get("cidCode"))));
        mvc.perform(post("/sys/base/container/disGenerateKey").session(session)).andExpect(jsonPath("$.success").value(true));
    }

    /**
     * Both batches are added one by one, then updated together in a single submit.
     */
    @Test
    void twoStoredBatchesAreChangedInOneCall() throws Exception {
        Long ownerId = owner(code());
        Long goodsId = newGoods(ownerId, code());
        List<Map<String, Object>> change = new ArrayList<>();
        for (String batch : new String[] {"B1", "B2"}) {
            mvc.perform(postJson("/sys/base/batch/submit", List.of(row("__status", "add", "batchCode", batch, "goodsId", goodsId, "ownerId", ownerId,
                    "batchStatus", "10", "enabledFlag", "Y")))).andExpect(jsonPath("$.success").value(true));
            // Each update row needs the stored id, looked up by goods and batch code.
            change.add(row("__status", "update", "id", jdbc.queryForObject("SELECT id FROM sys_base_batch WHERE goods_id = ? AND batch_code = ?",
                    Long.class, goodsId, batch), "batchCode", batch, "goodsId", goodsId, "ownerId", ownerId, "batchStatus", "10", "enabledFlag", "N"));
        }
        mvc.perform(postJson("/sys/base/batch/submit", change)).andExpect(jsonPath("$.success").value(true));
        // Both rows must end disabled, so none of the batch is skipped.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_batch WHERE goods_id = ? AND enabled_flag = 'N'", Integer.class, goodsId));
    }

    @Test
    void goodsSheetComesBackAsCheckedRows() throws Exception {
        String ownerCode = code();
        owner(ownerCode);
        ByteArrayOutputStream sheet = new ByteArrayOutputStream();
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            Sheet s = workbook.createSheet();
            // The header row uses lowercase column names; the last row has owner code "none",
            // which is never stored, so only one row can pass.
            String[][] cells = {{"sku", "ownercode", "unitcode"}, {code(), ownerCode, "U001"}, {code(), "none", "U001"}};
            for (int i = 0; i < cells.length; i++) {
                Row r = s.createRow(i);
                for (int j = 0; j < cells[i].length; j++) {
                    r.createCell(j).setCellValue(cells[i][j]);
                }
            }
            workbook.write(sheet);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The multipart body is built by hand with boundary "b" and CRLF line ends; the part
        // carries only a name and file name.
        body.write("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"g.xls\"\r\n\r\n".getBytes());
        body.write(sheet.toByteArray());
        body.write("\r\n--b--\r\n".getBytes());
        // One row imported and one refused; the checked rows come back under "date", and index 1
        // is the row with the unknown owner.
        mvc.perform(post("/sys/base/goods/import").contentType("multipart/form-data; boundary=b").content(body.toByteArray()).session(session)).andExpect(jsonPath("$.message").value("导入成功1条,失败1条"))
                .andExpect(jsonPath("$.date[1].importValidateMessage").value(Matchers.containsString("货主")));
    }

    /**
     * Two BOMs are created for one owner, each with a single line, then removed in one call.
     */
    @Test
    void removingTwoBomsRemovesTheLinesOfBoth() throws Exception {
        String ownerCode = code();
        Long ownerId = owner(ownerCode);
        rule("BASEBOM", "BOM", "BOM", "{h}{n}");
        for (int i = 0; i < 2; i++) {
            Long goodsId = newGoods(ownerId, code());
            Map<String, Object> line = row("lineNum", 1, "unitId", 1, "unitCode", "U001", "ownerId", ownerId, "ownerCode", ownerCode, "goodsId",
                    goodsId, "sku", "x", "quantity", 2);
            mvc.perform(postJson("/sys/base/bom/submit", row("bomType", "10", "unitId", 1, "unitCode", "U001", "ownerId", ownerId, "ownerCode",
                    ownerCode, "goodsId", goodsId, "enabledFlag", "Y", "details", List.of(line)))).andExpect(jsonPath("$.success").value(true));
        }
        // The owner is fresh, so exactly these two BOMs belong to it, in creation order.
        List<Long> ids = jdbc.queryForList("SELECT id FROM sys_base_bom WHERE owner_id = ? ORDER BY id", Long.class, ownerId);
        assertEquals(2, ids.size());
        mvc.perform(postJson("/sys/base/bom/remove", List.of(row("id", ids.get(0)), row("id", ids.get(1))))).andExpect(jsonPath("$.success").value(true));
        // Lines of both BOMs must be gone, not just those of the first.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_bom_detail WHERE bom_id IN (?, ?)", Integer.class, ids.get(0), ids.get(1)));
    }

    @Test
    void eachAddedContainerIsCheckedForAStoredCodeWithoutSpaces() throws Exception {
        String stored = code();
        mvc.perform(postJson("/sys/base/container/submit", List.of(row("__status", "add", "cidCode", stored, "cidName", "x"))))
                .andExpect(jsonPath("$.success").value(true));
        // A space is inserted after three characters, e.g. T1a2b3c4d becomes "T1a 2b3c4d".
        String spaced = stored.substring(0, 3) + " " + stored.substring(3);
        // The spaced code comes second in a batch, after a new unrelated code, so the check must
        // run on every added row and not just the first.
        mvc.perform(postJson("/sys/base/container/submit", List.of(row("__status", "add", "cidCode", code(), "cidName", "y"),
                row("__status", "add", "cidCode", spaced, "cidName", "z")))).andExpect(jsonPath("$.code").value("0"));
        // Comparing with spaces stripped, only the stored code may exist, so the spaced copy must
        // not have been saved.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_container WHERE REPLACE(cid_code, ' ', '') = ?", Integer.class, stored));
    }

    @Test
    void aBatchThatIsGoneCanBeValidatedForRemoval() throws Exception {
        // An id with no stored batch must still pass the removal check.
        mvc.perform(postJson("/sys/base/batch/remove/validate", List.of(row("id", -1)))).andExpect(jsonPath("$.success").value(true));
    }
}
