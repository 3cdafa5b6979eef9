/*
 * Spring service for Taskxj that inherits the generic CRUD and implements the paged query by
 * delegating to the mapper, with each public method running in a transaction.
 */
package com.zennomex.hwms.task.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.task.dto.Taskxj;
import com.zennomex.hwms.task.mapper.TaskxjMapper;
import com.zennomex.hwms.task.service.ITaskxjService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TaskxjServiceImpl extends BaseServiceImpl<Taskxj> implements ITaskxjService {

	@Autowired
	TaskxjMapper TaskxjMapper;
	
	@Override
	public List<Taskxj> selectTaskxj(IRequest requestContext, Taskxj Taskxj,int page, int pagesize) {
		// startPage applies only to the next query on this thread, so it must stay directly before
		// the mapper call. For example, page 2 with pagesize 20 returns matches 21 to 40.
		PageHelper.startPage(page, pagesize);
		return TaskxjMapper.selectTaskxj(Taskxj);
	}
	
}
