package com.brabelor.fast.webplus.support.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brabelor.fast.webplus.support.exp.ExportManager;
import com.brabelor.fast.webplus.support.exp.ExportSetting;
import com.brabelor.fast.webplus.support.exp.WebplusFileTrans;
import com.brabelor.fast.webplus.support.modle.Parameter;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

/** Excel export (operate=export): the columns the page sends, the rows the query answers. */
class ExportTest {

    private static WebplusFileTrans export(int pageNo) throws Exception {
        ExportSetting setting = new ExportSetting();
        setting.setFileType("excel");
        setting.setFileName("dept_posts");
        Parameter parameter = new Parameter();
        parameter.put("pageNo", pageNo);
        parameter.put("pageSize", 10);
        parameter.put("coldatas", "[\"[{\\\"name\\\":\\\"id\\\",\\\"header\\\":\\\"编号\\\"},"
                + "{\\\"name\\\":\\\"modifier\\\",\\\"header\\\":\\\"修改人\\\"}]\"]");
        return new ExportManager(setting, new BaseServiceTest.RowService(), parameter).export();
    }

    @Test
    void pageNoZeroExportsEveryRowUnderTheColumnHeaders() throws Exception {
        WebplusFileTrans file = export(0);
        assertEquals("dept_posts.xlsx", file.getC_FileName());
        Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file.getB_FileBytes()));
        Sheet sheet = workbook.getSheet("posts");
        assertEquals("编号", sheet.getRow(0).getCell(0).getStringCellValue());
        assertEquals("修改人", sheet.getRow(0).getCell(1).getStringCellValue());
        assertEquals("r0", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("z", sheet.getRow(1).getCell(1).getStringCellValue());
        assertEquals(25, sheet.getLastRowNum());
    }

    @Test
    void aPageNoExportsThatPageOnly() throws Exception {
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(export(2).getB_FileBytes())).getSheet("posts");
        assertEquals(10, sheet.getLastRowNum());
        assertEquals("r10", sheet.getRow(1).getCell(0).getStringCellValue());
    }
}
