/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core;

/**
 * Gives a service its own reference; the stand-in hands back the object itself.
 */
public interface ProxySelf<T> {

    @SuppressWarnings("unchecked")
    default T self() {
        return (T) this;
    }
}
