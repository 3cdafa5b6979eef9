/*
 * Generic mapper operations for Billlock, plus a query that takes a Billlock as its filter.
 */
package com.zennomex.hwms.track.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.track.dto.Billlock;

import java.util.List;

public interface BilllockMapper extends Mapper<Billlock>{
    List<Billlock> query(Billlock dto);
}
