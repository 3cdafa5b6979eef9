/*
 * Database access for SAP posting summaries; queryAll returns the summary rows that match the
 * filter DTO.
 */
package com.zennomex.hwms.ureport.sapPosting.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.sapPosting.dto.SapPosting;

import java.util.List;

public interface sapPostingMapper extends Mapper<SapPosting> {

    List<SapPosting> queryAll(SapPosting sp);
}
