/*
 * Checks which notices the cache refresh returns. Four notices are seeded: n1 audited in 2020, n2
 * audited in 2030, n3 unaudited, and n4 audited but ended two days ago. All but n4 span today. An
 * empty timestamp yields n2 then n1, and a 2025 timestamp yields only n2. Lookup by a
 * comma-separated id list returns audited and unaudited rows alike.
 */
package com.brabelor.fast.systemmanager.workspace.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.util.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

/** The notices that the notice cache loads: audited, valid today, all or those audited since a time; and by id. */
class NoticeDataServiceTest {

	@BeforeAll
	static void data() throws Exception {
		TestStore.root();
		exec("CREATE TABLE T_S_NOTICE (C_IDEN VARCHAR2(30), C_TITLE VARCHAR2(300), D_BEGIN DATE, D_END DATE, C_DESC VARCHAR2(2000),"
				+ " N_CHECK_STATE NUMBER(3), C_UPDATE_BY VARCHAR2(20), C_UPDATE_TIME VARCHAR2(20), C_CHECK_BY VARCHAR2(20), C_CHECK_TIME VARCHAR2(20))");
		exec("CREATE TABLE T_S_NOTICE_DETAIL (C_IDEN VARCHAR2(30), C_NOTICEIDEN VARCHAR2(30), C_USER_CODE VARCHAR2(30))");
		// N_CHECK_STATE 1 marks an audited row. n3 has 0 and no checker, so the cache loads below
		// leave it out.
		exec("INSERT INTO T_S_NOTICE VALUES ('n1', 'Old', SYSDATE - 1, SYSDATE + 1, 'd1', 1, 'a', '2020-01-01 00:00:00', 'a', '2020-01-01 00:00:00')");
		exec("INSERT INTO T_S_NOTICE VALUES ('n2', 'New', SYSDATE - 1, SYSDATE + 1, 'd2', 1, 'a', '2030-01-01 00:00:00', 'a', '2030-01-01 00:00:00')");
		exec("INSERT INTO T_S_NOTICE VALUES ('n3', 'Draft', SYSDATE - 1, SYSDATE + 1, 'd3', 0, 'a', '2030-01-01 00:00:00', NULL, NULL)");
		exec("INSERT INTO T_S_NOTICE VALUES ('n4', 'Over', SYSDATE - 9, SYSDATE - 2, 'd4', 1, 'a', '2030-01-01 00:00:00', 'a', '2030-01-01 00:00:00')");
		// A single multi-row insert gives each notice one detail row with a user code.
		exec("INSERT INTO T_S_NOTICE_DETAIL VALUES ('1', 'n1', 'u1'), ('2', 'n2', 'u2'), ('3', 'n3', 'u1'), ('4', 'n4', 'u1')");
	}

	/**
	 * Decodes the cache's JSON data list into Notice objects and keeps their titles in list order,
	 * so the assertions compare order as well as content.
	 */
	private static List<String> titles(CacheData data) {
		return JsonUtil.toBean(data.getDataList(), new TypeReference<List<Notice>>() { }).stream().map(Notice::getC_Title)
				.collect(Collectors.toList());
	}

	@Test
	void theCacheGetsTheAuditedNoticesOfTodayAllOrAuditedSince() throws Exception {
		NoticeDataService service = new NoticeDataService();
		CacheData all = service.updateByTimestamp("");
		// The expected order puts n2, with the later update and check times, before n1.
		assertEquals(List.of("New", "Old"), titles(all));
		// Even a full load with an empty timestamp returns a non-empty timestamp.
		assertFalse(all.getTimestamp().isEmpty());
		// Since 2025, n1 (2020) drops out, while n3 and n4 stay excluded as in the full load.
		assertEquals(List.of("New"), titles(service.updateByTimestamp("2025-01-01 00:00:00")));
		// Ids n1 and n3 come back in that order with unaudited n3 included, so this lookup filters
		// neither on audit state nor on date.
		assertEquals(List.of("Old", "Draft"), service.<Notice>queryByIds("n1,n3").stream().map(Notice::getC_Title).collect(Collectors.toList()));
	}
}
