/*
 * Checks the base-data screens through MockMvc in the signed-in session, against seed unit U001,
 * warehouse 1 and wharea WA01. The tests cover scoping of warehouses and lists of values by the
 * role's grants and refusal to delete warehouses and locations in use. They also cover spreadsheet
 * import and export, unit preferences, page-operation checks in FreeMarker views and bill-code
 * generation. Grants saved through /sys/base/privilege/submit show only after a new POST /login,
 * so those tests sign in again and query with the second session. New rows get random codes
 * because the database is shared across tests.
 */
package com.zennomex.hwms.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hap.system.dto.SysPreferences;
import com.zennomex.hwms.SignedInTest;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.dto.Warehouse;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import freemarker.template.Template;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

class BaseAccessTest extends SignedInTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private FreeMarkerConfigurer freeMarker;

    /**
     * Submits one enabled warehouse under unit 1 with a random code and finds its id by that code.
     * The signed-in session does not see it until a privilege save grants it.
     */
    private Long newWarehouse() throws Exception {
        Warehouse warehouse = new Warehouse();
        warehouse.set__status("add");
        warehouse.setUnitId(1L);
        warehouse.setWarehouseCode("T" + UUID.randomUUID().toString().substring(0, 8));
        warehouse.setEnabledFlag("Y");
        mvc.perform(postJson("/sys/base/warehouse/submit", List.of(warehouse))).andExpect(jsonPath("$.success").value(true));
        return jdbc.queryForObject("SELECT id FROM sys_base_warehouse WHERE warehouse_code = ?", Long.class, warehouse.getWarehouseCode());
    }

    @Test
    void sessionCarriesTheUsersScope() throws Exception {
        mvc.perform(post("/sys/requesthelper").session(session)).andExpect(jsonPath("$.message").value("Administrator"));
        mvc.perform(post("/sys/lov/queryunit").session(session)).andExpect(jsonPath("$.rows[0].unitCode").value("U001"));
        mvc.perform(post("/sys/lov/querywharea").param("warehouseId", "1").session(session))
                .andExpect(jsonPath("$.rows[*].whareaCode", Matchers.hasItem("WA01")));
        // Any type other than Long[] makes the expression null, so the assertion fails instead of
        // throwing ClassCastException.
        assertEquals(1L, session.getAttribute("unitIds") instanceof Long[] ? ((Long[]) session.getAttribute("unitIds"))[0] : null);
    }

    @Test
    void userSeesOnlyItsOwnWarehouses() throws Exception {
        Long other = newWarehouse();
        // pageSize 100 widens the page, so a missing id points to scoping rather than paging.
        mvc.perform(post("/sys/base/warehouse/query").param("pageSize", "100").session(session))
                .andExpect(jsonPath("$.rows[*].id", Matchers.hasItem(1)))
                .andExpect(jsonPath("$.rows[*].id", Matchers.not(Matchers.hasItem(other.intValue()))));
    }

    @Test
    void warehouseInUseIsNotDeleted() throws Exception {
        Warehouse used = new Warehouse();
        used.setId(1L);
        // Warehouse 1 is in use in the seed data, so remove answers code 0 and the row stays. The
        // new warehouse passes validation with no code and is deleted.
        mvc.perform(postJson("/sys/base/warehouse/remove", List.of(used))).andExpect(jsonPath("$.code").value("0"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_warehouse WHERE id = 1", Integer.class));

        Warehouse free = new Warehouse();
        free.setId(newWarehouse());
        mvc.perform(postJson("/sys/base/warehouse/remove/validate", List.of(free))).andExpect(jsonPath("$.code").doesNotExist());
        mvc.perform(postJson("/sys/base/warehouse/remove", List.of(free))).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_warehouse WHERE id = ?", Integer.class, free.getId()));
    }

    @Test
    void warehouseOfAnOrderAndLocationHoldingStockAreNotDeleted() throws Exception {
        Warehouse ordered = new Warehouse();
        ordered.setId(newWarehouse());
        // One outbound order row is enough to keep its warehouse from being deleted, and one stock
        // row with qty 1 does the same for a location.
        jdbc.update("INSERT INTO ord_outbound_order (warehouse_id) VALUES (?)", ordered.getId());
        mvc.perform(postJson("/sys/base/warehouse/remove", List.of(ordered))).andExpect(jsonPath("$.code").value("0"));

        jdbc.update("INSERT INTO sys_base_location (warehouse_id, wharea_id, location_code) VALUES (1, 1, 'LSTOCK')");
        Long location = jdbc.queryForObject("SELECT MAX(id) FROM sys_base_location", Long.class);
        jdbc.update("INSERT INTO wrm_stock (warehouse_id, location_id, qty) VALUES (1, ?, 1)", location);
        mvc.perform(postJson("/sys/base/location/remove", List.of(Map.of("id", location)))).andExpect(jsonPath("$.code").value("0"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_base_location WHERE id = ?", Integer.class, location));
    }

    @Test
    void areaIsExportedWithItsLocations() throws Exception {
        jdbc.update("INSERT INTO sys_base_area (area_code, warehouse_id, enabled_flag) VALUES ('AEXP', 1, 'Y')");
        jdbc.update("INSERT INTO sys_base_location (warehouse_id, wharea_id, location_code) VALUES (1, 1, 'LAEXP')");
        jdbc.update("INSERT INTO sys_base_arealocation (area_id, location_id) SELECT a.id, l.id FROM sys_base_area a, sys_base_location l "
                + "WHERE a.area_code = 'AEXP' AND l.location_code = 'LAEXP'");
        // The download gets the areaCode filter, a fresh __status value and the two columns to
        // export. The isMain markers set the area field apart from its location field.
        String answer = mvc.perform(postJson("/sys/base/area/download", Map.of("areaCode", "AEXP", "__status", "t" + System.nanoTime(), "documentDownloadList", List.of(
                Map.of("fieldCode", "areaCode", "fieldName", "Area", "isChecked", "true", "isMain", "（主）"),
                Map.of("fieldCode", "locationCode", "fieldName", "Location", "isChecked", "true", "isMain", "（从）"))))).andReturn().getResponse().getContentAsString();
        Map<?, ?> link = objectMapper.readValue(answer, Map.class);
        assertEquals(true, link.get("success"), answer);
        // The answer carries only a URL, so the file is fetched from it and read with JXL. There
        // getCell takes column then row, so cells (0,1) and (1,1) form the first row under the
        // header.
        byte[] file = mvc.perform(get((String) link.get("url"))).andReturn().getResponse().getContentAsByteArray();
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(new java.io.ByteArrayInputStream(file)).getSheet(0);
        assertEquals(List.of("AEXP", "LAEXP"), List.of(sheet.getCell(0, 1).getContents(), sheet.getCell(1, 1).getContents()));
    }

    @Test
    void preferencesTakeOnlyTheUsersUnits() throws Exception {
        SysPreferences foreign = new SysPreferences();
        foreign.setPreferences("unit");
        foreign.setPreferencesValue("999");
        // Unit 999 is outside the user's units, so saving it fails. Unit 1 succeeds and also sets
        // unitCode in the session to U001.
        mvc.perform(postJson("/sys/wmspreferences/savePreferences", List.of(foreign))).andExpect(jsonPath("$.success").value(false));

        SysPreferences own = new SysPreferences();
        own.setPreferences("unit");
        own.setPreferencesValue("1");
        mvc.perform(postJson("/sys/wmspreferences/savePreferences", List.of(own))).andExpect(jsonPath("$.success").value(true));
        assertEquals("U001", session.getAttribute("unitCode"));
        mvc.perform(post("/sys/wmspreferences/queryPreferences").session(session)).andExpect(jsonPath("$.rows[0].preferencesValue").value("1"));
    }

    @Test
    void privilegeSaveScopesTheNextSignIn() throws Exception {
        Long granted = newWarehouse();
        // uwhwa joins ids with ~: two parts for a unit, four for a wharea, and three for a
        // warehouse, ending in the warehouse id.
        mvc.perform(postJson("/sys/base/privilege/submit", List.of(
                Map.of("id", 1, "unitId", 1, "roleId", 1, "type", "unit", "uwhwa", "1~1"),
                Map.of("id", 1, "unitId", 1, "roleId", 1, "type", "wharea", "uwhwa", "1~1~1~1"),
                Map.of("id", granted, "unitId", 1, "roleId", 1, "type", "warehouse", "uwhwa", "1~1~" + granted))))
                .andExpect(jsonPath("$.success").value(true));
        // The JSONPath filter picks the child whose shortcutId is the new warehouse and yields a
        // list, hence contains(true).
        mvc.perform(post("/sys/base/privilege/query").param("roleId", "1").session(session))
                .andExpect(jsonPath("$.rows[0].children[?(@.shortcutId == " + granted + ")].ischecked").value(Matchers.contains(true)));
        // Grants reach the warehouse query only through a fresh sign-in, so a second session is
        // opened and used.
        MockHttpSession second = (MockHttpSession) mvc.perform(post("/login").param("userName", "admin").param("password", "admin"))
                .andReturn().getRequest().getSession();
        mvc.perform(post("/sys/base/warehouse/query").param("pageSize", "100").session(second))
                .andExpect(jsonPath("$.rows[*].id", Matchers.hasItems(1, granted.intValue())));
    }

    @Test
    void viewsCheckTheRolesPageOperations() throws Exception {
        String page = "P" + UUID.randomUUID();
        // This row, with enabled 0, turns off delete for the random page key. The add operation
        // has no row and is answered true.
        jdbc.update("INSERT INTO sys_role_function_op (role_id, page_key, op_key, enabled) VALUES (?, ?, 'delete', 0)", session.getAttribute("roleId"), page);
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setSession(session);
        // A mock request holding the signed-in session is bound to the thread for template
        // rendering and unbound in finally.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            // ?c renders each boolean as true or false, so the output compares as a plain string.
            Template view = new Template("ops", "${function_op.checkOp('" + page + "', 'delete')?c} ${function_op.checkOp('" + page + "', 'add')?c}",
                    freeMarker.getConfiguration());
            assertEquals("false true", FreeMarkerTemplateUtils.processTemplateIntoString(view, Map.of()));
        } finally {
            RequestContextHolder.resetRequestAttributes();
        }
    }

    @Test
    void clearingARolesPrivilegesRemovesItsGrants() throws Exception {
        mvc.perform(postJson("/sys/base/privilege/submit", List.of(Map.of("id", 1, "unitId", 1, "roleId", 2, "type", "warehouse", "uwhwa", "1~1~1"))));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_role_unit WHERE role_id = 2", Integer.class));
        // A submit that carries only roleId clears role 2's grants, leaving no sys_role_unit rows.
        mvc.perform(postJson("/sys/base/privilege/submit", List.of(Map.of("roleId", 2)))).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_role_unit WHERE role_id = 2", Integer.class));
    }

    @Test
    void lovsListOnlyTheGrantedWarehousesAndWhareas() throws Exception {
        Long granted = newWarehouse();
        Long other = newWarehouse();
        // WANG is an ungranted wharea of warehouse 1. Both wharea lists must show WA01 but not
        // WANG, and the warehouse list shows 1 and granted but not other.
        jdbc.update("INSERT INTO sys_base_wharea (warehouse_id, wharea_code, enabled_flag) VALUES (1, 'WANG', 'Y')");
        mvc.perform(postJson("/sys/base/privilege/submit", List.of(
                Map.of("id", 1, "unitId", 1, "roleId", 1, "type", "wharea", "uwhwa", "1~1~1~1"),
                Map.of("id", granted, "unitId", 1, "roleId", 1, "type", "warehouse", "uwhwa", "1~1~" + granted))))
                .andExpect(jsonPath("$.success").value(true));
        MockHttpSession second = (MockHttpSession) mvc.perform(post("/login").param("userName", "admin").param("password", "admin"))
                .andReturn().getRequest().getSession();
        mvc.perform(post("/sys/lov/querywarehouse").param("unitId", "1").param("pageSize", "100").session(second))
                .andExpect(jsonPath("$.rows[*].id", Matchers.hasItems(1, granted.intValue())))
                .andExpect(jsonPath("$.rows[*].id", Matchers.not(Matchers.hasItem(other.intValue()))));
        for (String lov : new String[] {"/sys/lov/querywharea", "/sys/lov/querywhareafirstloc"}) {
            mvc.perform(post(lov).param("warehouseId", "1").param("pageSize", "100").session(second))
                    .andExpect(jsonPath("$.rows[*].whareaCode", Matchers.hasItem("WA01")))
                    .andExpect(jsonPath("$.rows[*].whareaCode", Matchers.not(Matchers.hasItem("WANG"))));
        }
    }

    @Test
    void buttonResourceItemsAreSavedAndChanged() throws Exception {
        // The first submit has no resourceItemId and inserts. The second passes the id read back
        // and updates, so the query still finds one item, now renamed.
        mvc.perform(postJson("/sys/resource/item/submit", List.of(Map.of("ownerResourceId", 77, "itemId", "btnAdd", "itemName", "Add"))))
                .andExpect(jsonPath("$.rows[0].resourceItemId").isNumber());
        Long id = jdbc.queryForObject("SELECT resource_item_id FROM sys_resource_item WHERE owner_resource_id = 77", Long.class);
        mvc.perform(postJson("/sys/resource/item/submit", List.of(Map.of("resourceItemId", id, "ownerResourceId", 77, "itemId", "btnAdd", "itemName", "Add row"))));
        mvc.perform(post("/sys/resource/item/query").param("resourceId", "77").session(session)).andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.rows[0].itemName").value("Add row"));
    }

    @Test
    void warehouseSheetComesBackAsCheckedRows() throws Exception {
        // Four regions, types 0 to 3, named R0 to R3, back the four region columns of the sheet.
        for (int type = 0; type < 4; type++) {
            jdbc.update("INSERT INTO sys_base_region (parent_id, region_name, region_type) VALUES (0, ?, ?)", "R" + type, type);
        }
        // Unit code none matches no unit, so the first row imports and the second is flagged. Rows
        // come back under date, with provinceCode as the id of region R1 in string form.
        mvc.perform(post("/sys/base/warehouse/import").contentType("multipart/form-data; boundary=b").session(session).content(sheet(new String[][] {
                {"warehouseCode", "unitcode", "country", "province", "city", "district"}, {"WI1", "U001", "R0", "R1", "R2", "R3"},
                {"WI2", "none", "R0", "R1", "R2", "R3"}})))
                .andExpect(jsonPath("$.message").value("导入成功1条,失败1条")).andExpect(jsonPath("$.date[0].unitId").value(1))
                .andExpect(jsonPath("$.date[1].importValidateMessage").value(Matchers.containsString("组织")))
                .andExpect(jsonPath("$.date[0].provinceCode").value(jdbc.queryForObject("SELECT MIN(id) FROM sys_base_region WHERE region_name = 'R1'", Long.class) + ""));
    }

    @Test
    void whareaSheetFlagsAnUnknownWarehouse() throws Exception {
        // WZZZ names no warehouse, so its row is flagged, while W001 resolves to warehouse 1.
        mvc.perform(post("/sys/base/wharea/import").contentType("multipart/form-data; boundary=b").session(session).content(sheet(new String[][] {
                {"warehousecode", "whareaCode"}, {"W001", "WAI1"}, {"WZZZ", "WAI2"}})))
                .andExpect(jsonPath("$.message").value("导入成功1条,失败1条")).andExpect(jsonPath("$.date[0].warehouseId").value(1))
                .andExpect(jsonPath("$.date[1].importValidateMessage").value(Matchers.containsString("仓库")));
    }

    @Test
    void clearingAFilteredPrivilegeViewKeepsTheOtherGrants() throws Exception {
        Long kept = newWarehouse();
        Long cleared = newWarehouse();
        String code = jdbc.queryForObject("SELECT warehouse_code FROM sys_base_warehouse WHERE id = ?", String.class, cleared);
        // Role 7 first gets both new warehouses. A submit naming roleId and one warehouseCode then
        // clears that warehouse alone, leaving only kept.
        mvc.perform(postJson("/sys/base/privilege/submit", List.of(
                Map.of("id", kept, "unitId", 1, "roleId", 7, "type", "warehouse", "uwhwa", "1~1~" + kept),
                Map.of("id", cleared, "unitId", 1, "roleId", 7, "type", "warehouse", "uwhwa", "1~1~" + cleared))))
                .andExpect(jsonPath("$.success").value(true));
        mvc.perform(postJson("/sys/base/privilege/submit", List.of(Map.of("roleId", 7, "warehouseCode", code)))).andExpect(jsonPath("$.success").value(true));
        assertEquals(List.of(kept), jdbc.queryForList("SELECT w.warehouse_id FROM sys_role_unit u JOIN sys_role_unit_whs w ON w.parent_id = u.id "
                + "WHERE u.role_id = 7", Long.class));
    }

    @Test
    void aLocationChangesItsWhareaBesideAnotherHoldingStock() throws Exception {
        jdbc.update("INSERT INTO sys_base_wharea (warehouse_id, wharea_code, enabled_flag) VALUES (1, 'WAMOVE', 'Y')");
        Long wharea = jdbc.queryForObject("SELECT MAX(id) FROM sys_base_wharea", Long.class);
        jdbc.update("INSERT INTO sys_base_location (warehouse_id, wharea_id, location_code) VALUES (1, 1, 'LMOVE')");
        Long moved = jdbc.queryForObject("SELECT MAX(id) FROM sys_base_location", Long.class);
        jdbc.update("INSERT INTO sys_base_location (warehouse_id, wharea_id, location_code) VALUES (1, 1, 'LHELD')");
        Long held = jdbc.queryForObject("SELECT MAX(id) FROM sys_base_location", Long.class);
        jdbc.update("INSERT INTO wrm_stock (warehouse_id, location_id, qty) VALUES (1, ?, 1)", held);
        // Both locations are resubmitted in one call. The move of the one without stock must save
        // even though its neighbour holds stock.
        mvc.perform(postJson("/sys/base/location/submit", List.of(
                Map.of("__status", "update", "id", moved, "warehouseId", 1, "whareaId", wharea, "locationCode", "LMOVE"),
                Map.of("__status", "update", "id", held, "warehouseId", 1, "whareaId", 1, "locationCode", "LHELD"))))
                .andExpect(jsonPath("$.success").value(true));
        assertEquals(wharea, jdbc.queryForObject("SELECT wharea_id FROM sys_base_location WHERE id = ?", Long.class, moved));
    }

    @Test
    void ownerExportSkipsAnEntryWithoutACheckedFlag() throws Exception {
        // ownerName has no isChecked key, and the export must still succeed with an excelDownload
        // URL.
        mvc.perform(postJson("/baseset/owner/download", Map.of("__status", "t" + System.nanoTime(), "documentDownloadList", List.of(
                Map.of("fieldCode", "ownerCode", "fieldName", "Owner", "isChecked", "true"),
                Map.of("fieldCode", "ownerName", "fieldName", "Name")))))
                .andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.url").value(Matchers.containsString("excelDownload")));
    }

    /**
     * A multipart body (boundary b) of an .xls sheet of the given cells, the first row naming the fields.
     */
    private byte[] sheet(String[][] cells) throws Exception {
        // The workbook goes into its own buffer first because its bytes are embedded inside the
        // multipart frame.
        ByteArrayOutputStream sheet = new ByteArrayOutputStream();
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            Sheet s = workbook.createSheet();
            for (int i = 0; i < cells.length; i++) {
                Row r = s.createRow(i);
                for (int j = 0; j < cells[i].length; j++) {
                    r.createCell(j).setCellValue(cells[i][j]);
                }
            }
            workbook.write(sheet);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Boundary b matches the content type the callers set. The part is named file, and the
        // CRLF line ends follow the multipart format.
        body.write("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"w.xls\"\r\n\r\n".getBytes());
        body.write(sheet.toByteArray());
        body.write("\r\n--b--\r\n".getBytes());
        return body.toByteArray();
    }

    @Test
    void billCodeComesFromTheRuleFlow() {
        String module = "M" + UUID.randomUUID().toString().substring(0, 8);
        // The rule has prefix CX, format {n} and num_len 4, so the first code is CX0001 and a list
        // of 2 continues with CX0002 and CX0003.
        jdbc.update("INSERT INTO sys_rule_order (module_code, bill_type, table_name, prefix, format, unit_len, warehouse_len, owner_len, "
                + "dateformat, num_len, enabled_flag) VALUES (?, 'CXLX', 't', 'CX', '{n}', 3, 0, 0, 'yyMMdd', 4, 'Y')", module);
        assertEquals("CX0001", commonService.GeneralWMSBillCode(module, "U001", "CXLX"));
        assertEquals(List.of("CX0002", "CX0003"), commonService.GeneralWMSBillCodeList(module, "U001", "CXLX", "2"));
    }

    @Test
    void mastersAnswerPagedQueries() throws Exception {
        for (String url : new String[] {"/baseset/company/query", "/baseset/unit/query", "/hremployee/query", "/hr/employee/warehouse/query",
                "/sys/base/wharea/query", "/sys/base/area/query", "/sys/base/location/query", "/sys/base/department/query"}) {
            // Each master query is only checked for success true, with its URL as the failure
            // message.
            Map<?, ?> answer = objectMapper.readValue(mvc.perform(post(url).session(session)).andReturn().getResponse().getContentAsString(), Map.class);
            assertEquals(true, answer.get("success"), url);
        }
    }
}
