/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.mybatis.common;

/**
 * The generic mapper of an entity, handed on to tk.mybatis.
 */
public interface Mapper<T> extends tk.mybatis.mapper.common.Mapper<T> {
}
