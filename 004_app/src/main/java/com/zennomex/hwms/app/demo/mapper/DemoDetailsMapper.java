/*
 * MyBatis mapper for DemoDetails rows. It adds no statements and relies only on the generic
 * operations inherited from Mapper.
 */
package com.zennomex.hwms.app.demo.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.demo.dto.DemoDetails;

public interface DemoDetailsMapper extends Mapper<DemoDetails> {
}
