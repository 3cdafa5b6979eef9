package com.zennomex.hwms.common;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * Static helpers shared by every part: text checks, dates, client address and the Excel export
 * that writes a file the user fetches by its link.
 */
public class Utils {

    /**
     * True for a string with text other than blanks.
     */
    public static boolean IsNotNull(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * The text of a value; null gives "".
     */
    public static String ObjectToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * The client's address, the first of a proxy's forwarded addresses where one is given.
     */
    public static String getIpAddress(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getRemoteAddr();
        }
        return ip.split(",")[0].trim();
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Removes the given character once from each end. "@a@b@" with '@' gives "a@b".
     */
    public static String trimFirstAndLastChar(String value, char element) {
        if (value == null) {
            return null;
        }
        int begin = value.length() > 0 && value.charAt(0) == element ? 1 : 0;
        int end = value.length() > begin && value.charAt(value.length() - 1) == element ? value.length() - 1 : value.length();
        return value.substring(begin, end);
    }

    public static Date StringToDate(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Fills the text up to the length with the character on its left, so a number keeps its
     * place: "7" to length 4 with '0' gives "0007". A longer text is kept whole.
     */
    public static String padRight(String value, int length, char element) {
        StringBuilder sb = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            sb.append(element);
        }
        return sb.append(value).toString();
    }

    public static Map<String, Object> novelExportToExcel(HttpServletRequest request, String columnHeader, String columnDesc,
                                                         List<?> rows, String title) {
        return novelExportToExcel(request, columnHeader, columnDesc, rows, title, new JSONObject(), null, null);
    }

    /**
     * Writes the rows (maps in column order) to a new Excel file under the application's download
     * folder, reporting progress under the monitor key, and answers its link.
     */
    public static Map<String, Object> novelExportToExcel(HttpServletRequest request, String columnHeader, String columnDesc,
                                                         List<?> rows, String title, JSONObject monitor, String redisMonitorKey,
                                                         RedisTemplate<String, String> redisTemplate) {
        new File(request.getSession().getServletContext().getRealPath("/"), "resources/upload").mkdirs();
        String path = AttachmentUtil.generationDownLoadPath(request);
        net.sf.json.JSONObject result = GenerateExcelUtil.novelGeneralExcel(path, columnHeader, columnDesc, rows, monitor, redisMonitorKey, redisTemplate);
        Map<String, Object> answer = new HashMap<>();
        answer.put("success", "successed".equals(result.get("result")));
        answer.put("message", result.get("reason"));
        answer.put("title", title);
        answer.put("url", request.getContextPath() + "/resources/upload/excelDownload/" + new File(path).getName());
        return answer;
    }
}
