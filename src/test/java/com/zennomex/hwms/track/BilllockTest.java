/*
 * Tests bill locks through /sys/billlock. A lock request with __status checkLock takes the lock,
 * or keeps it when the caller already holds it, and drop releases it. queryLock reports whether
 * another holder blocks the bill. A row held from another address refuses until its expiry_time
 * has passed, and the message names that address.
 */
package com.zennomex.hwms.track;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennomex.hwms.SignedInTest;
import com.zennomex.hwms.track.dto.Billlock;

import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class BilllockTest extends SignedInTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The menu code is fixed, and the random bill id keeps each test's lock row apart.
     */
    private Billlock bill(long billId, String status) {
        Billlock lock = new Billlock();
        lock.setMenuCode("TEST");
        lock.setBillId(billId);
        lock.set__status(status);
        return lock;
    }

    @Test
    void ownerKeepsItsLockAndDropsIt() throws Exception {
        // The id is drawn between 1 and Long.MAX_VALUE, so it is always positive.
        long billId = ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);
        mvc.perform(postJson("/sys/billlock/lock", bill(billId, "checkLock"))).andExpect(jsonPath("$.success").value(true));
        // Taking the lock writes a row with creation_date set.
        assertNotNull(jdbc.queryForObject("SELECT creation_date FROM sys_billlock WHERE bill_id = ?", Date.class, billId));
        // A second checkLock by the same session succeeds, so the owner keeps its lock.
        mvc.perform(postJson("/sys/billlock/lock", bill(billId, "checkLock"))).andExpect(jsonPath("$.success").value(true));
        mvc.perform(postJson("/sys/billlock/queryLock", bill(billId, null))).andExpect(jsonPath("$.success").value(true));
        // Drop deletes the lock row, as the count of 0 shows.
        mvc.perform(postJson("/sys/billlock/lock", bill(billId, "drop"))).andExpect(jsonPath("$.success").value(true));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_billlock WHERE bill_id = ?", Integer.class, billId));
    }

    @Test
    void lockFromAnotherAddressRefuses() throws Exception {
        long billId = ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);
        // A lock held from another address that expires a day from now.
        jdbc.update("INSERT INTO sys_billlock (menu_code, bill_id, ip, created_by, expiry_time) VALUES ('TEST', ?, '10.9.9.9', 1, NOW() + INTERVAL 1 DAY)", billId);
        mvc.perform(postJson("/sys/billlock/queryLock", bill(billId, null)))
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message", Matchers.containsString("10.9.9.9")));
        // Taking the lock is refused while that row is unexpired.
        mvc.perform(postJson("/sys/billlock/lock", bill(billId, "checkLock"))).andExpect(jsonPath("$.success").value(false));
        // Moving expiry into the past frees the bill, so queryLock succeeds.
        jdbc.update("UPDATE sys_billlock SET expiry_time = NOW() - INTERVAL 1 MINUTE WHERE bill_id = ?", billId);
        mvc.perform(postJson("/sys/billlock/queryLock", bill(billId, null))).andExpect(jsonPath("$.success").value(true));
    }
}
