/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.impl.RequestHelper;
import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hap.system.dto.BaseDTO;
import com.zennomex.hap.system.service.IBaseService;

import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.ResolvableType;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.mapperhelper.EntityHelper;

/**
 * Generic service of one table over its mapper: paged example queries, the who-columns, and the
 * batch save that dispatches each row on its __status.
 */
public class BaseServiceImpl<T> implements IBaseService<T> {

    @Autowired
    private ApplicationContext applicationContext;

    protected Mapper<T> mapper;

    private Class<?> entityClass() {
        return ResolvableType.forClass(getClass()).as(BaseServiceImpl.class).getGeneric(0).resolve();
    }

    /**
     * The mapper of the entity, found by its type; subclasses may use the field directly.
     */
    @SuppressWarnings("unchecked")
    @PostConstruct
    public void initMapper() {
        mapper = (Mapper<T>) applicationContext.getBeanProvider(
                ResolvableType.forClassWithGenerics(Mapper.class, entityClass())).orderedStream().findFirst().orElse(null);
    }

    /**
     * Whether an "update" row of batchUpdate writes only its non-null fields.
     */
    protected boolean useSelectiveUpdate() {
        return true;
    }

    /**
     * Equality on every filled column, LIKE where @Condition says so, none on excluded fields.
     */
    @Override
    public List<T> select(IRequest request, T condition, int pageNum, int pageSize) {
        Class<?> entityClass = entityClass();
        Example example = new Example(entityClass);
        Example.Criteria criteria = example.createCriteria();
        if (condition != null) {
            MetaObject meta = SystemMetaObject.forObject(condition);
            for (EntityColumn column : EntityHelper.getColumns(entityClass)) {
                Object value = meta.getValue(column.getProperty());
                if (value == null || "".equals(value)) {
                    continue;
                }
                Condition rule = column.getEntityField().getAnnotation(Condition.class);
                if (rule != null && rule.exclude()) {
                    continue;
                }
                if (rule != null && "LIKE".equalsIgnoreCase(rule.operator())) {
                    criteria.andLike(column.getProperty(), "%" + value + "%");
                } else {
                    criteria.andEqualTo(column.getProperty(), value);
                }
            }
        }
        PageHelper.startPage(pageNum, pageSize);
        return mapper.selectByExample(example);
    }

    @Override
    public List<T> selectAll(IRequest request) {
        return mapper.selectAll();
    }

    @Override
    public T selectByPrimaryKey(IRequest request, T record) {
        return mapper.selectByPrimaryKey(record);
    }

    /**
     * Writes the row; the columns it leaves empty take the table's defaults.
     */
    @Override
    public T insert(IRequest request, T record) {
        who(request, record, true);
        mapper.insertSelective(record);
        return record;
    }

    @Override
    public T insertSelective(IRequest request, T record) {
        who(request, record, true);
        mapper.insertSelective(record);
        return record;
    }

    @Override
    public T updateByPrimaryKey(IRequest request, T record) {
        who(request, record, false);
        mapper.updateByPrimaryKey(record);
        return record;
    }

    @Override
    public T updateByPrimaryKeySelective(IRequest request, T record) {
        who(request, record, false);
        mapper.updateByPrimaryKeySelective(record);
        return record;
    }

    @Override
    public int deleteByPrimaryKey(T record) {
        return mapper.deleteByPrimaryKey(record);
    }

    @Override
    public List<T> batchUpdate(IRequest request, List<T> list) {
        for (T record : list) {
            String status = record instanceof BaseDTO ? ((BaseDTO) record).get__status() : null;
            if ("add".equals(status)) {
                insertSelective(request, record);
            } else if ("update".equals(status)) {
                if (useSelectiveUpdate()) {
                    updateByPrimaryKeySelective(request, record);
                } else {
                    updateByPrimaryKey(request, record);
                }
            } else if ("delete".equals(status)) {
                deleteByPrimaryKey(record);
            }
        }
        return list;
    }

    @Override
    public int batchDelete(List<T> list) {
        int count = 0;
        for (T record : list) {
            count += deleteByPrimaryKey(record);
        }
        return count;
    }

    private void who(IRequest request, T record, boolean created) {
        if (!(record instanceof BaseDTO)) {
            return;
        }
        BaseDTO dto = (BaseDTO) record;
        IRequest context = request != null ? request : RequestHelper.getCurrentRequest();
        Long userId = context != null ? context.getUserId() : Long.valueOf(-1L);
        Date now = new Date();
        if (created) {
            if (dto.getCreatedBy() == null) {
                dto.setCreatedBy(userId);
            }
            if (dto.getCreationDate() == null) {
                dto.setCreationDate(now);
            }
            if (dto.getObjectVersionNumber() == null) {
                dto.setObjectVersionNumber(1L);
            }
        }
        dto.setLastUpdatedBy(userId);
        dto.setLastUpdateDate(now);
    }
}
