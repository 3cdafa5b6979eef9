/*
 * Generic Oplog mapper plus two extra queries, one typed list and one untyped info list.
 */
package com.zennomex.hwms.track.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.track.dto.Oplog;

import java.util.List;

public interface OplogMapper extends Mapper<Oplog>{

	List<Oplog> queryAll(Oplog dto);
	List<?> queryInfo(Oplog dto);
}
