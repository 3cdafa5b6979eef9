/*
 * Shared constants for the mobile app layer: string separators, response and page keys, page-type
 * and navigation codes, calculation and inquiry operation codes, logging and session-profile keys,
 * cookie and cache names, paging limits and a list of action names. AppUtil reads the two session
 * separator keys and MD5; the other constants are plain values.
 */
package com.zennomex.hwms.app.util;

import java.util.Arrays;
import java.util.List;

/**
 * The String and int fields are compile-time constants, which get inlined into the classes that
 * use them, so changing a value means recompiling those classes too.
 */
public class AppConst {
    /**
     * A one-character NUL string, which split treats literally without any escaping.
     */
    public static final String SEPRATOR_O = "\0";// 字符串分隔符
    /**
     * '|' and '^' are regex metacharacters, so run them through AppUtil.replaceSpecialChars before
     * splitting; that gives '\|' and '\^'.
     */
    public static final String SEPRATOR_1 = "|"; // 字符串分隔符(ACTION)
    public static final String SEPRATOR_2 = "^"; // 字符串分隔符(列)
    /**
     * ACT_SEPARATOR '::' contains this ':', so splitting 'a::b' on ':' with limit -1 gives ['a',
     * '', 'b'].
     */
    public static final String SEPRATOR_3 = ":"; // 字符串分隔符(语言与消息)
    public static final String SEPRATOR_4 = "-"; // 字符串分隔符(批次起始截止号)

    public static final String ORDERBY_ASC = "ASC"; // 升序
    public static final String ORDERBY_DESC = "DESC";// 降序

    public static final String MISS_STR = "-99999";// 特殊参数标识码

    public static final String STATUS = "STATUS"; // 状态
    public static final String MESSAGE = "MESSAGE"; // 处理信息
    public static final String DATA = "DATA"; // 数据
    public static final String PAGE_ATTR = "PAGE_ATTR"; // 页面属性
    public static final String PAGE = "PAGE"; // 页面
    public static final String VIEW_ATTR = "VIEW_ATTR"; // 视图属性
    public static final String VIEWS = "VIEWS"; // 视图
    public static final String DATA_ATTR = "DATA_ATTR"; // 数据属性
    public static final String DATAS = "DATAS"; // 数据

    public static final String MD5 = "MD5";// 加密

    /**
     * Only PAGE_TYPE_CCD has a value that differs from its name, so compare it with
     * 'CFG_CUS_DETAIL'.
     */
    public static final String PAGE_TYPE_FIRST = "FIRST"; // 首页
    public static final String PAGE_TYPE_MENU = "MENU"; // 菜单
    public static final String PAGE_TYPE_POP = "POP"; // 弹出框
    public static final String PAGE_TYPE_FUNC = "FUNC"; // 功能
    public static final String PAGE_TYPE_CCD = "CFG_CUS_DETAIL"; // 审核页面

    public static final int PAGE_FIRST_FUNC = 1;// 页面为功能准备
    public static final long POP_NAV_FUNC_ID = 4L;// 提示页面导航func类型

    public static final int PAGE_BACK = -1; // 上一页
    public static final int PAGE_BACK_MENU = -9;// 上一级菜单
    public static final int PAGE_BACK_HOME = -99;// 返回第一层
    public static final int PAGE_REFRESH = 0; // 刷新

    /**
     * These ids are Strings: '21' equals neither Integer 21 nor ' 21', so compare with equals on
     * the exact text.
     */
    public static final String POP_REPEAT_LOGIN_FUNC = "21"; // 重复登录弹窗func_id
    public static final String POP_PROHIBIT_LOGIN_FUNC = "22"; // 禁止重复登录弹窗func_id

    public static final String NEW_PAGE = "NEW_PAGE"; // 新页面

    public static final String FIELD_TYPE_NAVBTN = "NAVBTN";// 导航按钮类型字段

