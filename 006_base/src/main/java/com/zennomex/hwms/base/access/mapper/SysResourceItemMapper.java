/*
 * MyBatis mapper for SysResourceItem rows, adding a lookup of items by a given Resource.
 */
package com.zennomex.hwms.base.access.mapper;

import com.zennomex.hap.function.dto.Resource;
import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.access.dto.SysResourceItem;

import java.util.List;

public interface SysResourceItemMapper extends Mapper<SysResourceItem> {
    public List<SysResourceItem> selectResourceItemsByResourceId(Resource resource);
}
