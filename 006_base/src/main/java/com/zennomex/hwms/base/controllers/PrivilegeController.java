/*
 * Serves the privilege screen: one endpoint returns the menu tree, and the other saves which
 * units, warehouses and wharea rows a role may use. getPrivilegeList loads every menu item and,
 * when a role id is given, marks the items the role already holds through updateMenuCheck. submit
 * groups the posted entries by unit into one UserUnitRoleItem per unit, each with a list of
 * warehouse items that carry wharea ids. When the first entry has search filter text, submit
 * merges that list into the role's saved grants instead of replacing them. The result is written
 * with wmsRoleService.setWarehouseRoles.
 */
package com.zennomex.hwms.base.controllers;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.exception.BaseException;
import com.zennomex.hap.function.dto.MenuItem;
import com.zennomex.hap.system.controllers.BaseController;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.dto.role.RoleUnitWhsWhaParamMap;
import com.zennomex.hwms.base.dto.role.UserUnitRoleItem;
import com.zennomex.hwms.base.dto.role.UserUnitWhareaRoleItem;
import com.zennomex.hwms.base.dto.role.WmsPrivilege;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.mapper.WarehouseMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.IPrivilegeService;
import com.zennomex.hwms.base.service.IWmsRoleService;
import com.zennomex.hwms.common.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/sys/base/privilege")
public class PrivilegeController extends BaseController {

	@Autowired
	private IPrivilegeService privilegeService;

	@Autowired
	private IWmsRoleService wmsRoleService;

	/**
	 * The three mappers are used only by submit's filter step, to find the enabled units,
	 * warehouses and wharea rows that match the search text.
	 */
	@Autowired
	private UnitMapper orgUnitMapper;

	@Autowired
	private WarehouseMapper warehouseMapper;

	@Autowired
	private WhareaMapper whareaMapper;

	/**
	 * Returns the whole menu tree whatever the role, and only the checked flags depend on roleId.
	 */
	@RequestMapping(value = "/query",method=RequestMethod.POST)
	@ResponseBody
	public ResponseData getPrivilegeList(HttpServletRequest request, WmsPrivilege dto,@RequestParam(required = false) Long roleId) throws BaseException {

		//菜单 按钮显示

		IRequest requestContext = createRequestContext(request);

		//默认展示所有
		List<MenuItem> menus = privilegeService.selectAllPrivilege(requestContext, dto);

		// The role id is narrowed to int because the role service takes an int key.
		if (roleId!=null){
			//角色授权 菜单选中状态更新
			List<UserUnitRoleItem> lisUR = wmsRoleService.getRoleWarehouse(new Long(roleId).intValue());

			// A role with no saved grants leaves every menu item with its checked flag untouched.
			if(lisUR!=null && lisUR.size()>0){
				updateMenuCheck(menus,lisUR);
			}
		}

		return new ResponseData(menus);
	}

