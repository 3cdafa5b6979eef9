/*
 * Handles container records: besides paged and autocomplete queries, it checks imported container
 * rows, creates new containers whose codes come from the rule order-flow service, and keeps a
 * per-employee temporary table that the code's comments tie to printing. generate and
 * updateGenerateKey share the session attribute GENERATE_CODE. The first generate call in a
 * session sets it and clears that employee's temp rows, and each new container stores the value in
 * attribute9. updateGenerateKey passes the same value to the mapper, clears the temp rows, and
 * removes the attribute once the update touched a row. addBatchPrint refills the temp table from a
 * given list, and setContainerToNull resets a stored container through reflection.
 */
package com.zennomex.hwms.base.service.impl;

import com.github.pagehelper.PageHelper;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.BaseContainerTemp;
import com.zennomex.hwms.base.dto.Container;
import com.zennomex.hwms.base.dto.InitContainerFields;
import com.zennomex.hwms.base.dto.Warehouse;
import com.zennomex.hwms.base.mapper.BaseContainerTempMapper;
import com.zennomex.hwms.base.mapper.ContainerMapper;
import com.zennomex.hwms.base.mapper.WarehouseMapper;
import com.zennomex.hwms.base.service.IContainerService;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods run in a transaction by default, and generate and setContainerToNull add rollbackFor =
 * Exception.class so that their checked exceptions roll back as well.
 */
@Service
@Transactional
public class ContainerServiceImpl extends BaseServiceImpl<Container> implements IContainerService {

    @Autowired
    private ContainerMapper containerMapper;

    @Autowired
    private WarehouseMapper warehouseMapper;

    @Autowired
    private ICommonService commonService;

    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;

    @Autowired
    private BaseContainerTempMapper baseContainerTempMapper;

    @Override
    public List<Container> queryAll(IRequest request, Container container, int page, int pagesize) {
        // PageHelper pages the next mapper query on this thread, so nothing may run between
        // startPage and queryAll.
        PageHelper.startPage(page, pagesize);
        return containerMapper.queryAll(container);
    }

    @Override
    public List<Container> autoComplete(Container dto) {
        // Autocomplete is capped at the first 10 containers that match the warehouse-based query.
        PageHelper.startPage(1, 10);
        return containerMapper.queryAllByWarehouseId(dto);
    }

    @Override
    public List<Container> confirmCid(Container container) {
        return containerMapper.confirmCid(container);
    }

    protected boolean useSelectiveUpdate() {
        return false;
    }

    @Override
    public List<Container> formatContainer(List<Container> containerList) {

        Warehouse searchParm = new Warehouse();
        String importValidateMessage = "";

        // Counts how often each code occurs in the import list, with null codes counted under the
        // empty string, so duplicates within the file are caught before the table is asked; e.g.
        // codes A, A, B give A→2 and B→1.
        Map<String, Long> containerMap = containerList.stream().collect(Collectors.groupingBy(item -> CommonUtils.nvl(new String[]{item.getCidCode(), ""}), Collectors.counting()));

        // Each row gets at most one message, from the first check that fails, in this order:
        // missing code, missing name, duplicate in the list, duplicate in the table. A row that
        // passes gets cidType 10 and no message.
        for (Container container : containerList) {
            if (container.getCidCode() == null || container.getCidCode().equals("")) {
                container.setImportValidateMessage("托盘编码必填");
                continue;
            } else if (container.getCidName() == null || container.getCidName().equals("")) {
                container.setImportValidateMessage("托盘名称必填");
                continue;
            } else {
                // The code is non-empty at this point, so it is a key of containerMap and its
                // count is at least 1.
                if (containerMap.get(container.getCidCode()) > 1) {
                    container.setImportValidateMessage("托盘编码重复");
                    continue;
                }

                // Stored containers are matched on code alone, so any existing row with this code
                // marks the import row as a duplicate.
                List<Container> containers = containerMapper.select(new Container() {
                    {
                        setCidCode(container.getCidCode());
                    }
                });

                if (containers.size() <= 0) {
                    container.setCidType("10");
                    continue;
                } else {
                    container.setImportValidateMessage("托盘编码重复");
                    continue;
                }
            }

        }

        // Returns the same list marked up with messages and types; nothing is written to the
        // database here.
        return containerList;
    }

