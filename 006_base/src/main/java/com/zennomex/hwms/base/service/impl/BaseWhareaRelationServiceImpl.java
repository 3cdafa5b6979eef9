/*
 * Service for warehouse-area relation records: it runs paged queries and an unpaged full query,
 * and it prepares imported rows. formateBaseWhareaRelation looks up the unit, owner, warehouse and
 * warehouse area by code through four separate mappers. For each match it copies the stored id,
 * code and name back onto the row. For each lookup that finds nothing it adds a label to one
 * validation message on the row, instead of throwing.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.BaseWhareaRelation;
import com.zennomex.hwms.base.dto.Owner;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.mapper.BaseWhareaRelationMapper;
import com.zennomex.hwms.base.mapper.OwnerMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.mapper.WarehouseMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.IBaseWhareaRelationService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BaseWhareaRelationServiceImpl extends BaseServiceImpl<BaseWhareaRelation> implements IBaseWhareaRelationService {

    @Autowired
    BaseWhareaRelationMapper baseWhareaRelationMapper;
    @Autowired
    UnitMapper unitMapper;
    @Autowired
    OwnerMapper ownerMapper;
    @Autowired
    WarehouseMapper warehouseMapper;
    @Autowired
    WhareaMapper whareaMapper;

    @Override
    public List<BaseWhareaRelation> queryAll(IRequest request, BaseWhareaRelation dto, int page, int pagesize) {
        // The page set here is used by the next query on this thread, which is the mapper call on
        // the following line.
        PageHelper.startPage(page, pagesize);
        return baseWhareaRelationMapper.queryAll(dto);
    }

    /**
     * 导入数据预处理：按编码补全组织、货主、仓库、库区信息，不存在的记入校验信息
     *
     * @param baseWhareaRelation 导入的数据
     * @return 处理后的数据
     */
    @Override
    public BaseWhareaRelation formateBaseWhareaRelation(BaseWhareaRelation baseWhareaRelation){
        // One label is collected per failed lookup, and all four lookups run even after a failure,
        // so the message lists every missing item.
        String importValidateMessage = "";
        //直接判断这四个字段是否都存在
        //查询组织
        HashMap<String, String> parm = new HashMap<>();
        // The unit query takes a map keyed by "unitCode" rather than a DTO.
        parm.put("unitCode",baseWhareaRelation.getUnitCode());
        List<WmsUnit> wmsUnit = unitMapper.queryunitByCode(parm);
        if(null!=wmsUnit && wmsUnit.size()>0){
            // With more than one match the first row wins; the code is rewritten with the stored
            // value, and the name comes from the unit's description.
            baseWhareaRelation.setUnitId(wmsUnit.get(0).getUnitId());
            baseWhareaRelation.setUnitCode(wmsUnit.get(0).getUnitCode());
            baseWhareaRelation.setUnitName(wmsUnit.get(0).getDescription());
        }else{
            importValidateMessage +=  " 组织";
        }

        //查询货主
        Owner queryowner = new Owner();
        queryowner.setOwnerCode(baseWhareaRelation.getOwnerCode());
        Owner resultowner =  ownerMapper.queryInfoForInterface(queryowner);
        // The owner mapper returns a single object, so here only null means not found.
        if(null!=resultowner){
            baseWhareaRelation.setOwnerId(resultowner.getId());
            baseWhareaRelation.setOwnerCode(resultowner.getOwnerCode());
            baseWhareaRelation.setOwnerName(resultowner.getOwnerName());
        }else{
            importValidateMessage +=  " 货主";
        }

        //查询仓库
        Warehouse querywarehouse = new Warehouse();
        querywarehouse.setWarehouseCode(baseWhareaRelation.getWarehouseCode());
        List<Warehouse> warehouseList = warehouseMapper.queryByCode(querywarehouse);
        if(null!=warehouseList && warehouseList.size()>0){
            baseWhareaRelation.setWarehouseId(warehouseList.get(0).getId());
            baseWhareaRelation.setWarehouseCode(warehouseList.get(0).getWarehouseCode());
            baseWhareaRelation.setWarehouseName(warehouseList.get(0).getWarehouseName());
        }else{
            importValidateMessage +=  " 仓库";
        }

        //查询库区
        Wharea querywharea = new Wharea();
        querywharea.setWhareaCode(baseWhareaRelation.getWhareaCode());
        // The area code is looked up on its own, without the warehouse found above.
        List<Wharea> whareaList = whareaMapper.queryByCode(querywharea);
        if(null!=whareaList && whareaList.size()>0){
            baseWhareaRelation.setWhareaId(whareaList.get(0).getId());
            baseWhareaRelation.setWhareaCode(whareaList.get(0).getWhareaCode());
            baseWhareaRelation.setWhareaName(whareaList.get(0).getWhareaName());
        }else{
            importValidateMessage +=  " 库区";
        }

        // An empty message means all four lookups matched, so no validation message is set.
        if (importValidateMessage.length() > 0){
            importValidateMessage +=  " 校验不符";
            baseWhareaRelation.setImportValidateMessage("错误信息 "+importValidateMessage);
        }

        return baseWhareaRelation;
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext,BaseWhareaRelation dto) {
        // requestContext is not used; the mapper gets only the filter object and returns every
        // matching row without paging.
        List<?> result = baseWhareaRelationMapper.getAllDate(dto);
        return result;
    }
}
