/*
 * Handles batch records: the paged and autocomplete queries pass straight through to BatchMapper,
 * and generateNewBatch and importNewBatch write whole lists of batches inside one transaction.
 * generateNewBatch first asks the mapper which stored rows clash with the list and rejects the
 * clash unless the list is in update mode, then updates or inserts each item according to its
 * __status. importNewBatch instead chooses update or insert per item by looking up an existing id
 * from batch code and goods id. formateBatch resolves an imported row's codes to ids through the
 * unit, owner, goods, vendor and rule mappers, and gathers every failed check into one validation
 * message on the row instead of throwing.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Batch;
import com.zennomex.hwms.base.dto.BatchRule;
import com.zennomex.hwms.base.dto.Goods;
import com.zennomex.hwms.base.dto.Owner;
import com.zennomex.hwms.base.dto.Vendor;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.mapper.BatchMapper;
import com.zennomex.hwms.base.mapper.BatchRuleMapper;
import com.zennomex.hwms.base.mapper.GoodsCategroyMapper;
import com.zennomex.hwms.base.mapper.GoodsMapper;
import com.zennomex.hwms.base.mapper.OwnerMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.mapper.VendorMapper;
import com.zennomex.hwms.base.service.IBatchService;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction by default, and the write methods add rollbackFor =
 * Exception.class so that the checked exceptions they throw also roll back all writes.
 */
@Transactional
@Service
public class BatchServiceImpl extends BaseServiceImpl<Batch> implements IBatchService {

    @Autowired
    private BatchMapper batchMapper;
    
    @Autowired
    private ICommonService commonService;

    @Autowired
    private UnitMapper unitMapper;

    @Autowired
    private OwnerMapper ownerMapper;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private VendorMapper vendorMapper;

    @Autowired
    private GoodsCategroyMapper goodsCategroyMapper;

    @Autowired
    private BatchRuleMapper batchRuleMapper;

    @Override
    public List<Batch> queryAll(IRequest requestContext, Batch batch, int page, int pagesize) {
        // PageHelper pages the next mapper query run on this thread, so startPage must sit
        // directly before queryAll with no other query between them.
        PageHelper.startPage(page, pagesize);
        return batchMapper.queryAll(batch);
    }

    @Override
    public List<Batch> autoComplete(Batch batch){
        // The lookup is fixed to the first 10 matches, and the paging lands on autoQueryAll
        // because building the anonymous Batch runs no query.
        PageHelper.startPage(1, 10);
    	// Only batch code and goods id are copied into a fresh Batch, so other fields set on the
    	// input never narrow the autocomplete lookup.
    	Batch queryBatch = new Batch(){{
    		setBatchCode(batch.getBatchCode());
    		setGoodsId(batch.getGoodsId());
    	}};
    	return batchMapper.autoQueryAll(queryBatch);
    }
    
