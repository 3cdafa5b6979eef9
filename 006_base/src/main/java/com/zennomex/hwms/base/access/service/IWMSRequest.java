/*
 * Request context for WMS code, extending IRequest with the current unit, employee, warehouse and
 * locale, id arrays for units, companies, warehouses, owners and areas, and two Hashtables that
 * relate units to warehouses and warehouses to areas. The string constants are attribute key
 * names. The controller stores unitId, unitName and unitCode in the session under the same strings
 * as FIELD_UNIT_ID, FIELD_UNIT_NAME and FIELD_UNIT_CODE.
 */
package com.zennomex.hwms.base.access.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;

import java.util.Hashtable;
import java.util.Locale;

public interface IWMSRequest extends IRequest {
    public static final String FIELD_UNIT_ID = "unitId";
    public static final String FIELD_UNIT_NAME = "unitName";
    public static final String FIELD_UNIT_CODE = "unitCode";
    public static final String FIELD_UNITS_ID = "unitIds";
    public static final String FIELD_COMPANYS_ID = "companyIds";
    public static final String FIELD_WAREHOUSES_ID = "warehouseIds";
    public static final String FIELD_OWNERS_ID = "ownerIds";
    public static final String FIELD_WHAREAS_ID = "whareaIds";

    public static final String FUNCTION_OP = "function_op";

    /**
     * These key names mirror the two Hashtables exposed through getUwHt and getWhHt.
     */
    public static final String FIELD_UNIT_WAREHOUSE = "uw_ht";
    public static final String FIELD_WAREHOUSE_WHAREA = "wh_ht";

    public static final String FIELD_LOCALE = "locale";
    public static final String FIELD_EMPLOYEE_ID = "employeeId";
    public static final String FIELD_EMPLOYEE_NAME = "employeeName";
    public static final String FIELD_DEFAULT_WAREHOUSEINFO = "defaultEw";

    public static final String FIELD_WAREHOUSE_ID = "warehouseId";
    public static final String FIELD_WAREHOUSE_CODE = "warehouseCode";
    /**
     * Unlike the String keys above, this constant is a Locale fixed at null.
     */
    public static final Locale FIELD_CURRENT_LOCALE = null;

    public Long getUnitId();

    public void setUnitId(Long UnitId);

    public Long getEmployeeId();

    public void setEmployeeId(Long employeeId);

    /**
     * The getter is spelled getEmplyeeName while the setter is setEmployeeName, so implementers
     * must provide both exact names.
     */
    public String getEmplyeeName();

    public void setEmployeeName(String employeeName);

    public Long[] getAllUnitId();

    public void setAllUnitId(Long[] allUnitID);

    public void setAllCompanyId(Long[] allCompanyId);

    public Long[] getAllCompanyId();

    public void setAllWarehouseId(Long[] allWarehouseId);

    public Long[] getAllWarehouseId();

    public void setAllWhareaId(Long[] allWareaId);

    public Long[] getAllWhareaId();

    public void setUwHt(Hashtable uw_ht);

    public Hashtable getUwHt();

    public void setWhHt(Hashtable wh_ht);

    public Hashtable getWhHt();

    public void setAllOwnerId(Long[] arrayOwnerId);

    public Long[] getAllOwnerId();

    public String getComputerIP();

    public String getComputerName();

    public EmployeeWarehouse getEw();

    public void setEw(EmployeeWarehouse ew);

    public Long getWarehouseId();

    public void setWarehouseId(Long warehouseId);

    public String getWarehouseCode();

    public void setWarehouseCode(String warehouseCode);

    public void setCurrentLocale(Locale currentLocale);

    public Locale getCurrentLocale();
}
