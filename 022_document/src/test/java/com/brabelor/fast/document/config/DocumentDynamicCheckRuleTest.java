/*
 * Seeds three dynamic check rows once for the whole class, then checks each lookup against them.
 * Two rows share function code usermanage and one belongs to fundmanage. This lets the function
 * filters return two rows while the unfiltered views return three. The default lookup picks the
 * usermanage row whose last column is 'true' and finds nothing for fundmanage.
 */
package com.brabelor.fast.document.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brabelor.fast.document.DocumentTestRoot;
import com.brabelor.fast.document.config.controller.impl.DocumentDynamicCheckRuleControllerImpl;
import com.brabelor.fast.document.config.controller.impl.DocumentDynamicCheckRuleDataServiceControllerImpl;

import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The registry of dynamic check services, by service id and by function. */
class DocumentDynamicCheckRuleTest {

	@BeforeAll
	static void db() throws Exception {
		DocumentTestRoot.init();
		// The insert names no columns, so the six values must follow the table's column order
		// exactly; reordering the table's columns would shift every seeded value.
		String sql = "INSERT INTO T_S_DOC_DYNAMIC_CHECK_RULE VALUES (?, ?, ?, ?, ?, ?)";
		DocumentTestRoot.execute(sql, "D1", "usermanage", "checkPdfSize", "com.example.IPdfCheck", "PDF size", "false");
		// Of the two usermanage rows, only this one carries 'true' in the last column, which is
		// why it is the default for usermanage.
		DocumentTestRoot.execute(sql, "D2", "usermanage", "checkAll", "com.example.IAllCheck", "All files", "true");
		// A null last column gives fundmanage a rule that is never the default, so the default
		// lookup for it returns null.
		DocumentTestRoot.execute(sql, "D3", "fundmanage", "checkFund", "com.example.IFundCheck", "Fund files", null);
	}

	@Test
	void rulesAreFoundByServiceIdAndByFunction() throws Exception {
		DocumentDynamicCheckRuleControllerImpl controller = new DocumentDynamicCheckRuleControllerImpl();
		// Looks the rule up by the third column, checkPdfSize, and reads back the fourth, the
		// service interface name.
		assertEquals("com.example.IPdfCheck", controller.getDocDynamicCheckRuleByServiceId("checkPdfSize").getC_SERVICE());
		// An unknown service id yields null rather than an exception.
		assertNull(controller.getDocDynamicCheckRuleByServiceId("nothing"));
		assertEquals("checkAll", controller.getDefaultDocDynamicCheckRuleByFunCode("usermanage").getC_SERVICE_ID());
		assertNull(controller.getDefaultDocDynamicCheckRuleByFunCode("fundmanage"));

		DocumentDynamicCheckRuleDataServiceControllerImpl data = new DocumentDynamicCheckRuleDataServiceControllerImpl();
		// The short map goes from service id to the fifth column for one function code; the
		// fundmanage row stays out.
		HashMap<String, String> shortMap = new HashMap<>();
		shortMap.put("checkPdfSize", "PDF size");
		shortMap.put("checkAll", "All files");
		assertEquals(shortMap, data.getShortDataMap("usermanage"));
		assertEquals(2, data.getDataListByTypes(new String[] { "usermanage" }).size());
		assertEquals(3, data.getDataList().size());
		// The key-convert map spans all function codes, so the fundmanage name appears here though
		// not in the short map.
		assertEquals("Fund files", data.getKeyConvertMap().get("checkFund"));
	}
}
