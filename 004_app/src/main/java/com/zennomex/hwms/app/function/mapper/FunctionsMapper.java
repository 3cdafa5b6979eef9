/*
 * MyBatis mapper for Functions. Beyond the generic operations inherited from Mapper, it offers
 * lookups by function code or ID and three list queries, each taking a whole Functions object as
 * the statement parameter.
 */
package com.zennomex.hwms.app.function.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.function.dto.Functions;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FunctionsMapper  extends Mapper<Functions> {

    String getFunctionPath(@Param("functionCode") String functionCode);

    /**
     * 根据功能ID获得功能参数
     *
     * @param functionId 功能ID
     */
    String getFunctionParameter(@Param("functionId") long functionId);

    List<Functions> queryFunction(Functions functions);

    List<Functions> queryAppFunction(Functions functions);
    List<Functions> queryPopFunction(Functions functions);

}
