/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core;

import com.zennomex.hap.system.dto.Language;

import java.util.List;

public interface ILanguageProvider {

    List<Language> getSupportedLanguages();
}
