/*
 * Static helpers for the app layer: regex-safe splitting of delimited strings, reading a request
 * body, null-tolerant number parsing, case, unicode, URL and MD5 conversions, JDBC table listing
 * and logging. getCombTable chains several of them: it reads the row and column separators stored
 * in the HttpSession under AppConst keys, escapes them with replaceSpecialChars, and splits with
 * stringToVector into a table of trimmed cells.
 */
package com.zennomex.hwms.app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppUtil {
    private static Logger logger = LoggerFactory.getLogger(AppUtil.class);

    /**
     * 如遇特殊字符，转义(split函数支持正则表达式)
     */
    private final static String[]	specialChars	= { ".", "|", "(", ")" };
    /**
     * Only these five characters are escaped; any other regex metacharacter in a separator keeps
     * its regex meaning.
     */
    private final static String[]	specialChars1	= { "^" };

    /**
     * Puts a backslash before each listed character so split treats it literally: '^~^' becomes
     * '\^~\^'. It is not idempotent, since a second pass turns '\|' into '\\|'.
     */
    public static String replaceSpecialChars(String string) {
        String str = string;
        for (String sc : specialChars) {
            if (str.indexOf(sc) != -1) {
                str = str.replace(sc, "\\" + sc);
            }
        }
        for (String sc : specialChars1) {
            if (str.indexOf(sc) != -1) {
                str = str.replace(sc, "\\" + sc);
            }
        }
        return str;
    }

    /**
     * request body to String
     */
    public static String getRenderString(ServletRequest request) {
        // readLine drops line breaks and the lines are joined directly, so a body of 'a\nb'
        // returns 'ab'. On IOException the error is logged and the text read so far, possibly '',
        // is returned.
        String requestBody = "";
        try {
            BufferedReader reader = request.getReader();
            String str = "";
            while ((str = reader.readLine()) != null) {
                requestBody += str;
            }
        } catch (IOException e) {
            if (logger.isErrorEnabled()) {
                AppUtil.printStack(e);
            }
        }
        return requestBody;
    }

    /**
     * 有顺序的加入对应的String
     * 
     * @param string
     * @param separator
     * @return
     */
    public static List<String> stringToVector(String string, String separator) {
        List<String> vector = new ArrayList<String>();
        // Limit -1 keeps trailing empty fields: 'a^b^' split on '\^' gives ['a', 'b', ''], and ''
        // gives [''].
        String[] list = string.split(separator, -1);
        for (int i = 0; i < list.length; i++) {
            vector.add(list[i].trim());
        }
        return vector;
    }

    /**
     * 获取在数组中对应元素的位置
     * 
     * @param strings
     * @param string
     * @return
     */
    public static int getIndex(String[] strings, String string) {
        // The first match wins; a null array element throws NullPointerException, while a null
        // search value never matches.
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(string)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 字符串转int，空值返回0
     * 
     * @param str
     */
    public static int str2Int(String str) {
        // Only null and '' give 0; ' ' or '1.5' still reach parseInt and throw
        // NumberFormatException.
        if (str == null || str.equals("")) {
            return 0;
        } else {
            return Integer.parseInt(str);
        }
    }

    /**
     * 字符串转long，空值返回0
     * 
     * @param str
     */
    public static long str2Long(String str) {
        if (str == null || str.equals("")) {
            return 0;
        } else {
            return Long.parseLong(str);
        }
    }

    /**
     * This overload is chosen when the argument's static type is Object. Integer 7 gives 7, but an
     * empty String passed as an Object skips the '' check and throws.
     */
    public static long str2Long(Object str) {
        if (str == null) {
            return 0;
        } else {
            return Long.parseLong(str.toString());
        }
    }

    /**
     * 字符串转double，空值返回0
     * 
     * @param str
     */
    public static double str2Double(String str) {
        if (str == null || str.equals("")) {
            return 0;
        } else {
            return Double.parseDouble(str);
        }
    }

    /**
     * 将驼峰字符串转换为下划线字符串
     * 
     * @param camelStr
     *            驼峰字符串
     * @return 下划线字符串
     */
    public static String camelToUnderline(String camelStr) {
        if (camelStr == null || camelStr.equals("")) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < camelStr.length(); i++) {
            // 'userName' becomes 'USER_NAME', 'UserName' becomes '_USER_NAME', and 'userID'
            // becomes 'USER_I_D'.
            if (Character.isUpperCase(camelStr.charAt(i))) {
                sb.append("_");
            }
            sb.append(Character.toUpperCase(camelStr.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * 将字符串转换为unicode码
     * 
     * @param str
     *            非unicode文字
     * @return unicode文字
     */
    public static String toUnicode(String str) {
        String unicodeStr = "";
        char[] utfBytes = str.toCharArray();
        for (int ind = 0; ind < utfBytes.length; ind++) {
            String hexB = Integer.toHexString(utfBytes[ind]);
            // 补齐为4位十六进制
            while (hexB.length() < 4) {
                hexB = "0" + hexB;
            }
            unicodeStr += "\\u" + hexB;
        }
        return unicodeStr;
    }

    /**
     * 将字符串进行URLEncode编码
     * 
     * @param str
     *            非unicode文字
     * @return URLEncoder编码
     */
    public static String urlEncode(String str) {
        try {
            // Uses form encoding in UTF-8, so a space becomes '+'; if encoding fails the input is
            // returned unchanged.
            return URLEncoder.encode(str, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String md5to32(String sourceStr) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance(AppConst.MD5);
            md.update(sourceStr.getBytes("utf-8"));
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            // Java bytes are signed, so adding 256 maps -1 to 255 ('ff'). Values under 16 get a
            // leading '0' (10 gives '0a'), which keeps the 16 bytes at exactly 32 hex characters.
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将字符串转换为unicode码后进行URLEncode编码
     * 
     * @param str
     *            非unicode文字
     * @return URLEncoder编码
     */
    public static String urlUnicodeEncode(String str) {
        return urlEncode(strToUnicode(str));
    }

    public static String strToUnicode(String str) {
        String newStr = str;
        // Backslashes are doubled before quotes are escaped; the reverse order would double the
        // backslash added to each quote and give '\\"'.
        newStr = newStr.replace("\\", "\\\\");
        newStr = newStr.replace("\"", "\\\"");
        StringBuffer unicode = new StringBuffer();
        String hsStr = "";
        for (int i = 0; i < newStr.length(); i++) {
            hsStr = Integer.toHexString(newStr.charAt(i));
            if (hsStr.length() <= 2) {
                hsStr = newStr.charAt(i) + "";
            } else {
                // 补齐为4位十六进制
                while (hsStr.length() < 4) {
                    hsStr = "0" + hsStr;
                }
                hsStr = "\\u" + hsStr;
            }
            unicode.append(hsStr);
        }
        return unicode.toString();
    }

    public static String getValue(List<String> list, int index) {
        // A negative index is not checked, so get throws IndexOutOfBoundsException.
        if (list != null && list.size() > 0 && index < list.size()) {
            return list.get(index);
        } else {
            return "";
        }
    }

    public static List<List<String>> getCombTable(HttpSession session, String combStr) {
        // If either separator attribute is missing, the null reaches replaceSpecialChars and
        // throws NullPointerException.
        String colSeparator = getColSeparator(session);
        String rowSeparator = getRowSeparator(session);
        List<List<String>> combTable = new ArrayList<List<String>>();
        List<String> rowVec = stringToVector(combStr, replaceSpecialChars(rowSeparator));
        List<String> colVec = null;
        for (String rowStr : rowVec) {
            // Rows without the raw column separator are dropped, so a one-cell row is lost: with
            // '^~^' and '~^~', 'a^~^b~^~c' yields [['a', 'b']].
            if (rowStr.lastIndexOf(colSeparator) != -1) {
                colVec = stringToVector(rowStr, replaceSpecialChars(colSeparator));
                combTable.add(colVec);
            }
        }
        return combTable;
    }

    public static String getColSeparator(HttpSession session) {
        // Returns null when the attribute is unset; a non-String value throws ClassCastException.
        return (String) session.getAttribute(AppConst.CACHE_COL_SEPARATOR);
    }

    public static String getRowSeparator(HttpSession session) {
        return (String) session.getAttribute(AppConst.CACHE_ROW_SEPARATOR);
    }

    /**
     * 查询匹配的表名
     * 
     * @param conn
     * @param tableNamePattern
     * @throws SQLException
     */
    public static List<String> showTables(Connection conn, String tableNamePattern) throws SQLException {
        List<String> tables = new ArrayList<String>();
        DatabaseMetaData dbmd = conn.getMetaData();
        String database = conn.getCatalog();
        // Searches the connection's current catalog without narrowing by schema. The pattern
        // follows SQL LIKE, so '%' and '_' are wildcards, and only type TABLE is requested, which
        // leaves views out.
        ResultSet rs = dbmd.getTables(database, null, tableNamePattern, new String[] { "TABLE" });
        try {
            while (rs.next()) {
                tables.add(rs.getString("TABLE_NAME"));
            }
        } finally {
            // The ResultSet is closed even when reading throws; no match gives an empty list.
            rs.close();
        }
        return tables;
    }

    public static void printStack(Throwable e) {
        if (logger.isErrorEnabled()) {
            // Logs the message, which may be null, together with the full stack trace at error
            // level.
            logger.error(e.getMessage(), e);
        }
    }

    public static void printMessage(String message) {
        if (logger.isInfoEnabled()) {
            logger.info(message);
        }
    }

}
