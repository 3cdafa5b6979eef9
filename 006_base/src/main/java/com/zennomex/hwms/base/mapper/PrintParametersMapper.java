/*
 * MyBatis mapper for PrintParameters with two list queries that share the same filter object.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.PrintParameters;

import java.util.List;

public interface PrintParametersMapper extends Mapper<PrintParameters> {
	public List<PrintParameters> queryAll(PrintParameters printParameters);

	/**
	 * Separate statement from queryAll, though both take the same argument type.
	 */
	public List<PrintParameters> queryAllCidDate(PrintParameters printParameters);
}
