/*
 * Shared helper service for the warehouse modules. It resolves localized messages and cached code
 * lists, and builds a default company, unit, warehouse and owner assignment from those lists. It
 * also asks the rule-order flow service for bill numbers, copies objects by serialization or by
 * reflection, and rounds quantities. GetCodeValue builds on GetCodeValueInfo, and
 * DefaultWMSEMPInfo builds on GetOracleEBSHeadInfo, so all code-list reads go through the cache
 * service. The quantity helpers share the static qtyAccuracyBit: it is read from the profile the
 * first time it is needed and then reused by every instance until the JVM ends.
 */
package com.zennomex.hwms.base.access.service.impl;

import com.zennomex.hap.core.ILanguageProvider;
import com.zennomex.hap.core.util.CommonUtils;
import com.zennomex.hap.system.dto.CodeValue;
import com.zennomex.hap.system.dto.Language;
import com.zennomex.hap.system.service.IProfileService;
import com.zennomex.hwms.base.access.service.ICommonService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.EmployeeWarehouse;
import com.zennomex.hwms.common.Utils;
import com.zennomex.hwms.common.service.IObtainCacheService;
import com.zennomex.hwms.rule.service.IRuleOrderFlowService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import net.logstash.logback.encoder.org.apache.commons.lang.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * 公用相关方法
 */
@Service
@Transactional
public class CommonServiceImpl implements ICommonService{

    @Autowired
    private MessageSource messageSource;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    @Autowired
    private IObtainCacheService cacheService;
    @Autowired
    private IRuleOrderFlowService ruleOrderFlowService;
    @Autowired
    private IProfileService profileService;
    @Autowired
    private ILanguageProvider languageProvider;
    /**
     * Number of decimal places for quantity rounding, loaded lazily from the HWMS_QTY_ACCURACY_BIT
     * profile by numberConversion, devide and mulity. Because it is static, one successful load
     * serves all instances. It stays null when the lookup or the parse fails, so the next call
     * tries again.
     */
    private static Long qtyAccuracyBit;

    /**
     * 获取指定语言的提示消息
     * @param request   request请求
     * @param code  message_key
     */
    @Override
    public String showMsg(HttpServletRequest request, String code){
        // The locale comes from the LocaleResolver configured for the request. getMessage without
        // a default message throws NoSuchMessageException when the code is unknown.
        Locale locale = RequestContextUtils.getLocale(request);
        return messageSource.getMessage(code, null, locale);
    }

    /**
     * 获取指定语言的提示消息
     *
     * @param locale   当前地区语言
     * @param code     指定的提示消息的编码
     * @return 返回当前语言环境中指定的提示消息
     */
    @Override
    public String showMsg(Locale locale, String code) {
        return messageSource.getMessage(code, null, locale);
    }