    /**
     * Shares 'CLEAR' with INQR_OPT_CLEAR, so the text alone cannot tell those two operations
     * apart.
     */
    public static final String OPT_CLEAR_VALUES = "CLEAR";// 操作//只清整理缓存(全部)
    public static final String OPT_SUM_VALUE = "SUM";// 操作//只计算
    /**
     * Match whole values, because 'SUM' is a prefix of 'SUM_BYV' and 'CACHE_SUM' is a prefix of
     * 'CACHE_SUM_BYV'; a prefix test would confuse them.
     */
    public static final String OPT_SUM_BY_VIEW = "SUM_BYV";// 操作//只计算
                                                            // (单视图)
    public static final String OPT_MIN_VALUE = "MIN";// 操作//只计算
    public static final String OPT_MAX_VALUE = "MAX";// 操作//只计算
    public static final String OPT_CALC_VALUE = "CALC";// 计算(字段加减)
    public static final String OPT_CALC_NR_VALUE = "CALC_NR";// 计算(字段加减)
    public static final String OPT_COMB_REFER = "CRF";// 计算(字段加减)
    public static final String OPT_CACHE_SUM = "CACHE_SUM";// 计算(字段加减)
    public static final String OPT_CACHE_SUM_BY_VIEW = "CACHE_SUM_BYV";// 计算(字段加减)

    public static final String INQR_OPT_EXIT = "EXIT";// 退出当前页面
    public static final String INQR_OPT_MOVE = "MOVE";// MOVE视图到下一页面
    public static final String INQR_OPT_CLEAR = "CLEAR";// 清除缓存视图数据

    public static final String LOG_ENABLED = "HWMS_LOG_ENABLED";// 是否记录APP后台日志标识
    public static final String LOG_LEVEL = "HWMS_LOG_LEVEL";// 记录APP后台日志的级别
    public static final String LOG_FILENAME = "HWMS_LOG_FILENAME";// 记录APP后台的日志文件名
    public static final String LOG_MODULE = "HWMS_LOG_MODULE";// 记录APP后台日志的类型

    public static final String BASE_LANGUAGE = "BASE_LANGUAGE";// 基础语言
    public static final String CONC_PROGRAM_ID = "CONC_PROGRAM_ID";// 并行程序号
    public static final String CONC_QUEUE_ID = "CONC_QUEUE_ID";// 并行队列号
    public static final String CONC_REQUEST_ID = "CONC_REQUEST_ID";// 并行申请号
    public static final String CURRENT_LANGUAGE = "CURRENT_LANGUAGE";// 当前语言
    public static final String CUSTOMER_ID = "CUSTOMER_ID";// 客户号
    public static final String EMPLOYEE_ID = "EMPLOYEE_ID";// 员工号
    public static final String INIT_SQL = "INIT_SQL";// INIT_SQL
    public static final String LOGIN_ID = "LOGIN_ID";// 注册号
    /**
     * Here and in FUNCTION_ID, FUNCTION_CODE, LANGUAGE_CODE and APP_PAGE_TYPE the value differs
     * from the constant name, for example 'NLS_CHARSET', so text matching must use the value.
     */
    public static final String NLS_CHARACTERSET = "NLS_CHARSET";// NLS_CHARSET
    public static final String NLS_DATE_FORMAT = "NLS_DATE_FORMAT";// NLS_DATE_FORMAT
    public static final String NLS_DATE_LANGUAGE = "NLS_DATE_LANGUAGE";// NLS_DATE_LANGUAGE
    public static final String NLS_LANGUAGE = "NLS_LANGUAGE";// NLS_LANGUAGE
    public static final String NLS_TERRITORY = "NLS_TERRITORY";// NLS_TERRITORY
    public static final String WAREHOUSE_ID = "WAREHOUSE_ID";// 仓库号
    public static final String WAREHOUSE_CODE = "WAREHOUSE_CODE";// 仓库号
    public static final String WAREHOUSE_NAME = "WAREHOUSE_NAME";// 仓库名称
    public static final String RESP_ID = "RESP_ID";// RESP_ID
    public static final String RESP_NAME = "RESP_NAME";// RESP_NAME
    public static final String SERVER_ID = "SERVER_ID";// SERVER_ID
    public static final String SESSION_ID = "SESSION_ID";// SESSION_ID
    public static final String USER_ID = "USER_ID";// USER_ID
    public static final String USER_NAME = "USER_NAME";// USER_NAME
    public static final String FUNCTION_ID = "FUNC_ID";// FUNCTION_ID
    public static final String FUNCTION_CODE = "FUNC_CODE";// FUNCTION_CODE
    public static final String LANGUAGE_CODE = "LANGUAGE";// LANGUAGE_CODE
    public static final String ACCESS_ORGIDS = "ACCESS_ORGIDS";// ACCESS_ORGIDS

