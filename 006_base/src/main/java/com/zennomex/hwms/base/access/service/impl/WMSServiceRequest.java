/*
 * Carries the per-request warehouse context on top of the base service request: the current unit,
 * operator, chosen warehouse and the id arrays that limit which units, companies, warehouses,
 * warehouse areas and owners a caller may work with. Setting the unit id also copies it into the
 * request attributes under a fixed key, so code that reads attributes sees the same value as code
 * that reads the field. The id arrays start empty rather than null, and unit and employee ids
 * start at -1, while warehouseId, warehouseCode and the locale start null.
 */
package com.zennomex.hwms.base.access.service.impl;

import com.zennomex.hap.core.impl.ServiceRequest;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.Locale;

public class WMSServiceRequest extends ServiceRequest implements IWMSRequest{
	/**
	 * Attribute key under which setUnitId mirrors the unit id.
	 */
	private static final String ATTR_UNIT_ID = "_unitId";

    /**
     * Holds -1 until setUnitId is called.
     */
    private Long unitId = -1L;
	/**
	 * Empty arrays let the scope getters return a non-null value before any setter runs. The
	 * setters store the caller's array reference itself.
	 */
	private Long[] unitIds = new Long[0];
	private Long[] companyIds = new Long[0];
	private Long[] warehouseIds = new Long[0];
	private Long[] whareaIds = new Long[0];
	private Long[] ownerIds = new Long[0]; 
	
	
	private Hashtable uw_ht;
	private Hashtable wh_ht;
	
	private Long employeeId = -1L;
	private String employeeName = "";
	
	private EmployeeWarehouse employeeWarehouse;//当前操作员仓库
	private Long warehouseId;
	private String warehouseCode;
	
	public WMSServiceRequest() {
		super();
	}

	public Long getUnitId() {
		return unitId;
	}

	public void setUnitId(Long unitId) {
		this.unitId = unitId;
        // Writing only the field would leave readers of the request attributes with the old unit
        // id, so both are updated together.
        this.setAttribute(ATTR_UNIT_ID, unitId);
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmplyeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public Long[] getAllUnitId() {
		return unitIds;
	}

	public void setAllUnitId(Long[] unitIds) {
		this.unitIds = unitIds;		
	}
	
	public void setAllCompanyId(Long[] companyIds) {
		this.companyIds = companyIds;		
	}

	public Long[] getAllCompanyId() {
		return companyIds;
	}
	
	public void setAllWarehouseId(Long[] warehouseIds){
		this.warehouseIds = warehouseIds;
	}
	public Long[] getAllWarehouseId(){
		return this.warehouseIds;
	}

	public void setAllWhareaId(Long[] whareaIds) {
		this.whareaIds = whareaIds;
	}


	public Long[] getAllWhareaId() {
		return this.whareaIds;
	}
	
	@SuppressWarnings("rawtypes")
	public void setUwHt(Hashtable uw_ht) {
		this.uw_ht = uw_ht;
	}

	@SuppressWarnings("rawtypes")
	public Hashtable getUwHt() {
		return this.uw_ht;
	}
	
	@SuppressWarnings("rawtypes")
	public void setWhHt(Hashtable wh_ht) {
		this.wh_ht = wh_ht;
	}

	@SuppressWarnings("rawtypes")
	public Hashtable getWhHt() {
		return this.wh_ht;
	}
	
    /**
     * Resolves the local host of the JVM running this code, so the address is the server's and not
     * the client's. On any exception it prints the stack trace and returns an empty string.
     */
    public String getComputerIP() {
        String computerip = "";
        try {
            InetAddress addr = InetAddress.getLocalHost();
            computerip = addr.getHostAddress().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return computerip;
    }
	
    /**
     * Uses the same local-host lookup as getComputerIP, returning the host name, or an empty
     * string on failure.
     */
    public String getComputerName() {
        String computername = "";
        try {
            InetAddress addr = InetAddress.getLocalHost();
            computername = addr.getHostName().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return computername;
    }

	
    public EmployeeWarehouse getEw() {
		return employeeWarehouse;
	}

	public void setEw(EmployeeWarehouse employeeWarehouse) {
		this.employeeWarehouse = employeeWarehouse;
	}
	
	public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }


    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }
	
    public Long[] getAllOwnerId() {
    	
    	return ownerIds;
    }
	    
    public void setAllOwnerId(Long[] ownerIds){
    	this.ownerIds = ownerIds;
    }
    
    /**
     * Package-private field that stays null until setCurrentLocale is called.
     */
    Locale currentLocale = null;
    public void setCurrentLocale(Locale locale){
    	this.currentLocale = locale;
    }
    public Locale getCurrentLocale(){
    	return currentLocale;
    }
}
