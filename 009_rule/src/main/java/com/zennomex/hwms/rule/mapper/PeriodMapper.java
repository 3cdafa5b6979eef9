/*
 * MyBatis mapper for Period rows, adding queryAll and getAllDate, both taking a Period as their
 * parameter.
 */
package com.zennomex.hwms.rule.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.rule.dto.Period;

import java.util.List;

public interface PeriodMapper extends Mapper<Period> {

    public List<Period> queryAll(Period period);

    public List<?> getAllDate(final Period period);


}
