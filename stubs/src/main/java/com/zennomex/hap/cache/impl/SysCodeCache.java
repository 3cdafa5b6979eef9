/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.cache.impl;

import com.zennomex.hap.system.dto.Code;
import com.zennomex.hap.system.mapper.CodeMapper;
import com.zennomex.hap.system.mapper.CodeValueMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Codes with their values under the key "CODE.locale"; the stand-in reads them from the tables
 * on each call, in the one language they hold.
 */
@Component
public class SysCodeCache {

    @Autowired
    private CodeMapper codeMapper;

    @Autowired
    private CodeValueMapper codeValueMapper;

    public Code getValue(String key) {
        int dot = key.lastIndexOf('.');
        String name = dot > 0 ? key.substring(0, dot) : key;
        Code condition = new Code();
        condition.setCode(name);
        Code code = codeMapper.selectOne(condition);
        if (code != null) {
            code.setCodeValues(codeValueMapper.selectCodeValuesByCodeName(name));
        }
        return code;
    }
}
