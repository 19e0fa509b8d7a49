/*
 * Tests the Excel export of ExportManager over the 25-row service from BaseServiceTest. Each
 * export sends page number, page size 10 and the column definitions as a JSON array of strings,
 * one string per header level with the bottom level first. The tests read the produced bytes back
 * with POI and check the file name, header cells, merged header regions and which rows were
 * written.
 */
package com.brabelor.fast.webplus.support.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brabelor.fast.webplus.support.exp.ExportManager;
import com.brabelor.fast.webplus.support.exp.ExportSetting;
import com.brabelor.fast.webplus.support.exp.WebplusFileTrans;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

/** Excel export (operate=export): the columns the page sends, the rows the query answers. */
class ExportTest {

    /**
     * A JSON array holding one string, itself a JSON array of name and header pairs, so there is
     * one header level.
     */
    private static final String COLUMNS = "[\"[{\\\"name\\\":\\\"id\\\",\\\"header\\\":\\\"编号\\\"},"
            + "{\\\"name\\\":\\\"modifier\\\",\\\"header\\\":\\\"修改人\\\"}]\"]";

    /**
     * Always page size 10, type excel and file name dept_posts; only the page and the columns
     * change.
     */
    private static WebplusFileTrans export(int pageNo, String coldatas) throws Exception {
        ExportSetting setting = new ExportSetting();
        setting.setFileType("excel");
        setting.setFileName("dept_posts");
        Parameter parameter = new Parameter();
        parameter.put("pageNo", pageNo);
        parameter.put("pageSize", 10);
        parameter.put("coldatas", coldatas);
        return new ExportManager(setting, new BaseServiceTest.RowService(), parameter).export();
    }

    @Test
    void pageNoZeroExportsEveryRowUnderTheColumnHeaders() throws Exception {
        WebplusFileTrans file = export(0, COLUMNS);
        // The file type excel gives the .xlsx extension added to the file name.
        assertEquals("dept_posts.xlsx", file.getC_FileName());
        Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file.getB_FileBytes()));
        Sheet sheet = workbook.getSheet("posts");
        assertEquals("编号", sheet.getRow(0).getCell(0).getStringCellValue());
        assertEquals("修改人", sheet.getRow(0).getCell(1).getStringCellValue());
        assertEquals("r0", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("z", sheet.getRow(1).getCell(1).getStringCellValue());
        // Row 0 is the header, so 25 data rows end at index 25: pageNo 0 exports every row, not
        // one page.
        assertEquals(25, sheet.getLastRowNum());
    }

    @Test
    void aPageNoExportsThatPageOnly() throws Exception {
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(export(2, COLUMNS).getB_FileBytes())).getSheet("posts");
        // Page 2 of size 10 holds r10 to r19, written to rows 1 to 10.
        assertEquals(10, sheet.getLastRowNum());
        assertEquals("r10", sheet.getRow(1).getCell(0).getStringCellValue());
    }

    @Test
    void aColumnWithNoParentHeaderOnAnyLevelIsMergedOnceDownToTheBottomHeader() throws Exception {
        // Three header levels, listed bottom first: the three columns, then a group over modifier
        // and operator, then a second group over the same two columns.
        String bottom = "[{\"name\":\"id\",\"header\":\"编号\"},{\"name\":\"modifier\",\"header\":\"修改人\"},"
                + "{\"name\":\"operator\",\"header\":\"经办人\"}]";
        String middle = "[{\"startColumnName\":\"modifier\",\"header\":\"人员\",\"numberOfColumns\":2}]";
        String top = "[{\"startColumnName\":\"modifier\",\"header\":\"记录\",\"numberOfColumns\":2}]";
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(
                export(2, JsonUtil.toString(Arrays.asList(bottom, middle, top))).getB_FileBytes())).getSheet("posts");
        // The top header lands on sheet row 0 and the bottom on row 2. id has no group on either
        // upper level, so its header is merged from A1 to A3 and written in row 0.
        assertEquals(3, sheet.getNumMergedRegions());
        assertEquals("A1:A3", sheet.getMergedRegion(2).formatAsString());
        assertEquals("编号", sheet.getRow(0).getCell(0).getStringCellValue());
        assertEquals("记录", sheet.getRow(0).getCell(1).getStringCellValue());
        assertEquals("人员", sheet.getRow(1).getCell(1).getStringCellValue());
        assertEquals("经办人", sheet.getRow(2).getCell(2).getStringCellValue());
        // Data starts below the three header rows.
        assertEquals("r10", sheet.getRow(3).getCell(0).getStringCellValue());
    }
}
