/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.system.service;

import com.zennomex.hap.core.IRequest;

import java.util.List;

public interface IBaseService<T> {

    List<T> select(IRequest request, T condition, int pageNum, int pageSize);

    List<T> selectAll(IRequest request);

    T selectByPrimaryKey(IRequest request, T record);

    T insert(IRequest request, T record);

    T insertSelective(IRequest request, T record);

    T updateByPrimaryKey(IRequest request, T record);

    T updateByPrimaryKeySelective(IRequest request, T record);

    int deleteByPrimaryKey(T record);

    List<T> batchUpdate(IRequest request, List<T> list);

    int batchDelete(List<T> list);
}
