/*
 * MyBatis mapper over stored per-session values: single reads and updates, plus, for each kind of
 * clear, a query listing the rows it would remove next to the delete itself. ValuesServiceImpl
 * uses each query and delete pair to evict cache entries before deleting.
 */
package com.zennomex.hwms.app.value.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.app.value.dto.Values;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ValuesMapper extends Mapper<Values> {

    public Values getValue(Map condition);

    public void putValue(@Param("sessionId") long sessionId, @Param("valueCode") String valueCode,
            @Param("value") String value);

    public List<Values> querySessionValues(@Param("sessionId") long sessionId);

    public List<Values> queryClearValues(@Param("sessionId") long sessionId, @Param("clearType") long clearType);

    public List<Values> queryClearPageDbCache(@Param("sessionId") long sessionId, @Param("clearType") long clearType);

    public void clearSessionValues(@Param("sessionId") long sessionId);

    public void clearValues(@Param("sessionId") long sessionId, @Param("clearType") long clearType);

    public void clearPageDbCache(@Param("sessionId") long sessionId, @Param("clearType") long clearType);
}
