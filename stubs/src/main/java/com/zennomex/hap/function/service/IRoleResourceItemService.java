/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.function.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.function.dto.MenuItem;

import java.util.List;

public interface IRoleResourceItemService {

    /**
     * The function as one node whose children are its button items, checked where the role has
     * them.
     */
    List<MenuItem> queryResourceItems(IRequest request, Long roleId, Long functionId);
}
