package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.GoodsStowstandard;

import java.util.List;

/**
 * queryAll and queryGoodsStandardByCondetion return typed lists; getAllDate returns an untyped one
 * whose rows callers must cast.
 */
public interface GoodsStowstandardMapper extends Mapper<GoodsStowstandard> {
    /**
     * 根据条件查询货品存放标准
     * @param param
     * @return
     */
    public List<GoodsStowstandard> queryAll(GoodsStowstandard param);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(GoodsStowstandard dto);
	
	/**
	 * 根据条件查询商品标准：用在库存报表
	 * @param queryParam  查询条件
	 * @return
	 */
	public List<GoodsStowstandard> queryGoodsStandardByCondetion(GoodsStowstandard queryParam);
}
