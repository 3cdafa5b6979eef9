/*
 * MyBatis mapper for Organizations. getWarehouseByAccess binds its arguments under the names
 * respId and langCode, and selectOrganization takes a filled Organizations as its parameter.
 */
package com.zennomex.hwms.app.organization.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.organization.dto.Organizations;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrganizationsMapper extends Mapper<Organizations>{

    List<Organizations> getWarehouseByAccess(@Param("respId") long respId, @Param("langCode") String langCode);
    
    List<Organizations> selectOrganization(Organizations organizations);
}
