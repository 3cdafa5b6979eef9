/*
 * Service contract for Organizations that adds a warehouse lookup by respId and langCode to the
 * methods of IBaseService and ProxySelf.
 */
package com.zennomex.hwms.app.organization.service;

import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.app.organization.dto.Organizations;

import java.util.List;

public interface IOrganizationsService extends IBaseService<Organizations>, ProxySelf<IOrganizationsService > {

    List<Organizations> getWarehouseByAccess(long respId, String langCode);

}
