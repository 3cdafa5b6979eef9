/*
 * Extends Marker rather than a typed Mapper, so it carries no entity type and every statement is
 * declared here. It reads the warehouses, unit infos and whareas tied to either one role id or an
 * array of role ids. It also deletes role-unit rows by id lists. The Integer lists returned by
 * getRoleUnitIds and getRoleUnitWhsIds have the same type as the id lists the delete methods take.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Marker;
import com.zennomex.hwms.base.dto.role.RoleUnitDbObject;
import com.zennomex.hwms.base.dto.role.WarehouseRoleMap;
import com.zennomex.hwms.base.dto.role.WarehouseWhareaMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WmsRoleMapper extends Marker {
    Integer getLastInsertId();

    List<Integer> getUserRoles(@Param("userId") int userId);

    List<Integer> getRoleWarehouses(@Param("roleId") int roleId);

    /**
     * Each single-role lookup has an array counterpart whose int array is bound under the key
     * roleIds.
     */
    List<Integer> getRolesWarehouses(@Param("roleIds") int[] roleIds);

    List<WarehouseRoleMap> getRoleUnitInfos(@Param("roleId") int roleId);

    List<WarehouseRoleMap> getRolesUnitInfos(@Param("roleIds") int[] roleIds);

    List<WarehouseWhareaMap> getRoleWhareas(@Param("roleId") int roleId);

    List<WarehouseWhareaMap> getRolesWhareas(@Param("roleIds") int[] roleIds);

    List<WarehouseWhareaMap> getUnitRolesWhareas(@Param("unitId")int unitId,@Param("roleIds") int[] roleIds);

    List<Integer> getRoleUnitIds(@Param("roleUnitObjs") List<RoleUnitDbObject> roleUnitDbObject);

    List<Integer> getRoleUnitWhsIds(@Param("parentIds") List<Integer> parentIds);

    void deleteRoleUnitWhaWithParentIds(@Param("parentIds") List<Integer> parentIds);

    void deleteRoleUnitWhsWithParentIds(@Param("parentIds") List<Integer> parentIds);

    /**
     * The Java argument is named parentIds, but it is bound as ids, and the SQL sees only ids.
     */
    void deleteRoleUnitWithIds(@Param("ids") List<Integer> parentIds);

}
