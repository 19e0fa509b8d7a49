package com.brabelor.stubs.business;

import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;

/** Stand-in for the product information's PORT cache (the business product, not in this repository): the stand-in's portfolios by code. */
public class PortCache extends BaseCache<Port> {

	public CacheGroup getCacheGroup() {
		return CacheGroup.PORT;
	}

	public List<String> bindServiceNames() {
		List<String> list = new ArrayList<String>();
		list.add("IFastPortService");
		return list;
	}

	protected void loadData() {
		mapT.clear();
		keyMap.clear();
		for (Port port : new FastPortStandIn().getDataList()) {
			mapT.put(port.getC_PORT_CODE(), port);
			keyMap.put(port.getC_PORT_CODE(), port.getC_PORT_NAME());
		}
	}

	protected void loadDataByIds(String ids) {
		loadData();
	}

	protected String getCacheDataCode(BasePojo pojo) {
		return ((Port) pojo).getC_PORT_CODE();
	}

	public Port getCacheByKey(String key) {
		return mapT.get(key);
	}

	public List<Port> getCacheList() {
		return mapT.getAllValues();
	}
}
