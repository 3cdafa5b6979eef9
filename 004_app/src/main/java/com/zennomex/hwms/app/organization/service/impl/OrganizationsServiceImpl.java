/*
 * Spring service that inherits the generic Organizations operations from BaseServiceImpl and
 * passes warehouse lookups straight to OrganizationsMapper. The class-level @Transactional makes
 * each public method run inside a Spring-managed transaction.
 */
package com.zennomex.hwms.app.organization.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.organization.dto.Organizations;
import com.zennomex.hwms.app.organization.mapper.OrganizationsMapper;
import com.zennomex.hwms.app.organization.service.IOrganizationsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OrganizationsServiceImpl extends BaseServiceImpl<Organizations> implements IOrganizationsService {

    @Autowired
    private OrganizationsMapper organizationsMapper;

    @Override
    public List<Organizations> getWarehouseByAccess(long respId, String langCode) {
        return organizationsMapper.getWarehouseByAccess(respId,langCode);
    }
}
