/*
 * MyBatis mapper for WmsCompany rows: one filtered company query and the untyped getAllDate
 * listing.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.WmsCompany;

import java.util.List;

public interface WmsCompanyMapper extends Mapper<WmsCompany> {

    List<WmsCompany> selectAllCompany(WmsCompany wmsCompany);
    List<?> getAllDate(WmsCompany dto);
}
