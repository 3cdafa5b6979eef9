/*
 * Maintains goods master data: paged and unpaged lookups delegate to GoodsMapper, getGoodsInfo
 * turns a quantity into weight, volume and box totals, and two import helpers resolve incoming
 * codes against stored master data. Read methods run with NOT_SUPPORTED, so they execute outside
 * any transaction; the class default rolls back on exceptions named RuntimeException or Exception.
 * formateGoods never throws for a failed lookup; it collects failures into a message on the goods.
 * formateGoodsCategory inserts categories that do not exist yet. Every PageHelper.startPage call
 * must come directly before the mapper query it pages.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.GoodsCategroy;
import com.zennomex.hwms.base.dto.GoodsScanUpload;
import com.zennomex.hwms.base.dto.GoodsUnit;
import com.zennomex.hwms.base.dto.Owner;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.mapper.GoodsCategroyMapper;
import com.zennomex.hwms.base.mapper.GoodsMapper;
import com.zennomex.hwms.base.mapper.GoodsUnitMapper;
import com.zennomex.hwms.base.mapper.OwnerMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.service.IGoodsService;
import com.zennomex.hwms.common.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 平台物料基本信息维护Service 业务接口
 * 
 */
@Service
@Transactional(rollbackForClassName = { "RuntimeException", "Exception" })
public class GoodsServiceImpl extends BaseServiceImpl<Goods> implements IGoodsService {

	@Autowired
	private GoodsMapper goodsMapper;

	@Autowired
	private OwnerMapper ownerMapper;

	@Autowired
	private UnitMapper unitMapper;

	@Autowired
	private GoodsCategroyMapper goodsCategroyMapper;

