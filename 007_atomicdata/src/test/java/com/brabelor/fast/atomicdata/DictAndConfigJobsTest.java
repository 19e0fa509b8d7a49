/*
 * Calls the dictionary, vocabulary, custom-data, custom-function, config-check and OA-sync
 * services directly against the shared H2 database from TestDb, seeded once before all tests. The
 * custom-dictionary and custom-function tests also write rows that stay for the rest of the run,
 * since the database lives as long as the JVM.
 */
package com.brabelor.fast.atomicdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.h2.api.Trigger;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.atomicdata.config.RuntimeConfigService;
import com.brabelor.fast.atomicdata.customdata.service.impl.CustomDataService;
import com.brabelor.fast.atomicdata.customfun.service.impl.CustomFunService;
import com.brabelor.fast.atomicdata.dict.service.impl.DictCustomService;
import com.brabelor.fast.atomicdata.dict.service.impl.FastVocabularyDictService;
import com.brabelor.fast.atomicdata.dict.service.impl.VocDataService;
import com.brabelor.fast.atomicdata.oa.service.impl.SyncOaDataServiceImpl;
import com.brabelor.fast.atomicdata.support.dict.cache.FASTVocCache;
import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.right.pojo.CustomData;

/** Vocabularies and dictionaries, the remote-cache feed, custom functions and data, config check and OA sync, on H2. */
class DictAndConfigJobsTest {

	@BeforeAll
	static void data() throws Exception {
		TestDb.init();
		// Two CURRENCY rows are ENAB and OLD is DISB, so the tests can tell which reads include
		// disabled entries.
		TestDb.exec("insert into T_S_DV_VOC values ('CNY', 'Yuan', 'CURRENCY', null, 1, 'ENAB', null)");
		TestDb.exec("insert into T_S_DV_VOC values ('USD', 'Dollar', 'CURRENCY', null, 2, 'ENAB', null)");
		TestDb.exec("insert into T_S_DV_VOC values ('OLD', 'Old', 'CURRENCY', null, 3, 'DISB', null)");
		// Code A in type T1 also makes isExistedDictCode report A as taken in the
		// custom-dictionary test.
		TestDb.exec("insert into T_S_DICT (C_IDEN, C_DICT_TYPE, C_DICT_CODE, C_DICT_CODE_P, C_DICT_VALUE, N_ENABLE, N_ORDER)"
				+ " values ('t1', 'T1', 'A', 'T1', 'Alpha', 1, 1)");
		// C1 hangs under '[root]' and C2 under C1, so only C1 counts as a dimension while the RPT
		// list holds both.
		TestDb.exec("insert into T_S_DATA_CUSTOM values ('d1', 'u', 'C1', 'RPT', 'Col 1', '[root]', 0)");
		TestDb.exec("insert into T_S_DATA_CUSTOM values ('d2', 'u', 'C2', 'RPT', 'Col 2', 'C1', 0)");
		// N_DEFAULT 1 marks this as a default row, the source of the copy checked in the
		// custom-function test.
		TestDb.exec("insert into T_S_FUN_CUSTOM values ('f1', 'F1', 'Fun 1', '[root]', 'FUND', 1, 1, 1, null, null)");
	}

	@Test
	void vocabularyByTypeAndRemoteCacheFeed() throws Exception {
		VocDataService voc = new VocDataService();
		HashMap<String, String> map = voc.getShortDataMap("CURRENCY");
		assertEquals("Yuan", map.get("CNY"));
		// The short map keeps the DISB row: three entries.
		assertEquals(3, map.size());
		CacheData all = voc.updateByTimestamp("");
		assertTrue(all.getDataList().contains("USD"));
		// The remote-cache feed, unlike the short map, drops the DISB row.
		assertFalse(all.getDataList().contains("OLD"));
		assertEquals(2, voc.getAllDataCount("2000-01-01 00:00:00"));
		assertTrue(voc.loadDataByPage(2, 2, "x").getDataList().contains("USD"));
		assertFalse(voc.loadDataByPage(2, 2, "x").getDataList().contains("CNY"));
	}

	@Test
	void vocabularyCacheGroupsByType() {
		FASTVocCache cache = new FASTVocCache();
		cache.loadDataPublic();
		// Only the two ENAB rows are cached under CURRENCY.
		assertEquals(2, cache.getCacheByType("CURRENCY").size());
		assertEquals("Dollar", cache.getKeyConvertMap().get("USD"));
	}

	@Test
	void fastDictionaryShortMap() throws Exception {
		assertEquals("Alpha", new FastVocabularyDictService().getShortDataMap("T1").get("A"));
	}

