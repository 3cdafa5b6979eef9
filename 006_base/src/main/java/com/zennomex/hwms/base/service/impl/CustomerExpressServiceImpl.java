/*
 * Lists customer-carrier records with paging and turns one imported customer-carrier row into a
 * checked, filled-in record. formatCustomerExpress runs one mapper query each for the customer
 * code, the carrier code, the unit code and the four region names, and uses only the first row of
 * each result. A hit copies ids, codes or names from that row onto the object it returns. A miss
 * blanks a field and adds a label to an error message. getAllDate passes the filter straight to
 * its mapper without paging.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Customer;
import com.zennomex.hwms.base.dto.CustomerExpress;
import com.zennomex.hwms.base.dto.Express;
import com.zennomex.hwms.base.dto.Region;
import com.zennomex.hwms.base.dto.WmsUnit;
import com.zennomex.hwms.base.mapper.CustomerExpressMapper;
import com.zennomex.hwms.base.mapper.CustomerMapper;
import com.zennomex.hwms.base.mapper.ExpressMapper;
import com.zennomex.hwms.base.mapper.RegionMapper;
import com.zennomex.hwms.base.mapper.UnitMapper;
import com.zennomex.hwms.base.service.ICustomerExpressService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CustomerExpressServiceImpl extends BaseServiceImpl<CustomerExpress> implements ICustomerExpressService {
    @Autowired
    private CustomerExpressMapper customerexpressMapper;

    @Autowired
    private RegionMapper regionMapper;

    @Autowired
    private CustomerMapper customerMapper;

    @Autowired
    private ExpressMapper expressMapper;
    
    @Autowired
    private UnitMapper  unitMapper;

    @Override
    public List<CustomerExpress> queryAll(IRequest request, CustomerExpress dto, int page, int pagesize) {
        // PageHelper.startPage binds paging to the next query on this thread, so it must stay
        // directly before the mapper call it limits.
        PageHelper.startPage(page, pagesize);
        return customerexpressMapper.queryAll(dto);
    }

    /**
     * Mutates and returns the given object, and no lookup miss throws. The caller must read the
     * import message to learn whether the row passed, and that message is set only when at least
     * one lookup missed.
     */
    @Override
    public CustomerExpress formatCustomerExpress(CustomerExpress customerExpress) {
        // Each miss appends a space and a label. With the customer and the city both missing, this
        // text becomes " 客户 市" before the closing words are added.
        String importValidateMessage = "";
        Customer customerquery = new Customer();
        customerquery.setCustomercode(customerExpress.getCustomercode());
        // When the code matches several customers only the first is used; a null or empty list
        // counts as a miss.
        List<Customer> customerList = customerMapper.queryByCustomerCode(customerquery);
        if (null != customerList && customerList.size() > 0){
            customerExpress.setCustomerId(customerList.get(0).getId());
            customerExpress.setCustomername(customerList.get(0).getCustomerFullname());
        }else{
            customerExpress.setCustomername("");
            importValidateMessage += " " + "客户";
        }
        Express expressquery = new Express();
        expressquery.setExpresscode(customerExpress.getExpresscode());
        List<Express> expressList = expressMapper.queryByCode(expressquery);
        if (null != expressList && expressList.size() > 0) {
            customerExpress.setExpressId(expressList.get(0).getId());
            // The carrier code is replaced by the one stored on the matched carrier row.
            customerExpress.setExpresscode(expressList.get(0).getExpressCode());
            customerExpress.setExpressname(expressList.get(0).getExpressName());
        }else{
            customerExpress.setExpressname("");
            importValidateMessage += " " + "承运商";
        }
        HashMap< String, String> parm = new HashMap<>();
        parm.put("unitCode",customerExpress.getUnitCode());
        // Units are found through a map keyed "unitCode"; on a hit the unit id, code and
        // description overwrite what the row carried.
        List<WmsUnit> wmsUnit = unitMapper.queryunitByCode(parm);
        if(null != wmsUnit && wmsUnit.size() > 0){
            customerExpress.setUnitId(wmsUnit.get(0).getUnitId());
            customerExpress.setUnitcode(wmsUnit.get(0).getUnitCode());
            customerExpress.setUnitname(wmsUnit.get(0).getDescription());
        }else{
            customerExpress.setUnitname("");
            importValidateMessage += " " + "组织";
        }
        Region regioncountryquery = new Region();
        // Region types 0 to 3 are queried in turn for country, province, city and district, each
        // matched by name rather than code.
        regioncountryquery.setRegionType(0l);
        regioncountryquery.setRegionName(customerExpress.getCountry());
        List<Region> regioncountryList = regionMapper.queryByType(regioncountryquery);
        if (null != regioncountryList && regioncountryList.size() > 0){
            // The code field gets the matched row's own id as text.
            customerExpress.setCountryCode(regioncountryList.get(0).getId()+ "");
        } else {
            // A region miss clears the name itself, while customer, carrier and unit misses clear
            // only their display names.
            customerExpress.setCountry("");
            importValidateMessage += " " + "国家";
        }
        Region regionprovincequery = new Region();
        regionprovincequery.setRegionType(1l);
        regionprovincequery.setRegionName(customerExpress.getProvince());
        List<Region> regionprovinceList = regionMapper.queryByType(regionprovincequery);
        if (null != regionprovinceList && regionprovinceList.size() > 0){
            customerExpress.setProvinceCode(regionprovinceList.get(0).getId()+ "");
        }else{
            customerExpress.setProvince("");
            importValidateMessage += " " + "省";
        }
        Region resioncityquery = new Region();
        resioncityquery.setRegionType(2l);
        resioncityquery.setRegionName(customerExpress.getCity());
        List<Region> regioncityList = regionMapper.queryByType(resioncityquery);
        if (null != regioncityList && regioncityList.size() > 0){
            customerExpress.setCityCode(regioncityList.get(0).getId()+ "");
        }else{
            customerExpress.setCity("");
            importValidateMessage += " " + "市";
        }
        Region resiondistinctquery = new Region();
        resiondistinctquery.setRegionType(3l);
        resiondistinctquery.setRegionName(customerExpress.getDistrict());
        List<Region> regiondistinctList = regionMapper.queryByType(resiondistinctquery);
        if (null != regiondistinctList && regiondistinctList.size() > 0){
            customerExpress.setDistrictCode(regiondistinctList.get(0).getId()+ "");
        }else{
            customerExpress.setDistrict("");
            importValidateMessage += " " + "区";
        }
        //拼接校验状态提示信息
        if (importValidateMessage.length() > 0) {
            // With only the province missing, the stored message reads "错误信息  省 校验不符", with two
            // spaces after the prefix because every label starts with one.
            importValidateMessage += " " + "校验不符";
            customerExpress.setImportValidateMessage("错误信息 " + importValidateMessage);
        }
        return customerExpress;
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, CustomerExpress dto) {
        // No startPage precedes this call, so every matching row comes back in one list.
        return customerexpressMapper.getAllDate(dto);
    }

    /**
     * Returns false on every call, overriding the inherited hook of this name.
     */
    protected boolean useSelectiveUpdate() {
        return false;
    }

}
