/*
 * Checks that SafeDataCache keys the rows it gets from ISafeDataDataService by function code, and
 * that it passes the timestamp of its last load to the next load. The service is registered
 * through OsgiServices, and the registration is cleared after each test.
 */
package com.brabelor.fast.systemmanager.support.safedata.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.support.OsgiServices;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.util.JsonUtil;

class SafeDataCacheTest {

	private static SafeData row(String id, String code) {
		SafeData sd = new SafeData();
		sd.setId(id);
		sd.setC_FUN_CODE(code);
		return sd;
	}

	@AfterEach
	void clearRegistry() {
		OsgiServices.clear();
	}

	@Test
	void loadsTheRowsByFunctionCodeAndKeepsTheNewTimestamp() {
		List<String> stamps = new ArrayList<String>();
		OsgiServices.register(ISafeDataDataService.class, (p, m, a) -> {
			// The first argument is the timestamp the cache sends, recorded once per call.
			stamps.add((String) a[0]);
			List<SafeData> rows = new ArrayList<SafeData>();
			rows.add(row("1", "F1"));
			rows.add(row("2", "F1"));
			rows.add(row("3", "F2"));
			CacheData data = new CacheData();
			data.setTimestamp("T1");
			data.setDataList(JsonUtil.toString(rows));
			return data;
		});
		SafeDataCache cache = new SafeDataCache();
		cache.loadData();
		// Rows 1 and 2 share F1 and the later one is kept, which is why the list below holds two
		// rows.
		assertEquals("2", cache.getCacheByKey("F1").getId());
		assertNull(cache.getCacheByKey("F9"));
		// F2 is found and F9 is skipped, so one row comes back.
		assertEquals(1, cache.getCacheByKeys(new String[] { "F2", "F9" }).size());
		assertEquals(2, cache.getCacheList().size());
		cache.loadData();
		// The second load sends T1, the timestamp of the first response.
		assertEquals("T1", stamps.get(1));
	}
}
