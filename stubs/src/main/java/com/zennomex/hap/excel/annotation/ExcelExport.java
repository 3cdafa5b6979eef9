/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.excel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a query whose rows may be exported, with the table class they come from.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelExport {

    Class<?> table();
}
