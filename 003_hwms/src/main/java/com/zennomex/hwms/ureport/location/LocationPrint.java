/*
 * UReport data source that returns locations for a print report. It sets up the service request
 * from the report parameters, splits the comma-separated locationCode parameter into a list, and
 * passes that list to the location service's print query.
 */
package com.zennomex.hwms.ureport.location;

import com.zennomex.hwms.base.dto.Location;
import com.zennomex.hwms.base.mapper.LocationMapper;
import com.zennomex.hwms.base.service.ILocationService;
import com.zennomex.hwms.ureport.base.UReportHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *
 *  uReport 报表数据接口
 *
 */
@Component
public class LocationPrint {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private ILocationService service;

    @Autowired
    private LocationMapper mapper;

    public List<Location> loadLocationData(String dsName,String datasetName, Map<String, Object> parameters) {
        if (logger.isInfoEnabled()) {
            logger.info("dsName="+dsName+", datasetName="+datasetName+",parameters="+parameters.toString());
        }
        // 创建服务请求上下文
        UReportHelper.createServiceRequest(parameters);

        List<String> strList = new ArrayList<>();
        // A missing or empty locationCode leaves the list empty, and the empty list is still
        // passed to the service.
        if(parameters.get("locationCode") != null && !parameters.get("locationCode").equals("") ){
            String locationCode = parameters.get("locationCode").toString();
            String str[]=locationCode.split(",");
            for(int i=0;i<str.length;i++){
                strList.add(str[i]);
            }
        }
        // When more than one code is present, the first is removed. "X,A,B" queries A and B, while
        // a single "A" is kept.
        if(strList.size()>1){
            strList.remove(0);
        }
        List<Location> ls = service.queryPrint(strList);
        return ls;
    }


}