	/** A page's watermark is the time its read began, not after it: a row changed during a read of over a second is loaded next time. */
	@Test
	void aPagesWatermarkIsTakenBeforeItsRead() throws Exception {
		// This format matches the page timestamp's, so the string comparison below orders them by
		// time.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// on H2 itself: the Oracle stand-in keeps a trigger as text
		try (Connection conn = DriverManager.getConnection(TestDb.URL.replace("h2ora", "h2"), "fast", "fast"); Statement st = conn.createStatement()) {
			// H2 instantiates the class by its full name and calls fire before every select on
			// T_S_DICT, so the page read below takes over a second.
			st.execute("CREATE TRIGGER SLOW_DICT BEFORE SELECT ON T_S_DICT CALL \"" + SlowRead.class.getName() + "\"");
			try {
				CacheData page = new FastVocabularyDictService().loadDataByPage(1, 1, "x");
				// With a read from 10:00:00.5 to 10:00:01.6, a watermark taken before the read is
				// "10:00:00", less than the "10:00:01" formatted here; one taken after the read
				// would be equal and fail.
				assertTrue(page.getTimestamp().compareTo(df.format(new Date())) < 0, page.getTimestamp());
			} finally {
				// Dropped in finally so later reads of T_S_DICT in this run are not slowed.
				st.execute("DROP TRIGGER SLOW_DICT");
			}
		}
	}

	/** A read of T_S_DICT that takes 1.1 s. */
	public static class SlowRead implements Trigger {
		@Override
		public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws java.sql.SQLException {
			try {
				// The 1100 ms sleep crosses at least one second boundary, which second-resolution
				// timestamps need to show a difference.
				Thread.sleep(1100);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that catching InterruptedException clears.
				Thread.currentThread().interrupt();
			}
		}
	}

	@Test
	void customDictionarySaveAndDuplicateCheck() throws Exception {
		DictCustomService service = new DictCustomService();
		DictCustom dict = new DictCustom();
		dict.setC_DICT_CODE("A");
		// Code A is seeded only in T_S_DICT, and the check still reports it as taken.
		assertEquals("true", service.isExistedDictCode("data", dict));
		dict.setC_DICT_CODE("T9");
		dict.setC_DICT_VALUE("Type nine");
		assertEquals("false", service.isExistedDictCode("data", dict));
		service.saveDictCustom("data", dict);
		DictCustom sub = new DictCustom();
		sub.setC_DICT_CODE("X");
		sub.setC_DICT_CODE_P("T9");
		sub.setC_DICT_VALUE("Ex");
		sub.setC_DICT_VALUE_P("Type nine");
		service.saveDictCustom("subDict", sub);
		assertEquals("true", service.isExistedDictCode("subDict", sub));
		// Both rows carry type T9: the type row takes its own code and the sub row its parent
		// code.
		assertEquals("T9,T9", TestDb.column("select C_DICT_TYPE from T_S_DICT_CUSTOM order by C_DICT_CODE"));
		assertEquals("1", TestDb.column("select N_ORDER from T_S_DICT_CUSTOM where C_DICT_CODE = 'X'"));
	}

	@Test
	void customDataByTypeAndDimension() throws Exception {
		CustomDataService service = new CustomDataService();
		List<CustomData> dims = service.getCustomDimensions("RPT");
		assertEquals(1, dims.size());
		assertEquals("C1", dims.get(0).getC_DATA_CODE());
		assertEquals(2, service.getCustomDataList("RPT").size());
	}

	@Test
	void customFunctionsAreCopiedFromTheDefaultsOnFirstQuery() throws Exception {
		assertEquals(1, new CustomFunService().queryByAppCls("FUND").getDataList().size());
		// The one default FUND row was copied once as an N_DEFAULT 0 row.
		assertEquals("1", TestDb.column("select count(*) from T_S_FUN_CUSTOM where C_DV_APP_CLS = 'FUND' and N_DEFAULT = 0"));
	}

	@Test
	void runtimeConfigCheck() {
		RuntimeConfigService service = new RuntimeConfigService();
		// The accepted text sets fastRight to TRUE and the encrypt type to cer; the value yes, a
		// lone port.right key or type md5 are each refused.
		assertTrue(service.checkConfig(file("fastRight=TRUE\ncom.brabelor.fast.webservice.authority.encrypttype=cer\n")));
		assertFalse(service.checkConfig(file("fastRight=yes\n")));
		assertFalse(service.checkConfig(file("port.right=1\n")));
		assertFalse(service.checkConfig(file("com.brabelor.fast.webservice.authority.encrypttype=md5\n")));
	}

	private static FileTrans file(String text) {
		FileTrans trans = new FileTrans();
		// The properties text is ASCII, so ISO-8859-1 gives one byte per character.
		trans.setB_FileBytes(text.getBytes(StandardCharsets.ISO_8859_1));
		return trans;
	}

	@Test
	void oaSyncWithoutAnAddressSyncsNothing() throws Exception {
		// The runtime.properties that TestDb writes names no OA address, so the sync stops with
		// this message.
		assertEquals("同步OA信息未获取到地址！", new SyncOaDataServiceImpl().syncData("usermanage").getErrorMsg());
	}
}
