/*
 * Spring service for Taskxh that inherits all its behaviour from BaseServiceImpl. The class-level
 * @Transactional runs each public method called through the proxy in a transaction.
 */
package com.zennomex.hwms.task.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.task.dto.Taskxh;
import com.zennomex.hwms.task.service.ITaskxhService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TaskxhServiceImpl extends BaseServiceImpl<Taskxh> implements ITaskxhService {

}
