/*
 * MyBatis mapper for TemplateParam with a filtered list query and a list query keyed on the
 * template id carried by the argument.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.TemplateParam;

import java.util.List;

public interface TemplateParamMapper extends Mapper<TemplateParam> {
    /**
     * Both queries take a TemplateParam, so the filter fields set on it decide the rows.
     */
    public List<TemplateParam> queryAll(TemplateParam templateParam);

    /**
     * template Id 获取
     * @param templateParam
     * @return
     */
    List<TemplateParam> queryByTemplateId(TemplateParam templateParam);
}
