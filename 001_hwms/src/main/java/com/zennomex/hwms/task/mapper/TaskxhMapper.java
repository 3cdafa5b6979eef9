/*
 * Offers only the generic Mapper operations for Taskxh and declares no queries of its own.
 */
package com.zennomex.hwms.task.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.task.dto.Taskxh;

public interface TaskxhMapper extends Mapper<Taskxh> {

}
