/*
 * Service contract for Customer records. It offers a query with page and pageSize, a formatter, an
 * unpaged selectCustomer and getAllDate. TestTransfer takes a list of strings and returns nothing.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Customer;

import java.util.List;

public interface ICustomerService extends IBaseService<Customer>, ProxySelf<ICustomerService> {

    List<Customer> queryAll(IRequest request, Customer customer, int page, int pageSize);

    Customer formatCustomer(Customer customer);

    void TestTransfer(List<String> record);

    List<?> getAllDate(IWMSRequest request, Customer dto);

    List<Customer> selectCustomer(Customer customer);
}
