/*
 * Reads goods categories: a paged filtered list, a single lookup by category code, and an unpaged
 * list of all matches. The two query methods opt out of the class-level transaction, while
 * getAllDate runs inside it. Spring matches rollbackForClassName entries against the thrown
 * exception's class name, so listing "Exception" also rolls back on checked exceptions.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.GoodsCategroy;
import com.zennomex.hwms.base.mapper.GoodsCategroyMapper;
import com.zennomex.hwms.base.service.IGoodsCategroyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品类别Service
 */
@Service
@Transactional(rollbackForClassName = {"RuntimeException","Exception"})
public class GoodsCategroyServiceImpl  extends BaseServiceImpl<GoodsCategroy> implements IGoodsCategroyService {

    @Autowired
    private GoodsCategroyMapper goodsCategroyMapper;

    // NOT_SUPPORTED suspends any caller transaction and runs this read without one.
    @Transactional(propagation= Propagation.NOT_SUPPORTED)
    @Override
    public List<GoodsCategroy> query(IRequest request, GoodsCategroy goodsCategroy, int page, int pagesize) {
        // startPage must stay directly before the query it pages.
        PageHelper.startPage(page, pagesize);
        List<GoodsCategroy> list = goodsCategroyMapper.query(goodsCategroy);
        return list;

    }

    /**
     * 通过商品类别编码查询商品类别信息
     * @param categroyCode
     * @return
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    @Override
    public GoodsCategroy queryByCategroyCode(String categroyCode) {
        // Returns whatever the mapper yields for the code, with no further checks; this read also
        // runs outside any transaction.
        GoodsCategroy goodsCategroy = goodsCategroyMapper.queryByCategroyCode(categroyCode);
        return goodsCategroy;
    }

    /**
     * 查询所有商品类别信息
     * @param requestContext 请求上下文
     * @param dto 查询条件
     * @return 商品类别列表
     */
    @Override
    public List<?> getAllDate(IWMSRequest requestContext, GoodsCategroy dto) {
        //查询所有商品类别信息
        return goodsCategroyMapper.getAllDate(dto);
    }
}
