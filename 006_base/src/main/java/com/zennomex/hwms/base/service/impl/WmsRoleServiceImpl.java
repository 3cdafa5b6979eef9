/*
 * Manages role data scopes and operation permissions. Reads fetch rows that link role units to
 * warehouses and warehouse areas, sort them, and fold them into a tree: UserUnitRoleItem, then
 * UserUnitWhareaRoleItem, then area ids. setWarehouseRoles deletes the existing three levels,
 * children first, and reinserts the tree, chaining each parent id from getLastInsertId.
 * setUserOwners and setOperators reconcile stored rows against a desired list by inserting,
 * updating and deleting. getRolesPageOperators merges flags so an operation stays enabled only if
 * every role that lists it enables it.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hwms.base.dto.role.FunctionOpDbObject;
import com.zennomex.hwms.base.dto.role.FunctionOpItem;
import com.zennomex.hwms.base.dto.role.RoleUnitDbObject;
import com.zennomex.hwms.base.dto.role.RoleUnitWhsDbObject;
import com.zennomex.hwms.base.dto.role.RoleUnitWhsWhaDbObject;
import com.zennomex.hwms.base.dto.role.UserOwnerDbObject;
import com.zennomex.hwms.base.dto.role.UserUnitRoleItem;
import com.zennomex.hwms.base.dto.role.UserUnitWhareaRoleItem;
import com.zennomex.hwms.base.dto.role.WarehouseRoleMap;
import com.zennomex.hwms.base.dto.role.WarehouseWhareaMap;
import com.zennomex.hwms.base.mapper.FunctionOpMapper;
import com.zennomex.hwms.base.mapper.RoleUnitMapper;
import com.zennomex.hwms.base.mapper.RoleUnitWhsMapper;
import com.zennomex.hwms.base.mapper.RoleUnitWhsWhaMapper;
import com.zennomex.hwms.base.mapper.UserOwnersMapper;
import com.zennomex.hwms.base.mapper.WmsRoleMapper;
import com.zennomex.hwms.base.service.IWmsRoleService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import jodd.util.Util;

import net.logstash.logback.encoder.org.apache.commons.lang.ArrayUtils;
import net.logstash.logback.encoder.org.apache.commons.lang.NullArgumentException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WmsRoleServiceImpl implements IWmsRoleService {

	@Autowired
	private WmsRoleMapper roleMapper;

	@Autowired
	private RoleUnitMapper roleUnitMapper;

	@Autowired
	private RoleUnitWhsMapper roleUnitWhsMapper;

	@Autowired
	private RoleUnitWhsWhaMapper roleUnitWhsWhaMapper;

	@Autowired
	private UserOwnersMapper userOwnersMapper;

	@Autowired
	private FunctionOpMapper functionOpMapper;

	/**
	 * Role ids are deduplicated before the query. A unitId of 0 selects areas across all units,
	 * and any other value restricts them to that unit.
	 */
	private List<UserUnitRoleItem> innerGetRolesWarehouses(int userId, int unitId) {

		List<Integer> roles = roleMapper.getUserRoles(userId).stream().distinct().collect(Collectors.toList());
		int[] tempRoles = ArrayUtils.toPrimitive(roles.toArray(new Integer[roles.size()]));

		List<WarehouseWhareaMap> whareaMaps = (unitId == 0 ? roleMapper.getRolesWhareas(tempRoles)
				: roleMapper.getUnitRolesWhareas(unitId, tempRoles)).stream()
						.sorted((o1, o2) -> Compare(o1, o2)).collect(Collectors.toList());

		return ConvertToUnitRoleItem(whareaMaps);
	}

	/**
	 * Orders ascending by role unit id, then by role-unit-warehouse id. For example, (1,5) comes
	 * before (2,3), and (2,3) before (2,4).
	 */
	private Integer Compare(WarehouseWhareaMap o1, WarehouseWhareaMap o2) {
		if (o1.getRoleUnitId() != o2.getRoleUnitId()) {
			return Integer.valueOf(o1.getRoleUnitId()).compareTo(Integer.valueOf(o2.getRoleUnitId()));
		}

		return Integer.valueOf(o1.getRoleUnitWhsId()).compareTo(Integer.valueOf(o2.getRoleUnitWhsId()));
	}

	/**
	 * Builds one UserUnitRoleItem per distinct role unit id, in first-seen order, which callers
	 * make sorted. Company, role and unit come from the first row with that id. Child rows, those
	 * whose parentRoleUnitId equals it, are grouped by role-unit-warehouse id, giving one
	 * warehouse entry per group. groupingBy yields a HashMap, so warehouse entry order is not
	 * guaranteed.
	 */
	private List<UserUnitRoleItem> ConvertToUnitRoleItem(List<WarehouseWhareaMap> whareaMaps) {
		List<UserUnitRoleItem> result = new ArrayList<UserUnitRoleItem>();
		List<Integer> roleUnitIds = whareaMaps.stream().map(x -> x.getRoleUnitId()).distinct().collect(Collectors.toList());

		for (int j = 0; j < roleUnitIds.size(); j++) {
			Integer roleUnitId = roleUnitIds.get(j);
			List<WarehouseWhareaMap> subItems = whareaMaps.stream()
					.filter(x -> x.getParentRoleUnitId() == roleUnitId).collect(Collectors.toList());
			UserUnitRoleItem userUnitRoleItem = new UserUnitRoleItem();
			// get() cannot fail here because roleUnitId was taken from these same rows.
			WarehouseWhareaMap first = whareaMaps.stream().filter(x -> x.getRoleUnitId() == roleUnitId).findFirst()
					.get();
			userUnitRoleItem.setCompanyId(first.getCompanyId());
			userUnitRoleItem.setRoleId(first.getRoleId());
			userUnitRoleItem.setUnitId(first.getUnitId());

			Map<Integer, List<WarehouseWhareaMap>> subWhsItems = subItems.stream()
					.collect(Collectors.groupingBy(a -> a.getRoleUnitWhsId()));
			for (Map.Entry<Integer, List<WarehouseWhareaMap>> entry : subWhsItems.entrySet()) {
				UserUnitWhareaRoleItem userUnitWhareaRoleItem = new UserUnitWhareaRoleItem();
				userUnitWhareaRoleItem.setWarehouseId(entry.getValue().stream().findFirst().get().getWarehouseId());
				// Rows in one group with area ids 0, 7 and 9 give a detail list of [7, 9]. A group
				// with only 0 gives an empty list.
				userUnitWhareaRoleItem.setWarehouseDetail(
						entry.getValue().stream().map(x -> x.getWhareaId()).filter(x -> x != 0) // 去掉id为0的项
								.collect(Collectors.toList()));

				userUnitRoleItem.getWarehouseDetail().add(userUnitWhareaRoleItem);
			}

			result.add(userUnitRoleItem);
		}

		return result;
	}

	@Override
	public List<Integer> getUserUnits(int userId) {
		List<Integer> roles = roleMapper.getUserRoles(userId);

		List<WarehouseRoleMap> roleInfos = roleMapper
				.getRolesUnitInfos(ArrayUtils.toPrimitive(roles.toArray(new Integer[roles.size()])));

		return roleInfos.stream().map(x -> x.getUnitId()).distinct().collect(Collectors.toList());
	}

	@Override
	public List<UserUnitRoleItem> getUserWarehouse(int userId) {
		return innerGetRolesWarehouses(userId, 0);
	}

	@Override
	public List<UserUnitRoleItem> getUserWarehouseInUnit(int userId, int unitId) {
		return innerGetRolesWarehouses(userId, unitId);
	}

	@Override
	public List<UserUnitRoleItem> getRolesWarehouse() {
		// Both arguments are 0, so the all-units query branch is used.
		return innerGetRolesWarehouses(0, 0);
	}

	@Override
	public List<UserUnitRoleItem> getRoleWarehouse(int roleId) {
		List<WarehouseWhareaMap> whareaMaps = roleMapper.getRoleWhareas(roleId).stream()
				.sorted((o1, o2) -> Compare(o1, o2)).collect(Collectors.toList());
		return ConvertToUnitRoleItem(whareaMaps);
	}

	@Override
	public List<Long> getUserOwners(Long userId) {
		// The anonymous subclass sets only the user id on the query object, so the result is that
		// user's owner rows mapped to owner ids.
		return userOwnersMapper.select(new UserOwnerDbObject() {
			{
				setUserId(userId);
			}
		}).stream().map(x -> x.getOwnerId()).collect(Collectors.toList());
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void setUserOwners(Long userId, List<Long> ownerIds) {
		// A null list is rejected, while an empty list removes all of the user's owners.
		if (ownerIds == null) {
			throw new NullArgumentException("ownerIds");
		}

		List<UserOwnerDbObject> datas = userOwnersMapper.select(new UserOwnerDbObject() {
			{
				setUserId(userId);
			}
		});
		// First inserts each requested owner not already stored. Util.equals compares Long values,
		// not references. The stored snapshot is not refreshed, so an id repeated in ownerIds is
		// inserted once per occurrence.
		for (Long oid : ownerIds) {
			if (datas.stream().anyMatch(x -> Util.equals(x.getOwnerId(), oid))) {
				continue;
			}
			userOwnersMapper.insert(new UserOwnerDbObject() {
				{
					setUserId(userId);
					setOwnerId(oid);
					set__status("add");
				}
			});
		}

		// Then deletes stored rows whose owner is not requested. For example, stored {1,2} and
		// requested {2,3} inserts 3 and deletes 1.
		for (UserOwnerDbObject og : datas) {
			if (ownerIds.stream().anyMatch(x -> Util.equals(x, og.getOwnerId()))) {
				continue;
			}
			userOwnersMapper.deleteByPrimaryKey(og.getId());
		}
	}

	private List<FunctionOpItem> getOperators(FunctionOpDbObject queryObj) {
		// The enabled flag is true only when the stored value is exactly 1; null or any other
		// number gives false.
		return functionOpMapper.select(queryObj).stream().map(x -> new FunctionOpItem() {
			{
				setOpKey(x.getOpKey());
				setEnabled(x.getEnabled() != null && x.getEnabled().intValue() == 1);
				setPageKey(x.getPageKey());
			}
		}).collect(Collectors.toList());
	}

	@Override
	public List<FunctionOpItem> getRoleOperators(Long roleId) {
		return getOperators(new FunctionOpDbObject() {
			{
				setRoleId(roleId);
			}
		});
	}

	@Override
	public void setRoleOperators(Long roleId, List<FunctionOpItem> ops) {
		if (ops == null) {
			throw new NullArgumentException("ops");
		}
		setOperators(new FunctionOpDbObject() {
			{
				setRoleId(roleId);
			}
		}, ops);
	}

	@Override
	public List<FunctionOpItem> getRolePageOperators(Long roleId, String pageKey) {
		return getOperators(new FunctionOpDbObject() {
			{
				setRoleId(roleId);
				setPageKey(pageKey);
			}
		});
	}

	@Override
	public List<FunctionOpItem> getRolesPageOperators(List<Long> roleIds, String pageKey) {
		// Gathers every role's operations for the page, then merges them by opKey. The first
		// occurrence is copied into a new item, and later ones AND their flag into it. If role A
		// enables "save" and role B disables it, "save" ends up disabled; an operation listed by
		// one role keeps that role's flag.
		List<FunctionOpItem> localResults = new LinkedList<>();
		for (Long roleId : roleIds) {
			List<FunctionOpItem> items = getRolePageOperators(roleId, pageKey);
			localResults.addAll(items);
		}
		List<FunctionOpItem> results = new LinkedList<>();
		for (FunctionOpItem oi : localResults) {
			Optional<FunctionOpItem> opItem = results.stream().filter(x -> x.getOpKey().equals(oi.getOpKey()))
					.findFirst();
			if (opItem.isPresent()) {
				FunctionOpItem foi = opItem.get();
				foi.setEnabled(oi.getEnabled() && opItem.get().getEnabled());
				continue;
			}
			results.add(new FunctionOpItem() {
				{
					setOpKey(oi.getOpKey());
					setEnabled(oi.getEnabled());
					setPageKey(pageKey);
				}
			});
		}

		return results;
	}

	/**
	 * Rows matching query are reconciled against ops by opKey and pageKey together. A matching row
	 * whose flag already agrees is left alone. A differing or null flag is updated to 1 or 0. A
	 * missing pair is inserted with the query's role id. Stored rows absent from ops are deleted
	 * afterwards.
	 */
	private void setOperators(FunctionOpDbObject query, List<FunctionOpItem> ops) {
		List<FunctionOpDbObject> datas = functionOpMapper.select(query);
		for (FunctionOpItem oid : ops) {
			Optional<FunctionOpDbObject> optionFop = datas.stream().filter(x -> Util.equals(x.getOpKey(), oid.getOpKey())
					&& Util.equals(x.getPageKey(), oid.getPageKey())).findFirst();
			if (optionFop.isPresent()) {
				FunctionOpDbObject dbObj = optionFop.get();
				// For example, stored 1 with requested true is skipped, while stored 0 or null
				// with requested true is rewritten as 1.
				if (dbObj.getEnabled() != null && oid.getEnabled() == (dbObj.getEnabled() == 1)) {
					continue;
				}
				dbObj.setEnabled(oid.getEnabled() ? 1 : 0);
				functionOpMapper.updateByPrimaryKey(dbObj);
				continue;
			}
			functionOpMapper.insert(new FunctionOpDbObject() {
				{
					setRoleId(query.getRoleId());
					setPageKey(oid.getPageKey());
					setOpKey(oid.getOpKey());
					setEnabled(oid.getEnabled() ? 1 : 0);
					set__status("add");
				}
			});
		}

		for (FunctionOpDbObject og : datas) {
			if (ops.stream().anyMatch(x -> Util.equals(x.getOpKey(), og.getOpKey())
					&& Util.equals(x.getPageKey(), og.getPageKey()))) {
				continue;
			}
			functionOpMapper.deleteByPrimaryKey(og.getId());
		}
	}

	@Override
	public void setRolePageOperators(Long roleId, String pageKey, List<FunctionOpItem> ops) {
		if (ops == null) {
			throw new NullArgumentException("ops");
		}
		setOperators(new FunctionOpDbObject() {
			{
				setRoleId(roleId);
				setPageKey(pageKey);
			}
		}, ops);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void setWarehouseRoles(List<UserUnitRoleItem> warehouseRoles) {
		// A unit id of 0 means clear. That item must then be the only one and carry no warehouses,
		// which is why index 0 can be read directly.
		if (warehouseRoles == null) {
			throw new IllegalArgumentException("warehouseRoles 不能为空");
		}

		boolean isClear = false;
		if (warehouseRoles.stream().anyMatch(x -> x.getUnitId() == 0)) {
			if (warehouseRoles.size() > 1 || warehouseRoles.get(0).getWarehouseDetail().size() > 0) {
				throw new IllegalArgumentException("warehouseRoles值错误,要清空权限则必须不能有其它项.");
			}
			isClear = true;
		}

		List<RoleUnitDbObject> getIdsCond = warehouseRoles.stream().map(x -> new RoleUnitDbObject() {
			{
				setRoleId(x.getRoleId());
				setUnitId(x.getUnitId());
				setCompanyId(x.getCompanyId());
			}
		}).collect(Collectors.toList());

		// Existing role unit ids are resolved from the role, unit and company of each incoming
		// item.
		List<Integer> roleUnitIds = roleMapper.getRoleUnitIds(getIdsCond);
		List<Integer> roleUnitWhsIds = new LinkedList<Integer>();

		// Deletion runs children first: areas under the warehouse links, then the warehouse links,
		// then the role units. Each step is skipped when its id list is empty.
		if (roleUnitIds.size() > 0) {
			roleUnitWhsIds = roleMapper.getRoleUnitWhsIds(roleUnitIds);
		}
		if (roleUnitWhsIds.size() > 0) {
			roleMapper.deleteRoleUnitWhaWithParentIds(roleUnitWhsIds);
		}
		if (roleUnitIds.size() > 0) {
			roleMapper.deleteRoleUnitWhsWithParentIds(roleUnitIds);
		}
		if (roleUnitIds.size() > 0) {
			roleMapper.deleteRoleUnitWithIds(roleUnitIds);
		}

		if (isClear) {
			return;
		}

		for (UserUnitRoleItem item : warehouseRoles) {
			RoleUnitDbObject main = new RoleUnitDbObject();
			main.setCompanyId(item.getCompanyId());
			main.setRoleId(item.getRoleId());
			main.setUnitId(item.getUnitId());
			roleUnitMapper.insert(main);
			// Read right after the insert, this is the new role unit's id, used as the parent of
			// its warehouse rows. No other insert may come between the two.
			int parentId = roleMapper.getLastInsertId();
			for (UserUnitWhareaRoleItem subItem : item.getWarehouseDetail()) {
				RoleUnitWhsDbObject subItem1 = new RoleUnitWhsDbObject();
				subItem1.setParentId(parentId);
				subItem1.setWarehouseId(subItem.getWarehouseId());
				roleUnitWhsMapper.insert(subItem1);
				// In the same way, this is the new warehouse link's id, and each of its area ids
				// becomes a child row under it.
				int localParentId = roleMapper.getLastInsertId();
				for (Integer subSubItem : subItem.getWarehouseDetail()) {
					RoleUnitWhsWhaDbObject subItem2 = new RoleUnitWhsWhaDbObject();
					subItem2.setParentId(localParentId);
					subItem2.setWhareaId(subSubItem);
					roleUnitWhsWhaMapper.insert(subItem2);
				}
			}
		}
	}

}
