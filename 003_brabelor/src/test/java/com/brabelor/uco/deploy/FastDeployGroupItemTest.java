/*
 * Checks FastDeployGroupItem against the table that TestRoot creates. Items added in batches get
 * negative orders, and a lower order means nearer the top. The move, status, group and delete
 * operations act by type or code. The table lives in the shared in-memory database, so the
 * expected orders assume that group G1 starts empty.
 */
package com.brabelor.uco.deploy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.deploy.pojo.DeployItem;
import com.brabelor.uco.TestRoot;

/** Deploy-space items and their ordering inside a group (T_S_DEPLOY_ITEM). */
class FastDeployGroupItemTest {

	@BeforeAll
	static void schema() throws Exception {
		TestRoot.create("T_S_DEPLOY_ITEM");
	}

	private static DeployItem item(String code, String group) {
		DeployItem item = new DeployItem();
		item.setC_CODE(code);
		item.setC_NAME(code);
		item.setC_TYPE("RPT");
		item.setC_TYPE_RIGHT("RPT_RIGHT");
		item.setC_DATA_ID(code);
		item.setC_DATA_CODE(code);
		item.setC_DATA_NAME(code);
		item.setC_STATUS("0");
		item.setC_GROUP_CODE(group);
		return item;
	}

	private static int order(FastDeployGroupItem svc, String code) {
		return svc.getGroupItemByCode(code).getN_ORDER();
	}

	@Test
	void addedBatchGoesAboveAndItemsMove() {
		FastDeployGroupItem svc = new FastDeployGroupItem();
		svc.addItem(Arrays.asList(item("A", "G1"), item("B", "G1")));
		svc.addItem(Arrays.asList(item("C", "G1")));
		// each batch lands above the group's lowest order, later entries first
		assertEquals(-1, order(svc, "A"));
		assertEquals(-2, order(svc, "B"));
		assertEquals(-3, order(svc, "C"));

		// down swaps C with the item after it: C goes from -3 to -2 and B from -2 to -3.
		svc.down("C");
		assertEquals(-2, order(svc, "C"));
		assertEquals(-3, order(svc, "B"));
		// bottom gives one past the highest order: A holds -1, so B gets 0.
		svc.bottom("B");
		assertEquals(0, order(svc, "B"));
		// top gives one below the lowest order: C holds -2, so A gets -3.
		svc.top("A");
		assertEquals(-3, order(svc, "A"));
		svc.up("A");
		assertEquals(-3, order(svc, "A"), "the first item stays where it is");

		svc.updateItemStatus("RPT", "A", "1");
		svc.itemModifyGroup("RPT", "A", "G2");
		DeployItem moved = svc.getGroupItemByCode("A");
		assertEquals("1", moved.getC_STATUS());
		assertEquals("G2", moved.getC_GROUP_CODE());
		svc.deleteItem("RPT", "A");
		// Looking up a deleted code returns an item whose code is null, not null itself.
		assertNull(svc.getGroupItemByCode("A").getC_CODE(), "an unknown code gives an empty item");
	}
}
