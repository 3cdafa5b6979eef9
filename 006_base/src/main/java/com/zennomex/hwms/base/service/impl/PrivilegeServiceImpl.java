/*
 * Builds a three-level tree of enabled units, their warehouses and each warehouse's areas,
 * narrowing each level by the codes and names set on the incoming WmsPrivilege. Units come from
 * one query; warehouses are queried per unit, and the areas of all that unit's warehouses come
 * from one query that is then split per warehouse. Every node gets a sequential id from the shared
 * flowNo counter, handed out depth-first, and an icon string that joins the ids on its path with
 * '~'. Only the unit nodes are returned; the root holder is dropped.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.function.dto.MenuItem;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.dto.Wharea;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.dto.role.WmsPrivilege;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.mapper.WarehouseMapper;
import com.zennomex.hwms.base.mapper.WhareaMapper;
import com.zennomex.hwms.base.service.IPrivilegeService;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.system.dto.WMSDTO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PrivilegeServiceImpl implements IPrivilegeService {

    @Autowired
    private UnitMapper orgUnitMapper;
    @Autowired
    private WarehouseMapper warehouseMapper;
    @Autowired
    private WhareaMapper whareaMapper;

    /**
     * Running node id for the tree being built, reset to 1 at the start of each call. As a field
     * it can be incremented inside the lambdas below, which could not change a local variable.
     */
    private int flowNo = 1;

    @Override
    public synchronized List<MenuItem> selectAllPrivilege(IRequest request, WmsPrivilege dto) {
        flowNo = 1;
        MenuItem root = new MenuItem();
        List<MenuItem> children = new ArrayList<MenuItem>();
        root.setChildren(children);
        WmsUnit hrOrgUnit = new WmsUnit();
        hrOrgUnit.setEnabledFlag("Y");
        // A filter is set only when the value is supplied, so a missing code or name leaves that
        // level unfiltered; warehouses and areas follow the same pattern.
        if (Utils.IsNotNull(dto.getUnitCode())) {
            hrOrgUnit.setUnitCode(dto.getUnitCode());
        }
        if (Utils.IsNotNull(dto.getName())) {
            hrOrgUnit.setName(dto.getName());
        }
        List<WmsUnit> lisUnit = orgUnitMapper.queryUnits(hrOrgUnit);
        if (lisUnit != null && lisUnit.size() > 0) {
            // Sorting by unitId fixes sibling order and so the ids handed out. Example: unit A
            // with warehouse W1 holding areas a1 and a2, then warehouse W2, gets A=1, W1=2, a1=3,
            // a2=4, W2=5, and the next unit starts at 6.
            lisUnit.sort(Comparator.comparing(WmsUnit::getUnitId));
            for (WmsUnit item : lisUnit) {
                MenuItem menu = new MenuItem();
                menu.setText(item.getName());
                menu.setId((long) flowNo);
                flowNo++;
                menu.setShortcutId(item.getUnitId());
                // With a company id the icon is "companyId~unitId", otherwise just the unit id;
                // child icons append to it, so area 40 in warehouse 12 of unit 3 under company 7
                // reads "7~3~12~40".
                if(item.getCompanyId()!=null&&!item.getCompanyId().equals(""))
                {
                    menu.setIcon((item.getCompanyId().toString() + '~' + item.getUnitId().toString()));
                }
                else {
                    menu.setIcon((item.getUnitId().toString()));
                }
                // score holds the unit id and is copied to every warehouse and area node below;
                // shortcutId holds each node's own entity id, and url names its level.
                menu.setScore(item.getUnitId());
                menu.setUrl("Unit");
                menu.setFunctionCode(item.getUnitCode());
                children.add(menu);
                // Only enabled warehouses of this unit are queried; a unit with no matching
                // warehouse still appears, with no children.
                Warehouse warehouse = new Warehouse();
                warehouse.setUnitId(item.getUnitId());
                warehouse.setEnabledFlag("Y");
                if (Utils.IsNotNull(dto.getWarehouseCode())) {
                    warehouse.setWarehouseCode(dto.getWarehouseCode());
                }
                if (Utils.IsNotNull(dto.getWarehouseName())) {
                    warehouse.setWarehouseName(dto.getWarehouseName());
                }
                List<Warehouse> lisWarehouse = warehouseMapper.queryAll(warehouse);
                if (lisWarehouse != null && lisWarehouse.size() > 0) {
                    List<Long> whIds = lisWarehouse.stream().map(x -> x.getId()).distinct().collect(Collectors.toList());
                    List<MenuItem> childrens = menu.getChildren();
                    if (childrens == null) {
                        childrens = new ArrayList<MenuItem>();
                        menu.setChildren(childrens);
                    }
                    // One area query covers all distinct warehouse ids of this unit; the result is
                    // split per warehouse below.
                    Wharea wharea_dto = new Wharea();
                    Long [] warehouseIds = new Long[whIds.size()];
                    for (int i = 0; i < whIds.size(); i++) {
                        warehouseIds[i] = whIds.get(i);
                    }
                    wharea_dto.setWarehouseIds(warehouseIds);
                    wharea_dto.setEnabledFlag("Y");
                    if (Utils.IsNotNull(dto.getWhareaCode())) {
                        wharea_dto.setWhareaCode(dto.getWhareaCode());
                    }
                    if (Utils.IsNotNull(dto.getWhareaName())) {
                        wharea_dto.setWhareaName(dto.getWhareaName());
                    }
                    List<Wharea> temp_lisWharea = whareaMapper.queryAll(wharea_dto);

                    lisWarehouse.sort(Comparator.comparing(WMSDTO::getId));
                    lisWarehouse.forEach(whs -> {
                        MenuItem whs_menu = new MenuItem();
                        whs_menu.setText(whs.getWarehouseName());
                        whs_menu.setShortcutId(whs.getId());
                        whs_menu.setIcon(menu.getIcon() + '~' + whs.getId().toString());
                        whs_menu.setId((long) flowNo);
                        flowNo++;
                        whs_menu.setScore(menu.getScore());
                        whs_menu.setUrl("Warehouse");
                        whs_menu.setFunctionCode(whs.getWarehouseCode());
                        menu.getChildren().add(whs_menu);
                        // Keeps only the areas of this warehouse; a warehouse with none stays
                        // childless and uses no further ids.
                        List<Wharea> lisWharea = temp_lisWharea.stream().filter(x -> x.getWarehouseId().equals(whs.getId())).distinct().collect(Collectors.toList());
                        if (lisWharea != null && lisWharea.size() > 0) {
                            List<MenuItem> whs_children = whs_menu.getChildren();
                            if (whs_children == null) {
                                whs_children = new ArrayList<MenuItem>();
                                whs_menu.setChildren(whs_children);
                            }
                            lisWharea.sort(Comparator.comparing(WMSDTO::getId));
                            lisWharea.forEach(wha -> {
                                MenuItem wha_menu = new MenuItem();
                                wha_menu.setText(wha.getWhareaName());
                                wha_menu.setId((long) flowNo);
                                flowNo++;
                                wha_menu.setShortcutId(wha.getId());
                                wha_menu.setScore(menu.getScore());
                                wha_menu.setIcon(whs_menu.getIcon() + '~' +  wha.getId().toString());
                                wha_menu.setUrl("Wharea");
                                wha_menu.setFunctionCode(wha.getWhareaCode());
                                whs_menu.getChildren().add(wha_menu);
                            });
                        }
                    });
                }
            }
        }
        // Empty when no unit matches.
        return root.getChildren();
    }
}
