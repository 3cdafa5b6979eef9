/*
 * Answers permission questions for the FreeMarker bean named "function_op". getCurrentOperator
 * reads the user id and role ids from the current HTTP session, merges those roles' operations for
 * a page through IWmsRoleService, and memoizes the result in a static map keyed by user and page.
 * checkOp reads that cached list and clearCache empties it. getButtonPermissions instead scans
 * role resource items to see whether a given button is checked for any role.
 */
package com.zennomex.hwms.base.service.impl;

import com.zennomex.hap.core.annotation.FreeMarkerBean;
import com.zennomex.hap.function.dto.MenuItem;
import com.zennomex.hap.function.service.IRoleResourceItemService;
import com.zennomex.hwms.base.dto.role.FunctionOpItem;
import com.zennomex.hwms.base.service.IWmsRoleFunctionOpServiceImpl;
import com.zennomex.hwms.base.service.IWmsRoleService;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@FreeMarkerBean
@Service("function_op")
public class WmsRoleFunctionOpServiceImpl implements IWmsRoleFunctionOpServiceImpl {
	@Autowired
	private IWmsRoleService roleService;
	@Autowired
	private IRoleResourceItemService roleResourceItemService;

	/**
	 * Shared by every instance and thread. Keys look like "12|orderPage" (user id, then page key).
	 * The synchronized wrapper makes each get and put atomic, and entries stay until clearCache.
	 */
	private static Map<String, List<FunctionOpItem>> cache = Collections.synchronizedMap(new LinkedHashMap<>());

	public List<FunctionOpItem> getCurrentOperator(String pageKey) {
		// Without an injected role service, the result is an empty list, which checkOp treats as
		// allowing every operation.
		if(roleService == null)
			return new LinkedList<>();

		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes())
				.getRequest();
		// Passing false means no new session is created; a request with no session gets an empty
		// list.
		HttpSession session = request.getSession(false);
		if (session != null) {
			String key = String.format("%s|%s", session.getAttribute("userId").toString(), pageKey);
			List<FunctionOpItem> cached = cache.get(key);
			if (cached != null) {
				return cached;
			}
			List<FunctionOpItem> opItems = roleService
					.getRolesPageOperators(Arrays.asList((Long[]) session.getAttribute("roleIds")), pageKey);
			cache.put(key, opItems);
			return opItems;
		}
		
		return  new LinkedList<>();
	}


	@Override
	public boolean checkOp(String pageKey, String opKey) {
		List<FunctionOpItem> opItems = getCurrentOperator(pageKey);
		if (opItems == null) {
			return false;
		}
		// An operation missing from the list is allowed, and only a listed operation whose enabled
		// flag is false is denied. A null list denies everything.
		Optional<FunctionOpItem> opItem = opItems.stream().filter(x -> x.getOpKey().equals(opKey)).findFirst();
		if (opItem.isPresent()) {
			return opItem.get().getEnabled();
		}
		return true;
	}

	@Override
	public void clearCache() {
		cache.clear();
	}
	
	@Override
	public boolean getButtonPermissions(String buttonId,String functionId,Long [] roleIds) {
		// Returns true if, for any role, a child resource item of the function has an id whose
		// string form equals buttonId and has ischecked true. functionId must parse as a long. The
		// loops do not stop at the first match.
		Integer buttonPerssFlag = 0;//判断是否有该按钮权限,默认为无
		for(Long rid:roleIds) {
			List<MenuItem> menuItemList = roleResourceItemService.queryResourceItems(null, rid, new Long(functionId));
			for(MenuItem mit : menuItemList) {
				for(MenuItem mitChild : mit.getChildren()) {
					Integer bidflag = 0;
					if((mitChild.getId()+"").equals(buttonId)) {//判断是否是点击按钮
						bidflag = 1;
					}
					if(null!=mitChild.getIschecked() && (bidflag==1) && mitChild.getIschecked()) {//查看权限
						buttonPerssFlag = 1;
						
					}
				}
			}
		}
		if(buttonPerssFlag>0) {
			return true;
		}else {
			return false;
		}
		
	}
}
