/*
 * MyBatis mapper for ItemInOut that declares nothing beyond the inherited generic Mapper.
 */
package com.zennomex.hwms.ureport.itemInOut.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.itemInOut.dto.ItemInOut;

public interface ItemInOutMapper extends Mapper<ItemInOut> {
}
