/*
 * Syncsenderlog mapper that declares nothing beyond the generic Mapper operations.
 */
package com.zennomex.hwms.track.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.track.dto.Syncsenderlog;

public interface SyncsenderlogMapper extends Mapper<Syncsenderlog> {
	
}
