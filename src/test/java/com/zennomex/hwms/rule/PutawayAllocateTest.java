/*
 * Checks inbound location allocation both through the HTTP endpoint and directly through the
 * allocation service. Each test inserts location rows under a warehouse id taken from
 * System.nanoTime, so rows left by other runs never match. It then asks for a storage area and
 * expects either the chosen location code or the failure key errmsg05. The controller reports that
 * failure as a JSON body with success false, while the service throws it as an exception.
 */
package com.zennomex.hwms.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;
import com.zennomex.hwms.rule.inbound.tasksj.dto.AllocateParam;
import com.zennomex.hwms.rule.inbound.tasksj.service.IInboundTasksjAllocateService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

class PutawayAllocateTest extends SignedInTest {

    @Autowired
    private IInboundTasksjAllocateService allocateService;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void theControllerAnswersTheAllocatedLocationOrTheFailure() throws Exception {
        String warehouse = String.valueOf(System.nanoTime());
        jdbc.update("INSERT INTO sys_base_location (location_code, warehouse_id, wharea_id, putawayorder, enabled_flag) VALUES ('L-E', ?, 7, '01', 'Y')", warehouse);
        // Area 7 of this warehouse holds only the enabled L-E, so the answer body carries L-E as
        // locationCode.
        mvc.perform(get("/rule/inbound/location/allocate").session(session).param("warehouseId", warehouse).param("inWhareaId", "7"))
                .andExpect(jsonPath("$.locationCode").value("L-E"));
        // No location exists in area 8 of this warehouse, so the controller answers success false
        // with the message key rather than failing the request.
        mvc.perform(get("/rule/inbound/location/allocate").session(session).param("warehouseId", warehouse).param("inWhareaId", "8"))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value("rule.allocateInboundLocation.errmsg05"));
    }

    @Test
    void theFirstEnabledLocationOfTheAreaInPutawayOrderIsAllocated() throws Exception {
        long warehouse = System.nanoTime();
        String sql = "INSERT INTO sys_base_location (location_code, warehouse_id, wharea_id, putawayorder, max_container, enabled_flag) VALUES (?, ?, ?, ?, 2, ?)";
        // L-B has the lowest putawayorder but is disabled, L-D sorts first overall but lies in
        // area 8, so among enabled area 7 rows L-C at '02' beats L-A at '03'.
        jdbc.update(sql, "L-C", warehouse, 7, "02", "Y");
        jdbc.update(sql, "L-B", warehouse, 7, "01", "N");
        jdbc.update(sql, "L-A", warehouse, 7, "03", "Y");
        jdbc.update(sql, "L-D", warehouse, 8, "00", "Y");
        AllocateParam param = new AllocateParam();
        param.setWarehouseId(warehouse);
        param.setInWhareaId(7L);
        // Trace: the area 7 rows are L-C 02 Y, L-B 01 N and L-A 03 Y; dropping the disabled L-B
        // leaves L-C as the first in putaway order.
        assertEquals("L-C", allocateService.allocateInboundLocation(new MockHttpServletRequest(), param).getLocationCode());
        param.setInWhareaId(9L);
        // Area 9 has no rows, so the service throws, and the exception message is the bare key the
        // controller passes on.
        Exception none = assertThrows(Exception.class, () -> allocateService.allocateInboundLocation(new MockHttpServletRequest(), param));
        assertEquals("rule.allocateInboundLocation.errmsg05", none.getMessage());
    }
}
