/*
 * Checks that a Node's config and key survive a JSON round trip. Product lines are written as one
 * comma-joined text, and another machine's key is rendered back unchanged.
 */
package com.brabelor.framework.api.distributed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.util.JsonUtil;

class NodeTest {

	@Test
	void theRegisteredConfigIsTextAsTheConsoleReadsItAndGivesBackTheProductLines() {
		Node node = new Node("127.0.0.1", "8080");
		node.getProductLines().addAll(Arrays.asList(ProductLine.FAST, ProductLine.MQ));
		Map<String, String> config = JsonUtil.toMap(node.toConfig(), String.class);
		assertEquals("FAST,MQ", config.get("productLines"));
		Node read = new Node();
		read.updateConfig(JsonUtil.toMap(node.toConfig(), Object.class));
		assertEquals(node.getProductLines(), read.getProductLines());
	}

	@Test
	void aNodeReadFromAnotherMachinesKeyGivesBackThatKey() {
		String key = "{\"ip\":\"10.0.0.2\",\"port\":\"8080\",\"name\":\"other-host\",\"operationSystem\":\"Other OS\"}";
		// Built with an empty ip and port, the node must take all four values from the map, and
		// the expected text also fixes their order.
		Node read = new Node("", "");
		read.toNode(JsonUtil.toMap(key, Object.class));
		assertEquals(key, read.toStaticString());
	}
}
