/*
 * Serves the user-preferences page, the welcome page, and JSON endpoints that read and save
 * per-user preferences, all driven by session attributes such as userId and employeeId. The units
 * a user may choose are the union of units from wmsRoleService.getUserUnits and the unit ids on
 * the user's employee-warehouse records. The page lists these units, and savePreferences rejects
 * any unit outside them. Saving a locale or unit preference also updates the session (the locale
 * resolver attribute, unitId, unitName, unitCode) before persisting through sysPreferencesService,
 * so later requests in the same session see the change.
 */
package com.zennomex.hwms.base.access.controllers;

import com.zennomex.hap.core.ILanguageProvider;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.components.SysConfigManager;
import com.zennomex.hap.system.dto.Language;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.dto.SysPreferences;
import com.zennomex.hap.system.service.ISysPreferencesService;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;
import com.zennomex.hwms.base.dto.HREmployee;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.mapper.HREmployeeMapper;
import com.zennomex.hwms.base.service.IEmployeeWarehouseService;
import com.zennomex.hwms.base.service.IUnitService;
import com.zennomex.hwms.base.service.IWmsRoleService;
import com.zennomex.hwms.common.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.i18n.SessionLocaleResolver;
import org.springframework.web.util.WebUtils;

@Controller
public class WMSSysPreferencesController extends WMSBaseController {
    /**
     * Preference names are compared with equalsIgnoreCase against getPreferences(), so "LOCALE" or
     * "Unit" match as well.
     */
    private static final String LOCALE_NAME = "locale";
    private static final String UNIT_NAME = "unit";

    @Autowired
    private ISysPreferencesService sysPreferencesService;

    @Autowired
    private ILanguageProvider languageProvider;

    @Autowired
    private IWmsRoleService wmsRoleService;
    @Autowired
    private IUnitService unitService;
    @Autowired
    private IEmployeeWarehouseService employeeWarehouseService;
    @Autowired
    private SysConfigManager sysConfigManager;

    @Autowired
    private HREmployeeMapper hrEmployeeMapper;

    @RequestMapping("/sys/um/wms_sys_preferences.html")
    @ResponseBody
    public ModelAndView sysPreferences(HttpServletRequest request) {
        ModelAndView mv = new ModelAndView(getViewPath() + "/sys/um/wms_sys_preferences");
        List<Language> languages = languageProvider.getSupportedLanguages();
        HttpSession session = request.getSession(false);
        // Needs an existing session holding userId; its string form is parsed as a Long and
        // narrowed to int for the role lookup.
        List<Integer> lisuserId = wmsRoleService.getUserUnits(new Long(session.getAttribute("userId").toString()).intValue());
        List<WmsUnit> lisOrgUnit = new ArrayList<WmsUnit>();

        List<EmployeeWarehouse> employeeWarehouses = employeeWarehouseService.queryInfoByUserId(session.getAttribute("userId").toString());

        // Only the warehouse-derived ids are de-duplicated, so an id found by both sources is
        // passed twice to queryUnitsById.
        lisuserId.addAll(employeeWarehouses.stream().map(x -> x.getUnitId().intValue()).distinct().collect(Collectors.toList()));
        // When neither source yields a unit, the view gets an empty list and no unit query runs.
        if (lisuserId != null && lisuserId.size() > 0) {
            lisOrgUnit = unitService.queryUnitsById(lisuserId);
        }
        mv.addObject("languages", languages);
        mv.addObject("units", lisOrgUnit);
        return mv;
    }

    @RequestMapping("/welcome.html")
    @ResponseBody
    public ModelAndView welcome(HttpServletRequest request) {
        createWMSRequestContext(request);
        ModelAndView mv = new ModelAndView(getViewPath() + "/welcome");
        String sysTitle = sysConfigManager.getSysTitle();
        mv.addObject("SYS_TITLE", sysTitle);
        HttpSession session = request.getSession(false);

        // The session value must be stored as a Long, since the cast fails for any other type.
        Long employeeId = (Long) session.getAttribute("employeeId");
        HREmployee hrEmployee = hrEmployeeMapper.selectByPrimaryKey(employeeId);
        // Falls back to the raw id when no employee row exists, e.g. employeeId 42 is shown as
        // "42".
        mv.addObject("SYS_NICKNAME", hrEmployee != null ? hrEmployee.getName() : employeeId.toString());
        mv.addObject("SYS_IP", Utils.getIpAddress(request));
        return mv;
    }

