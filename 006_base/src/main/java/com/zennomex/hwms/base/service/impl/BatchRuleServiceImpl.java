/*
 * Service for batch rules and their detail lines. add inserts a rule header and then one detail
 * row per submitted detail. updateBatchRule rewrites the header and then inserts, updates or
 * deletes each detail according to its status flag. In both methods the detail at index i takes
 * its attribute id, code and name from the code value at the same index, and its other fields from
 * the submitted detail, so the two lists must line up. A failed detail write throws, so the
 * transaction rolls back the header write as well.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.BatchRule;
import com.zennomex.hwms.base.dto.BatchRuleDetail;
import com.zennomex.hwms.base.mapper.BatchRuleDetailMapper;
import com.zennomex.hwms.base.mapper.BatchRuleMapper;
import com.zennomex.hwms.base.service.IBatchRuleService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * BatchRuleServiceImpl
 *
 */
@Service
@Transactional(rollbackForClassName = {"RuntimeException","Exception"})
public class BatchRuleServiceImpl extends BaseServiceImpl<BatchRule> implements IBatchRuleService {


	@Autowired
	private BatchRuleMapper batchRuleMapper;

	@Autowired
	private BatchRuleDetailMapper batchRuleDetailMapper;


	/**
	 * 事务！！！
	 * 批次规则新建保存（包括明细行的新建）
	 * @param batchRule 批次规则
	 * @return 错误信息，成功时为空字符串
	 */
	@Override
	@Transactional(rollbackForClassName = {"RuntimeException","Exception"})
	public String add(BatchRule batchRule) throws Exception {
		//判断未新增批次规则详情
		if(batchRule.getBatchRuleDetailList() == null || batchRule.getBatchRuleDetailList().size() ==0){
			// Validation failures return a message key instead of throwing, so nothing has been
			// written when these returns happen.
			return "error.batchRule.BatchRuleDetailnotexist";
		}
		//判空。规则类型为空
		if(batchRule.getRuleType() == null){
			return "error.common.RuleTypeNotExist";
		}
		Integer result = this.batchRuleMapper.insertSelective(batchRule);
		if(result == null){
			// A checked Exception still causes a rollback, because rollbackForClassName lists
			// "Exception".
			throw new Exception("error.inboundorder.ordersavefailed");
		}
		List<BatchRuleDetail> batchRuleDetailList = new ArrayList<>();
		BatchRuleDetail tempObj = null;
		// getCodeValueList must be non-null and must hold at least as many entries as the detail
		// list, or the index lookups below throw.
		for(CodeValue code : batchRule.getCodeValueList()){
			tempObj = new BatchRuleDetail();
			tempObj.setAttribId(code.getCodeId());
			tempObj.setAttribCode(code.getValue());
			tempObj.setAttribName(code.getMeaning());
			batchRuleDetailList.add(tempObj);
		}
		List<BatchRuleDetail> batchRuleDetails = batchRule.getBatchRuleDetailList();
		List<BatchRuleDetail> batchRuleDetaillis = new ArrayList<>();
		BatchRuleDetail batchDetail = null;
		for(int i=0;i<batchRuleDetails.size();i++){
			batchDetail = new BatchRuleDetail();
			batchDetail.setRuleId(batchRule.getId());
			batchDetail.setRuleCode(batchRule.getRuleCode());
			batchDetail.set__status(batchRuleDetails.get(i).get__status());
			// The attribute fields come from the code value at the same index, not from the
			// submitted detail; for example, detail 2 gets the attribute of code value 2.
			batchDetail.setAttribId(batchRuleDetailList.get(i).getAttribId());
			batchDetail.setAttribCode(batchRuleDetailList.get(i).getAttribCode());
			batchDetail.setAttribName(batchRuleDetailList.get(i).getAttribName());
			batchDetail.setIsshowrf(batchRuleDetails.get(i).getIsshowrf());
			batchDetail.setIsrequired(batchRuleDetails.get(i).getIsrequired());
			batchDetail.setRemark(batchRuleDetails.get(i).getRemark());
			batchDetail.setSort(batchRuleDetails.get(i).getSort());
			batchRuleDetaillis.add(batchDetail);
			int addDetailRusult = this.batchRuleDetailMapper.insertSelective(batchRuleDetaillis.get(i));
			// Each detail insert must affect exactly one row; otherwise the exception rolls back
			// the header and any earlier details.
			if(addDetailRusult !=1){
				throw new Exception("error.inboundorder.orderdetailsavefailed");
			}

		}
		// An empty string is the success signal to the caller.
		return "";
	}

