/*
 * MyBatis mapper for GoodsCategroy: a list query by example, a single-row lookup by a category
 * code passed without @Param, and an LOV query whose element type is left open.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.GoodsCategroy;

import java.util.List;

public interface GoodsCategroyMapper extends Mapper<GoodsCategroy> {

    /**
     * 根据获取的商品分类代码查询商品分类
     * @return
     */
    public List<GoodsCategroy> query(GoodsCategroy param);

    /**
     * 根据获取的商品分类代码查询商品分类
     * @return
     */
    public GoodsCategroy queryByCategroyCode(String categroyCode);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(GoodsCategroy dto);
	
}
