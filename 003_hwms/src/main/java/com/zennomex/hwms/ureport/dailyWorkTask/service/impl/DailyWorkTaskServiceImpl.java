/*
 * Spring service that answers paged daily work task queries by starting PageHelper paging and then
 * delegating to the mapper, inside a transaction that rolls back on any exception.
 */
package com.zennomex.hwms.ureport.dailyWorkTask.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hwms.ureport.dailyWorkTask.dto.DailyWorkTask;
import com.zennomex.hwms.ureport.dailyWorkTask.mapper.DailyWorkTaskMapper;
import com.zennomex.hwms.ureport.dailyWorkTask.service.IDailyWorkTaskService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class DailyWorkTaskServiceImpl implements IDailyWorkTaskService {
    @Autowired
    private DailyWorkTaskMapper mapper;
    @Override
    public List<DailyWorkTask> query(DailyWorkTask dto, int page, int pageSize) {
        // PageHelper pages only the next query run on this thread, so startPage must come
        // immediately before mapper.query; for example, page 2 with pageSize 10 returns rows 11 to
        // 20.
        PageHelper.startPage(page,pageSize);
        return mapper.query(dto);
    }
}
