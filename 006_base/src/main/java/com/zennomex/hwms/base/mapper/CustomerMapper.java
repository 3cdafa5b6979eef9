/*
 * MyBatis mapper for Customer with a filtered list, a single-row lookup, a lookup by customer code
 * and an LOV query.
 */
package com.zennomex.hwms.base.mapper;

import com.zennomex.hap.mybatis.common.Mapper;
import com.zennomex.hwms.base.dto.Customer;

import java.util.List;

public interface CustomerMapper extends Mapper<Customer> {
    
    public List<Customer> queryAll(Customer customer);
    
    /**
	 * 使用客户ID查询客户表
	 * @param dto    客户ID
	 * @return Customer
	 */
	public Customer queryInfoForInterface(Customer dto);
	
	/**
	 * Returns a list, so callers must handle zero or several rows for one code.
	 */
	public List<Customer> queryByCustomerCode(Customer dto);
	
	/**
	 * LOV查询
	 * @param dto
	 * @return
	 */
	public List<?> getAllDate(Customer dto);
}
