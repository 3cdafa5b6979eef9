/*
 * Manages goods unit conversions: listing and export delegate to the mapper. checkData reports
 * whether a conversion is new. checkDataImport resolves an imported row's owner name, goods name
 * and target unit name in that order and stops at the first lookup that fails. A failure returns
 * the input dto with an explanatory message; full success returns a newly assembled dto carrying
 * the resolved ids and codes, flagged as either a duplicate or a new entry.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.GoodsUnitConversion;
import com.zennomex.hwms.base.mapper.GoodsUnitConversionMapper;
import com.zennomex.hwms.base.service.IGoodsUnitConversionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GoodsUnitConversionServiceImpl extends BaseServiceImpl<GoodsUnitConversion>
		implements IGoodsUnitConversionService{

	@Autowired
	private GoodsUnitConversionMapper mapper;

	@Override
	public Long getUnitIdMax() {
		return mapper.getUnitIdMax();
	}

	@Override
	public List<GoodsUnitConversion> queryList(IRequest requestContext, GoodsUnitConversion dto, int page, int pagesize) {
		PageHelper.startPage(page, pagesize);
		return mapper.queryList(dto);
	}

	@Override
	public List<?> queryListAll(IWMSRequest requestContext, GoodsUnitConversion dto) {
		return mapper.getAllDate(dto);
	}

	// 数据库数据校验单位转换
	@Override
	public boolean checkData(GoodsUnitConversion dto) {
		// Returns false only when a matching row exists with a non-null, non-zero id; no row, or
		// an id of 0, counts as new.
		GoodsUnitConversion check1 = mapper.getDataCheck(dto);
		if (check1 != null && check1.getId() != null && check1.getId() != 0) {
			return false;
		} else {
			return true;
		}
	}

	// 自动带出数据数据库校验单位转换
	@Override
	public GoodsUnitConversion checkDataImport(GoodsUnitConversion dto) {
		//获取货主ID  名称  编码
		GoodsUnitConversion check2Dto = new GoodsUnitConversion();
		check2Dto.setOwnerName(dto.getOwnerName());
		// The owner is looked up by name alone, so the import carries names, not codes.
		GoodsUnitConversion check2 = mapper.getOwnerName(check2Dto);
		if(check2!= null){//检验货主名称
			// A row with a null or 0 owner id is treated the same as no row.
			if(check2.getOwnerId()==null || check2.getOwnerId()==0){//错误处理
				check2.setEnabledFlag("禁用");
				dto.setImportValidateMessage("货主名称为：" + dto.getOwnerName() + "不存在请先维护货主名称");
				return dto;
			}else{//验证物料名称
				GoodsUnitConversion check3Dto = new GoodsUnitConversion();
				check3Dto.setGoodsName(dto.getGoodsName());
				// The goods lookup receives the whole incoming dto.
				GoodsUnitConversion check3 = mapper.getGoodsName(dto);
				if(check3!= null){//判断物料名称 
					if(check3.getGoodsId()==null || check3.getGoodsId()==0){//错误处理
						check3.setEnabledFlag("禁用");
						dto.setImportValidateMessage("物料名称为：" + dto.getGoodsName() + "不存在请先维护物料名称");
						return dto;
					}else{//验证单位名称
						GoodsUnitConversion check4Dto = new GoodsUnitConversion();
						check4Dto.setUnitName(dto.getUnitName());
						GoodsUnitConversion check4 = mapper.getUnitName(check4Dto);
						if(check4!= null){//判断单位名称 
							if(check4.getToGoodsUnitId()==null || check4.getToGoodsUnitId()==0){//错误处理
								check4.setEnabledFlag("禁用");
								dto.setImportValidateMessage("目标单位为：" + dto.getUnitName() + "不存在请先维护目标单位");
								return dto;
							}else{//组装校验数据
								// The owner fields come from the owner lookup and the source unit
								// from the goods row. The target unit comes from the unit lookup;
								// only the goods name and conversion rate are taken from the
								// input.
								GoodsUnitConversion checkDto = new GoodsUnitConversion();
								checkDto.setOwnerId(check2.getOwnerId());//货主ID
								checkDto.setOwnerCode(check2.getOwnerCode());//货主code
								checkDto.setOwnerName(check2.getOwnerName());//货主名称
								checkDto.setGoodsId(check3.getGoodsId());//物料ID
								checkDto.setSku(check3.getSku());//物料编码
								checkDto.setGoodsName(dto.getGoodsName());//物料名称
								checkDto.setGoodsUnitCategory(check3.getGoodsUnitCategory());//单位分类
								checkDto.setFromGoodsUnitId(check3.getFromGoodsUnitId());//源单位id
								checkDto.setFromGoodsUnitCode(check3.getFromGoodsUnitCode());//源单位code
								checkDto.setToGoodsUnitId(check4.getToGoodsUnitId());//目标单位id
								checkDto.setToGoodsUnitCode(check4.getToGoodsUnitCode());//目标单位code
								checkDto.setUnitName(check4.getUnitName());//单位名称
								checkDto.setUnitType(check4.getUnitType());//目标单位类型
								checkDto.setConversionRate(dto.getConversionRate());//转换比例
								// The duplicate check runs on the assembled dto, so it sees the
								// resolved ids rather than the imported names.
								GoodsUnitConversion check1 = mapper.getDataCheck(checkDto);
								// An existing row marks the result "禁用" with an "already exists"
								// message; otherwise it is marked "启用" with "成功". Failed lookups
								// earlier return the input dto with its enabled flag untouched.
								if (check1 != null && check1.getId() != null && check1.getId() != 0) {//判断是否存在
									checkDto.setEnabledFlag("禁用");
									checkDto.setImportValidateMessage("货主名称为："+dto.getOwnerName()+"的数据已存在");
									return checkDto;
								} else {
									checkDto.setEnabledFlag("启用");
									checkDto.setImportValidateMessage("成功");
									return checkDto;
								}
							}
						}else{//目标单位不存在
							dto.setImportValidateMessage("目标单位为：" + dto.getUnitName() + "不存在请先维护目标单位");
							return dto;
						}
					}
				}else{//物料不存在
					dto.setImportValidateMessage("物料名称为：" + dto.getGoodsName() + "不存在请先维护物料名称");
					return dto;
				}
			}
		}else{//货主不存在
			dto.setImportValidateMessage("货主名称为：" + dto.getOwnerName() + "不存在请先维护货主名称");
			return dto;
		}
	}
}