    /**
     * 获取cookie
     *
     * @param key key值
     * @return 返回key对应的值
     */
    @Override
    public String getCookie(String key) {
        // Despite the method name, the value is read from Redis string storage under the given
        // key, and a missing key yields null.
        return redisTemplate.opsForValue().get(key);
    }
    /**
     * 根据Code获取对应的翻译信息
     * @param Code
     */
    @Override
    public List<CodeValue> GetCodeValueInfo(String Code, Locale locale){
        try {
            // A null locale falls back to getLocale(), which is based on the first supported
            // language.
            List<CodeValue> codeValueList = cacheService.getCommonCode(Code, locale==null?getLocale():locale);
            // Only entries whose enabled flag is "Y", in any case, are kept. Any exception, such
            // as a null list or a null flag on one entry, makes the whole method return null
            // rather than a partial list.
            return codeValueList.stream().filter(x -> x.getEnabledFlag().equalsIgnoreCase("Y")).collect(Collectors.toList());
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据Code和提供Key值获取这条数据
     * @param Code
     * @param Key
     * @return
     */
    @Override
    public CodeValue GetCodeValue(String Code, String Key, Locale locale){
        List<CodeValue> codeValueList = GetCodeValueInfo(Code, locale);
        if(codeValueList == null) {
            return null;
        }
        // The key is matched against each entry's value ignoring case, and the first enabled match
        // wins. The result is null when the list failed to load or nothing matches.
        Optional<CodeValue> codeValueOptional = codeValueList.stream().filter(x -> x.getValue().equalsIgnoreCase(Key)).findFirst();
        if(codeValueOptional.isPresent()) {
            return codeValueOptional.get();
        }else {
            return null;
        }
    }

    /**
     * 获取默认的 Locale 值
     *
     * @return 默认的 Locale 值
     */
    @Override
    public Locale getLocale() {
        Locale locale = Locale.getDefault();
        List<Language> languages = languageProvider.getSupportedLanguages();
        if (languages != null && languages.size() > 0) {
            // Only the first supported language is used. A code such as "zh_cn" becomes language
            // "zh" and country "CN". A code without an underscore, or an empty language list,
            // keeps the JVM default.
            String language = languages.get(0).getLangCode();
            if (StringUtils.split(language, "_").length > 1) {
                String[] str_lang = StringUtils.split(language, "_");
                locale = new Locale(str_lang[0], str_lang[1].toUpperCase());
            }
        }
        return locale;
    }

    /**
     * 获取Oracle EBS需要的Head头信息
     * @return
     */
    @Override
    public Hashtable GetOracleEBSHeadInfo(String Code){
        Hashtable ht = new Hashtable();
        try {
            // The list is always read in the JVM default locale, whatever the caller's language.
            List<CodeValue> codeValueList = cacheService.getCommonCode(Code, Locale.getDefault());
            if(codeValueList!=null && codeValueList.size()>0) {
                for (CodeValue codeValue : codeValueList) {
                    // The meaning becomes the key and the value becomes the value, so a duplicate
                    // meaning keeps the last entry. Hashtable rejects nulls, so a null meaning or
                    // value throws; the catch swallows it and the entries already put are
                    // returned.
                    ht.put(codeValue.getMeaning(), codeValue.getValue());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ht;
    }

    /**
     * 是否允许回传部分发货数量
     * @return
     */
    @Override
    public boolean AllowReturnSendPart(String KeyCode, Locale locale){
        try {
            // No entry means the part return is allowed (true), and otherwise the first entry's
            // value must be "Y", ignoring case. Any exception, such as a null list, gives false.
            Optional<CodeValue> v = cacheService.getCommonCode(KeyCode, locale).stream().findFirst();
            if(!v.isPresent())
                return true;
            else
                return v.get().getValue().equalsIgnoreCase("Y");
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 返回用户默认需分配的用户归属信息
     * @param request
     * @return
     */
    @Override
    public EmployeeWarehouse DefaultWMSEMPInfo(IWMSRequest request){
        // These are the fallbacks, used when neither the request's assignment nor the parameter
        // code lists supply a value.
        Long UnitId  = Long.valueOf("10009");
        Long WarehouseId  = Long.valueOf("1");
        Long CompanyId  = Long.valueOf("2");
        Long OwnerId  = Long.valueOf("1");

        String UnitCode="1001";
        String WarehouseCode = "G001";
        String CompanyCode = "BECKMAN";
        String OwnerCode="Beckman";
        EmployeeWarehouse ew = request.getEw();
        // When the request carries an assignment, its non-null ids and its codes that pass
        // Utils.IsNotNull override the fallbacks. Owner id and code are not read from it, so they
        // keep the fallbacks in this branch.
        if(ew!=null) {
            if(ew.getUnitId()!=null)
                UnitId = ew.getUnitId();
            if(Utils.IsNotNull(ew.getUnitCode()))
                UnitCode = ew.getUnitCode();
            if(ew.getWarehouseId()!=null)
                WarehouseId = ew.getWarehouseId();
            if(Utils.IsNotNull(ew.getWarehouseCode()))
                WarehouseCode = ew.getWarehouseCode();
            if(ew.getCompanyId()!=null)
                CompanyId = ew.getCompanyId();
            if(Utils.IsNotNull(ew.getCompanyCode()))
                CompanyCode = ew.getCompanyCode();
        }else {
            //公司默认信息处理
            Hashtable ht_param = GetOracleEBSHeadInfo("SYS.PARAMETERS_DEF_COMPANY");
            // GetOracleEBSHeadInfo never returns null here. Each list is keyed by meaning, so an
            // entry whose meaning is "companyId" supplies the company id. A non-numeric value
            // makes Long.valueOf throw NumberFormatException, which is not caught in this method.
            if (ht_param!=null) {
                if (ht_param.containsKey("companyId") && Utils.IsNotNull(ht_param.get("companyId").toString()))
                    CompanyId = Long.valueOf(ht_param.get("companyId").toString());
                if (ht_param.containsKey("companyCode") && Utils.IsNotNull(ht_param.get("companyCode").toString()))
                    CompanyCode = ht_param.get("companyCode").toString();
            }
            //组织默认信息处理
            ht_param = GetOracleEBSHeadInfo("SYS.PARAMETERS_DEF_UNIT");
            if (ht_param!=null) {
                if (ht_param.containsKey("unitId") && Utils.IsNotNull(ht_param.get("unitId").toString()))
                    UnitId = Long.valueOf(ht_param.get("unitId").toString());
                if (ht_param.containsKey("unitCode") && Utils.IsNotNull(ht_param.get("unitCode").toString()))
                    UnitCode = ht_param.get("unitCode").toString();
            }
            //仓库默认信息处理
            ht_param = GetOracleEBSHeadInfo("SYS.PARAMETERS_DEF_WH");
            if (ht_param!=null) {
                if (ht_param.containsKey("warehouseId") && Utils.IsNotNull(ht_param.get("warehouseId").toString()))
                    WarehouseId = Long.valueOf(ht_param.get("warehouseId").toString());
                if (ht_param.containsKey("warehouseCode") && Utils.IsNotNull(ht_param.get("warehouseCode").toString()))
                    WarehouseCode = ht_param.get("warehouseCode").toString();
            }
            //货主默认信息处理
            ht_param = GetOracleEBSHeadInfo("SYS.PARAMETERS_DEF_OWNER");
            if (ht_param!=null) {
                if (ht_param.containsKey("ownerId") && Utils.IsNotNull(ht_param.get("ownerId").toString()))
                    OwnerId = Long.valueOf(ht_param.get("ownerId").toString());
                if (ht_param.containsKey("ownerCode") && Utils.IsNotNull(ht_param.get("ownerCode").toString()))
                    OwnerCode = ht_param.get("ownerCode").toString();
            }
        }

        //公司信息设置
        EmployeeWarehouse employeeWarehouse = new EmployeeWarehouse();
        // A new object is always built and returned, and the request's own assignment is left
        // unchanged.
        employeeWarehouse.setCompanyId(CompanyId);
        employeeWarehouse.setCompanyCode(CompanyCode);
        //组织信息设置
        employeeWarehouse.setUnitId(UnitId);
        employeeWarehouse.setUnitCode(UnitCode);
        //仓库信息设置
        employeeWarehouse.setWarehouseId(WarehouseId);
        employeeWarehouse.setWarehouseCode(WarehouseCode);
        //货主信息
        employeeWarehouse.setOwnerCode(OwnerCode);
        employeeWarehouse.setOwnerId(OwnerId);
        return employeeWarehouse;
    }

    /**
     * 业务平台统一生成编码
     * @param moduleCode 当前业务模块代码
     * @param unitCode 组织编码
     * @param billType 生成的单据类型
     * @return
     */
    @Override
    public String GeneralWMSBillCode(String moduleCode,String unitCode,String billType){
        // An empty string is passed as the count, leaving the quantity to the rule service.
        // Callers get "" instead of null when no code comes back.
        List<String> billCodeList = GeneralWMSBillCodeByRule(moduleCode, unitCode, billType,"");
        if(billCodeList!=null && billCodeList.size()>=1)
            return billCodeList.get(0);
        else
            return "";
    }

    /**
     * 批量生成统一生编码(输出单据号列表)
     * @param moduleCode 当前业务模块代码
     * @param unitCode 组织编码
     * @param billType 生成的单据类型
     * @param count 生成的数量列表
     * @return 符合要求的生成单据号列表
     */
    @Override
    public List<String> GeneralWMSBillCodeList(String moduleCode, String unitCode, String billType, String count){
        // The count travels as a string. An empty or null result is returned as null.
        List<String> billCodeList = GeneralWMSBillCodeByRule(moduleCode, unitCode, billType, count);
        if(billCodeList!=null && billCodeList.size()>=1)
            return billCodeList;
        else
            return null;
    }

    /**
     * 业务平台统一生成编码
     * @param moduleCode 当前业务模块代码
     * @param unitCode 组织编码
     * @param billType 生成的单据类型
     * @param count 生成的单据数量
     * @return
     */
    private List<String> GeneralWMSBillCodeByRule(String moduleCode, String unitCode, String billType, String count){
        // Hashtable rejects null values, so a null module code, unit code, bill type or count
        // throws NullPointerException before the rule service is reached. The lower-case keys are
        // the names the rule service receives.
        Hashtable ht = new Hashtable();
        ht.put("modulecode",moduleCode);
        ht.put("unitcode",unitCode);
        ht.put("billtype",billType);
        ht.put("count",count);
        List<String> billCodeList = ruleOrderFlowService.getBillCode(ht);
        return billCodeList;
    }

    /**
     * 深度复制集合对象
     * @param src
     * @param <T>
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @Override
    public  <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        // The copy is made by a Java serialization round-trip in memory. The list and every object
        // reachable from its elements must be Serializable, or NotSerializableException is thrown,
        // and transient fields come back with default values.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }

    /**
     * 深度复制复杂对象(对象中含有集合需要使用listCopy或者转成Json实现)
     * @param o
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @Override
    public Object deepCopy(Object o ) throws IOException, ClassNotFoundException {
        // The whole reachable graph, including any contained collections, is serialized and read
        // back, so the result shares no mutable state with the input.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(o);
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        return oi.readObject();
    }


    /**
     * 根据属性名来获取属性对应的值的方法
     * @param o
     * @param fieldName
     * @return
     */
    private Object getFieldValueByName(String fieldName, Object o)  {
        try {
            // For example, "unitId" becomes "getUnitId". getMethod finds only public no-argument
            // getters, so an "is" getter, a missing getter, an empty name or a getter that throws
            // all give null.
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            Method method = o.getClass().getMethod(getter);
            Object value = method.invoke(o);
            return value;
        }catch (Exception ex){
            return null;
        }
    }

    /**
     *  对象数据批量赋值实现
     * @param fromObject 源数据
     * @param toObject 目标数据
     * @return
     */
    @Override
    public Object excangeObjects(Object fromObject, Object toObject ){
        Map<String,Object> objectMap = new HashMap<>();
        //循环读取对象属性值
        Class parentClass = fromObject.getClass();
        Field[] fields = null;
        while (parentClass!=null){
            fields = parentClass.getDeclaredFields();
            for (Field field : fields){
                field.setAccessible(true);
                // A field with no matching getter is stored as null, which later writes null into
                // the target's field of that name.
                objectMap.put(field.getName(), getFieldValueByName(field.getName(), fromObject));
            }
            parentClass = parentClass.getSuperclass();
        }

        //循环写入值
        for (Map.Entry<String,Object> objectEntry : objectMap.entrySet()){
            try {
                // For each name, the nearest class in toObject's hierarchy that declares it is
                // found, and the field is written directly, bypassing setters.
                parentClass = toObject.getClass();
                Field field = null;
                while (parentClass!=null){
                    try{
                        // getDeclaredField throws when the name is absent, so the catch moves one
                        // class up. field stays null when no class declares the name.
                        field = parentClass.getDeclaredField(objectEntry.getKey());
                        break;
                    }catch (Exception e){
                        parentClass = parentClass.getSuperclass();
                    }
                }
                if(field!=null) {
                    field.setAccessible(true);
                    // A type mismatch or a final field makes set throw. The empty catch ignores
                    // that field so the remaining fields are still copied.
                    field.set(toObject, objectEntry.getValue());
                }
            }catch (Exception ex){}
        }
        return toObject;
    }

    /**
     * 对象数据批量赋值实现
     * @param fromObject
     * @param toObject
     * @param execudedFileNames 排除不用转换的字段信息
     * @return
     */
    @Override
    public Object excangeObjects(Object fromObject,Object toObject, List<String> execudedFileNames){
        Map<String,Object> objectMap = new HashMap<>();
        //循环读取对象属性值
        Class parentClass = fromObject.getClass();
        Field[] fields = null;
        while (parentClass!=null){
            fields = parentClass.getDeclaredFields();
            for (Field field : fields){
                // Names listed in execudedFileNames are neither read nor written. A null or empty
                // list copies every field, as in the two-argument overload.
                if(execudedFileNames==null || execudedFileNames.size()<=0 || !execudedFileNames.contains(field.getName())) {
                    field.setAccessible(true);
                    objectMap.put(field.getName(), getFieldValueByName(field.getName(), fromObject));
                }
            }
            parentClass = parentClass.getSuperclass();
        }

        //循环写入值
        for (Map.Entry<String,Object> objectEntry : objectMap.entrySet()){
            try {
                parentClass = toObject.getClass();
                Field field = null;
                while (parentClass!=null){
                    try{
                        field = parentClass.getDeclaredField(objectEntry.getKey());
                        break;
                    }catch (Exception e){
                        parentClass = parentClass.getSuperclass();
                    }
                }
                if(field!=null) {
                    field.setAccessible(true);
                    field.set(toObject, objectEntry.getValue());
                }
            }catch (Exception ex){}
        }
        return toObject;
    }


    /**
     * 对象数据批量赋值，排除不用转换的字段且不转换值为空的字段
     * @param fromObject
     * @param toObject
     * @param execudedFileNames
     * @return
     */
    @Override
    public Object excangeNotNullObjects(Object fromObject,Object toObject, List<String> execudedFileNames){
        Map<String,Object> objectMap = new HashMap<>();
        //循环读取对象属性值
        Class parentClass = fromObject.getClass();
        Field[] fields = null;
        while (parentClass!=null){
            fields = parentClass.getDeclaredFields();
            for (Field field : fields){
                if(execudedFileNames==null || execudedFileNames.size()<=0 || !execudedFileNames.contains(field.getName())) {
                    field.setAccessible(true);
                    Object filedValue = getFieldValueByName(field.getName(), fromObject);
                    // Null values are left out of the map, so the target keeps its existing values
                    // for those fields.
                    if(filedValue!=null)
                        objectMap.put(field.getName(), filedValue);
                }
            }
            parentClass = parentClass.getSuperclass();
        }

        //循环写入值
        for (Map.Entry<String,Object> objectEntry : objectMap.entrySet()){
            try {
                parentClass = toObject.getClass();
                Field field = null;
                while (parentClass!=null){
                    try{
                        field = parentClass.getDeclaredField(objectEntry.getKey());
                        break;
                    }catch (Exception e){
                        parentClass = parentClass.getSuperclass();
                    }
                }
                if(field!=null) {
                    field.setAccessible(true);
                    field.set(toObject, objectEntry.getValue());
                }
            }catch (Exception ex){}
        }
        return toObject;
    }

    /**
     * 根据保存在之前的保存在配置文件中的精度来修改对应的数字(注意最后精确位度在Qty位度属性上的字段才能使用)
     * @param inputValue
     * @return
     */
    @Override
    public BigDecimal numberConversion(BigDecimal inputValue){
        if(inputValue == null||inputValue.equals("")){
            return inputValue;
        }else{
            //获取配置文件中的精度的最大位度
            if(qtyAccuracyBit == null) {
                try {
                    // The profile is read with null as the first argument. A missing or
                    // non-numeric value leaves the cache null, and the input is then returned
                    // unchanged.
                    qtyAccuracyBit = Long.valueOf(profileService.getProfileValue(null, "HWMS_QTY_ACCURACY_BIT"));
                } catch (Exception ex) {
                    qtyAccuracyBit = null;
                }
            }
            if(qtyAccuracyBit==null||qtyAccuracyBit.equals("")){
                return inputValue;
            }else{
                // The value is truncated toward zero. With 2 places, 3.456 becomes 3.45 and -3.456
                // becomes -3.45.
                inputValue = inputValue.setScale(qtyAccuracyBit.intValue(), BigDecimal.ROUND_DOWN);
                return inputValue;
            }
        }
    }

    /**
     * 获取运算后的精度为怎么样的值
     * @param inputValue
     * @return
     */
    @Override
    public Double numberConversion(Double inputValue){
        if(inputValue==null||inputValue.equals("")){
            return inputValue;
        }else{
            try {
                // BigDecimal.valueOf uses the double's shortest decimal text, so with 2 places
                // 1.239 becomes 1.23. Any failure returns the input unchanged.
                BigDecimal outputValue = numberConversion(BigDecimal.valueOf(inputValue));
                inputValue = outputValue.doubleValue();
            }catch (Exception ex){}
            return inputValue;
        }
    }
    /**
     * 根据项目的配置文件中记录的单据计算保留小数位的配置文件中的位度来保留数字
     * <>divisor 被除数
     * <>toBeDivided 除数
     */
    @Override
    public BigDecimal devide(BigDecimal divisor, BigDecimal toBeDivided) throws Exception{
        // divisor is the dividend and toBeDivided the divisor. Null operands or a zero divisor
        // raise an Exception carrying the default-locale "common.numerror" message.
        if(divisor == null||toBeDivided == null){
            throw new Exception(showMsg(Locale.getDefault(), "common.numerror"));
        }
        if(toBeDivided.compareTo(BigDecimal.ZERO) == 0){
            throw new Exception(showMsg(Locale.getDefault(), "common.numerror"));
        }
        if(qtyAccuracyBit == null){
            try {
                qtyAccuracyBit = Long.valueOf(profileService.getProfileValue(null, "HWMS_QTY_ACCURACY_BIT"));
            } catch (Exception ex) {
                qtyAccuracyBit = null;
            }
        }
        // Rounding mode 1 is BigDecimal.ROUND_DOWN, so the quotient is truncated at the scale
        // CommonUtils.nvl gives for the cached precision and 4. At 4 places, 10 / 3 gives 3.3333.
        BigDecimal result = divisor.divide(toBeDivided, CommonUtils.nvl(new Long[]{qtyAccuracyBit, 4L}).intValue(), 1);

        return result;
    }

    /**
     * 根据项目的配置文件中记录的单据计算保留小数位的配置文件中的位度来保留数字
     * <>value1 乘数
     * <>value2 乘数
     * @throws Exception
     */
    @Override
    public BigDecimal mulity(BigDecimal value1, BigDecimal value2) throws Exception{
        if(value1 == null||value2 == null){
            throw new Exception(showMsg(Locale.getDefault(), "common.numerror"));
        }
        if(qtyAccuracyBit == null){
            try {
                qtyAccuracyBit = Long.valueOf(profileService.getProfileValue(null, "HWMS_QTY_ACCURACY_BIT"));
            } catch (Exception ex) {
                qtyAccuracyBit = null;
            }
        }
        // The exact product is truncated with ROUND_DOWN. At 2 places, 1.2345 × 3 = 3.7035 becomes
        // 3.70.
        BigDecimal result = value1.multiply(value2)
                .setScale(CommonUtils.nvl(new Long[]{qtyAccuracyBit, 4L}).intValue(), 1);
        return result;
    }

}
