/*
 * Builds a one-run DispatchResult from a single business-log record and checks what
 * createSummaryContent produces: the returned HTML, and the zip it leaves under the folder named
 * by the YSS_FILE system property. A function with a name gets a full report with its slow item
 * marked. A null name gets an empty string and no zip.
 */
package com.brabelor.fast.task.schedulingscheme.rest.pojo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.brabelor.fast.task.schedulingscheme.rest.pojo.DispatchResult.ResultType;
import com.brabelor.framework.api.common.co.BEN_RECORD;

/**
 * The automated test's report (HTML summary, Excel detail, zipped under EmailAttach) from the run's
 * business-log records, as AutomateTestExecutor.collectDispatchResult hands them on with the function's
 * name from the SYSFUN cache (behind the licence: the cache lists licensed functions only).
 */
class DispatchResultTest {

	/**
	 * A fresh folder for each test, so each test's EmailAttach output starts empty.
	 */
	@TempDir
	Path root;

	private String report(String funName) {
		// Points the report output at the temp folder, and must be set before createSummaryContent
		// runs.
		System.setProperty("YSS_FILE", root.toString());
		BEN_RECORD record = new BEN_RECORD();
		record.setC_Item_Code("VAL_01");
		record.setC_Item_Name("VAL_01");
		record.setC_Port_Code("P001");
		// Start and end are 1.5 s apart, which matches the 1500 passed to addOneResult and
		// addOneChildResult below.
		record.setC_Start_Time("2024-06-28 10:00:00.000");
		record.setC_End_Time("2024-06-28 10:00:01.500");
		record.setD_Trade(new java.util.Date());
		DispatchResult result = new DispatchResult();
		result.setExecuteId("e1");
		HashMap<String, String> threshold = new HashMap<>();
		// A threshold of 1 for the valuation group, which the 1.5 s run exceeds.
		threshold.put("valuation", "1");
		result.setThresholdMap(threshold);
		result.addOneResult("valuation", funName, ResultType.Success, 1500);
		result.addOneChildResult("VAL_01", "VAL_01", ResultType.Success, 1500);
		result.addDetailContent("valuation", record, ResultType.Success);
		return result.createSummaryContent();
	}

	@Test
	void aNamedFunctionsRunIsReportedAndZippedWithItsSlowItemFlagged() throws Exception {
		String html = report("估值核算");
		assertTrue(html.contains("估值核算") && html.contains("100%"), html);
		// The zip is named after the execute id e1 that report sets.
		File zip = new File(root.toFile(), "EmailAttach/e1测试报告.zip");
		try (ZipFile z = new ZipFile(zip)) {
			assertTrue(z.getEntry("汇总数据.html") != null);
			ZipEntry xlsx = z.getEntry("详细数据.xlsx");
			try (XSSFWorkbook book = new XSSFWorkbook(z.getInputStream(xlsx))) {
				Sheet sheet = book.getSheet("详细数据");
				assertEquals("估值核算", sheet.getRow(1).getCell(0).getStringCellValue());
				// 1.5 s over the threshold of 1 s
				assertEquals(1.5, sheet.getRow(2).getCell(5).getNumericCellValue());
				assertEquals("存在潜在性能问题", sheet.getRow(2).getCell(6).getStringCellValue());
			}
		}
		// Only the zip remains, and the folder it was made from is gone.
		assertFalse(new File(root.toFile(), "EmailAttach/e1测试报告").exists());
	}

	@Test
	void aFunctionTheCacheDoesNotNameStopsTheReport() {
		assertEquals("", report(null));
		assertFalse(Files.exists(root.resolve("EmailAttach/e1测试报告.zip")));
	}
}
