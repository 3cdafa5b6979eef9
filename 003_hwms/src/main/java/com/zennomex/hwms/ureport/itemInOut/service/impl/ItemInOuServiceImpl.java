/*
 * Spring service that implements IItemInOuService entirely through BaseServiceImpl. Every public
 * method runs in a transaction that rolls back on any Exception, checked ones included.
 */
package com.zennomex.hwms.ureport.itemInOut.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.ureport.itemInOut.dto.ItemInOut;
import com.zennomex.hwms.ureport.itemInOut.service.IItemInOuService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ItemInOuServiceImpl extends BaseServiceImpl<ItemInOut> implements IItemInOuService {
}
