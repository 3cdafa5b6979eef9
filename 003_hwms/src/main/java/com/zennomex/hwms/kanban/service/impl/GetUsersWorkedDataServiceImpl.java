/*
 * Spring service whose one query hands the GetUsersWorkedData parameter object to
 * GetUsersWorkedDataMapper and returns the result untouched, inside a transaction that
 * @Transactional rolls back on any Exception, checked ones included.
 */
package com.zennomex.hwms.kanban.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.kanban.dto.GetUsersWorkedData;
import com.zennomex.hwms.kanban.mapper.GetUsersWorkedDataMapper;
import com.zennomex.hwms.kanban.service.IGetUsersWorkedDataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GetUsersWorkedDataServiceImpl extends BaseServiceImpl<GetUsersWorkedData> implements IGetUsersWorkedDataService {

    @Autowired
    private GetUsersWorkedDataMapper usersWorkedDataMapper;

    @Override
    public List<GetUsersWorkedData> getUsersWorkedData(GetUsersWorkedData getUsersWorkedData) {
        // An exception from the mapper propagates to the caller, and the surrounding transaction
        // is rolled back.
        return usersWorkedDataMapper.getUsersWorkedData(getUsersWorkedData);
    }
}
