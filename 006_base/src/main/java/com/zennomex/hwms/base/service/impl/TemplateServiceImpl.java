/*
 * Report template service offering a paged template query and a lookup that turns a template's key
 * map into a report URL. The URL is built from the HWMS_REPORT_SERVER profile value read through
 * IProfileService, the template's url, and the parameter entries from a second mapper query.
 * Results are wrapped in ReturnResultObj with a code and a message.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.service.IProfileService;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Template;
import com.zennomex.hwms.base.mapper.TemplateMapper;
import com.zennomex.hwms.base.service.ITemplateService;
import com.zennomex.hwms.common.util.ReturnResultObj;
import com.zennomex.hwms.common.util.enums.ResultCodeEnum;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 报表模板的Service实现类
 */
@Service
@Transactional
public class TemplateServiceImpl extends BaseServiceImpl<Template> implements ITemplateService {

    @Autowired
    private TemplateMapper templateMapper;

    @Autowired
    private IProfileService profileService;

    @Override
    public List<Template> queryAll(IWMSRequest requestContext, Template template, int page, int pagesize) {
        // PageHelper pages only the next query on this thread, so nothing may run between these
        // two lines.
        PageHelper.startPage(page, pagesize);
        return templateMapper.queryAll(template);
    }

    /**
     * Returns code 10111 with empty data when no template matches dto. Otherwise keyMap becomes
     * the base URL (the server of the HWMS_REPORT_SERVER setting) plus the template url, with each
     * comma-separated entry appended after '&'. For example, keyMap "a=1,b=2" and url "rpt" give
     * ".../rpt&a=1&b=2". A null keyMap becomes "".
     */
    @Override
    public ReturnResultObj queryParm(IWMSRequest requestContext, Template dto) throws Exception {
        ReturnResultObj obj = new ReturnResultObj();
        // Existence check by primary key; its url is used for the link and the object itself is
        // returned as the data.
        Template template = templateMapper.queryTemplateByPrimkey(dto);
        if (null == template){
            obj.setCode("10111");
            obj.setMessage("未查询到报表模板信息");
            obj.setData("");
            return obj;
        }
        // A second query supplies the keyMap string that is split below; the template from the
        // first query is the one modified and returned.
        Template tempPara = templateMapper.queryParm(dto);
        StringBuffer keymaps = new StringBuffer("http://");
        keymaps.append(profileService.getProfileValue(requestContext, "HWMS_REPORT_SERVER")).append("/") ;
        keymaps.append(template.getUrl());
        if (tempPara.getKeyMap() != null){
            String[] keymap = tempPara.getKeyMap().split(",");
            for (int i = 0; i < keymap.length; i++) {
                keymaps.append("&").append(keymap[i]);
            }
            // The built link replaces the template's keyMap; the url field keeps its own value.
            template.setKeyMap(keymaps.toString());
        }
        else {
            template.setKeyMap("");
        }
        obj.setCode(ResultCodeEnum.SUCCESS.getCode());
        obj.setMessage(ResultCodeEnum.SUCCESS.getMessage());
        obj.setData(template);
        return obj;
    }


}