	@Override
	public List<?> getAllDate(IWMSRequest requestContext,BatchRule dto) {
		return batchRuleMapper.getAllDate(dto);
	}


	/**
	 * 批次规则编辑保存（包括明细行的新建、修改、删除）
	 */
	@Override
	public int updateBatchRule(BatchRule batchRule) throws Exception {
		// Every header column but the creation who-columns is written from batchRule, null fields
		// included. Any count other than 1 returns -1 before the details are touched.
		int result = this.batchRuleMapper.updateByPrimaryKey(batchRule);
		if (1 != result) {
			return -1;
		}
		// result is reset so that it holds only detail outcomes; a first detail whose status
		// matches no case therefore reaches the check below with 0.
		result = 0;
		List<BatchRuleDetail> batchRuleDetailList = new ArrayList<>();
		BatchRuleDetail tempObj = null;
		// This uses the same index pairing as add: code value i supplies the attributes for detail
		// i.
		for(CodeValue code : batchRule.getCodeValueList()){
			tempObj = new BatchRuleDetail();
			tempObj.setAttribId(code.getCodeId());
			tempObj.setAttribCode(code.getValue());
			tempObj.setAttribName(code.getMeaning());
			batchRuleDetailList.add(tempObj);
		}
		List<BatchRuleDetail> batchRuleDetails = batchRule.getBatchRuleDetailList();
		List<BatchRuleDetail> batchRuleDetaillis = new ArrayList<>();
		BatchRuleDetail batchDetail = null;
		// With no submitted details, nothing is written after the header and the method returns 1.
		if(null!=batchRuleDetails && batchRuleDetails.size()>0){
			for(int i=0;i<batchRuleDetails.size();i++){
				batchDetail = new BatchRuleDetail();
				batchDetail.setRuleId(batchRule.getId());
				batchDetail.setRuleCode(batchRule.getRuleCode());
				batchDetail.set__status(batchRuleDetails.get(i).get__status());
				batchDetail.setAttribId(batchRuleDetailList.get(i).getAttribId());
				batchDetail.setAttribCode(batchRuleDetailList.get(i).getAttribCode());
				batchDetail.setAttribName(batchRuleDetailList.get(i).getAttribName());
				batchDetail.setIsshowrf(batchRuleDetails.get(i).getIsshowrf());
				batchDetail.setIsrequired(batchRuleDetails.get(i).getIsrequired());
				batchDetail.setRemark(batchRuleDetails.get(i).getRemark());
				batchDetail.setSort(batchRuleDetails.get(i).getSort());
				batchRuleDetaillis.add(batchDetail);
			}
		}
		for(BatchRuleDetail detailDto : batchRuleDetaillis){
			// A switch on a String throws NullPointerException when a detail has no status, and
			// that also rolls back the header update.
			switch (detailDto.get__status()) {
				case "add":
					result = this.batchRuleDetailMapper.insertSelective(detailDto);
					break;
				case "update":
					result = batchRuleDetailMapper.updateByPrimaryKeySelective(detailDto);
					break;
				case "delete":
					result = batchRuleDetailMapper.deleteByPrimaryKey(detailDto);
					break;
				default:
					break;
			}
			if (result != 1) {
				// 明细保存失败时抛出空指针异常，使事务回滚
				String flag = null;
				if (flag.equals("")) {}
			}
		}
		// 1 means the header and the details were written; -1 is returned only when the header
		// update did not affect exactly one row.
		return 1;
	}

}
