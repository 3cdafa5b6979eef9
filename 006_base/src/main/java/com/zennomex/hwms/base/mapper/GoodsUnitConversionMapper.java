package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.GoodsUnitConversion;

import java.util.List;

/**
 * getUnitIdMax returns a boxed Long that may be null, so check before unboxing. The getOwnerName,
 * getGoodsName and getUnitName lookups return one row and throw if several match.
 */
public interface GoodsUnitConversionMapper extends Mapper<GoodsUnitConversion> {
    /**
     * 获取最大单据编号
     * @return
     */
    public Long getUnitIdMax();
    /**
     * 查询列表
     * @param param
     * @return
     */
    public List<GoodsUnitConversion> queryList(GoodsUnitConversion param);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(GoodsUnitConversion dto);

	/**
	 * 验证数据重复性
	 * @param dto
	 * @return
	 */
	public GoodsUnitConversion getDataCheck(GoodsUnitConversion dto);
	/**
	 * po 导入的时候，根据货主代码查询货主ID
	 * @param dto
	 * @return
	 */
	public GoodsUnitConversion getOwnerName(GoodsUnitConversion dto);
	/**
	 * po 导入的时候，根据sku查询商品ID
	 * @param dto
	 * @return
	 */
	public GoodsUnitConversion getGoodsName(GoodsUnitConversion dto);
	/**
	 * po 导入的时候，根据商品单位代码查询商品单位id
	 * @param dto
	 * @return
	 */
	public GoodsUnitConversion getUnitName(GoodsUnitConversion dto);
}
