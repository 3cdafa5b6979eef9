/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.mybatis.common;

/**
 * Marks a mapper interface that has only its own statements.
 */
public interface Marker extends tk.mybatis.mapper.common.Marker {
}
