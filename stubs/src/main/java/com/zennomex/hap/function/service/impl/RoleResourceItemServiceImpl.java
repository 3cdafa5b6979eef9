/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.function.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.function.dto.MenuItem;
import com.zennomex.hap.function.mapper.RoleResourceItemMapper;
import com.zennomex.hap.function.service.IRoleResourceItemService;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The button items of a function (the items whose owner resource is the function) with the
 * grants of a role from sys_role_resource_item.
 */
@Service
public class RoleResourceItemServiceImpl implements IRoleResourceItemService {

    @Autowired
    private RoleResourceItemMapper roleResourceItemMapper;

    @Override
    public List<MenuItem> queryResourceItems(IRequest request, Long roleId, Long functionId) {
        MenuItem function = new MenuItem();
        function.setId(functionId);
        function.setChildren(roleResourceItemMapper.selectItemsOfFunction(roleId, functionId));
        return Collections.singletonList(function);
    }
}
