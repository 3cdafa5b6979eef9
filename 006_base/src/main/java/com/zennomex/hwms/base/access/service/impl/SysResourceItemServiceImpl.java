/*
 * Manages toolbar button records. It reads the buttons linked to a resource through the mapper and
 * saves a list of them, inserting rows without an id and updating the rest. Each write goes
 * through self(), and the whole batch runs inside one class-level transaction, so a runtime
 * failure on any item rolls back the earlier ones too.
 */
package com.zennomex.hwms.base.access.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.function.dto.Resource;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.dto.SysResourceItem;
import com.zennomex.hwms.base.access.mapper.SysResourceItemMapper;
import com.zennomex.hwms.base.access.service.ISysResourceItemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 按钮信息管理相关操作
 */
@Service
@Transactional
public class SysResourceItemServiceImpl extends BaseServiceImpl<SysResourceItem> implements ISysResourceItemService {

    @Autowired
    private SysResourceItemMapper sysResourceItemMapper;

    /**
     * 根据资源信息返回对应的按钮设置
     *
     * @param requestContext
     * @param resource
     * @return
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public List<SysResourceItem> selectResourceItems(IRequest requestContext, Resource resource) {
        // Propagation.SUPPORTS joins a caller's transaction when there is one but does not start a
        // new one for this read.
        return sysResourceItemMapper.selectResourceItemsByResourceId(resource);
    }

    @Override
    public List<SysResourceItem> BatchUpdate(IRequest requestContext, List<SysResourceItem> sysResourceItemList) {
        //数据为空则直接返回
        if(sysResourceItemList==null||sysResourceItemList.isEmpty())
            return sysResourceItemList;

        //将当前的数据一条一条的进行相关的操作
        for(SysResourceItem resourceItem : sysResourceItemList){
            // A null id marks a new row, which goes to insertSelective; otherwise the row is
            // written with updateByPrimaryKey. The same list object is returned.
            if(resourceItem.getResourceItemId()==null)
                self().insertSelective(requestContext, resourceItem);
            else{
                self().updateByPrimaryKey(requestContext, resourceItem);
            }
        }
        return sysResourceItemList;
    }

}
