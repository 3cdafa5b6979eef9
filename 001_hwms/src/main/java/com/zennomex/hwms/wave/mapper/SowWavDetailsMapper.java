/*
 * Generic row access for SowWavDetails, registered by the application's mapper package scan.
 */
package com.zennomex.hwms.wave.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.wave.dto.SowWavDetails;

public interface SowWavDetailsMapper extends Mapper<SowWavDetails> {
}
