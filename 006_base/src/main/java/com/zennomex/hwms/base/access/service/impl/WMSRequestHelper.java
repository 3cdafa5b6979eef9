/*
 * Builds WMS request contexts from the HTTP session and keeps one per thread. A Spring-managed
 * singleton publishes itself in a static field at startup, so the static createWMSServiceRequest
 * can reach its injected services. That method reads user, role, employee and locale data from the
 * session and loads any missing permission scope from preference, role, unit, employee-warehouse
 * and employee-owner lookups. It writes the results back into the session so later requests of the
 * same session reuse them. Each scope is cached under its own session keys and rebuilt on its own:
 * units with companies, warehouses with areas and their two lookup tables, and owners. A
 * replaceable listener creates each context and is called once the context is filled.
 */
package com.zennomex.hwms.base.access.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.SysPreferences;
import com.zennomex.hap.system.service.ISysPreferencesService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.access.service.IWMSRequestListener;
import com.zennomex.hwms.base.dto.EmployeeOwners;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;
import com.zennomex.hwms.base.dto.HREmployee;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.dto.role.UserUnitRoleItem;
import com.zennomex.hwms.base.dto.role.UserUnitWhareaRoleItem;
import com.zennomex.hwms.base.mapper.EmployeeOwnersMapper;
import com.zennomex.hwms.base.mapper.HREmployeeMapper;
import com.zennomex.hwms.base.service.IEmployeeWarehouseService;
import com.zennomex.hwms.base.service.IUnitService;
import com.zennomex.hwms.base.service.IWmsRoleService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.support.RequestContextUtils;

@Component
public class WMSRequestHelper {
    /**
     * Holds the context of the request being served on the current thread; a pooled thread keeps
     * the value until clearCurrentRequest removes it, so a later request on that thread would
     * otherwise see the previous one's context.
     */
    private static ThreadLocal<IWMSRequest> localRequestContext = new ThreadLocal<>();

    /**
     * Static, so the listener installed through setRequestListener applies to every thread and to
     * the static factory methods; it creates each context through newInstance and is notified
     * through afterInitialize.
     */
    private static IWMSRequestListener requestListener = new WMSDefaultRequestListener();

    @Autowired
    private ISysPreferencesService sysPreferencesService;

    @Autowired
    private IWmsRoleService wmsRoleService;

    @Autowired
    private IUnitService unitService;

    @Autowired
    private EmployeeOwnersMapper employeeOwnersMapper;
    @Autowired
    private HREmployeeMapper hrEmployeeMapper;
    @Autowired
    private IEmployeeWarehouseService employeeWarehouseService;
    /**
     * Set to the Spring bean in init; the static createWMSServiceRequest reaches the injected
     * services only through this field, so it must not run before the bean has been initialised.
     */
    private static WMSRequestHelper wmsRequestHelper;

    public IWMSRequestListener getRequestListener() {
        return requestListener;
    }

    /**
     * Runs once after injection; from then on the static methods use this bean's services.
     */
    @PostConstruct
    public void init() {
        //使静态方法能使用spring的注入服务
        wmsRequestHelper = this;
        wmsRequestHelper.sysPreferencesService = sysPreferencesService;
        wmsRequestHelper.wmsRoleService = wmsRoleService;
        wmsRequestHelper.unitService = unitService;
        wmsRequestHelper.employeeWarehouseService = employeeWarehouseService;
        wmsRequestHelper.hrEmployeeMapper = hrEmployeeMapper;
        wmsRequestHelper.employeeOwnersMapper = employeeOwnersMapper;
    }

    /**
     * An instance method that writes the static field, so the new listener replaces the old one
     * for all threads and all later contexts.
     */
    public void setRequestListener(IWMSRequestListener requestListener) {
        WMSRequestHelper.requestListener = requestListener;
    }

    /**
     * 生成一个新的空上下文
     *
     * @return
     */
    public static IWMSRequest newEmptyRequest() {
        // The new context is not stored for the current thread; call setCurrentRequest if other
        // code must find it.
        return requestListener.newInstance();
    }