	@Autowired
	private GoodsUnitMapper goodsUnitMapper;


	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<Goods> query(Goods goods, int page, int pageSize) {
		// PageHelper paginates only the next query run on this thread, so no other query may run
		// between this call and the mapper call.
		PageHelper.startPage(page, pageSize);
		return goodsMapper.query(goods);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<Goods> batchquery(Goods goods, int page, int pageSize) {
		PageHelper.startPage(page, pageSize);
		return goodsMapper.batchquery(goods);
	}

	@Override
	public List<Goods> queryPrint(String printerName, List<String> strList) {
		return goodsMapper.queryPrint(printerName, strList);
	}

	@Override
	public List<GoodsScanUpload> querySkuScanUpload(IWMSRequest requestCtx, GoodsScanUpload goodsScanUpload, int page,
			int pageSize) {
		PageHelper.startPage(page, pageSize);
		return goodsMapper.querySkuScanUpload(goodsScanUpload);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<Goods> queryByUnionPrimaryKey(Goods goods) {
		return goodsMapper.queryByUnionPrimaryKey(goods);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<Goods> autoComplete(Goods dto) {
		// Autocomplete reuses the union-key query and caps the suggestions at the first 10 rows.
		PageHelper.startPage(1, 10);
		return goodsMapper.queryByUnionPrimaryKey(dto);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<Goods> queryBySkuAndUnit(Goods goods) {
		return goodsMapper.queryBySkuAndUnit(goods);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Hashtable getGoodsInfo(Long goodsId, Integer qty) {
		// These defaults are returned as strings when goodsId matches no row; when a row is found
		// they are replaced by numbers, so callers must handle both types. Hashtable rejects null
		// values, which is why unit defaults to an empty string.
		Hashtable map = new Hashtable();
		Goods goods = goodsMapper.selectByPrimaryKey(goodsId);
		map.put("weight", "0");
		map.put("grossweight", "0");
		map.put("volume", "0");
		map.put("boxnum", "1");
		map.put("unit", "");
		if (goods != null) {
			// A null per-unit value counts as 0. For example, qty 5 and weight 2.5 give 12.5. qty
			// itself must not be null.
			double weight = qty.intValue() * (goods.getWeight() == null ? 0D : goods.getWeight().doubleValue());
			double grossweight = qty.intValue()
					* (goods.getGrossweight() == null ? 0D : goods.getGrossweight().doubleValue());
			double volume = qty.intValue() * (goods.getVolume() == null ? 0D : goods.getVolume().doubleValue());
			// Divides with scale 0 and rounding mode 0 (ROUND_UP), so any partial box counts as a
			// full box: qty 25 with a pack capacity of 10 gives 2.5, which becomes 3. The value 1
			// is the fallback passed to nvl. A capacity of 0 makes the divide throw.
			Integer boxnum = BigDecimal.valueOf(qty)
					.divide(BigDecimal.valueOf(
							CommonUtils.nvl(new Double[] { goods.getStandardPackCapacity(), 1D })),
							0, 0)
					.intValue();
			map.put("weight", weight);
			map.put("grossweight", grossweight);
			map.put("volume", volume);
			map.put("boxnum", boxnum);
			map.put("unit", Utils.IsNotNull(goods.getUnit()) ? goods.getUnit() : "");
		}
		return map;
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<Goods> checkGoodsHasInOrder(List<Long> goodsId) {
		return goodsMapper.checkGoodsHasInOrder(goodsId);
	}

	/**
	 * 校验数据
	 */
	@Override
	public Goods  formateGoods(Goods  goods) {
		// Each failed check appends a word with a leading space; a non-empty message at the end
		// marks the record as invalid.
		String importValidateMessage = "";

		//校验货主，若货主导入的数据与数据库的货主编码不一致，则报错(校验货主信息 ，货主不能为空)
		Owner queryowner =new Owner();
		queryowner.setOwnerCode(goods.getOwnercode());
		// On a hit, the stored owner id, code and name overwrite the imported values.
		Owner resultowner = ownerMapper.queryInfoForInterface(queryowner);
		if(null !=resultowner){
			goods.setOwnerId(resultowner.getId());
			goods.setOwnercode(resultowner.getOwnerCode());
			goods.setOwnerName(resultowner.getOwnerName());
		}else{ importValidateMessage +=" 货主";}

		// 校验组织信息
		// 通用单位 查询组织信息 无此组织则报错
		HashMap<String,String> parm = new HashMap<String,String>();
		parm.put("unitCode",goods.getUnitcode());
		// 获取组织信息
		List<WmsUnit> wmsUnit = unitMapper.queryunitByCode(parm);
		// If several organizations share the code, the first one returned is used.
		if(null !=wmsUnit && wmsUnit.size()>0){
			goods.setUnitId(wmsUnit.get(0).getUnitId());
			goods.setUnitcode(wmsUnit.get(0).getUnitCode());
			goods.setUnitName(wmsUnit.get(0).getName());
		}else{
			importValidateMessage +=" 组织";
		}

		// 校验物料种类，若物料种类在主数据中已存在，则带出种类信息（非空判断）
		if(null!=goods.getCategroyCode() && "" !=goods.getCategroyCode()  && goods.getCategroyCode().length()>0){
			GoodsCategroy goodsCategroy =  goodsCategroyMapper.queryByCategroyCode(goods.getCategroyCode());
			if(null != goodsCategroy){
				goods.setCategroyId(goodsCategroy.getId());
				goods.setCategroyCode(goodsCategroy.getCategroyCode());
				goods.setCategroyName(goodsCategroy.getCategroyName());
			}
		}

		// 校验基础单位(含物料单位转换，不存在报错)
		if(!CommonUtils.nvl(new String[]{goods.getUnit(),""}).equals("")){
			// The probe GoodsUnit has only its unit set, through an instance initializer in an
			// anonymous subclass.
			List<GoodsUnit> unitList = goodsUnitMapper.select(new GoodsUnit(){
				{
					setUnit(goods.getUnit());
				}
			});
			if(unitList.size()>0){
				goods.setGoodsUnitId(unitList.get(0).getId());
				goods.setUnit(unitList.get(0).getUnit());
				goods.setGoodsUnitCategory(unitList.get(0).getUnitType());
			}else{
				importValidateMessage +=" 单位";
			}
		}

		// 校验该平台是否存在物料
		List<Goods>  googsExists = new ArrayList<Goods>();
		// If the owner or organization lookup failed, their ids here are whatever the input
		// already carried.
		googsExists = goodsMapper.select(new Goods(){
			{
				setOwnerId(goods.getOwnerId());
				setUnitId(goods.getUnitId());
				setSku(goods.getSku());
			}
		});

		// Keeps only exact, case-sensitive sku matches. The id is assigned only when exactly one
		// match remains; with zero or several matches, the supplied id stays unchanged.
		googsExists.removeIf(x -> !x.getSku().equals(goods.getSku()));
		if(googsExists.size() ==1){
			goods.setId(googsExists.get(0).getId());
		}

		goods.setEnabledFlag("Y");

		// 为空，赋值，不为空，报错
		if (importValidateMessage.length()>0){
			importValidateMessage = importValidateMessage+ " 校验不符";
			goods.setImportValidateMessage("错误信息 " + importValidateMessage);
		}
		System.out.println("importValidateMessage::"+goods.getImportValidateMessage());

		return  goods;
	}

	/**
	 * 校验物料种类能否保存
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackForClassName = { "RuntimeException", "Exception" })
	public List<Goods> formateGoodsCategory(List<Goods> goodsList) {
		// Runs in one REQUIRED transaction, so categories inserted earlier in the loop roll back
		// if a later item fails. Goods whose category already exists pass through without their
		// category id being filled in.
		List<Goods> resultGoodsList = new ArrayList<Goods>();
		for (Goods gd : goodsList) {
			GoodsCategroy goodsCategroy =  goodsCategroyMapper.queryByCategroyCode(gd.getCategroyCode());
			if (null == goodsCategroy){
				GoodsCategroy gc = new GoodsCategroy();
				gc.setCategroyCode(gd.getCategroyCode());
				gc.setCategroyName(gd.getCategroyName());
				gc.setEnabledFlag("Y");
				goodsCategroyMapper.insertSelective(gc);
				gd.setCategroyName(gc.getCategroyName());
				gd.setCategroyCode(gc.getCategroyCode());
				// Relies on insertSelective having populated the generated id on gc.
				gd.setCategroyId(new Long(gc.getId().longValue()));
			}
			resultGoodsList.add(gd);
		}
		return resultGoodsList;
	}



	@Override
	public List<?> getAllDate(IWMSRequest requestContext, Goods dto) {
		return goodsMapper.getAllDate(dto);
	}

	@Override
	protected boolean useSelectiveUpdate() {
		return false;
	}
	@Override
	public List<Goods> queryGoodsByCondetion(Goods good) {
		return goodsMapper.queryGoodsByCondetion(good);
	}

}
