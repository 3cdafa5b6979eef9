/*
 * Spring service for temporary container records with no methods of its own; all of its behaviour
 * comes from the generic BaseServiceImpl and runs in a transaction.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.BaseContainerTemp;
import com.zennomex.hwms.base.service.IBaseContainerTempService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BaseContainerTempServiceImpl extends BaseServiceImpl<BaseContainerTemp> implements IBaseContainerTempService {

}
