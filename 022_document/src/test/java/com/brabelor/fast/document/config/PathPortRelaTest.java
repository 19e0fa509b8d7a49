/*
 * Saves a virtual directory's list of portfolio codes and reads it back by folder path. The seeded
 * T_S_RESOURCE row ties code 'contracts' to path '/contracts'. That link is what lets
 * getPortListByVirCode, given the path, find ports saved under the code. Each save replaces the
 * list: codes left out disappear, a second save adds no second directory row, and an empty list
 * leaves none. Deleting the directory row through the service also removes its port rows. Both
 * tests share one database, so the directory codes differ.
 */
package com.brabelor.fast.document.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.document.DocumentTestRoot;
import com.brabelor.fast.document.config.controller.impl.PathPortRelaControllerImpl;
import com.brabelor.fast.document.support.config.pojo.PathPortRela;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A virtual directory's portfolio list, kept in step with each save. */
class PathPortRelaTest {

	@BeforeAll
	static void db() throws Exception {
		DocumentTestRoot.init();
		// The four values are positional, so they must follow the table's column order.
		DocumentTestRoot.execute("INSERT INTO T_S_RESOURCE VALUES ('R1', 'contracts', '/contracts', 'DIR')");
	}

	private static PathPortRela rela(String code, String... ports) {
		PathPortRela rela = new PathPortRela();
		rela.setC_VIRTUAL_CODE(code);
		// Arrays.asList is fixed-size; copying into an ArrayList lets code that adds to or removes
		// from the list work on it.
		rela.setC_DATA_CODE(new ArrayList<>(Arrays.asList(ports)));
		rela.setModifier("admin");
		rela.setModifyDate("20260101 10:00:00");
		return rela;
	}

	@Test
	void savedPortsAreDiffedAndFoundByPath() throws Exception {
		PathPortRelaControllerImpl controller = new PathPortRelaControllerImpl();
		assertEquals("success", controller.setPathPortRela(rela("contracts", "P001", "P002")));
		// Both sides are sorted because the order of the returned codes is not relied on.
		assertEquals(Arrays.asList("P001", "P002"), sorted(controller.getPortListByVirCode("/contracts")));

		assertEquals("success", controller.setPathPortRela(rela("contracts", "P002", "P003")));
		// P001 is gone and P003 is present, so the second save replaced the list rather than
		// appending to it.
		assertEquals(Arrays.asList("P002", "P003"), sorted(controller.getPortListByVirCode("/contracts")));
		// Still one directory row for 'contracts' after two saves.
		assertEquals(1, DocumentTestRoot.count("SELECT COUNT(*) FROM T_S_RESOURCE_PORT WHERE C_VIRTUAL_CODE = 'contracts'"));
		// containsAll rather than equals, since the rela table also holds codes saved by the other
		// test.
		assertTrue(controller.getPortListInRelaTable().containsAll(Arrays.asList("P002", "P003")));

		// A save with no codes clears the directory's list; its return value is not checked here.
		controller.setPathPortRela(rela("contracts"));
		assertEquals(Collections.emptyList(), controller.getPortListByVirCode("/contracts"));
	}

	@Test
	void deleteRemovesTheDirectoryAndItsPorts() throws Exception {
		PathPortRelaControllerImpl controller = new PathPortRelaControllerImpl();
		controller.setPathPortRela(rela("reports", "P009"));
		PathPortRela saved = new PathPortRela();
		// Reuses count() to fetch the C_IDEN of the 'reports' directory; appending "" turns the
		// result into the String that setId takes.
		saved.setId(DocumentTestRoot.count("SELECT C_IDEN FROM T_S_RESOURCE_PORT WHERE C_VIRTUAL_CODE = 'reports'") + "");
		List<BasePojo> list = new ArrayList<>();
		list.add(saved);
		// deleteById takes a list of BasePojo, hence the one-element list holding only the id.
		controller.getService().deleteById(list);
		assertEquals(0, DocumentTestRoot.count("SELECT COUNT(*) FROM T_S_RESOURCE_PORT WHERE C_VIRTUAL_CODE = 'reports'"));
		// The P009 link goes too, so deleting the directory also clears its rows in
		// T_S_RESOURCE_PORT_RELA.
		assertEquals(0, DocumentTestRoot.count("SELECT COUNT(*) FROM T_S_RESOURCE_PORT_RELA WHERE C_DATA_CODE = 'P009'"));
	}

	/**
	 * Sorts a copy, leaving the list returned by the controller untouched.
	 */
	private static List<String> sorted(List<String> list) {
		List<String> copy = new ArrayList<>(list);
		Collections.sort(copy);
		return copy;
	}
}
