/*
 * Service for BOM headers: it looks up a BOM by code, lists BOMs by filter and checks one imported
 * BOM row before it is saved. formBaseBom checks each field in turn against BaseBomMapper lookups,
 * gathers every failure into one message string and stores that string on the row instead of
 * throwing, so the caller decides what to do with rejected rows. The owner found from an owner
 * name is carried into the material-code check that follows it, which ties each material code to
 * that owner.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.dto.BaseBom;
import com.zennomex.hwms.base.mapper.BaseBomMapper;
import com.zennomex.hwms.base.service.IBaseBomService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * BaseBomServiceImpl
 *
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class BaseBomServiceImpl extends BaseServiceImpl<BaseBom> implements IBaseBomService {

    @Autowired
    private BaseBomMapper baseBomMapper;

    @Override
    public BaseBom getBaseBom(String bomCode) {
        return baseBomMapper.getBaseBom(bomCode);
    }

    @Override
    public List<BaseBom> queryAll(IRequest requestContext, BaseBom baseBom, int page, int pagesize) {
        return baseBomMapper.getAllBaseBom(baseBom);
    }

    @Override
    public BaseBom formBaseBom(BaseBom baseBom) {
        String importValidateMessage = "";
        String status = "";
        // Every field trimmed here must be non-null on input, or trim throws a
        // NullPointerException before any check runs.
        String bomCode = baseBom.getBomCode().trim();
        String bomType = baseBom.getBomType().trim();
        String unitName = baseBom.getUnitName().trim();
        String ownerName = baseBom.getOwnerName().trim();
        // The material code is used as given, without trimming.
        String sku = baseBom.getSku();
        // If getLineNumCd returns null, String.valueOf gives the text "null", and the line-number
        // check at the end looks for exactly that text.
        String lineNumCd = String.valueOf(baseBom.getLineNumCd());
        String unitNameCd = baseBom.getUnitNameCd().trim();
        String ownerNameCd = baseBom.getOwnerNameCd().trim();
        String skuCd = baseBom.getSkuCd().trim();
        baseBom.getGoodsName().trim();
        baseBom.getUnit().trim();
        baseBom.getGoodsNameCd().trim();
        baseBom.getUnitCd().trim();
        // The id stays 0 when the owner name is empty or unknown, so the material-code lookup that
        // follows then searches with owner 0.
        Long ownerId = 0L;
        //判断是新增还是编辑
        BaseBom bb = baseBomMapper.getBaseBom(bomCode);
        if (bb != null) {
            status = "edit";
        } else {
            status = "add";
        }

        //校验基本信息：
        if (StringUtils.isEmpty(bomCode))
            importValidateMessage += " BOM编号不能为空";
        //bom类型
        if (StringUtils.isEmpty(bomType))
            importValidateMessage += " BOM类型不能为空";
        else {
            // A null or empty result from the type lookup means the BOM type is not known.
            String bomIsType = baseBomMapper.getIsBomTypeExist(bomType);
            if (StringUtils.isEmpty(bomIsType)) {
                importValidateMessage += " BOM类型填写有误，请检查";
            }
        }
        //组织名称
        if (StringUtils.isEmpty(unitName))
            importValidateMessage += " 组织名称不能为空";
        else {
            List<BaseBom> unitBaseBom = baseBomMapper.getIsUnitNameExist(unitName);
            if (unitBaseBom.size() == 0) {
                importValidateMessage += " 组织名称填写有误，请检查";
            }
        }
        //货主名称
        if (StringUtils.isEmpty(ownerName))
            importValidateMessage += " 货主名称不能为空";
        else {
            List<BaseBom> ownerBaseBom = baseBomMapper.getIsOwnerNameExist(ownerName);
            if (ownerBaseBom.size() == 0) {
                importValidateMessage += " 货主名称填写有误，请检查";
            } else {
                // When several owners share the name, the owner id of the first row is used.
                ownerId = ownerBaseBom.get(0).getOwnerId();
            }
        }
        //物料编码
        if (StringUtils.isEmpty(sku))
            importValidateMessage += " 物料编码不能为空";
        else {
            BaseBom bs = new BaseBom();
            bs.setSku(sku);
            bs.setOwnerId(ownerId);
            // A material code passes only if it exists for the owner found just above.
            List<BaseBom> skuBaseBom = baseBomMapper.getIsSkuExist(bs);
            if (skuBaseBom.size() == 0) {
                importValidateMessage += " 物料编码填写有误，请检查";
            }
        }
        //组织名称(从)
        if (StringUtils.isEmpty(unitNameCd))
            importValidateMessage += " 组织名称(从)不能为空";
        else {
            List<BaseBom> unitBaseBom = baseBomMapper.getIsUnitNameExist(unitNameCd);
            if (unitBaseBom.size() == 0) {
                importValidateMessage += " 组织名称(从)填写有误，请检查";
            }
        }
        //货主名称(从)
        if (StringUtils.isEmpty(ownerNameCd))
            importValidateMessage += " 货主名称(从)不能为空";
        else {
            List<BaseBom> ownerBaseBom = baseBomMapper.getIsOwnerNameExist(ownerNameCd);
            if (ownerBaseBom.size() == 0) {
                importValidateMessage += " 货主名称(从)填写有误，请检查";
            } else {
                // This replaces the owner id from the first owner name, so the second
                // material-code check is scoped to this owner; if this lookup finds nothing, the
                // id from the first owner stays in place.
                ownerId = ownerBaseBom.get(0).getOwnerId();
            }
        }
        //物料编码(从)
        if (StringUtils.isEmpty(skuCd))
            importValidateMessage += " 物料编码(从)不能为空";
        else {
            BaseBom bs = new BaseBom();
            bs.setSku(skuCd);
            bs.setOwnerId(ownerId);
            List<BaseBom> skuBaseBom = baseBomMapper.getIsSkuExist(bs);
            if (skuBaseBom.size() == 0) {
                importValidateMessage += " 物料编码(从)填写有误，请检查";
            }
        }
        // 行号
        if ("null".equals(lineNumCd))
            importValidateMessage += " 行号不能为空";

        // Every failing check appended text, so any non-zero length means at least one field
        // failed; when all checks pass, no validation message is set on the row.
        if (importValidateMessage.length() > 0){
            importValidateMessage += " 校验不符";
            baseBom.setImportValidateMessage("错误信息 "+importValidateMessage);
        }
        return baseBom;
    }
}
