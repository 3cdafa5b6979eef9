package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.GoodsUnit;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * queryByUnit expects one row per unit code; MyBatis throws if several match and returns null if
 * none. The other methods return lists, empty when nothing matches.
 */
public interface GoodsUnitMapper extends Mapper<GoodsUnit> {
    /**
     * 根据条件查询goodsUnit
     * @param param
     * @return
     */
    public List<GoodsUnit> query(GoodsUnit param);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(GoodsUnit dto);
	
	/**
	 * 根据单位代码查询
	 * @param unit
	 * @return
	 */
	public GoodsUnit queryByUnit(@Param("unit")String unit);
	
	/**
	 * 根据商品ID查询商品单位
	 * @param dto 含商品ID
	 * @return 商品单位集合
	 */
	public List<GoodsUnit> queryByGoodsUnit(GoodsUnit dto);
	
	/**
	 * 根据商品ID查询常用入库单位和出库单位
	 * @param dto
	 */
	public List<GoodsUnit> queryGoodsOrderUnit(GoodsUnit dto);

	/**
	 * 根据商品ID查询最小单位和原始单位
	 * @param dto
	 */
	public List<GoodsUnit> queryGoodsUnit(GoodsUnit dto);
}
