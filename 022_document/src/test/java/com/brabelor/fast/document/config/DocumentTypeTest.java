/*
 * Seeds three document types: two with N_CHECK_STATE 1 and DRAFT with 0. It then checks that the
 * name map, the name map by codes, the list and its wrapped form see only the first two. A type
 * reads as used only after a document config row names its code. The seeded rows are shared by
 * both tests, and the config row inserted by the second test stays in the database afterwards.
 */
package com.brabelor.fast.document.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brabelor.fast.document.DocumentTestRoot;
import com.brabelor.fast.document.config.controller.impl.DocumentTypeControllerImpl;
import com.brabelor.fast.document.config.controller.impl.DocumentTypeDataControllerImpl;
import com.brabelor.fast.document.support.config.pojo.DocumentType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The document type tree, its code→name map and the usage check. */
class DocumentTypeTest {

	@BeforeAll
	static void db() throws Exception {
		DocumentTestRoot.init();
		String sql = "INSERT INTO T_S_DOCUMENT_TYPE (C_IDEN, C_DOCUMENT_TYPE_CODE, C_DOCUMENT_TYPE_CODE_P, C_DOCUMENT_TYPE_NAME, N_CHECK_STATE) VALUES (?, ?, ?, ?, ?)";
		// '[root]' as the parent code marks a top-level type; NDA below names CONTRACT as its
		// parent.
		DocumentTestRoot.execute(sql, "T1", "CONTRACT", "[root]", "Contracts", 1);
		DocumentTestRoot.execute(sql, "T2", "NDA", "CONTRACT", "Non-disclosure", 1);
		DocumentTestRoot.execute(sql, "T3", "DRAFT", "[root]", "Drafts", 0);
	}

	@Test
	void treeAndNamesHoldAuditedTypesOnly() {
		DocumentTypeDataControllerImpl controller = new DocumentTypeDataControllerImpl();
		HashMap<String, String> names = new HashMap<>();
		names.put("CONTRACT", "Contracts");
		names.put("NDA", "Non-disclosure");
		assertEquals(names, controller.getKeyConvertMap());
		// DRAFT is requested explicitly yet still left out, so asking by code does not get round
		// the check-state filter.
		assertEquals(names, controller.getKeyConvertMap(Arrays.asList("CONTRACT", "NDA", "DRAFT")));
		List<DocumentType> tree = controller.getDataList();
		// Two entries, matching the two rows with N_CHECK_STATE 1.
		assertEquals(2, tree.size());
		assertEquals("CONTRACT", controller.getDataByCode("NDA").getC_Document_Type_Code_P());
		// getDataListRes wraps the same list; getDataList() reads it back out.
		assertEquals(2, controller.getDataListRes().getDataList().size());
	}

	@Test
	void aTypeIsUsedOnceAConfigNamesIt() throws Exception {
		DocumentTypeControllerImpl controller = new DocumentTypeControllerImpl();
		DocumentType type = new DocumentType();
		type.setC_Document_Type_Code("NDA");
		// isUsed answers with the text 'true' or 'false', and only the type code needs to be set
		// on its argument.
		assertEquals("false", controller.isUsed(type));
		// Any config row with C_DOCUMENT_TYPE_CODE 'NDA' is enough to make the type count as used.
		DocumentTestRoot.execute("INSERT INTO T_S_DOCUMENT_CONFIG (C_IDEN, C_CONFIG_LEVEL, C_FUN_CODE, C_DOCUMENT_TYPE_CODE, C_UPDATE_BY, C_UPDATE_TIME, N_CHECK_STATE) "
				+ "VALUES ('TYPE1', '1', 'typemanage', 'NDA', 'admin', '20260101', 1)");
		assertEquals("true", controller.isUsed(type));
	}
}
