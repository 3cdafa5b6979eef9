/*
 * Declares data access for BillCodeReview: the inherited generic Mapper operations plus queryAll
 * for typed rows and getAllDate for untyped rows.
 */
package com.zennomex.hwms.ureport.billCodeReview.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.ureport.billCodeReview.dto.BillCodeReview;

import java.util.List;

public interface BillCodeReviewMapper extends Mapper<BillCodeReview>{

	public List<BillCodeReview> queryAll(BillCodeReview billCodeReview);
	
	public List<?> getAllDate(BillCodeReview dto);
}