    /**
     * 设置当前请求上下文
     *
     * @param request
     */
    public static void setCurrentRequest(IWMSRequest request) {
        localRequestContext.set(request);
    }

    /**
     * 清空当前请求上下文
     */
    public static void clearCurrentRequest() {
        localRequestContext.remove();
    }

    /**
     * 获取当前上下文
     *
     * @return
     */
    public static IRequest getCurrentRequest() {
        // Returns null when nothing was set for this thread; use the boolean overload to get an
        // empty context instead.
        return getCurrentRequest(false);
    }

    /**
     * 获取当前上下文
     *
     * @param returnEmptyForNull 为空时，是否返回空上下文
     * @return
     */
    public static IWMSRequest getCurrentRequest(boolean returnEmptyForNull) {
        IWMSRequest request = localRequestContext.get();
        // An empty context is built only when none is stored and the caller asks for one; for
        // example, a thread with no context and returnEmptyForNull set to false gets null.
        if (request == null && returnEmptyForNull) {
            return newEmptyRequest();
        }
        return request;
    }

    /**
     * 创建 一个服务上下文
     *
     * @param request HttpServletRequest
     * @return
     */
    public static IWMSRequest createWMSServiceRequest(HttpServletRequest request) {
        // A new context is made on every call, even without a session, so the MDC copy and the
        // listener step below always run.
        IWMSRequest requestContext = requestListener.newInstance();
        // Passing false means no session is created; without one, the context keeps only what
        // newInstance gives it plus the MDC attributes.
        HttpSession session = request.getSession(false);
        if (session != null) {
            // Session values are cast directly, so a userId or roleId stored under another type
            // fails here with ClassCastException.
            requestContext.setUserId((Long) session.getAttribute("userId"));
            requestContext.setRoleId((Long) session.getAttribute("roleId"));

            //设置语言环境
            if (request.getLocale() != null) {
                // Uses the servlet request's own locale, which differs from the Spring-resolved
                // locale read further down.
                requestContext.setCurrentLocale(request.getLocale());
            }

            //设置所有权限
            Object roleIds = session.getAttribute("roleIds");
            // The instanceof test skips a missing roleIds value or one stored as another type,
            // leaving the context's default in place.
            if (roleIds instanceof Long[]) {
                requestContext.setAllRoleId((Long[]) roleIds);
            }
            //设置employeeCode employeeId employeeName
            requestContext.setEmployeeCode((String) session.getAttribute("employeeCode"));
            requestContext.setEmployeeId((Long) session.getAttribute("employeeId"));
            // A name already in the session wins; otherwise the employee record is looked up once,
            // and its name is cached in the session so later requests skip the lookup.
            if (session.getAttribute("employeeName") != null) {
                requestContext.setEmployeeName((String) session.getAttribute("employeeName"));
            } else if (requestContext.getEmployeeId() != null) {
                HREmployee hrEmployee = wmsRequestHelper.hrEmployeeMapper.selectByPrimaryKey(requestContext.getEmployeeId());
                if (hrEmployee != null) {
                    requestContext.setEmployeeName(hrEmployee.getName());
                    session.setAttribute("employeeName", requestContext.getEmplyeeName());
                }
            }

            // Spring's locale resolver may return a locale other than the request header's; its
            // string form, such as zh_CN, is stored both in the context and under the session key
            // locale.
            Locale current_locate = RequestContextUtils.getLocale(request);
            if (current_locate != null) {
                requestContext.setLocale(current_locate.toString());
            }
            session.setAttribute("locale", current_locate.toString());

            //设置工作单元
            if (session.getAttribute("unitId") == null) {
                SysPreferences preference = new SysPreferences();
                preference.setUserId(requestContext.getUserId());
                List<SysPreferences> lists = wmsRequestHelper.sysPreferencesService.querySysPreferences(requestContext, preference);
                session.setAttribute("unitId", "-1");
                session.setAttribute("unitName", "");
                session.setAttribute("unitCode", "");
                if (lists != null && lists.size() > 0) {
                    for (SysPreferences sysPreferences : lists) {
                        // Matches the preference name without regard to case; a value that does
                        // not parse as a Long throws NumberFormatException.
                        if (sysPreferences.getPreferences().equalsIgnoreCase("unit")) {
                            requestContext.setUnitId(Long.valueOf(sysPreferences.getPreferencesValue()));
                            List<Integer> idList = new ArrayList<>();
                            // The Long id is passed through its string form to an Integer for the
                            // unit query, so an id outside the int range throws
                            // NumberFormatException.
                            idList.add(Integer.parseInt(requestContext.getUnitId().toString()));
                            List<WmsUnit> units = wmsRequestHelper.unitService.queryUnitsById(idList);


                            // If several preferences are named unit, each one overwrites the
                            // context and session, so the last one in the list wins.
                            session.setAttribute("unitId", requestContext.getUnitId());
                            if (units != null && units.size() > 0) {
                                // 工作单元名称、工作单元代码
                                session.setAttribute("unitName", units.get(0).getName());
                                session.setAttribute("unitCode", units.get(0).getUnitCode());
                            }
                        }
                    }
                }
            } else {
                // A cached value comes back through its string form, so the default "-1" becomes
                // the unit id -1.
                requestContext.setUnitId(Long.valueOf(session.getAttribute("unitId").toString()));
            }
            //设置登录时获取的权限
            //当前角色对应的单元
            List<EmployeeWarehouse> employeeWarehousesRole = null;
            if (session.getAttribute("unitIds") == null) {
                // 返回userId下所有仓区的信息
                employeeWarehousesRole = wmsRequestHelper.employeeWarehouseService.queryInfoByUserId(requestContext.getUserId().toString());
                if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                    // Rows without an area id are dropped, and distinct removes rows that are
                    // equal under EmployeeWarehouse equality.
                    employeeWarehousesRole = employeeWarehousesRole.stream().filter(x -> x.getWhareaId() != null).distinct().collect(Collectors.toList());
                }
                // A default employee-warehouse row is stored only when all remaining rows share
                // one warehouse id; for example, rows for warehouse 5 with areas 1 and 2 store the
                // first row, while rows for warehouses 5 and 6 store nothing.
                if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0 && employeeWarehousesRole.stream().map(x -> x.getWarehouseId()).distinct().count() == 1) {
                    session.setAttribute("defaultEw", employeeWarehousesRole.get(0));
                }
                // Role-based units are queried with the user id narrowed to int.
                List<Integer> lisunitId = wmsRequestHelper.wmsRoleService.getUserUnits(new Long(requestContext.getUserId().toString()).intValue());
                if (lisunitId != null && lisunitId.size() > 0) {
                    if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                        // Adds the units of the employee-warehouse rows to the role units, then
                        // dedupes; for example, role units [1,2] and row units [2,3] give [1,2,3].
                        lisunitId.addAll(employeeWarehousesRole.stream().map(x -> x.getUnitId().intValue()).distinct().collect(Collectors.toList()));
                        lisunitId = lisunitId.stream().distinct().collect(Collectors.toList());
                    }
                    // The array length is the list size, and each Integer is widened to Long to
                    // match the context's Long[] scope.
                    Long[] unitIds = new Long[lisunitId.toArray().length];
                    for (int i = 0; i < lisunitId.size(); i++) {
                        unitIds[i] = Long.valueOf(lisunitId.get(i));
                    }
                    requestContext.setAllUnitId(unitIds);
                    session.setAttribute("unitIds", requestContext.getAllUnitId());

                    // The unit query takes its filter as a map entry named unitIds; the distinct
                    // company ids of the units it returns become the company scope.
                    Hashtable ht = new Hashtable();
                    ht.put("unitIds", lisunitId);
                    List<WmsUnit> hrOrgUnitList = wmsRequestHelper.unitService.queryAllUnit(ht);
                    if (hrOrgUnitList != null && hrOrgUnitList.size() > 0) {
                        List<Long> lisCompanyIds = hrOrgUnitList.stream().map(item -> item.getCompanyId()).distinct().collect(Collectors.toList());
                        Long[] companyIds = new Long[lisCompanyIds.toArray().length];
                        for (int i = 0; i < lisCompanyIds.size(); i++) {
                            companyIds[i] = lisCompanyIds.get(i).longValue();
                        }
                        requestContext.setAllCompanyId(companyIds);
                        session.setAttribute("companyIds", requestContext.getAllCompanyId());
                    }

                }
                // With no role-based units, the scope comes from the employee-warehouse rows
                // alone, or falls back to the single id -1 for both units and companies when there
                // are none.
                if (lisunitId == null || lisunitId.size() <= 0) {
                    if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                        // Unit and company ids are taken as Long directly from the rows, so no int
                        // conversion happens in this branch.
                        List<Long> List = employeeWarehousesRole.stream().map(x -> x.getUnitId()).distinct().collect(Collectors.toList());
                        Long[] array = new Long[List.size()];
                        Long[] Ids = List.toArray(array);
                        requestContext.setAllUnitId(Ids);
                        session.setAttribute("unitIds", requestContext.getAllUnitId());

                        List = employeeWarehousesRole.stream().map(x -> x.getCompanyId()).distinct().collect(Collectors.toList());
                        array = new Long[List.size()];
                        Ids = List.toArray(array);
                        requestContext.setAllCompanyId(Ids);
                        session.setAttribute("companyIds", requestContext.getAllCompanyId());

                    } else {
                        // One array with the sentinel -1 is shared by the unit and company scopes.
                        Long[] Ids = {Long.valueOf("-1")};
                        requestContext.setAllUnitId(Ids);
                        session.setAttribute("unitIds", requestContext.getAllUnitId());

                        requestContext.setAllCompanyId(Ids);
                        session.setAttribute("companyIds", requestContext.getAllCompanyId());
                    }
                }
            } else {
                // Cached branch: the default employee-warehouse row and both scopes are restored
                // from the session without any queries.
                requestContext.setEw((EmployeeWarehouse) session.getAttribute("defaultEw"));
                requestContext.setAllUnitId((Long[]) session.getAttribute("unitIds"));
                requestContext.setAllCompanyId((Long[]) session.getAttribute("companyIds"));
            }


            // The warehouse scope is reused only when both warehouse and area ids are cached; if
            // either is missing, all four values are rebuilt.
            if (session.getAttribute("warehouseIds") != null && session.getAttribute("whareaIds") != null) {
                requestContext.setAllWarehouseId((Long[]) session.getAttribute("warehouseIds"));
                requestContext.setAllWhareaId((Long[]) session.getAttribute("whareaIds"));
                requestContext.setUwHt((Hashtable) session.getAttribute("uw_ht"));
                requestContext.setWhHt((Hashtable) session.getAttribute("wh_ht"));
            } else {
                List<Integer> liswarehouseId = null;
                List<Integer> liswhareaId = null;
                // uw_ht maps a unit id to its warehouse ids, and wh_ht maps a warehouse id to its
                // area ids; both use Integer keys.
                Hashtable<Integer, List<Integer>> uw_ht = new Hashtable<Integer, List<Integer>>();
                Hashtable<Integer, List<Integer>> wh_ht = new Hashtable<Integer, List<Integer>>();

                // Each role item names a unit and its warehouse details; each detail names a
                // warehouse and lists that warehouse's area ids.
                List<UserUnitRoleItem> userUnitRoleItemList = wmsRequestHelper.wmsRoleService.getUserWarehouse(new Long(requestContext.getUserId().toString()).intValue());
                if (userUnitRoleItemList != null && userUnitRoleItemList.size() > 0) {
                    liswarehouseId = new ArrayList<>();
                    liswhareaId = new ArrayList<>();
                    for (UserUnitRoleItem userUnitRoleItem : userUnitRoleItemList) {
                        List<Integer> temp_liswarehouseId = new ArrayList<>();
                        for (UserUnitWhareaRoleItem userUnitWhareaRoleItem : userUnitRoleItem.getWarehouseDetail()) {
                            // The flat lists collect every warehouse and area id across all units;
                            // they are deduped later, while the per-unit and per-warehouse lists
                            // feed the two tables.
                            liswarehouseId.add(Long.valueOf(userUnitWhareaRoleItem.getWarehouseId()).intValue());
                            temp_liswarehouseId.add(userUnitWhareaRoleItem.getWarehouseId());
                            List<Integer> temp_liswhareaId = new ArrayList<>();
                            for (Integer integer : userUnitWhareaRoleItem.getWarehouseDetail()) {
                                liswhareaId.add(integer);
                                temp_liswhareaId.add(integer);
                            }
                            // Only a warehouse with at least one area creates or extends an entry
                            // in wh_ht, so warehouses without areas have no key there.
                            if (temp_liswhareaId != null && temp_liswhareaId.size() > 0) {
                                if (!wh_ht.containsKey(userUnitWhareaRoleItem.getWarehouseId())) {
                                    wh_ht.put(userUnitWhareaRoleItem.getWarehouseId(), temp_liswhareaId.stream().distinct().collect(Collectors.toList()));
                                } else {
                                    //list去重
                                    List<Integer> temp_listwh = new ArrayList<>();
                                    if (wh_ht.get(userUnitWhareaRoleItem.getWarehouseId()) != null) {
                                        // The stored list itself is fetched and extended in place,
                                        // so the merged ids stay in the table without another put;
                                        // for example, warehouse 7 seen with areas [1,2] and then
                                        // [2,3] ends as [1,2,3].
                                        temp_listwh = wh_ht.get(userUnitWhareaRoleItem.getWarehouseId());
                                    }
                                    for (Integer integer : temp_liswhareaId) {
                                        if (!temp_listwh.contains(integer)) {
                                            temp_listwh.add(integer);
                                        }
                                    }
                                }
                            }
                        }
                        // Merges this unit's warehouses into uw_ht the same way, so a unit that
                        // appears in two role items gets the union of both warehouse lists.
                        if (temp_liswarehouseId != null && temp_liswarehouseId.size() > 0) {
                            if (!uw_ht.containsKey(userUnitRoleItem.getUnitId())) {
                                uw_ht.put(userUnitRoleItem.getUnitId(), temp_liswarehouseId.stream().distinct().collect(Collectors.toList()));
                            } else {
                                //list去重
                                List<Integer> temp_listuw = new ArrayList<>();
                                if (uw_ht.get(userUnitRoleItem.getUnitId()) != null) {
                                    temp_listuw = uw_ht.get(userUnitRoleItem.getUnitId());
                                }
                                for (Integer integer : temp_liswarehouseId) {
                                    if (!temp_listuw.contains(integer)) {
                                        temp_listuw.add(integer);
                                    }
                                }
                            }
                        }
                    }
                    //同上述unitIds，进行去重
                    if (liswarehouseId != null && liswarehouseId.size() > 0) {
                        // Deduped first, then the employee-warehouse rows' warehouse ids are
                        // appended and the list is deduped again before it becomes the Long[]
                        // scope.
                        liswarehouseId = liswarehouseId.stream().distinct().collect(Collectors.toList());
                        if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                            liswarehouseId.addAll(employeeWarehousesRole.stream().map(x -> x.getWarehouseId().intValue()).distinct().collect(Collectors.toList()));
                            liswarehouseId = liswarehouseId.stream().distinct().collect(Collectors.toList());
                        }
                        Long[] warhouseIds = new Long[liswarehouseId.toArray().length];
                        for (int i = 0; i < liswarehouseId.size(); i++) {
                            warhouseIds[i] = Long.valueOf(liswarehouseId.get(i));
                        }
                        requestContext.setAllWarehouseId(warhouseIds);
                        session.setAttribute("warehouseIds", requestContext.getAllWarehouseId());
                    }
                    if (liswhareaId != null && liswhareaId.size() > 0) {
                        liswhareaId = liswhareaId.stream().distinct().collect(Collectors.toList());
                        if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                            // Only rows with an area id contribute here, matching the filter
                            // applied when the rows were loaded.
                            liswhareaId.addAll(employeeWarehousesRole.stream().filter(x -> x.getWhareaId() != null).map(x -> x.getWhareaId().intValue()).distinct().collect(Collectors.toList()));
                            liswhareaId = liswhareaId.stream().distinct().collect(Collectors.toList());
                        }
                        Long[] whareaIds = new Long[liswhareaId.toArray().length];
                        for (int i = 0; i < liswhareaId.size(); i++) {
                            whareaIds[i] = Long.valueOf(liswhareaId.get(i));
                        }
                        requestContext.setAllWhareaId(whareaIds);
                        session.setAttribute("whareaIds", requestContext.getAllWhareaId());
                    }
                    //Hashtable重新整理去重
                    // <Key org_id,value warehouseList>
                    if (uw_ht != null && uw_ht.size() > 0) {
                        if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                            //按unitId进行group
                            Map<Long, List<EmployeeWarehouse>> groupUnitMap = employeeWarehousesRole.stream().collect(
                                    Collectors.groupingBy(EmployeeWarehouse::getUnitId));
                            for (Map.Entry<Long, List<EmployeeWarehouse>> map : groupUnitMap.entrySet()) {
                                // The grouping keys are Long while the table keys are Integer, so
                                // each key is narrowed with intValue; without that, containsKey
                                // would never match and the merge would always take the put
                                // branch.
                                if (!uw_ht.containsKey(Long.valueOf(map.getKey()).intValue())) {
                                    uw_ht.put(Long.valueOf(map.getKey()).intValue(), map.getValue().stream().map(x -> x.getWarehouseId().intValue()).distinct().collect(Collectors.toList()));
                                } else {
                                    //list去重
                                    List<Integer> temp_listuw = new ArrayList<>();
                                    if (uw_ht.get(Long.valueOf(map.getKey()).intValue()) != null) {
                                        temp_listuw = uw_ht.get(Long.valueOf(map.getKey()).intValue());
                                    }
                                    for (Integer integer : map.getValue().stream().map(x -> x.getWarehouseId().intValue()).distinct().collect(Collectors.toList())) {
                                        if (!temp_listuw.contains(integer)) {
                                            temp_listuw.add(integer);
                                        }
                                    }
                                }
                            }
                        }
                        // The table is stored in the context and session only when it is
                        // non-empty.
                        requestContext.setUwHt(uw_ht);
                        session.setAttribute("uw_ht", requestContext.getUwHt());
                    }
                    //<Key WarehouseId,value warehouseareaList>
                    if (wh_ht != null && wh_ht.size() > 0) {
                        if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                            //按WarehouseId进行group
                            Map<Long, List<EmployeeWarehouse>> groupWarehouseMap = employeeWarehousesRole.stream().collect(
                                    Collectors.groupingBy(EmployeeWarehouse::getWarehouseId));
                            for (Map.Entry<Long, List<EmployeeWarehouse>> map : groupWarehouseMap.entrySet()) {
                                // Groups the rows by warehouse and adds their area ids to wh_ht,
                                // extending an existing list in place or putting a deduped new
                                // one.
                                if (!wh_ht.containsKey(Long.valueOf(map.getKey()).intValue())) {
                                    wh_ht.put(Long.valueOf(map.getKey()).intValue(), map.getValue().stream().map(x -> x.getWhareaId().intValue()).distinct().collect(Collectors.toList()));
                                } else {
                                    //list去重
                                    List<Integer> temp_listuw = new ArrayList<>();
                                    if (wh_ht.get(Long.valueOf(map.getKey()).intValue()) != null) {
                                        temp_listuw = wh_ht.get(Long.valueOf(map.getKey()).intValue());
                                    }
                                    for (Integer integer : map.getValue().stream().map(x -> x.getWhareaId().intValue()).distinct().collect(Collectors.toList())) {
                                        if (!temp_listuw.contains(integer)) {
                                            temp_listuw.add(integer);
                                        }
                                    }
                                }
                            }
                        }
                        requestContext.setWhHt(wh_ht);
                        session.setAttribute("wh_ht", requestContext.getWhHt());
                    }
                }
                // Also covers role items that listed no warehouses, since the list then exists but
                // is empty; the rows' warehouse ids are used, or the single id -1 when there are
                // none.
                if (liswarehouseId == null || liswarehouseId.size() <= 0) {
                    if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                        List<Long> List = employeeWarehousesRole.stream().map(x -> x.getWarehouseId()).distinct().collect(Collectors.toList());
                        Long[] array = new Long[List.size()];
                        Long[] Ids = List.toArray(array);
                        requestContext.setAllWarehouseId(Ids);
                        session.setAttribute("warehouseIds", requestContext.getAllWarehouseId());
                    } else {
                        Long[] Ids = {Long.valueOf("-1")};
                        requestContext.setAllWarehouseId(Ids);
                        session.setAttribute("warehouseIds", requestContext.getAllWarehouseId());
                    }
                }
                // Same fallback for areas: the rows' area ids, or -1 when no rows were loaded in
                // this call.
                if (liswhareaId == null || liswhareaId.size() <= 0) {
                    if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                        List<Long> List = employeeWarehousesRole.stream().map(x -> x.getWhareaId()).distinct().collect(Collectors.toList());
                        Long[] array = new Long[List.size()];
                        Long[] Ids = List.toArray(array);
                        requestContext.setAllWhareaId(Ids);
                        session.setAttribute("whareaIds", requestContext.getAllWhareaId());
                    } else {
                        Long[] Ids = {Long.valueOf("-1")};
                        requestContext.setAllWhareaId(Ids);
                        session.setAttribute("whareaIds", requestContext.getAllWhareaId());
                    }
                }
                if (uw_ht == null || uw_ht.size() <= 0) {
                    // Starts a fresh table; it is stored even if it stays empty, so the session
                    // always gets a uw_ht value on this path.
                    uw_ht = new Hashtable<Integer, List<Integer>>();
                    if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                        //按unitId进行group
                        Map<Long, List<EmployeeWarehouse>> groupUnitMap = employeeWarehousesRole.stream().collect(
                                Collectors.groupingBy(EmployeeWarehouse::getUnitId));
                        for (Map.Entry<Long, List<EmployeeWarehouse>> map : groupUnitMap.entrySet()) {
                            if (!uw_ht.containsKey(Long.valueOf(map.getKey()).intValue())) {
                                uw_ht.put(Long.valueOf(map.getKey()).intValue(), map.getValue().stream().map(x -> x.getWarehouseId().intValue()).distinct().collect(Collectors.toList()));
                            } else {
                                //list去重
                                List<Integer> temp_listuw = new ArrayList<>();
                                if (uw_ht.get(Long.valueOf(map.getKey()).intValue()) != null) {
                                    temp_listuw = uw_ht.get(Long.valueOf(map.getKey()).intValue());
                                }
                                for (Integer integer : map.getValue().stream().map(x -> x.getWarehouseId().intValue()).distinct().collect(Collectors.toList())) {
                                    if (!temp_listuw.contains(integer)) {
                                        temp_listuw.add(integer);
                                    }
                                }
                            }
                        }
                    }
                    requestContext.setUwHt(uw_ht);
                    session.setAttribute("uw_ht", requestContext.getUwHt());
                }
                if (wh_ht == null || wh_ht.size() <= 0) {
                    wh_ht = new Hashtable<Integer, List<Integer>>();
                    if (employeeWarehousesRole != null && employeeWarehousesRole.size() > 0) {
                        //按WarehouseId进行group
                        Map<Long, List<EmployeeWarehouse>> groupWarehouseMap = employeeWarehousesRole.stream().collect(
                                Collectors.groupingBy(EmployeeWarehouse::getWarehouseId));
                        for (Map.Entry<Long, List<EmployeeWarehouse>> map : groupWarehouseMap.entrySet()) {
                            // A warehouse group becomes an entry only when its first row has an
                            // area id.
                            if (map.getValue().get(0).getWhareaId() != null) {
                                if (!wh_ht.containsKey(Long.valueOf(map.getKey()).intValue())) {
                                    wh_ht.put(Long.valueOf(map.getKey()).intValue(), map.getValue().stream().map(x -> x.getWhareaId().intValue()).distinct().collect(Collectors.toList()));
                                } else {
                                    //list去重
                                    List<Integer> temp_listuw = new ArrayList<>();
                                    if (wh_ht.get(Long.valueOf(map.getKey()).intValue()) != null) {
                                        temp_listuw = wh_ht.get(Long.valueOf(map.getKey()).intValue());
                                    }
                                    for (Integer integer : map.getValue().stream().map(x -> x.getWhareaId().intValue()).distinct().collect(Collectors.toList())) {
                                        if (!temp_listuw.contains(integer)) {
                                            temp_listuw.add(integer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // As with uw_ht, the table is stored even when empty.
                    requestContext.setWhHt(wh_ht);
                    session.setAttribute("wh_ht", requestContext.getWhHt());
                }
            }
            // Owners are cached only when at least one was found, so an employee without owners,
            // or a context without an employee id, repeats this branch on every request.
            if (session.getAttribute("ownerIds") != null) {
                requestContext.setAllOwnerId((Long[]) session.getAttribute("ownerIds"));
            } else {
                List<Integer> lisOwnerId = null;
                lisOwnerId = new ArrayList<>();
                Hashtable<Integer, List<Integer>> uw_ht = new Hashtable<Integer, List<Integer>>();

                // Without an employee id the query is skipped; otherwise an EmployeeOwners whose
                // employeeId is set in an instance initializer is passed as the select argument.
                List<EmployeeOwners> employeeOwnersList = requestContext.getEmployeeId() == null ? null : wmsRequestHelper.employeeOwnersMapper.select(new EmployeeOwners(){{setEmployeeId(requestContext.getEmployeeId());}});
                if (employeeOwnersList != null && employeeOwnersList.size() > 0) {
                    // Owner ids are narrowed to int for deduplication and widened back to Long for
                    // the Long[] scope.
                    lisOwnerId.addAll(employeeOwnersList.stream().map(x -> x.getOwnerId().intValue()).distinct().collect(Collectors.toList()));
                    lisOwnerId = lisOwnerId.stream().distinct().collect(Collectors.toList());
                    Long[] ownerIds = new Long[lisOwnerId.toArray().length];
                    for (int i = 0; i < lisOwnerId.size(); i++) {
                        ownerIds[i] = Long.valueOf(lisOwnerId.get(i));
                    }
                    requestContext.setAllOwnerId(ownerIds);
                    session.setAttribute("ownerIds", requestContext.getAllOwnerId());
                }
            }
        }
        //设置日志traceId
        Map<String, String> map = MDC.getCopyOfContextMap();
        // Copies every MDC entry into the context under the key prefixed with MDC., so traceId
        // becomes MDC.traceId; when the thread has no MDC map, nothing is copied.
        if (map != null) {
            map.forEach((k, v) -> {
                //如果使用和logback相同的配置，正常logback的日志用 %X{traceId} 即可打印，过滤器的日志用 %X{MDC.traceId}
                requestContext.setAttribute("MDC.".concat(k), v);
            });
        }

        //监听器处理
        requestListener.afterInitialize(request, requestContext);
        // The context is returned but not stored for the thread; callers that need it there must
        // call setCurrentRequest.
        return requestContext;
    }
}
