package com.brabelor.stubs.business;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.Port;

/**
 * Stand-in for the business product's data (not in this repository): reads the stand-in's one data file,
 * META-INF/business/data.txt (portfolios, business items, reminders), once.
 */
final class BusinessData {

	private static Map<String, List<Map<String, String>>> sections;

	private BusinessData() {
	}

	/** The rows of a section, each a map of its columns. */
	static synchronized List<Map<String, String>> rows(String section) {
		if (sections == null) {
			sections = read();
		}
		List<Map<String, String>> rows = sections.get(section);
		return rows == null ? new ArrayList<Map<String, String>>() : rows;
	}

	private static Map<String, List<Map<String, String>>> read() {
		Map<String, List<Map<String, String>>> map = new LinkedHashMap<String, List<Map<String, String>>>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				BusinessData.class.getResourceAsStream("/META-INF/business/data.txt"), StandardCharsets.UTF_8))) {
			List<Map<String, String>> rows = null;
			String[] head = null;
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.startsWith("#") || line.trim().isEmpty()) {
					continue;
				}
				if (line.startsWith("[")) {
					rows = new ArrayList<Map<String, String>>();
					map.put(line.substring(1, line.indexOf(']')), rows);
					head = null;
				} else if (head == null) {
					head = line.split("\\|");
				} else {
					String[] cells = line.split("\\|", -1);
					Map<String, String> row = new LinkedHashMap<String, String>();
					for (int i = 0; i < head.length; i++) {
						row.put(head[i], i < cells.length ? cells[i] : "");
					}
					rows.add(row);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("business stand-in: data.txt unreadable: " + e.getMessage(), e);
		}
		return map;
	}

	/** The portfolios and portfolio groups (parent [root]), as the portfolio pojo. */
	static List<Port> ports() {
		List<Port> list = new ArrayList<Port>();
		for (Map<String, String> row : rows("ports")) {
			Port port = new Port();
			for (Map.Entry<String, String> cell : row.entrySet()) {
				try {
					Field f = Port.class.getDeclaredField(cell.getKey());
					f.setAccessible(true);
					f.set(port, cell.getValue().isEmpty() ? null : cell.getValue());
				} catch (NoSuchFieldException notAField) {
					// organisation and attributes: read by the services from the row
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			list.add(port);
		}
		return list;
	}

	static boolean isGroup(Port port) {
		return "[root]".equals(port.getC_PORT_CODE_P());
	}

	/** The data row of a portfolio, or null. */
	static Map<String, String> portRow(String portCode) {
		for (Map<String, String> row : rows("ports")) {
			if (row.get("c_PORT_CODE").equals(portCode)) {
				return row;
			}
		}
		return null;
	}

	/** A portfolio's attributes of one parameter type: key to values. */
	static Map<String, List<String>> attributes(String portCode, String type) {
		Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
		Map<String, String> row = portRow(portCode);
		if (row == null || row.get("ATTRS").isEmpty()) {
			return map;
		}
		for (String attr : row.get("ATTRS").split(";")) {
			String key = attr.substring(0, attr.indexOf('='));
			if (key.startsWith(type + ".")) {
				List<String> values = new ArrayList<String>();
				for (String v : attr.substring(attr.indexOf('=') + 1).split(",")) {
					values.add(v);
				}
				map.put(key.substring(type.length() + 1), values);
			}
		}
		return map;
	}
}