    @Override
    public List<?> getAllDate(IWMSRequest requestContext, Container dto) {
        return containerMapper.getAllDate(dto);
    }

    /**
     * 托盘生成
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean generate(Integer qty, IWMSRequest requestContext, HttpServletRequest httpServletRequest) throws Exception {
        String employeeCode = requestContext.getEmployeeCode();
        Locale locale = httpServletRequest.getLocale();
        HttpSession session = httpServletRequest.getSession();
        //打印删除临时表
        if (null == session.getAttribute("GENERATE_CODE")) {
            // The flag records that this session's temp rows were already cleared, so later
            // generate calls in the same session add to the temp table instead of wiping it.
            session.setAttribute("GENERATE_CODE", "HAVE");
            baseContainerTempMapper.deleteAll(new BaseContainerTemp() {{
                setEmployeeCode(employeeCode);
            }});
        }
        // This runs after the first-call clearing above; an invalid qty rolls the clearing back,
        // while the session flag stays set.
        if (qty <= 0) {
            /**生产数量不能小于1**/
            throw new Exception(commonService.showMsg(locale, "hap.generate.amount.error"));
        }
        // Each pass draws one code and inserts one container plus a matching temp row; any failure
        // throws and rolls back every container created in this call.
        for (int i = 0; i < qty; i++) {
            Hashtable ht = new Hashtable();
            // The rule service is asked for a code using these fixed module, unit and bill-type
            // keys, and only the first code it returns is used.
            ht.put("modulecode", "CONTAINER");
            ht.put("unitcode", 1001);
            ht.put("billtype", "ACD");
            List<String> cidCodeList = ruleOrderFlowService.getBillCode(ht);
            // An empty code list or a missing employee code aborts the whole run, not just this
            // one container.
            if (cidCodeList == null || cidCodeList.size() <= 0 || employeeCode == null) {
                throw new Exception(commonService.showMsg(locale, "error.ordernogenerationfailed"));
            } else {
                //根据仓库编码进行查找仓库信息
                Warehouse warehouse = warehouseMapper.selectOne(new Warehouse() {{
                    setWarehouseCode("YZJYFL");
                }});
                String generateCode = cidCodeList.get(0) + "";
                // The drawn code serves as both code and name, and attribute9 takes the session
                // flag value, the same value updateGenerateKey later puts into its dto.
                Container container = new Container() {{
                    setCidCode(generateCode);
                    setCidName(generateCode);
                    setCidType("10");
                    setEnabledFlag("Y");
                    setAttribute9(session.getAttribute("GENERATE_CODE") + "");
                    setCreatedBy(requestContext.getUserId());
                }};
                containerMapper.insertSelective(container);
                baseContainerTempMapper.insert(new BaseContainerTemp() {{
                    // The container id is read after insertSelective, so the insert must have
                    // filled the generated key into the container object.
                    setContainerId(new Long(container.getId()));
                    setEmployeeCode(employeeCode);
                    setEnabledFlag("Y");
                    setCreatedBy(requestContext.getUserId());
                    setCidCode(container.getCidCode());
                    setCidName(container.getCidName());
                    setCidType(container.getCidType());
                }});
            }
        }
        return true;
    }

    @Override
    public Integer updateGenerateKey(Container dto, HttpServletRequest httpServletRequest, IWMSRequest requestContext) {
        String employeeCode = requestContext.getEmployeeCode();
        HttpSession session = httpServletRequest.getSession();
        // Uses the same session value that generate stamped into attribute9 of the new containers.
        dto.setAttribute9(session.getAttribute("GENERATE_CODE") + "");
        //更新完成删除临时表
        Integer result = containerMapper.updateGenerateKey(dto);
        // The employee's temp rows are cleared whether or not the update matched any container.
        baseContainerTempMapper.deleteAll(new BaseContainerTemp() {{
            setEmployeeCode(employeeCode);
        }});
        // The flag is removed only when rows were updated, so the next generate call in this
        // session clears the temp table again; otherwise 0 is returned.
        if (result > 0) {
            session.removeAttribute("GENERATE_CODE");
            return result;
        }
        return 0;
    }

    @Override
    public Boolean addBatchPrint(List<Container> dto, HttpServletRequest request, IWMSRequest requestContext) {
        String employeeCode = requestContext.getEmployeeCode();
        Integer insertResult = 0;
        //插入之前先进行清空
        baseContainerTempMapper.deleteAll(new BaseContainerTemp() {{
            setEmployeeCode(employeeCode);
        }});
        for (Container container : dto) {
            insertResult = baseContainerTempMapper.insert(new BaseContainerTemp() {{
                setEmployeeCode(employeeCode);
                setContainerId(new Long(container.getId()));
                setEnabledFlag("Y");
                setCidCode(container.getCidCode());
                setCidName(container.getCidName());
                setCidType(container.getCidType());
                setWarehouseId(container.getWarehouseId());
            }});
            // Returns false at the first negative insert count; no exception is thrown, so inserts
            // already made in this call are kept.
            if (insertResult < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 查询托盘信息
     */
    @Override
    public List<Container> queryContainerByCondetion(Container container) {
        return containerMapper.queryContainerByCondetion(container);
    }

    /**
     * 置空托盘信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void setContainerToNull(Container container, Long userId) throws Exception {
        // A null container or a null id is rejected with the same message as a row that is not
        // found.
        if (container == null || container.getId() == null || container.getId().equals("")) {
            throw new Exception(commonService.showMsg(Locale.getDefault(), "error.cidnotfound"));
        }
        // The stored row is loaded so that fields not named in InitContainerFields keep their
        // stored values when the whole entity is written back.
        Container tempContainer = containerMapper.selectByPrimaryKey(new Container() {
            {
                setId(container.getId());
            }
        });
        if(tempContainer == null){
            throw new Exception(commonService.showMsg(Locale.getDefault(), "error.cidnotfound"));
        }else{
            InitContainerFields initContainerFields = new InitContainerFields();
            //更新字段
            for(Field field:initContainerFields.getClass().getDeclaredFields()){
                if(!field.getName().equals("id")){
                    field.setAccessible(true);
                    Class tempClass = tempContainer.getClass();
                    Field containerField = null;
                    // Walks from the entity's class up through its superclasses until a field with
                    // this name is found, because getDeclaredField only sees fields declared on
                    // that exact class.
                    while (tempClass != null) {//当父类为null的时候说明到达了最上层的父类(Object类).
                        try {
                            containerField = tempClass.getDeclaredField(field.getName());
                        } catch (Exception e) {
                            //这里甚么都不能抛出去。
                            //如果这里的异常打印或者往外抛，则就不会执行tempClass = tempClass.getSuperclass(),最后就不会进入到父类中了
                            tempClass = tempClass.getSuperclass();
                            continue;
                        }
                        break;
                    }
                    if(containerField != null){
                        containerField.setAccessible(true);
                        // The value copied is whatever a freshly built InitContainerFields holds
                        // for that field, either null or a default set by that class.
                        containerField.set(tempContainer,field.get(initContainerFields));
                    }
                }
            }
            // A null userId is stored as -1.
            tempContainer.setLastUpdatedBy(CommonUtils.nvl(new Long[]{userId,-1L }));
            tempContainer.setLastUpdateDate(new Date());
            try{
                containerMapper.updateByPrimaryKey(tempContainer);
            }catch (Exception e){
                // Any mapper failure is rethrown as a plain Exception carrying only its message,
                // which rollbackFor = Exception.class still rolls back.
                throw new Exception(e.getMessage());
            }
        }
    }


}
