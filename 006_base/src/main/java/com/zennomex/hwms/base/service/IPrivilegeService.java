/*
 * Declares one lookup that turns a request context and a WmsPrivilege filter into menu items.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.function.dto.MenuItem;
import com.zennomex.hwms.base.dto.role.WmsPrivilege;

import java.util.List;

public interface IPrivilegeService {
    public List<MenuItem> selectAllPrivilege(IRequest requestContext, WmsPrivilege wmsPrivilege);
}
