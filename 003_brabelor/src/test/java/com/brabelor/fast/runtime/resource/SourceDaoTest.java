/*
 * Round-trips one row of the deploy config table through the data-file form. Column types are read
 * from the table, and rows are gathered into an XMLDataFileBean. The bean is marshalled to XML and
 * read back, checked for duplicates on C_TYPE_CODE, then written into the emptied table. The name
 * value holds XML special characters, so escaping is tested both ways.
 */
package com.brabelor.fast.runtime.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.runtime.resource.source.dao.SourceDao;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColAttrBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLColAttrsBean;
import com.brabelor.fast.runtime.support.resource.source.xmlbean.XMLDataFileBean;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.TestRoot;

/** A table exported as a data file (XML) and imported again, with its duplicate check. */
class SourceDaoTest {

	@Test
	void exportAndImportRows() throws Exception {
		TestRoot.create("T_S_DEPLOY_CONFIG");
		try (Connection conn = TestRoot.connect(); Statement st = conn.createStatement()) {
			st.execute("delete from T_S_DEPLOY_CONFIG");
			// C_TYPE_NAME carries <, & and >, which the XML must escape. C_RIGHT_CODE and
			// C_SERVICE_MARK stay null.
			st.execute("insert into T_S_DEPLOY_CONFIG (C_IDEN, C_TYPE_CODE, C_TYPE_NAME, C_IMPL_CLASS, C_STORE_RELA_PATH)"
					+ " values ('X1', 'RPT', '报表<&>', 'a.Impl', 'rpt/')");
		}
		SourceDao dao = new SourceDao(DbPoolFactory.getInstance().getPool(), null);
		List<XMLColAttrBean> attrs = new ArrayList<XMLColAttrBean>();
		// getColsType maps each column name to its type name. It also fills attrs, which becomes
		// the file's column description.
		Map<String, String> colMap = dao.getColsType("T_S_DEPLOY_CONFIG", attrs);
		assertEquals("VARCHAR2", colMap.get("C_TYPE_NAME"));

		XMLDataFileBean file = new XMLDataFileBean();
		file.setName("T_S_DEPLOY_CONFIG");
		XMLColAttrsBean attrsBean = new XMLColAttrsBean();
		attrsBean.setColAttrBeanList(attrs);
		file.setColAttrsBean(attrsBean);
		file.setColDatasBean(dao.getColData("select * from T_S_DEPLOY_CONFIG", Collections.<String[]>emptyList(), colMap));
		String xml = JAXBProcessor.marshalWithReturnString(XMLDataFileBean.class, file, "UTF-8");
		// Reading back from the string, rather than reusing file, shows that the XML alone carries
		// the row.
		XMLDataFileBean read = (XMLDataFileBean) new JAXBProcessor().unMarshal(new XMLDataFileBean(), xml);
		assertEquals(1, read.getColDatasBean().getRowBeanList().size());

		List<String> check = Arrays.asList("C_TYPE_CODE");
		// While a row with C_TYPE_CODE RPT is in the table, the file counts as a duplicate.
		assertTrue(dao.checkRepeatData(read, check), "the row is still there");
		try (Connection conn = TestRoot.connect(); Statement st = conn.createStatement()) {
			st.execute("delete from T_S_DEPLOY_CONFIG");
			// After the delete the same file raises no duplicate, so it can be saved.
			assertFalse(dao.checkRepeatData(read, check));
			dao.saveColData(conn, read);
			try (ResultSet rs = st.executeQuery("select C_IDEN, C_TYPE_NAME, C_IMPL_CLASS from T_S_DEPLOY_CONFIG")) {
				assertTrue(rs.next());
				// The name survives escaping unchanged, and the impl class comes through as
				// exported.
				assertEquals("报表<&>", rs.getString(2));
				assertEquals("a.Impl", rs.getString(3));
				assertFalse("X1".equals(rs.getString(1)), "the key comes from the table's sequence");
			}
		}
	}
}
