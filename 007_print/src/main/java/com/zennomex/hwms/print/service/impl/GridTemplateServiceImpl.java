/*
 * Saves a grid's column layout in one transaction that rolls back on any Exception. The posted
 * columns become a JSON array, and the template row for the first column's function and employee
 * is found by id or by search. That row is then updated, or a new one is inserted.
 */
package com.zennomex.hwms.print.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.print.dto.GridTemplate;
import com.zennomex.hwms.print.mapper.GridTemplateMapper;
import com.zennomex.hwms.print.service.IGridTemplateService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GridTemplateServiceImpl extends BaseServiceImpl<GridTemplate> implements IGridTemplateService {

    @Autowired
    private GridTemplateMapper gridTemplateMapper;

    @Override
    public ResponseData saveLayout(IRequest requestContext, List<GridTemplate> dto) {
        JSONArray layout = new JSONArray();
        for (GridTemplate column : dto) {
            // new JSONObject(true) keeps keys in insertion order, so each entry reads field,
            // number, width, locked, e.g. {"field":"sku","number":1,"width":120,"locked":false}.
            JSONObject item = new JSONObject(true);
            item.put("field", column.getColumnfield());
            item.put("number", column.getColumnnumber());
            item.put("width", column.getColumnwidth());
            item.put("locked", column.getColumnlocked());
            layout.add(item);
        }
        // Only the first column's id, function id and employee id pick the row. An empty list
        // throws IndexOutOfBoundsException here, before any read or write.
        GridTemplate first = dto.get(0);
        GridTemplate template = null;
        if (first.getId() != null) {
            template = gridTemplateMapper.selectByPrimaryKey(first);
        } else {
            for (GridTemplate row : gridTemplateMapper.queryAll(first)) {
                // Objects.equals lets a null id match a null id, and the loop stops at the first
                // match.
                if (Objects.equals(row.getFunctionId(), first.getFunctionId()) && Objects.equals(row.getEmployeeId(), first.getEmployeeId())) {
                    template = row;
                    break;
                }
            }
        }
        if (template == null) {
            template = new GridTemplate();
            template.setFunctionId(first.getFunctionId());
            template.setEmployeeId(first.getEmployeeId());
            template.setEnabledFlag("Y");
            template.setColumnTemplate(layout.toJSONString());
            insertSelective(requestContext, template);
        } else {
            // An existing row keeps its function, employee and enabled flag; only its layout
            // changes.
            template.setColumnTemplate(layout.toJSONString());
            updateByPrimaryKeySelective(requestContext, template);
        }
        return new ResponseData(Collections.singletonList(template));
    }
}
