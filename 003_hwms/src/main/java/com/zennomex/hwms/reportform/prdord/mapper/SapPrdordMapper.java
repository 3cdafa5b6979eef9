/*
 * Adds one custom query, ConditionalQuery, to the generic SapPrdord mapper. It takes a SapPrdord
 * parameter.
 */
package com.zennomex.hwms.reportform.prdord.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.reportform.prdord.dto.SapPrdord;

import java.util.List;

public interface SapPrdordMapper extends Mapper<SapPrdord> {

    List<SapPrdord> ConditionalQuery(SapPrdord sapPrdord);
}