    /**
     * Both separators contain '^', which replaceSpecialChars escapes: '^~^' becomes '\^~\^' and
     * '~^~' becomes '~\^~'.
     */
    public static final String DEFAULT_COL_SEPARATOR = "^~^"; // 默认列分隔符
    public static final String DEFAULT_ROW_SEPARATOR = "~^~"; // 默认行分隔符
    public static final String ACT_SEPARATOR = "::"; // ACTION参数分隔符
    /**
     * These are the session attribute names read by AppUtil.getColSeparator and getRowSeparator.
     * The row key's text is 'rolSeparator', so writers must use this constant rather than typing
     * 'rowSeparator'.
     */
    public static final String CACHE_COL_SEPARATOR = "colSeparator"; // SESSION中缓存的列分隔符key
    public static final String CACHE_ROW_SEPARATOR = "rolSeparator"; // SESSION中缓存的行分隔符key

    /**
     * Given in seconds, so APIs that take milliseconds need 120000.
     */
    public static final int HTTPCLIENT_TIMEOUT = 120; // DWS SOA连接超时时间(s)

    public static final String APP_SESSION_ID = "APP_SESSION_ID"; // (客户端APP)SESSION_ID
    public static final String APP_PAGE_TYPE = "PAGE_TYPE"; // (客户端APP)PAGE_TYPE --
                                                            // FUNC REQUEST
    public static final String APP_LOGIN_ID = "APP_LOGIN_ID"; // (客户端APP)APP_LOGIN_ID
    public static final String PROHIBIT_REPEAT_LOGIN_ERROR = "PROHIBIT_REPEAT_LOGIN_ERROR"; // (客户端APP)PROHIBIT_REPEAT_LOGIN_ERROR
    /**
     * A prefix ending in ':'; appending an id gives a key such as 'hap:cache:app:login:1001'.
     */
    public static final String HAP_APP_LOGIN_USER = "hap:cache:app:login:"; // APP
                                                                            // 登录缓存用户key

    public static final int DEFAULT_PAGE = 1; // 默认页码
    /**
     * With 1-based pages of 200 rows, page 3 starts at offset (3 - 1) * 200 = 400.
     */
    public static final int MAX_PAGE_SIZE = 200; // 最大单页条数

    public static final String COOKIE_APP_IP = "hwms-app-ip"; // 客户端IP(移动APP)
    public static final String COOKIE_SESSION_IP = "hwms-session-id";// 客户端SESSION(移动APP)

    public static final String APP_SESSION_PAGE_CONFIG = "APP_PAGE_CONFIG"; // 页面配置缓存(移动APP)
    public static final String APP_IN_PARAMETERS_ENABLED = "IN_PARAMETERS_ENABLED"; // 入参启用标识(移动APP)
    public static final String APP_REQUEST_IN_PARAMETERS = "IN_PARAMETERS"; // 移动参数(移动APP)

    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException,
     * and final fixes only the reference. contains is case-sensitive, so 'hwmsapppop' would not
     * match.
     */
    public final static List<String> APP_NOT_CHECK_REPEAT_ACTIONS = Arrays.asList("HWMSAPPPOP", "HWMSAPPPAGE", "HWMSAPPLOGOUT");


}
