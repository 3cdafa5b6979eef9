/*
 * Service contract for BillCodeReview reports that inherits the generic base service and a
 * self-proxy hook. queryAll takes page and page-size arguments, while getAllDate takes none and
 * returns rows of unspecified type.
 */
package com.zennomex.hwms.ureport.billCodeReview.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.ureport.billCodeReview.dto.BillCodeReview;

import java.util.List;

public interface IBillCodeReviewService extends IBaseService<BillCodeReview>,ProxySelf<IBillCodeReviewService>{

	List<BillCodeReview> queryAll(IRequest iwmsRequest,
			BillCodeReview billCodeReview, int page, int pagesize);
	
	public List<?> getAllDate(IWMSRequest requestContext,
			BillCodeReview dto);

}
