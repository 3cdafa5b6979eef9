/*
 * MyBatis mapper for the report: queryAll returns typed rows for paging, and getAllDate returns an
 * untyped list for export.
 */
package com.zennomex.hwms.ureport.Storagecapacity.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.Storagecapacity.dto.Storagecapacity;

import java.util.List;

public interface StoragecapacityMapper extends Mapper<Storagecapacity> {

    public List<Storagecapacity> queryAll(Storagecapacity dto);

    public List<?> getAllDate(Storagecapacity dto);
}
