/*
 * MyBatis mapper for Template with a filtered list query and two single-row lookups that each take
 * a Template as the filter.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Template;

import java.util.List;

public interface TemplateMapper extends Mapper<Template> {

    public List<Template> queryAll(Template acTemplate);
    public Template queryParm(Template template);
    /**
     * Single result, so the filter must match at most one row.
     */
    public Template queryTemplateByPrimkey(Template template);

}
