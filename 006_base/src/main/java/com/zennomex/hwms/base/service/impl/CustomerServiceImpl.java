/*
 * Lists customers with paging, checks an imported customer's region names, and offers plain mapper
 * queries plus one method that always ends in rollback. formatCustomer resolves country, province,
 * city and district by name through four region queries. Each hit writes the matched row's id into
 * the code field; each miss blanks the name and collects a label for one combined error message.
 * TestTransfer is the only method here that declares @Transactional, opening its own new
 * transaction.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Customer;
import com.zennomex.hwms.base.dto.Region;
import com.zennomex.hwms.base.mapper.CustomerMapper;
import com.zennomex.hwms.base.mapper.RegionMapper;
import com.zennomex.hwms.base.mapper.WarehouseMapper;
import com.zennomex.hwms.base.service.ICustomerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 客户信息Service实现
 */
@Service
public class CustomerServiceImpl extends BaseServiceImpl<Customer> implements ICustomerService {
    @Autowired
    private CustomerMapper customerMapper;
    @Autowired
    private RegionMapper regionMapper;
    @Autowired
    private WarehouseMapper warehouseMapper;

    @Override
    public List<Customer> queryAll(IRequest requestContext, Customer customer, int page, int pagesize) {
        // startPage applies only to the next query on this thread, so it must directly precede the
        // mapper call.
        PageHelper.startPage(page, pagesize);
        return customerMapper.queryAll(customer);
    }

    /**
     * Returns false on every call, overriding the inherited hook of this name.
     */
    protected boolean useSelectiveUpdate() {
        return false;
    }

    /**
     * 验证客户信息导入的格式是否符合要求
     * @param customer
     */
    @Override
    public Customer formatCustomer(Customer customer) {
        //初始化校验提示信息
        String importValidateMessage = "";
        //校验国家
        Region regioncountryquery = new Region();
        // Type 0 is the country level. The province, city and district queries below use 1, 2 and
        // 3 in the same pattern, each keeping only the first row found.
        regioncountryquery.setRegionType(0l);
        regioncountryquery.setRegionName(customer.getCountry());
        List<Region> regioncountryList = regionMapper.queryByType(regioncountryquery);
        if (null != regioncountryList && regioncountryList.size() > 0){
            // The region's own id is stored as text through the concatenation.
            customer.setCountryCode(regioncountryList.get(0).getId()+ "");
        } else {
            // A miss clears the country name so the row shows which field failed; the other three
            // levels do the same.
            customer.setCountry("");
            importValidateMessage += " " + "国家";
        }
        //校验省
        Region regionprovincequery = new Region();
        regionprovincequery.setRegionType(1l);
        regionprovincequery.setRegionName(customer.getProvince());
        List<Region> regionprovinceList = regionMapper.queryByType(regionprovincequery);
        if (null != regionprovinceList && regionprovinceList.size() > 0){
            customer.setProvinceCode(regionprovinceList.get(0).getId()+ "");
        }else{
            customer.setProvince("");
            importValidateMessage += " " + "省";
        }
        //校验市
        Region resioncityquery = new Region();
        resioncityquery.setRegionType(2l);
        resioncityquery.setRegionName(customer.getCity());
        List<Region> regioncityList = regionMapper.queryByType(resioncityquery);
        if (null != regioncityList && regioncityList.size() > 0){
            customer.setCityCode(regioncityList.get(0).getId()+ "");
        }else{
            customer.setCity("");
            importValidateMessage += " " + "市";
        }
        //校验地区
        Region resiondistinctquery = new Region();
        resiondistinctquery.setRegionType(3l);
        resiondistinctquery.setRegionName(customer.getDistrict());
        List<Region> regiondistinctList = regionMapper.queryByType(resiondistinctquery);
        if (null != regiondistinctList && regiondistinctList.size() > 0){
            customer.setDistrictCode(regiondistinctList.get(0).getId()+ "");
        }else{
            customer.setDistrict("");
            importValidateMessage += " " + "区";
        }
        //拼接校验状态提示信息
        if (importValidateMessage.length() > 0) {
            // With country and district missing, the text becomes " 国家 区 校验不符" and the stored
            // message "错误信息  国家 区 校验不符". With no misses, any message already on the object is left
            // untouched.
            importValidateMessage += " " + "校验不符";
            customer.setImportValidateMessage("错误信息 " + importValidateMessage);
        }
        return customer;
    }

    /**
     * 测试事务回滚
     * @param list
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void TestTransfer(List<String> list) {
        // REQUIRES_NEW suspends any caller transaction, so the rollback-only mark below affects
        // only the transaction opened for this call.
        try{
            Long num1 = Long.valueOf("11111");
            String agg = num1+"aaaaaa";
            // "11111aaaaaa" is not a valid decimal, so Double.valueOf throws NumberFormatException
            // and the catch block runs every time.
            Double num2 = Double.valueOf(agg);
        }catch (Exception ex){
            // Marks the rollback without rethrowing, so the caller sees a normal return.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            // Removes the first "1" element from the caller's own list, if there is one. That
            // in-memory change stays after the rollback.
            list.remove("1");
            String exception = ex.getMessage();
        }

    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Customer customer) {
        // Unpaged query returning every matching customer in one list.
        return customerMapper.getAllDate(customer);
    }

    @Override
    public List<Customer> selectCustomer(Customer customer){
        // Hands back the mapper's select result for the given probe with no further processing.
        List<Customer> c =customerMapper.select(customer);
        return c;
    }

}
