/*
 * Converts a list of menu items into ToolBar objects and may throw any Exception.
 */
package com.zennomex.hwms.base.access.service;

import com.zennomex.hap.function.dto.MenuItem;
import com.zennomex.hwms.base.access.dto.ToolBar;

import java.util.List;

public interface ToolBarService {

    List<ToolBar> generateDto(List<MenuItem> menuItems) throws Exception;
}
