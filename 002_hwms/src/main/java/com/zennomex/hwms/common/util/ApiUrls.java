/*
 * Holds the relative URI paths for the template-parameter query and report endpoints.
 */
package com.zennomex.hwms.common.util;

public class ApiUrls {
	
	public static final String API_TEMPLATE_PARAM_QUERY_URI		= 
			"/template/parm/query";
	public static final String API_REPORT_URI					= 
			"/tb";
	
}
