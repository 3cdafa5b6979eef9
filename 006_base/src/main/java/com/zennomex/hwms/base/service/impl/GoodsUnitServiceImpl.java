/*
 * Provides goods-unit lookups, checks a unit row before it is imported, and converts quantities
 * between the units of a goods item. Plain queries go straight to GoodsUnitMapper. Conversion
 * first looks for an enabled goods-specific row in GoodsUnitConversionMapper. If none is found, it
 * falls back to the rate stored on the unit itself, whose conversionToUnitId points at a base
 * unit. The arithmetic is done by ICommonService's mulity and devide, and showMsg builds error
 * text from message keys in the JVM default locale. Failures are thrown as checked Exception, and
 * the class-level rollbackFor setting rolls the transaction back for those too.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.ExcangeGoodsUnit;
import com.zennomex.hwms.base.dto.GoodsUnit;
import com.zennomex.hwms.base.dto.GoodsUnitConversion;
import com.zennomex.hwms.base.mapper.GoodsUnitConversionMapper;
import com.zennomex.hwms.base.mapper.GoodsUnitMapper;
import com.zennomex.hwms.base.service.IGoodsUnitService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GoodsUnitServiceImpl extends BaseServiceImpl<GoodsUnit> implements IGoodsUnitService{

    @Autowired
    private GoodsUnitMapper goodsUnitMapper;
    @Autowired
    private GoodsUnitConversionMapper  goodsUnitConversionMapper;
	@Autowired
	private ICommonService commonService;

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, GoodsUnit dto) {
        return goodsUnitMapper.getAllDate(dto);
    }


    @Override
    public List<GoodsUnit> query(GoodsUnit goodsUnit) {
        return goodsUnitMapper.query(goodsUnit);
    }

    @Override
    public GoodsUnit queryByUnit(String unit) {
        GoodsUnit gu = goodsUnitMapper.queryByUnit(unit);
        return gu;
    }

    @Override
    public List<GoodsUnit> queryByGoodsUnit(GoodsUnit dto) {
        List<GoodsUnit> gu = goodsUnitMapper.queryByGoodsUnit(dto);
        return gu;
    }

    /**
     * Checks one import row and returns the same object: when any check fails,
     * importValidateMessage is set, and when all pass the object comes back unchanged. unit,
     * unitName, isBaseUnit and unitType must all be non-null, because each is trimmed before any
     * check runs. Every failing check adds its text, so one row can report several problems.
     */
    @Override
    public GoodsUnit formBaseUnit(GoodsUnit goodsUnit) {
        String importValidateMessage = "";//错误信息
        /**
         * 1  验证单位代码是否存在
         * 2  验证单位是否是基本单位
         *         2.1 判断本单位是否是基本单位
         *         2.2 判断同一单位分类中是否有基本单位
         */
        String  unit = goodsUnit.getUnit().trim();//单位代码
        String  unitName = goodsUnit.getUnitName().trim();//单位名称
        String isBaseUnit = goodsUnit.getIsBaseUnit().trim();
        String  unitType = goodsUnit.getUnitType().trim();
        String status = "add";
        if (StringUtils.isEmpty(unitName)) {
            importValidateMessage += " 单位名称不能为空";
        }
        if (StringUtils.isEmpty(unitType)) {
            importValidateMessage += " 单位分类不能为空";
        }

        if (StringUtils.isEmpty(unit)) {
            importValidateMessage += " 单位代码不能为空";
        }else{
        	// Any existing unit with the same code is an error, because status is fixed to add
        	// here.
        	GoodsUnit gu=goodsUnitMapper.queryByUnit(unit);
            if (gu != null) {
                importValidateMessage += " 单位代码"+unit+"已存在";
            }
        }
        GoodsUnit temp=new GoodsUnit();
        temp.setUnitType(unitType);
        temp.setIsBaseUnit("Y");
        if("add".equals(status)){
        	
        	// A non-base unit needs a base unit already present in its category; temp filters on
        	// unitType with isBaseUnit Y.
        	if ("N".equals(isBaseUnit)) {
        		
        		List<GoodsUnit> guUnit=goodsUnitMapper.queryByGoodsUnit(temp);
    			if (guUnit.size()<=0) {
    				importValidateMessage += "该单位分类不存在基本单位，请先维护基本单位";
				}
			}
		}
        GoodsUnit tempList=new GoodsUnit();
        tempList.setUnitType(unitType);
        // A category may hold only one base unit, so adding a second Y row for the same unitType
        // is rejected.
        if ("Y".equals(isBaseUnit)) {
        	
        	tempList.setIsBaseUnit(isBaseUnit);
        	List<GoodsUnit> guUnit=goodsUnitMapper.queryByGoodsUnit(tempList);
			if (guUnit.size()>0) {
				importValidateMessage += " 单位分类有且只能有一个基本单位";
			}
		}
        // The prefix and suffix are added only when some check failed; a valid row keeps whatever
        // message it already had.
        if (importValidateMessage.length() > 0) {
            importValidateMessage += " 校验不符";
            goodsUnit.setImportValidateMessage("错误信息 " + importValidateMessage);
        }
		return goodsUnit;
    }

	/**
	 * Converts qty given in goodsUnitId toward a base unit and returns the resulting unit id, code
	 * and quantity. If the unit is already base, qty comes back unchanged. Otherwise an enabled
	 * goods row ending at this unit is used first: its from-unit becomes the current unit, and qty
	 * goes through mulity with that row's rate. The method stops there if the result is zero or
	 * the from-unit is base. If not, the current unit's own conversionRate is applied and the
	 * result is reported against its conversionToUnitId.
	 */
	@SuppressWarnings("unlikely-arg-type")
	@Override
	public ExcangeGoodsUnit excangeUnitQty(Long goodsId, Long goodsUnitId, BigDecimal qty) throws Exception {
        ExcangeGoodsUnit excangeGoodsUnit = new ExcangeGoodsUnit();
        GoodsUnit goodsUnit = goodsUnitMapper.selectByPrimaryKey(goodsUnitId);
        if (goodsUnit == null) {
            throw new Exception(this.commonService.showMsg(Locale.getDefault(), "goodsunit.unitnotfound"));
        }
        if (CommonUtils.nvl(goodsUnit.getIsBaseUnit(),"").equals("Y")) { // 是基本单位不需要换算
            excangeGoodsUnit.setGoodsUnitId(goodsUnitId);
            excangeGoodsUnit.setUnit(goodsUnit.getUnit());
            excangeGoodsUnit.setExcangeUnitQty(qty);
            return excangeGoodsUnit;
        }
        Long mainUnitId = goodsUnitId;
        BigDecimal mainUnitQty = qty;
        List<GoodsUnitConversion> goodsUnitConversionList =  goodsUnitConversionMapper.select(new GoodsUnitConversion(){
            {
                setGoodsId(goodsId);
                setToGoodsUnitId(goodsUnitId);
                setEnabledFlag("Y");
            }
        });
        if (goodsUnitConversionList.size()>0){
            // Only the first matching row is used when the mapper returns several.
            mainUnitId = goodsUnitConversionList.get(0).getFromGoodsUnitId();
          
			// Any exception from mulity is replaced by the localized conversion-rate error.
			try {
				mainUnitQty = commonService.mulity(qty,
						BigDecimal.valueOf(goodsUnitConversionList.get(0).getConversionRate()));
			} catch (Exception e) {
				throw new Exception(this.commonService.showMsg(Locale.getDefault(), "goodsunit.conversion.conversionrate.error"));
			}
            // A zero result is returned at once against the row's from-unit code, without loading
            // that unit.
            if(mainUnitQty.compareTo(BigDecimal.ZERO)== 0){
                excangeGoodsUnit.setGoodsUnitId(mainUnitId);
                excangeGoodsUnit.setUnit(goodsUnitConversionList.get(0).getFromGoodsUnitCode());
                excangeGoodsUnit.setExcangeUnitQty(mainUnitQty);
                return excangeGoodsUnit;
            }
            // The from-unit is reloaded to see whether this one hop already reached the base unit.
            goodsUnit = goodsUnitMapper.selectByPrimaryKey(mainUnitId);
            if (CommonUtils.nvl(goodsUnit.getIsBaseUnit(),"").equals("Y")){
                excangeGoodsUnit.setGoodsUnitId(mainUnitId);
                excangeGoodsUnit.setUnit(goodsUnit.getUnit());
                excangeGoodsUnit.setExcangeUnitQty(mainUnitQty);
                return excangeGoodsUnit;
            }
        }

        // Reached when there was no goods row, or when the row's from-unit is not base; the
        // current unit's own conversionRate is applied.
        try {
			mainUnitQty = commonService.mulity(mainUnitQty, goodsUnit.getConversionRate());
		} catch (Exception e) {
			throw new Exception(this.commonService.showMsg(Locale.getDefault(), "goodsunit.conversion.conversionrate.error"));
		}

        if (CommonUtils.nvl(goodsUnit.getIsBaseUnit(),"").equals("Y")) {
            excangeGoodsUnit.setGoodsUnitId(goodsUnit.getId());
            excangeGoodsUnit.setUnit(goodsUnit.getUnit());
        }else{
            // Reported against the unit its own rate points at, taken from conversionToUnitId and
            // conversionToUnitCode.
            excangeGoodsUnit.setGoodsUnitId(goodsUnit.getConversionToUnitId());
            excangeGoodsUnit.setUnit(goodsUnit.getConversionToUnitCode());
        }
        excangeGoodsUnit.setExcangeUnitQty(mainUnitQty);
        return excangeGoodsUnit;
	}

    /**
     * Converts qty from fromGoodsUnitId to toGoodsUnitId, trying three ways in order. Equal ids
     * return qty unchanged. Next, an enabled direct goods row from one unit to the other is passed
     * with qty to devide. Otherwise both units must share one base unit, and the amount is
     * converted in two legs through that base. For example, from unit 7 (conversion target 5) to
     * unit 9 (conversion target 5) gives baseUnitId 5, while a target of 6 on unit 9 throws
     * cannnotconvert.
     */
    @Override
    public ExcangeGoodsUnit excangeUnitQty(Long goodsId, Long fromGoodsUnitId, Long toGoodsUnitId, BigDecimal qty) throws  Exception {
    
		ExcangeGoodsUnit excangeGoodsUnit = new ExcangeGoodsUnit();
		
        GoodsUnit fromGoodsUnit = goodsUnitMapper.selectByPrimaryKey(fromGoodsUnitId);
        if (fromGoodsUnit == null) {
            throw new Exception(this.commonService.showMsg(Locale.getDefault(), "goodsunit.unitnotfound"));
        }
        // This check comes after the from-unit is loaded, so an unknown unit still throws even
        // when both ids are equal.
        if (fromGoodsUnitId.equals(toGoodsUnitId)){
            excangeGoodsUnit.setGoodsUnitId(fromGoodsUnit.getId());
            excangeGoodsUnit.setUnit(fromGoodsUnit.getUnit());
            excangeGoodsUnit.setExcangeUnitQty(qty);
            return excangeGoodsUnit;
        }
        GoodsUnit toGoodsUnit = goodsUnitMapper.selectByPrimaryKey(toGoodsUnitId);
        if (toGoodsUnit == null) {
            throw new Exception(this.commonService.showMsg(Locale.getDefault(), "goodsunit.unitnotfound"));
        }
        // The target id and code are set before any conversion, so every later path reports the
        // target unit.
        excangeGoodsUnit.setGoodsUnitId(toGoodsUnit.getId());
        excangeGoodsUnit.setUnit(toGoodsUnit.getUnit());
        List<GoodsUnitConversion> goodsUnitConversionList =  goodsUnitConversionMapper.select(new GoodsUnitConversion(){
            {
                setGoodsId(goodsId);
                setFromGoodsUnitId(fromGoodsUnitId);
                setToGoodsUnitId(toGoodsUnitId);
                setEnabledFlag("Y");
            }
        });
        if (goodsUnitConversionList.size()>0){


			excangeGoodsUnit.setExcangeUnitQty(commonService.devide(qty,
					BigDecimal.valueOf(goodsUnitConversionList.get(0).getConversionRate())));
            return excangeGoodsUnit;
        }
        Long baseUnitId = null;
        BigDecimal baseUnitQty = qty;
        // The branches find the shared base unit. If the source is base, the target's
        // conversionToUnitId must equal the source id. If the target is base, the source's
        // conversionToUnitId must equal the target id. If neither is base, both must point at the
        // same unit. nvl turns a missing target id into -1 before the comparison.
        if (CommonUtils.nvl(fromGoodsUnit.getIsBaseUnit(),"").equals("Y")){
            if (!fromGoodsUnitId.equals(CommonUtils.nvl(toGoodsUnit.getConversionToUnitId(),(long) -1))){
                throw new Exception("common.goodsunit.cannnotconvert");
            }
            baseUnitId = fromGoodsUnitId;
        }else{
            if (CommonUtils.nvl(toGoodsUnit.getIsBaseUnit(),"").equals("Y")){
                if (!toGoodsUnitId.equals(CommonUtils.nvl(fromGoodsUnit.getConversionToUnitId(),(long) -1))){
                    throw new Exception("common.goodsunit.cannnotconvert");
                }
                baseUnitId = toGoodsUnitId;
            }else{
                if (!fromGoodsUnit.getConversionToUnitId().equals(toGoodsUnit.getConversionToUnitId())){
                    throw new Exception("common.goodsunit.cannnotconvert");
                }
                baseUnitId = fromGoodsUnit.getConversionToUnitId();
            }
        }

        // A final copy is needed because baseUnitId is reassigned, and the anonymous example
        // classes below can only capture a final value.
        final Long tempBaseUnitId = baseUnitId;
        // First leg, from the source to the base unit. An enabled goods-specific row is preferred
        // over the from-unit's own rate. When the source is the base, baseUnitQty keeps qty here.
        if (!fromGoodsUnitId.equals(tempBaseUnitId)){
            goodsUnitConversionList =  goodsUnitConversionMapper.select(new GoodsUnitConversion(){
                {
                    setGoodsId(goodsId);
                    setFromGoodsUnitId(fromGoodsUnitId);
                    setToGoodsUnitId(tempBaseUnitId);
                    setEnabledFlag("Y");
                }

            });
            if (goodsUnitConversionList.size()>0){
			
				// A goods row's rate goes through devide here, while the fallback below sends the
				// unit's own rate through mulity.
				baseUnitQty = commonService.devide(qty, BigDecimal.valueOf(goodsUnitConversionList.get(0).getConversionRate()));
				
            }else{ //没有指定单位换算关系就用单位本身的换算因子
			
				baseUnitQty = commonService.mulity(qty, fromGoodsUnit.getConversionRate());

            }
        }
        // When the base is the target, the first-leg result is final. Otherwise a second leg
        // divides by the rate of a base-to-target goods row, or by the target unit's own
        // conversionRate.
        if (tempBaseUnitId.equals(toGoodsUnitId)){
            excangeGoodsUnit.setExcangeUnitQty(baseUnitQty);
        }else{
            goodsUnitConversionList =  goodsUnitConversionMapper.select(new GoodsUnitConversion(){
                {
                    setGoodsId(goodsId);
                    setFromGoodsUnitId(tempBaseUnitId);
                    setToGoodsUnitId(toGoodsUnitId);
                    setEnabledFlag("Y");
                }
            });
            if (goodsUnitConversionList.size()>0){
                baseUnitQty = commonService.devide(baseUnitQty, BigDecimal.valueOf(goodsUnitConversionList.get(0).getConversionRate()));
            }else{ //没有指定单位换算关系就用单位本身的换算因子
                baseUnitQty = commonService.devide(baseUnitQty, toGoodsUnit.getConversionRate());
            }
        }
        excangeGoodsUnit.setExcangeUnitQty(baseUnitQty);
        return excangeGoodsUnit;
    }

}
