/*
 * MyBatis mapper for Express with list queries by filter and by code, plus an LOV query.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Express;

import java.util.List;

public interface ExpressMapper extends Mapper<Express> {
    public List<Express> queryAll(Express express);
    /**
     * Returns a list, so a code may match zero or several rows.
     */
    public List<Express> queryByCode(Express express);
    
    /**
	 * LOV查询
	 * @param dto
	 * @return
	 */
    public List<?> getAllDate(Express dto);
}
