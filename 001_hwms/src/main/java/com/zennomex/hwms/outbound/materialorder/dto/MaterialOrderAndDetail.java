/*
 * Pairs a list of material order headers with a list of detail rows in one object, holding both
 * lists by reference; it keeps no link between an order and its own details.
 */
package com.zennomex.hwms.outbound.materialorder.dto;

import java.util.List;

public class MaterialOrderAndDetail {
	
	private List<MaterialOrder> materialOrderList;
	
	private List<MaterialOrderDetail> materialOrderDetailList;

	public List<MaterialOrder> getMaterialOrderList() {
		return materialOrderList;
	}

	public void setMaterialOrderList(List<MaterialOrder> materialOrderList) {
		this.materialOrderList = materialOrderList;
	}

	public List<MaterialOrderDetail> getMaterialOrderDetailList() {
		return materialOrderDetailList;
	}

	public void setMaterialOrderDetailList(List<MaterialOrderDetail> materialOrderDetailList) {
		this.materialOrderDetailList = materialOrderDetailList;
	}

}
