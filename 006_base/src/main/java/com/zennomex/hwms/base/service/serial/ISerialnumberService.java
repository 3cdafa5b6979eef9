/*
 * Declares the service for the serial-number master records. It offers paged queries, condition
 * and full-data lookups, and one save operation. That save operation takes a single record and
 * returns a ResponseData that carries its success flag and message.
 */
package com.zennomex.hwms.base.service.serial;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.dto.ResponseData;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.serial.Serialnumber;

import java.util.List;
import java.util.Locale;

/**
 * 序列号维护
 */
public interface ISerialnumberService extends IBaseService<Serialnumber>, ProxySelf<ISerialnumberService> {

    public List<Serialnumber> queryAll(IWMSRequest iwmsRequest, Serialnumber serialnumber, int page, int pagesize);

    public List<Serialnumber> conditionSerial(Serialnumber serialnumber);

    /**
     * 查询全部数据
     */
    public List<?> getAllDate(IWMSRequest requestContext, Serialnumber serialnumber);

    /**
     * Unlike the other methods, this one takes the platform IRequest rather than an IWMSRequest.
     */
    List<Serialnumber> query(IRequest request, Serialnumber serialnumber, int page, int pagesize);

    /**
     * 批量操作更新序列号
     * 
     * @param iwmsRequest
     * @param locale
     * @param serialnumber
     * @return
     */
    ResponseData batchUpdate(IWMSRequest iwmsRequest, Locale locale, Serialnumber serialnumber);
}