    @RequestMapping(value = "/sys/wmspreferences/savePreferences")
    @ResponseBody
    public ResponseData savePreferences(HttpServletRequest request,
                                        @RequestBody List<SysPreferences> sysPreferences,
                                        BindingResult result) {
        IRequest requestContext = createRequestContext(request);
        // Binding errors return a failure carrying the error message before the session or store
        // is touched.
        if (result.hasErrors()) {
            ResponseData rd = new ResponseData(false);
            rd.setMessage(getErrorMessage(result, request));
            return rd;
        }
        HttpSession session = request.getSession(false);
        // This first pass checks every unit preference before anything is applied, so one unit id
        // outside getUserUnitIds rejects the whole batch with no session change and no save. An
        // empty value skips the check, and a non-numeric value makes Integer.parseInt throw rather
        // than return a failure response.
        for (SysPreferences preference : sysPreferences) {
            if (UNIT_NAME.equalsIgnoreCase(preference.getPreferences())
                    && !StringUtils.isEmpty(preference.getPreferencesValue())
                    && !getUserUnitIds(session).contains(Integer.parseInt(preference.getPreferencesValue()))) {
                return new ResponseData(false);
            }
        }
        for (SysPreferences preference : sysPreferences) {
            // Replaces any user id sent by the client with the current request's user id before
            // saving.
            preference.setUserId(requestContext.getUserId());
            if (LOCALE_NAME.equalsIgnoreCase(preference.getPreferences())) {
                // A value such as "zh_CN" becomes Locale zh_CN under the attribute
                // SessionLocaleResolver reads, switching the language for later requests.
                WebUtils.setSessionAttribute(request, SessionLocaleResolver.LOCALE_SESSION_ATTRIBUTE_NAME, StringUtils.parseLocaleString(preference.getPreferencesValue()));
            }
            if (UNIT_NAME.equalsIgnoreCase(preference.getPreferences())) {
                // An empty value is stored as is, and unitName and unitCode then keep whatever the
                // session held before.
                session.setAttribute("unitId", preference.getPreferencesValue());
                if (!StringUtils.isEmpty(preference.getPreferencesValue())) {
                    List<Integer> integerList = new ArrayList<>();
                    integerList.add(Integer.parseInt(preference.getPreferencesValue()));
                    List<WmsUnit> hrOrgUnits = unitService.queryUnitsById(integerList);
                    if (hrOrgUnits != null && hrOrgUnits.size() > 0) {
                        // Only the first unit returned for the id supplies the name and code.
                        session.setAttribute("unitName", hrOrgUnits.get(0).getName());
                        session.setAttribute("unitCode", hrOrgUnits.get(0).getUnitCode());
                    }
                }
            }
        }

        // The list returned by saveSysPreferences is what the client receives.
        List<SysPreferences> lists =
                sysPreferencesService.saveSysPreferences(createRequestContext(request), sysPreferences);
        return new ResponseData(lists);
    }

    /**
     * Builds the same unit union as sysPreferences, but copies the role result into a new
     * ArrayList so addAll never alters the list the role service returned. It is recomputed for
     * each unit preference checked.
     */
    private List<Integer> getUserUnitIds(HttpSession session) {
        String userId = session.getAttribute("userId").toString();
        List<Integer> unitIds = new ArrayList<>(wmsRoleService.getUserUnits(new Long(userId).intValue()));
        List<EmployeeWarehouse> employeeWarehouses = employeeWarehouseService.queryInfoByUserId(userId);
        unitIds.addAll(employeeWarehouses.stream().map(x -> x.getUnitId().intValue()).distinct().collect(Collectors.toList()));
        return unitIds;
    }

    @RequestMapping(value = "/sys/wmspreferences/queryPreferences")
    @ResponseBody
    public ResponseData queryPreferences(HttpServletRequest request) {
        IRequest requestContext = createRequestContext(request);
        SysPreferences preference = new SysPreferences();
        // Only the user id is set on the probe passed to querySysPreferences, so the lookup is
        // keyed on the current user.
        preference.setUserId(requestContext.getUserId());
        List<SysPreferences> lists = sysPreferencesService.querySysPreferences(requestContext, preference);
        return new ResponseData(lists);
    }
}
