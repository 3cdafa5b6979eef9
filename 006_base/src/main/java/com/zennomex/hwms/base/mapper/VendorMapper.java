/*
 * MyBatis mapper for Vendor rows. Each statement is driven by a Vendor filter object, and
 * getAllDate returns an untyped list.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Vendor;

import java.util.List;

public interface VendorMapper extends Mapper<Vendor> {
    List<Vendor> queryAll(Vendor vendor);

    Vendor queryInfoForInterface(Vendor vendor);

    List<?> getAllDate(Vendor vendor);

}
