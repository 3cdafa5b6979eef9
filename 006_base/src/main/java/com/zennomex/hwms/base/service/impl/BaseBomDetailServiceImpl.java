/*
 * Thin service over BaseBomDetailMapper: it lists BOM detail rows that match a filter object and
 * deletes rows through the mapper's own delete statement, and any exception rolls back the
 * transaction.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.BaseBomDetail;
import com.zennomex.hwms.base.mapper.BaseBomDetailMapper;
import com.zennomex.hwms.base.service.IBaseBomDetailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class BaseBomDetailServiceImpl extends BaseServiceImpl<BaseBomDetail> implements IBaseBomDetailService {

  @Autowired
  private BaseBomDetailMapper baseBomDetailMapper;

  @Override
  public List<BaseBomDetail> queryAll(IRequest requestContext, BaseBomDetail baseBomDetail, int page, int pagesize) {
    // page and pagesize are not applied here, so the mapper returns every row that matches the
    // filter.
    return baseBomDetailMapper.getAllBaseBomDetail(baseBomDetail);
  }

  @Override
  public void deleteBaseBomDetail(BaseBomDetail baseBomDetail1) {
    baseBomDetailMapper.deleteBaseBomDetail(baseBomDetail1);
  }

}
