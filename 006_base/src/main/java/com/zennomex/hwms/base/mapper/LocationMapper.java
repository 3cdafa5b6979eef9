package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Location;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Location lookups. queryInfoForInterface returns one row, and MyBatis throws if several match.
 * getCountLocByLoc returns a boxed Integer, so check it before unboxing.
 */
public interface LocationMapper extends Mapper<Location> {
    
    public List<Location> queryAll(Location location);
    
    public List<Location> queryAllByAreaId(Location location);

    public List<Location> queryAllByWarehouseId(Location location);
    
    /**
     * 通过库位的库架层条件过滤查询
     * @param location
     * @return
     */
    public List<Location> queryLocationIdInfo(Location location);
    
    public List<Location> confirmLoc(Location location);

    /**
     * 打印相关 根据库位信息查询库位编码 库位类型 质检类型
     * @param strList
     * @return
     */
    List<Location> queryPrint(@Param("strList")List<String> strList);
    
    /**
	 * 使用库位ID查询库位表
	 * @param dto  仓库ID,区域ID,货区ID
	 * @return Location
	 */
	public Location queryInfoForInterface(Location dto);
	
	/**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(Location dto);

	/**
	 * Takes one Location; returns an empty list when nothing matches.
	 */
	public List<Location> queryTaskxjToLoc(Location loc);
	
	/***
	 * 根据cid或warehouse_code和库位状态和是否约束查询
	 * @param locationCode   库位CODE
	 * @param warehouseCode  仓库CODE
	 * @param locationType   库位类型
	 * @return Integer
	 */
	public Integer getCountLocByLoc(@Param("locationCode")String locationCode,
			@Param("warehouseCode")String warehouseCode,@Param("locationType")String locationType);
	/**
	 * pda出库 查询 库位 in strList(som_out_detail.trace_loc_code)
	 * @param warehouseId
	 * @param strList
	 * @return
	 */
	List<Location> queryLocation(@Param("warehouseId")Long warehouseId,@Param("strList")List<String> strList);
	
	List<Location> queryAllocateLoc(Location location);
}
