/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.audit.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pagehelper.Page;
import com.zennomex.hap.audit.service.IAuditHistoryService;
import com.zennomex.hap.core.IRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ResolvableType;
import org.springframework.jdbc.core.JdbcTemplate;

import tk.mybatis.mapper.entity.Config;
import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.mapperhelper.EntityHelper;

/**
 * Reads the audit records of one entity's table: each row is the record's own columns (auditId,
 * auditType, auditBy, auditDate, recordId) and the row's values as they were saved.
 */
public class AuditHistoryServiceImpl<T> implements IAuditHistoryService<T> {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private ObjectMapper objectMapper;

    private Class<?> entityClass() {
        return ResolvableType.forClass(getClass()).as(AuditHistoryServiceImpl.class).getGeneric(0).resolve();
    }

    @Override
    public List<?> selectAuditRecord(IRequest request, T condition, int page, int pageSize) {
        return query(condition, page, pageSize);
    }

    @Override
    public List<?> selectAuditRecordDetail(IRequest request, T record, int page, int pageSize) {
        return query(record, page, pageSize);
    }

    private List<Map<String, Object>> query(T condition, int page, int pageSize) {
        Class<?> entityClass = entityClass();
        // Entities without a generic mapper of their own are read here first.
        EntityHelper.initEntityNameMap(entityClass, new Config());
        Map<String, Object> filter = new LinkedHashMap<>();
        if (condition != null) {
            MetaObject meta = SystemMetaObject.forObject(condition);
            for (EntityColumn column : EntityHelper.getColumns(entityClass)) {
                Object value = meta.getValue(column.getProperty());
                if (value != null && !"".equals(value)) {
                    filter.put(column.getProperty(), String.valueOf(value));
                }
            }
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> row : jdbcTemplate.queryForList("SELECT audit_id, audit_type, audit_by, audit_date, record_id, record_data"
                + " FROM sys_audit_record WHERE table_name = ? ORDER BY audit_id DESC", EntityHelper.getEntityTable(entityClass).getName())) {
            Map<String, Object> line = new LinkedHashMap<>();
            try {
                line.putAll(objectMapper.readValue((String) row.get("record_data"), Map.class));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (filter.entrySet().stream().allMatch(f -> f.getValue().equals(String.valueOf(line.get(f.getKey()))))) {
                line.put("auditId", row.get("audit_id"));
                line.put("auditType", row.get("audit_type"));
                line.put("auditBy", row.get("audit_by"));
                line.put("auditDate", row.get("audit_date"));
                line.put("recordId", row.get("record_id"));
                all.add(line);
            }
        }
        Page<Map<String, Object>> rows = new Page<>(page, pageSize);
        rows.setTotal(all.size());
        int from = Math.max(0, (page - 1) * pageSize);
        rows.addAll(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
        return rows;
    }
}
