/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.mybatis.common;

import com.zennomex.hap.mybatis.annotation.ExtensionAttribute;

import java.lang.reflect.Field;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import tk.mybatis.mapper.code.Style;
import tk.mybatis.mapper.entity.Config;
import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.entity.EntityField;
import tk.mybatis.mapper.entity.EntityTable;
import tk.mybatis.mapper.mapperhelper.resolve.DefaultEntityResolve;

/**
 * Reads the project's DTOs for tk.mybatis: every generated id is the database's auto-increment id,
 * read back after an insert; the attribute columns exist only where @ExtensionAttribute(disable = false)
 * says so; the inherited id gives way to an id a DTO declares itself.
 */
public class EntityResolve extends DefaultEntityResolve {

    @Override
    protected void processField(EntityTable entityTable, EntityField field, Config config, Style style) {
        Class<?> entityClass = entityTable.getEntityClass();
        if (field.getName().matches("attribute\\d+")) {
            ExtensionAttribute extension = entityClass.getAnnotation(ExtensionAttribute.class);
            if (extension == null || extension.disable()) {
                return;
            }
        }
        if ("id".equals(field.getName()) && field.isAnnotationPresent(Id.class) && hasOwnId(entityClass)) {
            return;
        }
        super.processField(entityTable, field, config, style);
    }

    @Override
    protected void processGeneratedValue(EntityTable entityTable, EntityColumn entityColumn, GeneratedValue generatedValue) {
        entityColumn.setIdentity(true);
        entityColumn.setGenerator("JDBC");
        entityTable.setKeyProperties(entityColumn.getProperty());
        entityTable.setKeyColumns(entityColumn.getColumn());
    }

    private static boolean hasOwnId(Class<?> entityClass) {
        for (Class<?> type = entityClass; type != null; type = type.getSuperclass()) {
            for (Field f : type.getDeclaredFields()) {
                if (f.isAnnotationPresent(Id.class) && !"id".equals(f.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
