/*
 * MyBatis mapper for BaseContainerTemp with a filtered list query and a bulk delete driven by the
 * same example object.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.BaseContainerTemp;

import java.util.List;

public interface BaseContainerTempMapper extends Mapper<BaseContainerTemp> {
    public List<BaseContainerTemp> queryAll(BaseContainerTemp baseContainerTemp);
    /**
     * Boxed Integer result carries the deleted row count.
     */
    public Integer deleteAll(BaseContainerTemp baseContainerTemp);

}
