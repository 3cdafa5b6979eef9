/*
 * Builds the whole workbook in memory, a header row then one text row per map, optionally
 * recording progress in Redis after each row, and only then sets the download headers and writes
 * the file to the response.
 */
package com.zennomex.hwms.common;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Streams rows (maps in column order) as an Excel file to the response: version "2007" gives
 * .xlsx, any other .xls. Progress goes to the monitor key, as the file export does.
 */
public class ExportExcelWrapper {

    /**
     * Each element of rows must be a Map, or the cast throws; its values are placed by iteration
     * order, not by key, so a LinkedHashMap filled in header order keeps columns aligned. monitor
     * must not be null when redisTemplate is given.
     */
    public void exportExcel(String title, String sheetName, String[] headers, List<?> rows, HttpServletResponse response,
                            String version, JSONObject monitor, String monitorKey, RedisTemplate<String, String> redisTemplate)
            throws IOException {
        boolean xlsx = "2007".equals(version);
        try (Workbook workbook = xlsx ? new XSSFWorkbook() : new HSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(sheetName);
            Row head = sheet.createRow(0);
            for (int i = 0; i < headers.length; i++) {
                head.createCell(i).setCellValue(headers[i]);
            }
            for (int r = 0; r < rows.size(); r++) {
                // Offset by one because row 0 holds the headers.
                Row row = sheet.createRow(r + 1);
                int c = 0;
                for (Object value : ((Map<?, ?>) rows.get(r)).values()) {
                    // Every value becomes a text cell, so numbers and dates lose their type; null
                    // gives an empty cell.
                    row.createCell(c++).setCellValue(value == null ? "" : value.toString());
                }
                // One Redis write per row: for 3 rows the key holds nowNum 1, then 2, then 3, each
                // with totalNum 3.
                if (redisTemplate != null) {
                    monitor.put("totalNum", rows.size());
                    monitor.put("nowNum", r + 1);
                    redisTemplate.opsForValue().set(monitorKey, monitor.toString());
                }
            }
            response.setContentType("application/octet-stream");
            // The title is URL-encoded, so "stock list" gives the file name "stock+list.xlsx".
            response.setHeader("Content-Disposition", "attachment;filename="
                    + URLEncoder.encode(title, "UTF-8") + (xlsx ? ".xlsx" : ".xls"));
            OutputStream out = response.getOutputStream();
            workbook.write(out);
            out.flush();
        }
    }
}