    @Override
    public List<Batch> confirmBatch(Batch batch){
    	return batchMapper.confirmBatch(batch);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public List<Batch> generateNewBatch(List<Batch> list, Locale locale, IWMSRequest request) throws Exception {

        // The rule for what counts as a clash lives in the mapper query; an empty or null result
        // lets the list through unchecked.
        List<Batch> repeatList = batchMapper.queryRepeatBatchInfo(list);
        if (repeatList != null && repeatList.size() > 0) {
            // The mode is read from the first item only, and outside update mode any clash fails
            // the whole call before anything is written.
            if (!list.get(0).get__status().equalsIgnoreCase("update")) {
                // The localized template receives the clashing batch codes joined with commas,
                // e.g. stored clashes B1 and B2 give "B1,B2".
                throw new Exception(String.format(commonService.showMsg(locale, "error.batchRepeat"), StringUtil.join(repeatList.stream().map((item) -> {
                    return item.getBatchCode();
                }).collect(Collectors.toList()).toArray(), ",")));
            } else {
                // In update mode this still throws when some duplicate's id matches no item's id;
                // each item may match only its own stored row.
                if (repeatList.stream().anyMatch(x -> list.stream().noneMatch(j -> x.getId().equals(j.getId())))) {
                    throw new Exception(String.format(commonService.showMsg(locale, "error.batchRepeat"), StringUtil.join(repeatList.stream().map((item) -> {
                        return item.getBatchCode();
                    }).collect(Collectors.toList()).toArray(), ",")));
                }
            }

        }
        // Items are written one by one, and a write that does not report exactly one affected row
        // throws, which rolls back the writes already made in this call.
        for (Batch item : list) {
            if (item.get__status().equals("update")) {
                // For an update, only the last-updated user is stamped from the request.
                item.setLastUpdatedBy(request.getUserId());
                if (1 != batchMapper.updateByPrimaryKey(item)) {
                    throw new Exception(commonService.showMsg(locale, "error.batch.insertfailed"));
                }
            } else {
                item.setCreatedBy(request.getUserId());
                item.setLastUpdatedBy(request.getUserId());
                if (1 != batchMapper.insertSelective(item)) {
                    throw new Exception(commonService.showMsg(locale, "error.batch.insertfailed"));
                }
            }
        }
        // Returns the input list itself, with user stamps now set on every item.
        return list;
    }
    
    @Transactional(rollbackFor = Exception.class)
    @Override
    public List<Batch> importNewBatch(List<Batch> list, Locale locale, IWMSRequest request) throws Exception {

        for (Batch item : list) {
            // A non-null id means a batch with this code already exists for this goods item, so
            // that row is updated; otherwise the item is inserted as new.
            Long batchid = batchMapper.selectBatchIdBySku(item.getBatchCode(), item.getGoodsId());
            if (batchid != null) {
                item.setLastUpdatedBy(request.getUserId());
                // The stored id replaces any id the imported item carried, so the update always
                // targets the row that was found.
                item.setId(batchid);
                if (1 != batchMapper.updateByPrimaryKey(item)) {
                    throw new Exception(commonService.showMsg(locale, "error.batch.insertfailed"));
                }
            } else {
                item.setCreatedBy(request.getUserId());
                item.setLastUpdatedBy(request.getUserId());
                if (1 != batchMapper.insertSelective(item)) {
                    throw new Exception(commonService.showMsg(locale, "error.batch.insertfailed"));
                }
            }
        }

        return list;
    }

    @Override
    public Batch formateBatch(Batch batch) {
        // Each failed check appends a field label, so the message lists every problem at once;
        // e.g. a missing unit code and an unknown owner give the unit label followed by the owner
        // label.
        String importValidateMessage = "";
        HashMap<String, String> parm = new HashMap<String, String>();
        parm.put("unitCode", batch.getUnitCode());
        if (batch.getUnitCode() == null || batch.getUnitCode().equals("")) {
            importValidateMessage = importValidateMessage + "组织";
        } else {
            // When several units match, the first one returned wins, and its id, code and
            // description overwrite the row's values.
            List<WmsUnit> wmsUnit = unitMapper.queryunitByCode(parm);
            if (null != wmsUnit && wmsUnit.size() > 0) {
                batch.setUnitId(wmsUnit.get(0).getUnitId());
                batch.setUnitCode(wmsUnit.get(0).getUnitCode());
                batch.setUnitName(wmsUnit.get(0).getDescription());
            } else {
                importValidateMessage = importValidateMessage + " 组织";
            }
        }
        Owner queryowner = new Owner();
        queryowner.setOwnerCode(batch.getOwnerCode());
        // The owner is resolved before goods because the owner id found here is part of the goods
        // lookup below.
        Owner resultowner = ownerMapper.queryInfoForInterface(queryowner);
        if (null != resultowner) {
            batch.setOwnerId(resultowner.getId());
            batch.setOwnercode(resultowner.getOwnerCode());
        } else {
            importValidateMessage = importValidateMessage + " 货主";
        }

        Goods goods = new Goods();
        goods.setSku(batch.getSku());
        // Goods are matched by SKU within the resolved owner and unit; if either earlier lookup
        // failed, these ids are whatever the row already held.
        goods.setOwnerId(batch.getOwnerId());
        goods.setUnitId(batch.getUnitId());
        Goods goods1 = goodsMapper.queryGoodsByImport(goods);
        if (null != goods1) {
            batch.setSku(goods1.getSku());
            batch.setGoodsId(goods1.getId());
        } else {
            importValidateMessage = importValidateMessage + " 物料";
        }

        if (batch.getBatchCode() == null || batch.getBatchCode().equals("")) {
            importValidateMessage = importValidateMessage + " 批次";
        }
        if (batch.getBatchStatus() == null || batch.getBatchStatus().equals("")) {
            importValidateMessage = importValidateMessage + " 批次状态";
        } else {
            // A status passes only when it is non-empty and selectBatchStatus knows it; both
            // failures add the same label.
            if (batchMapper.selectBatchStatus(batch.getBatchStatus()) == null) {
                importValidateMessage = importValidateMessage + " 批次状态";
            }
        }

        // The vendor is optional: an empty code skips the check and leaves vendorId unset, while a
        // non-empty code must resolve to a vendor.
        if (batch.getVendorCode() == null||batch.getVendorCode().equals("")) {
        } else {
            //校验供应商是否存在
        	@SuppressWarnings("serial")
			Vendor vendor = vendorMapper.queryInfoForInterface(new Vendor(){{
        		setVendorCode(batch.getVendorCode());
        	}});
	        if (vendor==null) {
	            importValidateMessage = importValidateMessage + " 供应商代码";
	        }else {
	        	batch.setVendorId(vendor.getId());
	        }
        }

        if (batch.getBatchRulecode() == null || batch.getBatchRulecode().equals("")) {
            importValidateMessage = importValidateMessage + " 批次规则";
        } else {
            //校验批次规则是否存在
        	@SuppressWarnings("serial")
			List<BatchRule> ruleList = batchRuleMapper.select(new BatchRule(){{
        		setRuleCode(batch.getBatchRulecode());
        		setEnabledFlag("Y");
        	}});
        	if (ruleList.size()<=0) {
        		importValidateMessage = importValidateMessage + " 批次规则";
        	}
        }

        // Only Y or N, in either letter case, pass the enabled-flag check.
        if (batch.getEnabledFlag().equalsIgnoreCase("Y") || batch.getEnabledFlag().equalsIgnoreCase("N")) {
        } else {
            importValidateMessage = importValidateMessage + " 是否有效";
        }

        // The three date strings are checked for presence only; their format is not parsed here.
        if (batch.getStrCreationDate() == null || batch.getStrCreationDate().equals("")) {
            importValidateMessage = importValidateMessage + " 创建日期";
        }
        if (batch.getStrProduceDate() == null || batch.getStrProduceDate().equals("")) {
            importValidateMessage = importValidateMessage + " 生产日期";
        }
        if (batch.getStrExpireDate() == null || batch.getStrExpireDate().equals("")) {
            importValidateMessage = importValidateMessage + " 失效日期";
        }
        if (batch.getStrNextInspectionDate() != null) {
            if (batch.getStrNextInspectionDate().equals("")) {
            }
        }

        // The message is written only when some check failed, so a row that passes keeps whatever
        // importValidateMessage it already had; e.g. a lone missing batch code yields 错误信息, the
        // batch label, then 校验不符.
        if (importValidateMessage.length() > 0) {
            importValidateMessage = importValidateMessage + " 校验不符";
            batch.setImportValidateMessage("错误信息 " + importValidateMessage);
        }
        System.out.println("importValidateMessage::" + batch.getImportValidateMessage());
        // Returns the same instance, enriched with resolved ids and possibly the message, so
        // callers inspect importValidateMessage instead of catching an exception.
        return batch;
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext,Batch dto){
    	return batchMapper.getAllDate(dto);
    }
    
}