	@RequestMapping("/submit")
	@ResponseBody
	public ResponseData submit(HttpServletRequest request, @RequestBody List<RoleUnitWhsWhaParamMap> ruwhps) {
		// Only a null body is rejected here; every later step reads ruwhps.get(0) for the role id
		// and the filter fields.
		if (ruwhps==null) {
			throw new IllegalArgumentException("角色不能为空");
		}
		//1、将实体类转化成UserUnitRoleItem（单位、仓库、库区）的格式
		//2、有权限的，保存进数据库。没有的，删除信息
		ResponseData responseData = new ResponseData();
		boolean result = true;
		String msg = "" ;
		List<UserUnitRoleItem> lisuri = new ArrayList<>();

		HttpSession session = request.getSession(false);

		//取出单位
		List<Long> lisruwp = ruwhps.stream().map(x -> x.getUnitId()).distinct().collect(Collectors.toList());
		// The search filter fields are read only from the first entry, which stands for the whole
		// request.
		boolean filtered = hasFilter(ruwhps.get(0));
		if (filtered) {
			lisruwp.removeIf(x -> x == null);
		}
		// If there is no unit id and no search filter, an item holding only the role id is saved,
		// and every id list in the session is set to the single value -1.
		if(!filtered && (lisruwp==null || lisruwp.size()<=0 || lisruwp.get(0)==null)){
			UserUnitRoleItem uri = new UserUnitRoleItem();
			uri.setRoleId(new Long(ruwhps.get(0).getRoleId()).intValue());
			lisuri.add(uri);
			try {
				wmsRoleService.setWarehouseRoles(lisuri);
			}catch (Exception e){
				e.printStackTrace();
				result = false;
				msg = e.getMessage();
			}

			Long[] Ids = {new Long("-1")};
			session.setAttribute("unitIds", Ids);
			session.setAttribute("companyIds", Ids);
			session.setAttribute("warehouseIds", Ids);
			session.setAttribute("whareaIds", Ids);

			// This path returns without a message, unlike the normal path, which sets both message
			// and success.
			return new ResponseData(result);
		}
		//按照单位循环
		for (Long unitId : lisruwp) {
			//选择对应的unit或warehouse或whs
			List<RoleUnitWhsWhaParamMap> unitObj = ruwhps.stream().filter(x -> x.getUnitId().intValue() == unitId.intValue()).collect(Collectors.toList());

			// The index only keeps the loop running: each pass takes wharea, then warehouse, then
			// unit entries out of unitObj, so after one pass with just these types the list is
			// empty and the reset index ends the loop.
			int i = unitObj.size() - 1;
			UserUnitRoleItem uri = new UserUnitRoleItem();
			//角色只需要设置一回
			uri.setRoleId(new Long(ruwhps.get(0).getRoleId()).intValue());

			// Warehouse items for this unit, one per wharea entry and one per warehouse-only
			// entry, so a warehouse can appear more than once.
			List<UserUnitWhareaRoleItem> warehouseDetail = new ArrayList<>();

			for (; i >= 0; i--) {
				// Each wharea entry's uwhwa is split on "~" into company, unit, warehouse and
				// wharea ids; for example entries "1~5~7~9" and "1~5~7~10" give two warehouse-7
				// items holding [9] and [10], and set company 1 and unit 5 on the unit item.
				List<RoleUnitWhsWhaParamMap> param1 = unitObj.stream().filter(x -> x.getType().equalsIgnoreCase("wharea")).collect(Collectors.toList());//库区
				if (param1 != null && param1.size() > 0) {
					param1.forEach(item3 -> {
						UserUnitWhareaRoleItem uuwri = new UserUnitWhareaRoleItem();
						String[] lis = item3.getUwhwa().split("~");
						uri.setCompanyId(new Long(lis[0]).intValue());
						uri.setUnitId(new Long(lis[1]).intValue());
						uuwri.setWarehouseId(new Long(lis[2]).intValue());
						uuwri.getWarehouseDetail().add(new Long(lis[3]).intValue());

						warehouseDetail.add(uuwri);
						// A warehouse entry covered by a selected wharea is dropped so the
						// warehouse step below does not add it again as a warehouse with no wharea
						// ids.
						List<RoleUnitWhsWhaParamMap> whsMap = unitObj.stream().filter(x -> x.getType().equalsIgnoreCase("warehouse") && x.getId().equals((long) uuwri.getWarehouseId())).collect(Collectors.toList());
						if (whsMap != null && whsMap.size() > 0) {
							unitObj.removeAll(whsMap);
						}
						List<RoleUnitWhsWhaParamMap> unitMap = unitObj.stream().filter(x -> x.getType().equalsIgnoreCase("unit") && x.getId().equals((long) uri.getUnitId())).collect(Collectors.toList());
						if (unitMap != null && unitMap.size() > 0) {
							unitObj.removeAll(unitMap);
						}

					});
				}
				// Removing the processed wharea entries keeps the warehouse and unit steps from
				// seeing them.
				unitObj.removeAll(param1);

				// Remaining warehouse entries, those with no selected wharea, become warehouse
				// items with an empty wharea list.
				List<RoleUnitWhsWhaParamMap> param2 = unitObj.stream().filter(x -> x.getType().equalsIgnoreCase("warehouse")).collect(Collectors.toList());//仓库
				if (param2 != null && param2.size() > 0) {
					param2.forEach(item3 -> {
						UserUnitWhareaRoleItem uuwri = new UserUnitWhareaRoleItem();
						String[] lis = item3.getUwhwa().split("~");
						uri.setCompanyId(new Long(lis[0]).intValue());
						uri.setUnitId(new Long(lis[1]).intValue());
						uuwri.setWarehouseId(new Long(lis[2]).intValue());

						warehouseDetail.add(uuwri);

						List<RoleUnitWhsWhaParamMap> unitMap = unitObj.stream().filter(x -> x.getType().equalsIgnoreCase("unit") && x.getId().equals((long) uri.getUnitId())).collect(Collectors.toList());
						if (unitMap != null && unitMap.size() > 0) {
							unitObj.removeAll(unitMap);
						}
					});
				}
				unitObj.removeAll(param2);

				// Unit entries add no warehouse item; they only set the company and unit ids, for
				// a unit chosen with nothing under it.
				List<RoleUnitWhsWhaParamMap> param3 = unitObj.stream().filter(x -> x.getType().equalsIgnoreCase("unit")).collect(Collectors.toList());//单位
				if (param3 != null && param3.size() > 0) {
					param3.forEach(item3 -> {
						String[] lis = item3.getUwhwa().split("~");
						uri.setCompanyId(new Long(lis[0]).intValue());
						uri.setUnitId(new Long(lis[1]).intValue());
					});
				}
				unitObj.removeAll(param3);
				i = unitObj.size() - 1;
			}

			// The detail list is set once after the loop, so every entry of this unit ends up on
			// the same item.
			uri.setWarehouseDetail(warehouseDetail);
			lisuri.add(uri);
		}
		try {
			// -----------------------获得当前用户有权限的单位、仓库、库区集合---------------------------------- begin
			String unitCode = ruwhps.get(0).getUnitCode();
			// A unit, warehouse or wharea code or name on the first entry means the screen showed
			// a filtered view.
			String unitName = ruwhps.get(0).getName();
			String warehouseCode = ruwhps.get(0).getWarehouseCode();
			String warehouseName = ruwhps.get(0).getWarehouseName();
			String whareaCode = ruwhps.get(0).getWhareaCode();
			String whareaName = ruwhps.get(0).getWhareaName();

			// Without a filter this list stays empty, the merge below is skipped, and the posted
			// selection replaces the role's grants as a whole.
			List<UserUnitRoleItem> userUnitRoleItemList = new ArrayList<>();

			if (Utils.IsNotNull(whareaCode) || Utils.IsNotNull(whareaName) || Utils.IsNotNull(warehouseCode) || Utils.IsNotNull(warehouseName) || Utils.IsNotNull(unitCode) || Utils.IsNotNull(unitName)) {

				// With a filter, the role's saved grants are loaded so that rows hidden by the
				// filter keep their state.
				userUnitRoleItemList = wmsRoleService.getRoleWarehouse(new Long(ruwhps.get(0).getRoleId()).intValue());

				// 定义条件
				List<WmsUnit> lisUnit = new ArrayList<>();
				List<Warehouse> lisWarehouse = new ArrayList<>();
				List<Wharea> lisWharea = new ArrayList<>();


				if (!Utils.IsNotNull(whareaCode) && Utils.IsNotNull(whareaName)) {

				}
				// 库区判断
				if ((userUnitRoleItemList != null && userUnitRoleItemList.size() > 0) && (Utils.IsNotNull(whareaCode) || Utils.IsNotNull(whareaName))) {
					// For each saved warehouse, the wharea rows in it that match the filter are
					// dropped from the saved ids, because the posted list already holds the new
					// state of those rows; non-matching ids stay.
					for (int i = userUnitRoleItemList.size() - 1; i >= 0; i--) {
						List<UserUnitWhareaRoleItem> userUnitWhareaRoleItemList = userUnitRoleItemList.get(i).getWarehouseDetail();
						if (userUnitRoleItemList.size() > 0) {
							for (int j = userUnitWhareaRoleItemList.size() - 1; j >= 0; j--) {
								String wId = String.valueOf(userUnitWhareaRoleItemList.get(j).getWarehouseId());
								//使用新的仓库ID和库区编码过滤查询
								lisWharea = whareaMapper.queryAll(new Wharea() {{
									setEnabledFlag("Y");
									setWarehouseId(Long.valueOf(wId));
									setWhareaCode(whareaCode);
									setWhareaName(whareaName);
								}});
								if (lisWharea != null && lisWharea.size() > 0) {
									List<Integer> integerList = userUnitWhareaRoleItemList.get(j).getWarehouseDetail();
									if (integerList.size() > 0) {
										for (int k = integerList.size() - 1; k >= 0; k--) {
											String whareaId = integerList.get(k).toString();
											long count = lisWharea.stream().filter(x -> x.getId().equals(Long.valueOf(whareaId))).count();
											if (count > 0) {
												// The list is walked from the end, so removing an
												// entry does not shift the ones still to be checked.
												integerList.remove(integerList.get(k));
											}
										}
									}
								}
							}
						}
					}
				}

				// 仓库判断
				if ((userUnitRoleItemList != null && userUnitRoleItemList.size() > 0) && (Utils.IsNotNull(warehouseCode) || Utils.IsNotNull(warehouseName))) {
					// The same rule for warehouses: saved warehouse items whose id matches an
					// enabled warehouse of that unit under the filter are dropped, with their
					// wharea ids.
					for (int i = userUnitRoleItemList.size() - 1; i >= 0; i--) {
						List<UserUnitWhareaRoleItem> userUnitWhareaRoleItemList = userUnitRoleItemList.get(i).getWarehouseDetail();
						if (userUnitRoleItemList.size() > 0) {
							String uId = String.valueOf(userUnitRoleItemList.get(i).getUnitId());
							lisWarehouse = warehouseMapper.queryAll(new Warehouse() {{
								setEnabledFlag("Y");
								setUnitId(Long.valueOf(uId));
								setWarehouseCode(warehouseCode);
								setWarehouseName(warehouseName);
							}});
							if (lisWarehouse != null && lisWarehouse.size() > 0) {
								for (int j = userUnitWhareaRoleItemList.size() - 1; j >= 0; j--) {
									String warehouseId = String.valueOf(userUnitWhareaRoleItemList.get(j).getWarehouseId());
									long count = lisWarehouse.stream().filter(x -> x.getId().equals(Long.valueOf(warehouseId))).count();
									if (count > 0) {
										userUnitWhareaRoleItemList.remove(userUnitWhareaRoleItemList.get(j));
									}
								}
							}
						}
					}
				}

				// 单位判断
				if (Utils.IsNotNull(unitCode) || Utils.IsNotNull(unitName)) {
					// A unit filter looks up matching enabled units across all units, not per
					// saved item.
					lisUnit = orgUnitMapper.queryUnits(new WmsUnit() {{
						setEnabledFlag("Y");
						setUnitCode(unitCode);
						setName(unitName);
					}});
				}
				// Saved unit items that match the unit filter are dropped whole, so the posted
				// selection alone decides them.
				if ((userUnitRoleItemList != null && userUnitRoleItemList.size() > 0) &&
						(lisUnit != null && lisUnit.size() > 0)) {
					for (int i = userUnitRoleItemList.size() - 1; i >= 0; i--) {
						String UnitId = String.valueOf(userUnitRoleItemList.get(i).getUnitId());
						long count = lisUnit.stream().filter(x -> x.getUnitId().equals(Long.valueOf(UnitId))).count();
						if (count > 0) {
							userUnitRoleItemList.remove(userUnitRoleItemList.get(i));
						}
					}
				}
			}

			// -----------------------获得当前用户有权限的单位、仓库、库区集合---------------------------------- end

			// 将有权限的单位、仓库、库区集合，与现有的单位、仓库、库区做整合
			// 有权限的单位、仓库、库区集合有：userUnitRoleItemList
			// 现有的库区集合有：lisuri

			if (userUnitRoleItemList != null && userUnitRoleItemList.size() > 0) {
				// The merge adds the posted grants to what is left of the saved ones: posted units
				// not yet saved are appended, and for saved units the posted warehouses and wharea
				// ids are added when absent.
				List<UserUnitRoleItem> temp_none_unit = new ArrayList<>();//未授权的单位（有ID的）
				List<UserUnitRoleItem> temp_exists_unit = new ArrayList<>();//可能授权的单位

				for (UserUnitRoleItem item : lisuri) {
					//新授权的单位
					long old_unit = userUnitRoleItemList.stream().filter(x -> x.getUnitId() == item.getUnitId()).count();
					//新授权的单位为空
					if (old_unit <= 0) {
						temp_none_unit.add(item);
					} else {
						temp_exists_unit.add(item);
					}
				}

				if (temp_exists_unit != null && temp_exists_unit.size() > 0) {
					for (UserUnitRoleItem item : temp_exists_unit) {
						List<UserUnitWhareaRoleItem> temp_none_warehouse = new ArrayList<>();//未授权的仓库（有ID的）
						List<UserUnitWhareaRoleItem> temp_exists_warehouse = new ArrayList<>();//可能存在的仓库

						// When several saved items share the unit id, only the first one takes the
						// merged warehouses.
						List<UserUnitWhareaRoleItem> old_warehouse = userUnitRoleItemList.stream().filter(x -> x.getUnitId() == item.getUnitId()).collect(Collectors.toList()).get(0).getWarehouseDetail();
						List<UserUnitWhareaRoleItem> new_warehouse = item.getWarehouseDetail();

						for (UserUnitWhareaRoleItem item1 : new_warehouse) {
							long old_unit_warehouse = old_warehouse.stream().filter(x -> x.getWarehouseId() == item1.getWarehouseId()).count();
							if (old_unit_warehouse <= 0) {
								temp_none_warehouse.add(item1);
							} else {
								temp_exists_warehouse.add(item1);
							}
						}

						for (UserUnitWhareaRoleItem item2 : temp_exists_warehouse) {
							List<Integer> temp_none_wharea = new ArrayList<>();

							// The wharea ids are added to the first saved item with this warehouse
							// id; for example saved [9] plus posted [9, 10] gives [9, 10].
							List<Integer> old_old_warehouse = old_warehouse.stream().filter(x -> x.getWarehouseId() == item2.getWarehouseId()).collect(Collectors.toList()).get(0).getWarehouseDetail();

							for (Integer integer : item2.getWarehouseDetail()) {
								Integer temp_exists_stock_id = old_old_warehouse.stream().filter(x -> x.intValue() == integer.intValue()).collect(Collectors.toList()).size();
								if (temp_exists_stock_id <= 0) {
									temp_none_wharea.add(integer);
								}
							}

							for (Integer integer : temp_none_wharea) {
								old_old_warehouse.add(integer);
							}
						}

						// Warehouses the saved unit does not have yet are appended with their
						// wharea ids.
						for (UserUnitWhareaRoleItem roleItem : temp_none_warehouse) {
							old_warehouse.add(roleItem);
						}
					}
				}


				for (UserUnitRoleItem unit : temp_none_unit) {
					userUnitRoleItemList.add(unit);
				}

				// From here on the merged saved list is what gets written.
				lisuri = userUnitRoleItemList;
			}

			// An item with only the role id is written when nothing is left, so the save still
			// reaches this role.
			if (lisuri.isEmpty()) {
				UserUnitRoleItem roleOnly = new UserUnitRoleItem();
				roleOnly.setRoleId(new Long(ruwhps.get(0).getRoleId()).intValue());
				lisuri.add(roleOnly);
			}

			// Both the filtered and unfiltered paths end in this single write of the full grant
			// list for the role.
			wmsRoleService.setWarehouseRoles(lisuri);

		} catch (Exception e) {
			// Any failure in the filter lookups, the merge or the save is turned into success
			// false with the exception message.
			e.printStackTrace();
			result = false;
			msg = e.getMessage();
		}

		responseData.setMessage(msg);
		responseData.setSuccess(result);
		return responseData;
	}

