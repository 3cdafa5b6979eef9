/*
 * Implements the BillCodeReview service by passing each query straight to BillCodeReviewMapper,
 * inside a transaction that rolls back on any Exception.
 */
package com.zennomex.hwms.ureport.billCodeReview.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.billCodeReview.dto.BillCodeReview;
import com.zennomex.hwms.ureport.billCodeReview.mapper.BillCodeReviewMapper;
import com.zennomex.hwms.ureport.billCodeReview.service.IBillCodeReviewService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class BillCodeReviewServiceImpl extends BaseServiceImpl<BillCodeReview> implements IBillCodeReviewService{

	@Autowired
	private BillCodeReviewMapper billCodeReviewMapper;
	
	@Override
	public List<BillCodeReview> queryAll(IRequest iwmsRequest,
			BillCodeReview billCodeReview, int page, int pagesize) {
			// PageHelper pages only the next query run on this thread, so startPage must stay
			// directly before the mapper call; page 2 with pagesize 10 yields rows 11 to 20.
			PageHelper.startPage(page, pagesize);
		return billCodeReviewMapper.queryAll(billCodeReview);
	}

	@Override
	public List<?> getAllDate(IWMSRequest requestContext, BillCodeReview dto) {
		// No startPage is issued here, so this method does not page the mapper result.
		return billCodeReviewMapper.getAllDate(dto);
	}

}
