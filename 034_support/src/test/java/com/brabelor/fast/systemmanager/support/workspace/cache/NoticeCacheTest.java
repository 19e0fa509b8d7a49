/*
 * Checks how NoticeCache builds its per-user notice lists from INoticeDataService, and which
 * refresh operations reload everything. The service registered through OsgiServices records the
 * timestamp argument of each call. It answers with two notices for u1 and one for u2, plus the
 * timestamp T followed by the call count.
 */
package com.brabelor.fast.systemmanager.support.workspace.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.support.OsgiServices;
import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.pojo.NoticeDetail;
import com.brabelor.fast.systemmanager.support.workspace.service.INoticeDataService;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.util.JsonUtil;

class NoticeCacheTest {

	/**
	 * Timestamp arguments in call order; each test instance gets a fresh list.
	 */
	private final List<String> stamps = new ArrayList<String>();

	/**
	 * Builds a notice with a single detail, because the cache groups notices by the user of the
	 * first detail.
	 */
	private static Notice notice(String title, String user) {
		NoticeDetail d = new NoticeDetail();
		d.setC_User_Code(user);
		Notice n = new Notice();
		n.setC_Title(title);
		n.setNoticeDetail(Collections.singletonList(d));
		return n;
	}

	private NoticeCache cacheOverService() {
		OsgiServices.register(INoticeDataService.class, (p, m, a) -> {
			stamps.add((String) a[0]);
			List<Notice> rows = new ArrayList<Notice>();
			rows.add(notice("N1", "u1"));
			rows.add(notice("N2", "u1"));
			rows.add(notice("N3", "u2"));
			CacheData data = new CacheData();
			data.setTimestamp("T" + stamps.size());
			data.setDataList(JsonUtil.toString(rows));
			return data;
		});
		return new NoticeCache();
	}

	@AfterEach
	void clearRegistry() {
		OsgiServices.clear();
	}

	@Test
	void aMissGroupsTheNoticesByUserOfTheFirstDetail() {
		NoticeCache cache = cacheOverService();
		// No load is called, yet the lookups find the service's notices: u1 has N1 and N2, u2 has
		// N3, and an unknown user gives null.
		assertEquals(2, cache.getCacheByKey("u1").size());
		assertEquals(1, cache.getCacheByKey("u2").size());
		assertNull(cache.getCacheByKey("u9"));
	}

	@Test
	void onlyDeleteAndAuditReloadFromTheStart() {
		NoticeCache cache = cacheOverService();
		CacheRefreshInfo info = new CacheRefreshInfo();
		info.setOper(CacheOper.DEL);
		cache.update(info);
		info.setOper(CacheOper.AUDIT);
		cache.update(info);
		info.setOper(CacheOper.EDIT);
		cache.update(info);
		// DEL and AUDIT each send an empty timestamp, which is a full reload. The second call
		// answered T2, so the EDIT after it sends T2.
		assertEquals("", stamps.get(0));
		assertEquals("", stamps.get(1));
		assertEquals("T2", stamps.get(2));
	}

	@Test
	void anEditKeepsTheOtherUsersNoticesAndReplacesOneFetchedAgain() {
		OsgiServices.register(INoticeDataService.class, (p, m, a) -> {
			List<Notice> rows = new ArrayList<Notice>();
			rows.add(notice("N3", "u2"));
			rows.get(0).setId("3");
			// Only a call with an empty timestamp also returns N1 for u1; any other call returns
			// only N3, with id 3.
			if ("".equals(a[0])) {
				rows.add(notice("N1", "u1"));
			}
			CacheData data = new CacheData();
			data.setTimestamp("T1");
			data.setDataList(JsonUtil.toString(rows));
			return data;
		});
		NoticeCache cache = new NoticeCache();
		CacheRefreshInfo info = new CacheRefreshInfo();
		info.setOper(CacheOper.AUDIT);
		cache.update(info);
		info.setOper(CacheOper.EDIT);
		cache.update(info);
		// The EDIT fetch holds only N3, so u1 keeps N1 from the audit load, and u2's N3 is
		// replaced rather than added twice.
		assertEquals(1, cache.getCacheByKey("u1").size());
		assertEquals(1, cache.getCacheByKey("u2").size());
	}
}
