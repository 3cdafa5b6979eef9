package com.zennomex.hwms.outbound.solssue.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.solssue.dto.SoIssue;

/**
 * 销售出库-出货单头。
 *  mapper 文件
 */
public interface SoIssueMapper  extends Mapper<SoIssue> {

}
