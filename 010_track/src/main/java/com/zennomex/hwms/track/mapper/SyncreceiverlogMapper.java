/*
 * Syncreceiverlog mapper that declares nothing beyond the generic Mapper operations.
 */
package com.zennomex.hwms.track.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.track.dto.Syncreceiverlog;

public interface SyncreceiverlogMapper extends Mapper<Syncreceiverlog> {
	
}
