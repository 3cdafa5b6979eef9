/*
 * MyBatis mapper for Arealocation whose insert and delete each take the row object and return an
 * int count.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Arealocation;

public interface ArealocationMapper extends Mapper<Arealocation> {
	public int insert(Arealocation arealocation);
	
	public int delete(Arealocation arealocation);
}
