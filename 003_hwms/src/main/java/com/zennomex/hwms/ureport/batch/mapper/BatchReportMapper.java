/*
 * MyBatis mapper for batch report rows; queryAll binds its filter object as "batchReportDto" and
 * its id list as "ids".
 */
package com.zennomex.hwms.ureport.batch.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.batch.dto.BatchReportDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BatchReportMapper extends Mapper<BatchReportDto> {
     List<BatchReportDto> queryAll(@Param("batchReportDto")BatchReportDto batchReportDto, @Param("ids")List<String> batchCode);
}
