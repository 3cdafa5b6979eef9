/*
 * Report data-source bean whose public methods take a data source name, a dataset name and a
 * parameter map and return rows for a report. One builds a service request from the parameters and
 * loads users, and another returns a fixed one-row list.
 */
package com.zennomex.hwms.ureport.demo;

import com.zennomex.hap.account.dto.User;
import com.zennomex.hap.account.service.IUserService;
import com.zennomex.hap.core.IRequest;
import com.zennomex.hwms.ureport.base.UReportHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 该类是报表调用的java类
 *
 */
@Component
public class DemoReport {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private IUserService userService;

    /**
     * Loads users through the user service, narrowed to one user id when qUserId is given; results
     * are capped at page 1 with a size of 10000.
     */
    public List<User> loadData(String dsName, String datasetName, Map<String, Object> parameters) {
        if (logger.isInfoEnabled()) {
            logger.info("dsName=" + dsName + ", datasetName=" + datasetName + ",parameters=" + parameters.toString());
        }

        IRequest request = UReportHelper.createServiceRequest(parameters);
        User user = new User();
        // If qUserId is absent or empty, the User stays blank; otherwise its text must parse as a
        // long, e.g. "42" gives 42, or NumberFormatException is thrown.
        if (parameters.get("qUserId") != null && !parameters.get("qUserId").equals("")) {
            user.setUserId(Long.parseLong(parameters.get("qUserId").toString()));
        }
        return userService.select(request, user, 1, 10000);
    }

    public List<Map<String, Object>> loadReportData(String dsName, String datasetName, Map<String, Object> parameters) {
        if (logger.isInfoEnabled()) {
            logger.info("dsName=" + dsName + ", datasetName=" + datasetName);
        }

        List<Map<String, Object>> reportData = new ArrayList<>();

        // The single row has columns A, B and C with the string values "1", "2" and "3".
        Map map = new HashMap<>();
        map.put("A", "1");
        map.put("B", "2");
        map.put("C", "3");
        reportData.add(map);
        return reportData;
    }

    public List<Map<String, Object>> buildReport(String dsName, String datasetName, Map<String, Object> parameters) {
        return null;
    }
}
