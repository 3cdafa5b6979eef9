/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.impl;

import com.zennomex.hap.core.ILanguageProvider;
import com.zennomex.hap.system.dto.Language;
import com.zennomex.hap.system.mapper.LanguageMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The languages of the language table.
 */
@Component
public class LanguageProviderImpl implements ILanguageProvider {

    @Autowired
    private LanguageMapper languageMapper;

    @Override
    public List<Language> getSupportedLanguages() {
        return languageMapper.selectAll();
    }
}
