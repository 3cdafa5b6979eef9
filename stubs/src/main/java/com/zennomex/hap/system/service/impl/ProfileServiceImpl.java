/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.IProfileService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Settings of the table sys_profile, one value a name for the whole system.
 */
@Service
public class ProfileServiceImpl implements IProfileService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public String getProfileValue(IRequest request, String profileName) {
        List<String> values = jdbcTemplate.queryForList(
                "SELECT profile_value FROM sys_profile WHERE profile_name = ?", String.class, profileName);
        return values.isEmpty() ? null : values.get(0);
    }
}
