package com.zennomex.hwms.outbound.solssue.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.outbound.solssue.dto.SoIssueDetail;

/**
 * 销售出库-出货单行。
 *  mapper 文件
 */
public interface SoIssueDetailMapper extends Mapper<SoIssueDetail> {

}
