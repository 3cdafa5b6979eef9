/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.components;

import org.springframework.stereotype.Component;

/**
 * Captcha settings; the stand-in has none.
 */
@Component
public class CaptchaConfig {
}
