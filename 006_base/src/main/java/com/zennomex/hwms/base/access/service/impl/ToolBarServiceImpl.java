/*
 * Turns a role's menu tree into the toolbar buttons to show. It takes the children of the first
 * menu item, keeps only the checked ones, and loads each one's row number, click function and icon
 * from its resource item by id. The resulting ToolBar objects are returned sorted by row number.
 * The rollback setting makes checked exceptions, such as the empty-menu error, roll the
 * transaction back as well.
 */
package com.zennomex.hwms.base.access.service.impl;

import com.zennomex.hap.function.dto.MenuItem;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.dto.SysResourceItem;
import com.zennomex.hwms.base.access.dto.ToolBar;
import com.zennomex.hwms.base.access.mapper.SysResourceItemMapper;
import com.zennomex.hwms.base.access.service.ToolBarService;
import com.zennomex.hwms.base.dto.WmsUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 按钮信息管理相关操作
 */
@Service
@Transactional(rollbackForClassName= {"RuntimeException","Exception"})
public class ToolBarServiceImpl extends BaseServiceImpl<WmsUnit> implements ToolBarService {
	@Autowired
	private SysResourceItemMapper sysResourceItemMapper;
	@Override
	public List generateDto(List<MenuItem> menuItemList) throws Exception{
		// A null or empty menu list raises an exception saying that no button permissions are set
		// up for the role.
		if(null == menuItemList || menuItemList.size() <=0 ){
			throw new Exception("角色信息下未维护按钮权限");
		}
		// Only the first menu item's children are read. A null child list throws
		// NullPointerException in the loop.
		List<MenuItem> menuItems = menuItemList.get(0).getChildren();
		List<ToolBar> toolBarList = new ArrayList<>();
		for(MenuItem menuItem:menuItems){
			// 筛选出来 选中的按钮
			if(null != menuItem.getIschecked() && menuItem.getIschecked().equals(true)){
				// 并根据类型拼装dto
				ToolBar toolBar = new ToolBar(){
					{
						setText(menuItem.getText());
					}
				};
				// The menu item id is used as the resource item id, and only the first matching
				// row is read. No match makes get(0) throw IndexOutOfBoundsException.
				List<SysResourceItem> resourceItemList = sysResourceItemMapper
						.select(new SysResourceItem(){{setResourceItemId(menuItem.getId());}});
				toolBar.setRowNum(resourceItemList.get(0).getItemRownum());
				toolBar.setType("button");
				toolBar.setId(menuItem.getId()+"");
				toolBar.setClick(resourceItemList.get(0).getItemFunction());
				toolBar.setImageUrl(resourceItemList.get(0).getItemIcon());
				// Buttons are collected in menu order and then sorted ascending by row number; a
				// null row number throws during the comparison.
				toolBarList.add(toolBar);
			}
		}
		//根据行号排序
		List<ToolBar> sortBars = toolBarList.stream().sorted((b1, b2)->b1.getRowNum().compareTo(b2.getRowNum())).collect(Collectors.toList());
		return sortBars;
	}

}
