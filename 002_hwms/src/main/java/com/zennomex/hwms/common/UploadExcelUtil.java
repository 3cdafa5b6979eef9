/*
 * Opens the file read-only, takes the first present row of the first sheet as field names, and
 * turns each later row into an ordered map of field to displayed cell text.
 */
package com.zennomex.hwms.common;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads an uploaded Excel file (.xls or .xlsx): the first row of the first sheet names the
 * fields, each further row becomes a map of field to cell text.
 */
public class UploadExcelUtil {

    /**
     * A null path gives an empty list; any read failure, a missing file included, is rethrown as
     * IllegalStateException carrying the cause.
     */
    public static List<Object> excelToJaveBean(String path) {
        List<Object> rows = new ArrayList<>();
        if (path == null) {
            return rows;
        }
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(new File(path), null, true)) {
            Sheet sheet = workbook.getSheetAt(0);
            Row head = sheet.getRow(sheet.getFirstRowNum());
            // A sheet with no header row stops the loop at once and yields an empty list; rows
            // absent from the sheet are skipped, while present blank rows give maps of empty
            // strings.
            for (int r = sheet.getFirstRowNum() + 1; head != null && r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                Map<String, Object> values = new LinkedHashMap<>();
                for (int c = 0; c < head.getLastCellNum(); c++) {
                    // Blank headers drop their column; with a repeated header, the later column's
                    // text replaces the earlier one under the same key.
                    String field = formatter.formatCellValue(head.getCell(c)).trim();
                    if (!field.isEmpty()) {
                        values.put(field, formatter.formatCellValue(row.getCell(c)));
                    }
                }
                rows.add(values);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Excel file cannot be read: " + e.getMessage(), e);
        }
        return rows;
    }
}
