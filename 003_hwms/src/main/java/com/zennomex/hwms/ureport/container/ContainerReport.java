/*
 * Supplies a UReport dataset of containers taken from a comma-separated "cid" parameter.
 * loadContainerData logs the call, builds a service request from the parameters, then returns one
 * Container per non-empty code with only its code set.
 */
package com.zennomex.hwms.ureport.container;

import com.zennomex.hwms.base.dto.Container;
import com.zennomex.hwms.base.mapper.ContainerMapper;
import com.zennomex.hwms.base.service.IContainerService;
import com.zennomex.hwms.ureport.base.UReportHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ContainerReport {
    private Logger logger = LoggerFactory.getLogger(getClass());
    @Autowired
    private IContainerService containerService;
    @Autowired
    private ContainerMapper containerMapper;

    /**
     * parameters must not be null, because it is read directly here and below.
     */
    public List<Container> loadContainerData(String dsName, String datasetName, Map<String, Object> parameters) {
        if (logger.isInfoEnabled()) {
            logger.info("dsName=" + dsName + ", datasetName=" + datasetName + ",parameters=" + parameters.toString());
        }
        UReportHelper.createServiceRequest(parameters);
        List<Container> ls = new ArrayList<Container>();
        // A missing or empty cid gives an empty list. For "A1,,B2" the split yields A1, an empty
        // piece and B2; the empty piece is skipped, so two containers come back.
        if(parameters.get("cid") != null && !parameters.get("cid").equals("")){
            String cidID = parameters.get("cid").toString();
            String[] str = cidID.split(",");
            for(int i = 0; i < str.length; i++){
                if(!str[i].equals(",")&&!str[i].equals("")){
                Container container = new Container();
                container.setCidCode(str[i]);
                ls.add(container);
            }
        }
        }
        return ls;
    }
}
