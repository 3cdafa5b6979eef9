/*
 * Implements the AppFields service by delegating to AppFieldsMapper inside a Spring transaction
 * that rolls back on any Exception, checked ones included. The paged query sets up PageHelper just
 * before its mapper call. Each lookup builds a fresh probe entity that holds only the key it
 * filters on.
 */
package com.zennomex.hwms.app.page.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.app.page.dto.AppFields;
import com.zennomex.hwms.app.page.mapper.AppFieldsMapper;
import com.zennomex.hwms.app.page.service.IAppFieldsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class AppFieldsServiceImpl extends BaseServiceImpl<AppFields> implements IAppFieldsService {

    @Autowired
    private AppFieldsMapper appFieldsMapper;


    @Override
    public List<AppFields> queryPageField(IRequest iRequest, AppFields appFields, int page, int pagesize) {
        // PageHelper paginates only the next query run on this thread, so startPage must stay
        // directly before the mapper call; page 2 with pagesize 10 yields rows 11 to 20.
        PageHelper.startPage(page, pagesize);
        return appFieldsMapper.queryPageField(appFields);
    }

    @Override
    public List<AppFields> getAppFieldsByPageId(long pageId) {
        // Only pageId is set on the probe, so it is the sole condition for the generic select.
        AppFields appFields = new AppFields();
        appFields.setPageId(pageId);
        return appFieldsMapper.select(appFields);
    }

    @Override
    public AppFields getAppFieldById(long fieldId) {
        AppFields appFields = new AppFields();
        appFields.setFieldId(fieldId);
        // selectOne fits because a field id is meant to identify a single row.
        appFields = appFieldsMapper.selectOne(appFields);
        return appFields;
    }


    // Returning false turns off BaseServiceImpl's selective update mode for AppFields.
    @Override
    protected boolean useSelectiveUpdate() {
        return false;
    }
}
