/*
 * Typed MyBatis mapper for HposSyncsendlog, adding an existence-style count query and a delete
 * keyed on creationDate.
 */
package com.zennomex.hwms.outbound.outset.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.outset.dto.HposSyncsendlog;

import java.util.Date;

import org.apache.ibatis.annotations.Param;

public interface HposSyncsendlogMapper extends Mapper<HposSyncsendlog> {
    /**
     * Boxed result: MyBatis yields null when no row comes back, so check before unboxing.
     */
    Integer queryExistsSD(HposSyncsendlog syncsendlog);

    void deleteSysJobRunningInfoTask(@Param("creationDate") Date creationDate);
}
