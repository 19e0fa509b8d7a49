/*
 * Groups stateless helpers behind one eagerly built singleton: listing deploy services, turning
 * camel-case keys into upper-case column names, and reflecting a class's fields into a TableData
 * of columns and rows. Nothing is cached, so each call builds fresh lists and maps.
 */
package com.brabelor.fast.monitor.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.doctor.support.monitor.service.pojo.TableData;
import com.brabelor.fast.monitor.deploy.service.IMonitorDeployService;
import com.brabelor.fast.monitor.deploy.service.MonitorViewDeployServiceImpl;

/**
 * 监控工具：部署服务列表、键名转列名、对象列表转表格数据
 */
public class MonitorUtil {

	private static final MonitorUtil instance = new MonitorUtil();

	public static MonitorUtil getInstance() {
		return instance;
	}

	/** 可用的监控部署服务 */
	public List<IMonitorDeployService> getDeployServices() {
		// A new mutable list holding a new MonitorViewDeployServiceImpl is built on every call, so
		// a caller may change it without affecting others.
		return new ArrayList<IMonitorDeployService>(Arrays.asList(new MonitorViewDeployServiceImpl()));
	}

	/** 驼峰键名转为列名，如 cpuUse → C_CPU_USE */
	public Map<String, String> convertToColumnName(Map<String, String> dataMap) {
		Map<String, String> result = new HashMap<String, String>();
		for (Map.Entry<String, String> entry : dataMap.entrySet()) {
			// An underscore goes only between a lower-case letter or digit and the capital after
			// it, so threadMaxCount gives C_THREAD_MAX_COUNT, but CPUUse gives C_CPUUSE.
			result.put("C_" + entry.getKey().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(), entry.getValue());
		}
		return result;
	}

	/** 以类的字段为列、列表中每个对象为一行的表格数据 */
	public <T> TableData buildTableDataViaListData(List<T> list, Class<T> clazz) {
		List<Field> fields = new ArrayList<Field>();
		List<String> columns = new ArrayList<String>();
		// Only fields declared on clazz itself count, not inherited ones, and static fields are
		// left out; column order follows getDeclaredFields.
		for (Field field : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
				columns.add(field.getName());
			}
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// A null list yields the columns with no rows.
		if (list != null) {
			for (T item : list) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (Field field : fields) {
					try {
						row.put(field.getName(), field.get(item));
					} catch (IllegalAccessException e) {
						row.put(field.getName(), null);
					}
				}
				rows.add(row);
			}
		}
		TableData tableData = new TableData();
		tableData.setColumns(columns);
		tableData.setRows(rows);
		return tableData;
	}
}
