/*
 * Describes one warehouse storage location in sys_base_location. Persisted fields cover the code,
 * name and type, the owning warehouse and area ids, size and capacity figures, ordering values,
 * grid position and two default-location flags. Transient fields are filled for display and
 * queries: names resolved from the ids, the area's type and object, an available container count,
 * and an import error message. Code and name must be non-empty and are declared for LIKE matching.
 * None of the accessors compute or cross-check values, so consistency between ids and names is up
 * to the callers that fill them.
 */
package com.zennomex.hwms.base.dto;

import com.zennomex.hap.mybatis.annotation.Condition;
import com.zennomex.hwms.system.dto.WMSDTO;

import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * <p>仓库库位</p>
 * */
@Table(name = "sys_base_location")
public class Location extends WMSDTO {

	@NotEmpty
	@Condition(operator = "LIKE")
	private String locationCode;

	@NotEmpty
	@Condition(operator = "LIKE")
	private String locationName;

	/**
	 * Only this code is stored; the readable locationTypeName is transient and must be filled
	 * separately.
	 */
	private String locationType;

	@Transient
	private String locationTypeName;

	/**
	 * Only these two ids are persisted; warehouseName and whareaName below are transient
	 * companions filled for display.
	 */
	private Long warehouseId;

	private Long whareaId;

	@Transient
	private String warehouseName;

	@Transient
	private String whareaName;

	/**
	 * Overrides the base class accessors so that import handling can attach a per-row error text;
	 * as a transient field it is never stored.
	 */
	@Transient
	private String importValidateMessage;

	@Transient
	private Long areaId;
	
	private String floor;
	
	private String walkway;
	
	/**
	 * Length, width, height and capacity are all Long, so only whole numbers fit and fractional
	 * sizes are not representable.
	 */
	private Long length;
	
	private Long width;
	
	private Long height;
	
	private Long capacity;
	
	private String putawayorder;
	
	private String pickgoodsorder;
	
	private Long numcapacity;
	
	private Long weightcapacity;
	
	private Long minstock;
	
	private Long maxstock;
	
	/**
	 * lrow, lcolumn and llayer are stored as independent Longs with no range check and no check
	 * against each other.
	 */
	private Long lrow;
	
	private Long lcolumn;
	
	private Long llayer;
	//是否是指定入库到该库位
	private Long isdefaultzcloc;
	//是否是指定从该库移出
	private Long isdefaultjhloc;
	//库比容器数量
	private Long maxContainer;
	//可用容器数量
	@Transient
	private Long availContainerNum;
	
	/**
	 * Transient copy of the owning area's type, so callers can filter by it without loading the
	 * area itself.
	 */
	@Transient
	private String whareaType;
	
	/**
	 * Optional nested area object; it is not persisted and stays null unless a caller sets it.
	 */
	@Transient
	private Wharea wharea;
	
	/**
	 * Transient Long with no default, so it is null until a caller sets it.
	 */
	@Transient
	private Long temporary;
	
	/***
	 * 查询可用库位时，注入区域id到此字段
	 */
	@Transient
	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public String getLocationType() {
		return locationType;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public Long getWarehouseId() {
		return warehouseId;
	}

	public void setWhareaId(Long whareaId) {
		this.whareaId = whareaId;
	}

	public Long getWhareaId() {
		return whareaId;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}
	
	public String getFloor() {
		return floor;
	}
	
	public void setWalkway(String walkway) {
		this.walkway = walkway;
	}
	
	public String getWalkway() {
		return walkway;
	}
	
	public void setLength(Long length) {
		this.length = length;
	}
	
	public Long getLength() {
		return length;
	}
	
	public void setWidth(Long width) {
		this.width = width;
	}
	
	public Long getWidth() {
		return width;
	}
	
	public void setHeight(Long height) {
		this.height = height;
	}
	
	public Long getHeight() {
		return height;
	}
	
	public void setCapacity(Long capacity) {
		this.capacity = capacity;
	}
	
	public Long getCapacity() {
		return capacity;
	}
	
	public void setPutawayorder(String putawayorder) {
		this.putawayorder = putawayorder;
	}
	
	public String getPutawayorder() {
		return putawayorder;
	}
	
	public void setPickgoodsorder(String pickgoodsorder) {
		this.pickgoodsorder = pickgoodsorder;
	}
	
	public String getPickgoodsorder() {
		return pickgoodsorder;
	}
	
	public void setNumcapacity(Long numcapacity) {
		this.numcapacity = numcapacity;
	}
	
	public Long getNumcapacity() {
		return numcapacity;
	}
	
	public void setWeightcapacity(Long weightcapacity) {
		this.weightcapacity = weightcapacity;
	}
	
	public Long getWeightcapacity() {
		return weightcapacity;
	}
	
	public void setMinstock(Long minstock) {
		this.minstock = minstock;
	}
	
	public Long getMinstock() {
		return minstock;
	}
	
	public void setMaxstock(Long maxstock) {
		this.maxstock = maxstock;
	}
	
	public Long getMaxstock() {
		return maxstock;
	}

	public void setLrow(Long lrow) {
		this.lrow = lrow;
	}
	
	public Long getLrow() {
		return lrow;
	}
	
	public void setLcolumn(Long lcolumn) {
		this.lcolumn = lcolumn;
	}
	
	public Long getLcolumn() {
		return lcolumn;
	}
	
	public void setLlayer(Long llayer) {
		this.llayer = llayer;
	}
	
	public Long getLlayer() {
		return llayer;
	}
	
	public void setIsdefaultzcloc(Long isdefaultzcloc) {
		this.isdefaultzcloc = isdefaultzcloc;
	}
	
	public Long getIsdefaultzcloc() {
		return isdefaultzcloc;
	}
	
	
	public void setIsdefaultjhloc(Long isdefaultjhloc) {
		this.isdefaultjhloc = isdefaultjhloc;
	}
	
	public Long getIsdefaultjhloc() {
		return isdefaultjhloc;
	}
	
	public void setMaxContainer(Long maxContainer) {
		this.maxContainer = maxContainer;
	}
	
	public Long getMaxContainer() {
		return maxContainer;
	}

	public String getWhareaType() {
		return whareaType;
	}

	public void setWhareaType(String whareaType) {
		this.whareaType = whareaType;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWhareaName() {
		return whareaName;
	}

	public void setWhareaName(String whareaName) {
		this.whareaName = whareaName;
	}

	@Override
	public String getImportValidateMessage() {
		return importValidateMessage;
	}

	@Override
	public void setImportValidateMessage(String errorMessage) {
		this.importValidateMessage = errorMessage;
	}

	public Wharea getWharea() {
		return wharea;
	}

	public void setWharea(Wharea wharea) {
		this.wharea = wharea;
	}

	public Long getTemporary() {
		return temporary;
	}

	public void setTemporary(Long temporary) {
		this.temporary = temporary;
	}

	public String getLocationTypeName() {
		return locationTypeName;
	}

	public void setLocationTypeName(String locationTypeName) {
		this.locationTypeName = locationTypeName;
	}

	/**
	 * Not derived from maxContainer here; whoever loads the location has to fill it.
	 */
	public Long getAvailContainerNum() {
		return availContainerNum;
	}

	public void setAvailContainerNum(Long availContainerNum) {
		this.availContainerNum = availContainerNum;
	}




}
