/*
 * Turns a numeric string into the next number, padded with leading zeros to four digits.
 */
package com.zennomex.hwms.common;

public class DealRegSig {
	/**
	 * 将数值加一并在前面补0至四位
	 * @param init
	 * @return
	 */
	public static String addZeroSig(String init){
		String zeroResult = "";
		Integer deal = Integer.parseInt(init);
		if(deal.intValue()<9){
			zeroResult = "000" + (deal.intValue()+1);
		}else if(deal.intValue()<99){
			zeroResult = "00" + (deal.intValue()+1);
		}else if(deal.intValue()<999){
			zeroResult = "0" + (deal.intValue()+1);
		}
		return zeroResult;
	}
}
