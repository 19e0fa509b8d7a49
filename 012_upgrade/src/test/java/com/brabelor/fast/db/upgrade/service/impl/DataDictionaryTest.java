/*
 * Registers a one-column table T_X_DICT in a DbUpInfoMap under app code XDICT in the shared
 * DbUpContext, then asks DbUpgradeService for the table by name and for the tables holding column
 * C_X_CODE. Both answers come from this in-memory declaration, and no database is opened.
 */
package com.brabelor.fast.db.upgrade.service.impl;

import com.brabelor.fast.db.upgrade.servlet.pojo.QueryFieldPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.ResultPojo;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The data-dictionary jobs of the servlet (getTableInfo, searchField) answer from the declared model.
 */
class DataDictionaryTest {

	@Test
	void tableInfoAndFieldSearchComeFromTheDeclarations() {
		BaseTable table = new BaseTable("T_X_DICT");
		table.setComment("字典表");
		ColumnInfo col = new ColumnInfo();
		col.setTableName("T_X_DICT");
		col.setName("C_X_CODE");
		col.setType("VARCHAR2");
		col.setDataLength("20");
		col.setNullale("N");
		col.setComment("代码");
		table.getColumnList().add(col);
		DbUpInfoMap infoMap = new DbUpInfoMap();
		infoMap.getCommTableMap().put("T_X_DICT", table);
		// The map field is written directly; the service finds T_X_DICT only through this
		// registration.
		DbUpContext.getInstance().dbUpInfoMapWithAppCode.put("XDICT", infoMap);

		DbUpgradeService service = new DbUpgradeService();
		ResultPojo info = service.getTableInfoByName("T_X_DICT");
		// The table is in getCommTableMap, so the expected label is the service's text for a
		// common table.
		assertEquals("普通表", info.getTableOrView());
		assertEquals("字典表", info.getDesc());
		assertEquals(1, info.getFieldList().size());
		// The length comes back as the same string set by setDataLength.
		assertEquals("20", info.getFieldList().get(0).getLength());

		List<QueryFieldPojo> found = service.queryTableByfield("C_X_CODE");
		assertEquals(1, found.size());
		assertEquals("T_X_DICT", found.get(0).getTableCode());
		assertEquals("代码", found.get(0).getFieldName());
	}
}
