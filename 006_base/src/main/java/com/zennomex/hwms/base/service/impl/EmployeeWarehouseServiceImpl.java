/*
 * Pages employee-warehouse links, applies a batch of additions and deletions, and lists one user's
 * warehouse links. batchUpdate handles each row by its status. A "delete" row is removed by key.
 * An "add" row is inserted only when queryAll, run with that row as filter, returns no row with
 * the same warehouse id. Rows with other statuses are skipped.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;
import com.zennomex.hwms.base.mapper.EmployeeWarehouseMapper;
import com.zennomex.hwms.base.service.IEmployeeWarehouseService;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class EmployeeWarehouseServiceImpl extends BaseServiceImpl<EmployeeWarehouse> implements IEmployeeWarehouseService {

    @Autowired
    private EmployeeWarehouseMapper employeeWarehouseMapper;

    @Override
    public List<EmployeeWarehouse> query(IWMSRequest iwmsRequest, EmployeeWarehouse dto, int page, int pagesize) {
        // startPage must stay directly before the query it pages.
        PageHelper.startPage(page, pagesize);
        return employeeWarehouseMapper.queryAll(dto);
    }

    /**
     * 批量保存（插入、删除）
     *
     * @param iwmsRequest
     * @param locale
     * @param employeeWarehouseList
     * @return
     */
    @Override
    public ResponseData batchUpdate(IWMSRequest iwmsRequest, Locale locale, List<EmployeeWarehouse> employeeWarehouseList) {
        // result adds up the mapper's affected-row counts over the batch.
        Integer result = 0;
        for (final EmployeeWarehouse dto : employeeWarehouseList) {
            // Status is compared by calling equals on the row's own value, so a null status throws
            // NullPointerException.
            if (dto.get__status().equals("delete")) {
                result += employeeWarehouseMapper.deleteByPrimaryKey(dto);
            } else if (dto.get__status().equals("add")) {
                //check是否重复，如果不重复插入，重复不插入
                List<EmployeeWarehouse> list = employeeWarehouseMapper.queryAll(dto);
                // flag counts returned rows whose warehouse id equals the new one. Two such rows
                // give 2 and block the insert; zero rows let it through.
                int flag = 0;
                for (EmployeeWarehouse ew : list) {
                    // equals is called on each returned row's id, so a returned row with a null
                    // warehouse id throws NullPointerException.
                    if (ew.getWarehouseId().equals(dto.getWarehouseId())) {
                        flag++;
                    }
                }
                if (flag <= 0) {
                    result += employeeWarehouseMapper.insertSelective(dto);
                }
            }
        }
        if (result >= 0) {
            return new ResponseData(true);
        } else {
            return new ResponseData(false);
        }
    }

    /**
     * 根据用户id查用仓库信息
     *
     * @param userId
     * @return
     */
    @Override
    public List<EmployeeWarehouse> queryInfoByUserId(String userId) {
        // Passes the user id straight to the mapper, unpaged.
        return employeeWarehouseMapper.queryInfoByUserId(userId);
    }
}
