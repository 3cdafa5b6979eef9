/*
 * Service contract for Container records. Alongside queries and formatting, it generates
 * containers, updates a generate key and adds batch prints. These calls take both the WMS request
 * and the raw HttpServletRequest, so they must run inside a servlet request.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Container;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface IContainerService extends IBaseService<Container>, ProxySelf<IContainerService> {

    List<Container> queryAll(IRequest request, Container container, int page, int pageSize);

    public List<Container> autoComplete(Container container);

    List<Container> confirmCid(Container container);

    List<Container> formatContainer(List<Container> containers);

    List<?> getAllDate(IWMSRequest request, Container dto);

    /**
     * Takes a count of containers to generate and reports the outcome as a Boolean; it may also
     * throw Exception.
     */
    Boolean generate(Integer genCount, IWMSRequest request, HttpServletRequest httpRequest) throws Exception;

    /**
     * Returns an Integer for the given key container and needs both request objects.
     */
    Integer updateGenerateKey(Container key, HttpServletRequest httpRequest, IWMSRequest request);

    Boolean addBatchPrint(List<Container> containers, HttpServletRequest httpRequest, IWMSRequest request);

    List<Container> queryContainerByCondetion(Container container);

    /**
     * Takes a Long parameter next to the container and declares Exception.
     */
    void setContainerToNull(Container container, Long param) throws Exception;


}
