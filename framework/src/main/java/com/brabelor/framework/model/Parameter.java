package com.brabelor.framework.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request's parameters as a map: the request parameters and the members of the JSON object in
 * the parameter "parameter" (operate, ids, id, form, formExtend, data, datas, param, pageNo,
 * pageSize, orderBy, orderDesc, contextPath).
 */
public class Parameter extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	private String str(String key) {
		Object v = get(key);
		return v == null ? null : String.valueOf(v);
	}

	@SuppressWarnings("unchecked")
	private HashMap<String, Object> map(String key) {
		Object v = get(key);
		if (v instanceof HashMap) {
			return (HashMap<String, Object>) v;
		}
		HashMap<String, Object> m = new HashMap<String, Object>();
		if (v instanceof Map) {
			m.putAll((Map<String, Object>) v);
		}
		return m;
	}

	private int number(String key, int def) {
		Object v = get(key);
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		return v == null || String.valueOf(v).trim().isEmpty() ? def : Integer.parseInt(String.valueOf(v).trim());
	}

	public String getOperate() {
		return str("operate");
	}

	/** The ids: a list, or a comma-separated text; never null. */
	public String[] getIds() {
		Object v = get("ids");
		if (v instanceof List) {
			List<?> list = (List<?>) v;
			String[] ids = new String[list.size()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = String.valueOf(list.get(i));
			}
			return ids;
		}
		if (v instanceof String[]) {
			return (String[]) v;
		}
		return v == null || String.valueOf(v).isEmpty() ? new String[0] : String.valueOf(v).split(",");
	}

	public void setIds(String[] ids) {
		put("ids", ids);
	}

	public String getId() {
		String id = str("id");
		if (id != null) {
			return id;
		}
		String[] ids = getIds();
		return ids.length > 0 ? ids[0] : null;
	}

	public HashMap<String, Object> getForm() {
		return map("form");
	}

	public HashMap<String, Object> getFormExtend() {
		return map("formExtend");
	}

	public Object getData() {
		return get("data");
	}

	@SuppressWarnings("rawtypes")
	public List getDatas() {
		return (List) get("datas");
	}

	/** The query conditions; an empty map is stored when there are none. */
	public HashMap<String, Object> getParam() {
		HashMap<String, Object> param = map("param");
		put("param", param);
		return param;
	}

	public int getPageNo() {
		return number("pageNo", 1);
	}

	public int getPageSize() {
		return number("pageSize", 15);
	}

	public String getOrderBy() {
		return str("orderBy");
	}

	public String getOrderDesc() {
		return str("orderDesc");
	}

	public String getContextPath() {
		return str("contextPath");
	}
}