	/**
	 * True when any of the six search fields has text; submit uses it to drop null unit ids and to
	 * pick the merge path.
	 */
	private boolean hasFilter(RoleUnitWhsWhaParamMap p) {
		return Utils.IsNotNull(p.getWhareaCode()) || Utils.IsNotNull(p.getWhareaName()) || Utils.IsNotNull(p.getWarehouseCode()) || Utils.IsNotNull(p.getWarehouseName()) || Utils.IsNotNull(p.getUnitCode()) || Utils.IsNotNull(p.getName());
	}

	/**
	 * @Description: 角色有的仓库库区更新为选中状态
	 */
	private void updateMenuCheck(List<MenuItem> menus,List<UserUnitRoleItem> lisUR) {
		// Works on the menu tree in place and recurses into children, with the menu url used as
		// the type key and the shortcut id as the record id.
		if(menus==null ||lisUR==null){
			return;
		}

		//有的单位ids
		List<Integer> unitIds = lisUR.stream().map(x -> x.getUnitId()).distinct().collect(Collectors.toList());


		// Children are handled before their parent's own check, so a parent that is skipped below
		// still has its subtree marked.
		for (MenuItem menuItem : menus) {
			if(menuItem.getChildren()!=null && !menuItem.getChildren().isEmpty()){//有下级菜单
				updateMenuCheck(menuItem.getChildren(),lisUR);
			}

			// Items that already hold a checked value, true or false, are left as they are.
			if(menuItem.getIschecked()!=null){//已选中
				continue;
			}

			for (UserUnitRoleItem UR:lisUR) {

				// Unit items are matched against the unit ids of all grant items at once, so the
				// inner loop only repeats the same test.
				if(menuItem.getUrl().equalsIgnoreCase("unit")){//ID 单位
					if(unitIds.contains(new Long(menuItem.getShortcutId()).intValue())){
						menuItem.setIschecked(Boolean.TRUE);
					}
					continue;
				}

				List<UserUnitWhareaRoleItem> lisUWR = UR.getWarehouseDetail();
				// Warehouse items are checked when this grant item holds a warehouse with the same
				// id.
				if(menuItem.getUrl().equalsIgnoreCase("warehouse")){//ID 仓库
					if(lisUWR==null || lisUWR.size()<=0){continue;}

					List<Integer> warehouseIds = lisUWR.stream().map(x -> x.getWarehouseId()).collect(Collectors.toList());
					if(warehouseIds.contains(new Long(menuItem.getShortcutId()).intValue())){
						menuItem.setIschecked(Boolean.TRUE);
					}

				}else if(menuItem.getUrl().equalsIgnoreCase("wharea")){//ID 库区
					// Wharea items are checked when any warehouse of this grant item lists the id,
					// and the search stops at the first match.
					if(lisUWR==null || lisUWR.size()<=0){continue;}
					for (UserUnitWhareaRoleItem UWR: lisUWR) {
						List<Integer> lisWHA = UWR.getWarehouseDetail();
						if(lisWHA.contains(new Long(menuItem.getShortcutId()).intValue())){
							menuItem.setIschecked(Boolean.TRUE);
							break;
						}
					}
				}
			}
		}
	}

}
