/*
 * Manages goods stow standards: paged listing, export and condition queries go straight to the
 * mapper. batchUpdate derives the box totals, then inserts or updates the row depending on the
 * row's __status.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.GoodsStowstandard;
import com.zennomex.hwms.base.mapper.GoodsStowstandardMapper;
import com.zennomex.hwms.base.service.IGoodsStowstandardService;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GoodsStowstandardServiceImpl extends BaseServiceImpl<GoodsStowstandard>
		implements IGoodsStowstandardService {

	@Autowired
	private GoodsStowstandardMapper goodsStowstandardMapper;

	@Override
	public List<GoodsStowstandard> queryAll(IRequest requestContext, GoodsStowstandard goodsStowstandard, int page,
			int pagesize) {
		PageHelper.startPage(page, pagesize);
		return goodsStowstandardMapper.queryAll(goodsStowstandard);
	}

	@Override
	public ResponseData batchUpdate(IWMSRequest iwmsRequest, Locale locale, GoodsStowstandard dto) {
		ResponseData responseData = new ResponseData();
		// For example, 4 boxes per layer and 5 layers give 20 boxes; with a boxNum of 6, the total
		// quantity is 120.
		dto.setTotalboxNum(dto.getLayerboxNum() * dto.getLayerNum());
		dto.setTotalquantity(dto.getLayerboxNum() * dto.getLayerNum() * dto.getBoxNum());
		System.out.println("dto::" + dto);
		// A status other than "add" or "update" writes nothing. In every case, an empty
		// ResponseData is returned.
		if (dto.get__status().equals("add")) {
			goodsStowstandardMapper.insertSelective(dto);
		} else if (dto.get__status().equals("update")) {
			goodsStowstandardMapper.updateByPrimaryKeySelective(dto);
		}

		return responseData;
	}

	// 导出
	@Override
	public List<?> getAllDate(IWMSRequest requestContext, GoodsStowstandard dto) {
		return goodsStowstandardMapper.getAllDate(dto);
	}

	@Override
	public List<GoodsStowstandard> queryGoodsStandardByCondetion(GoodsStowstandard goodsStowstandard) {
		return goodsStowstandardMapper.queryGoodsStandardByCondetion(goodsStowstandard);
	}

}
