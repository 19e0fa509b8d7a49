/*
 * Serves the code-to-name pairs of AdminReplacePostType.convertMap, read afresh on every call.
 * They come back as a filtered map, as Vocabulary rows or as a lookup by code. Row order follows
 * HashMap iteration, not code order.
 */
package com.brabelor.fast.right.post.service;

import com.brabelor.fast.right.post.admin.AdminReplacePostType;
import com.brabelor.fast.right.support.post.service.IReplacePostTypeDataService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顶岗类型（0 委托，1 交接）的转换数据
 */
public class ReplacePostTypeDataService implements IReplacePostTypeDataService {

	@Override
	public HashMap<String, String> getKeyConvertMap() {
		return new AdminReplacePostType().convertMap();
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> keyCodes) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, String> e : getKeyConvertMap().entrySet()) {
			// A null keyCodes keeps every entry; otherwise only listed keys survive, e.g. ["0"]
			// gives a one-entry map, and unknown codes are ignored.
			if (keyCodes == null || keyCodes.contains(e.getKey())) {
				map.put(e.getKey(), e.getValue());
			}
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> getDataList() {
		List<K> list = new ArrayList<K>();
		for (Map.Entry<String, String> e : getKeyConvertMap().entrySet()) {
			Vocabulary voc = new Vocabulary();
			voc.setC_DV_CODE(e.getKey());
			voc.setC_DV_NAME(e.getValue());
			// Unchecked: the list always holds Vocabulary, so K must be one of its supertypes or
			// callers fail with ClassCastException when reading.
			list.add((K) voc);
		}
		return list;
	}

	public QueryRes getDataListRes() {
		QueryRes queryRes = new QueryRes();
		queryRes.setDataList(getDataList());
		return queryRes;
	}

	@SuppressWarnings("unchecked")
	public <K extends BasePojo> K getDataByCode(String dataCode) {
		for (BasePojo pojo : getDataList()) {
			// Linear scan; a null or unknown dataCode gives null.
			if (((Vocabulary) pojo).getC_DV_CODE().equals(dataCode)) {
				return (K) pojo;
			}
		}
		return null;
	}
}
