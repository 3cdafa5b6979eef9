/*
 * Declares reads and writes of role assignments keyed by user or role, covering units, warehouses,
 * owners and function operators, with setters paired with getters of the same item types.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hwms.base.dto.role.FunctionOpItem;
import com.zennomex.hwms.base.dto.role.UserUnitRoleItem;

import java.util.List;

public interface IWmsRoleService {

    List<Integer> getUserUnits(int userId);

    List<UserUnitRoleItem> getUserWarehouse(int userId);

    List<UserUnitRoleItem> getUserWarehouseInUnit(int userId, int unitId);

    void setWarehouseRoles(List<UserUnitRoleItem> roleRecords);

    List<UserUnitRoleItem> getRolesWarehouse();

    List<UserUnitRoleItem> getRoleWarehouse(int roleId);

    /**
     * The user id is a Long here but an int in the unit and warehouse lookups above.
     */
    List<Long> getUserOwners(Long userId);

    void setUserOwners(Long userId, List<Long> ownerIds);

    List<FunctionOpItem> getRoleOperators(Long roleId);

    void setRoleOperators(Long roleId, List<FunctionOpItem> rfr);

    List<FunctionOpItem> getRolePageOperators(Long roleId, String functionUuid);

    /**
     * Plural counterpart of getRolePageOperators, taking a list of role ids instead of one.
     */
    List<FunctionOpItem> getRolesPageOperators(List<Long> roleIds, String functionUuid);

    void setRolePageOperators(Long roleRowId, String functionUuid, List<FunctionOpItem> userOperators);

}
