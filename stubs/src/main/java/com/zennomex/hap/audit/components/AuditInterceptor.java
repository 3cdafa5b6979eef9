/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.audit.components;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hap.audit.mapper.AuditRecordMapper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.ResolvableType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.mapperhelper.EntityHelper;

/**
 * Records each insert, update and delete of an entity that has an AuditRecordMapper: the table,
 * the row's key, the kind of change, who made it, when, and the row as it was written.
 */
@Component
@Intercepts(@Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}))
public class AuditInterceptor implements Interceptor {

    @Autowired
    @Lazy
    private JdbcTemplate jdbcTemplate;

    @Autowired
    @Lazy
    private ObjectMapper objectMapper;

    @Autowired
    private ApplicationContext applicationContext;

    private Set<Class<?>> audited;

    private synchronized Set<Class<?>> audited() {
        if (audited == null) {
            audited = new HashSet<>();
            for (String name : applicationContext.getBeanNamesForType(AuditRecordMapper.class)) {
                Class<?> mapper = applicationContext.getType(name);
                audited.add(ResolvableType.forClass(mapper).as(AuditRecordMapper.class).getGeneric(0).resolve());
            }
        }
        return audited;
    }

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Object result = invocation.proceed();
        MappedStatement statement = (MappedStatement) invocation.getArgs()[0];
        Object record = invocation.getArgs()[1];
        Class<?> type = record == null ? null : record.getClass();
        while (type != null && type.isAnonymousClass()) {
            type = type.getSuperclass();
        }
        SqlCommandType command = statement.getSqlCommandType();
        if (type != null && command != SqlCommandType.SELECT && audited().contains(type)) {
            Object key = null;
            for (EntityColumn column : EntityHelper.getPKColumns(type)) {
                key = SystemMetaObject.forObject(record).getValue(column.getProperty());
            }
            IRequest request = RequestHelper.getCurrentRequest();
            jdbcTemplate.update("INSERT INTO sys_audit_record (table_name, record_id, audit_type, audit_by, audit_date, record_data)"
                    + " VALUES (?, ?, ?, ?, NOW(), ?)", EntityHelper.getEntityTable(type).getName(), key == null ? null : key.toString(),
                    command.name(), request == null ? null : request.getUserId(), objectMapper.writeValueAsString(record));
        }
        return result;
    }

    @Override
    public Object plugin(Object target) {
        return Plugin.wrap(target, this);
    }

    @Override
    public void setProperties(Properties properties) {
    }
}
