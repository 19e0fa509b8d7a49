package com.brabelor.fast.webplus.support.util;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel工作簿辅助方法
 */
public class ExcelUtil {

    /** A new (xlsx) workbook. */
    public static Workbook cteateWorkbook() {
        return new XSSFWorkbook();
    }

    public static Sheet createSheet(Workbook workbook, String name) {
        return workbook.createSheet(name);
    }

    /** The cell at index of the row, created where it is missing. */
    public static Cell getCell(Row row, int index) {
        Cell cell = row.getCell(index);
        return cell != null ? cell : row.createCell(index);
    }
}
