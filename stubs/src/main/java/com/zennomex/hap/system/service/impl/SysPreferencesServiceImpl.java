/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.SysPreferences;
import com.zennomex.hap.system.mapper.SysPreferencesMapper;
import com.zennomex.hap.system.service.ISysPreferencesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysPreferencesServiceImpl implements ISysPreferencesService {

    @Autowired
    private SysPreferencesMapper mapper;

    @Override
    public List<SysPreferences> querySysPreferences(IRequest request, SysPreferences condition) {
        return mapper.select(condition);
    }

    @Override
    @Transactional
    public List<SysPreferences> saveSysPreferences(IRequest request, List<SysPreferences> preferences) {
        for (SysPreferences preference : preferences) {
            SysPreferences key = new SysPreferences();
            key.setUserId(preference.getUserId());
            key.setPreferences(preference.getPreferences());
            SysPreferences stored = mapper.selectOne(key);
            preference.setLastUpdatedBy(request.getUserId());
            preference.setLastUpdateDate(new java.util.Date());
            if (stored == null) {
                preference.setPreferencesId(null);
                preference.setCreatedBy(request.getUserId());
                preference.setCreationDate(preference.getLastUpdateDate());
                mapper.insertSelective(preference);
            } else {
                preference.setPreferencesId(stored.getPreferencesId());
                mapper.updateByPrimaryKeySelective(preference);
            }
        }
        return preferences;
    }
}
