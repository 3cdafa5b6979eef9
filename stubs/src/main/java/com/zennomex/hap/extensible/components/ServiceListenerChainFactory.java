/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.extensible.components;

import org.springframework.stereotype.Component;

/**
 * Injected by services, none of which calls it.
 */
@Component
public class ServiceListenerChainFactory {
}
